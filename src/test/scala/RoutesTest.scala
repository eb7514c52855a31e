/*
 * Checks the generated router from outside. Reverse routes build the expected URLs, and an
 * optional parameter left at its default is dropped from the query. Changing the prefix moves
 * every route. Literal paths win over id slots, and malformed ids or missing required parameters
 * answer 400.
 */
import org.junit.Assert._
import org.junit.Test

import play.api.test.{FakeApplication, FakeRequest}
import play.api.test.Helpers._

import models.UUID

class RoutesTest {

  private val id = UUID.generate()

  /**
   * Starts a fresh application for each call and returns only the status; the request has no body
   * and no user.
   */
  private def statusOf(method: String, path: String) =
    running(FakeApplication()) { status(route(FakeRequest(method, path)).get) }

  @Test def reverseRoutersBuildPathsAndDropDefaults() {
    assertEquals("/api/files/" + id + "/blob", api.routes.Files.download(id).url)
    assertEquals("/api/collections/" + id + "/reindex", api.routes.Collections.reindex(id).url)
    // reindex(id) leaves the query empty, while passing false explicitly writes recursive=false
    // into the URL.
    assertEquals("/api/collections/" + id + "/reindex?recursive=false", api.routes.Collections.reindex(id, false).url)
    assertEquals("/api/delete-data?resetAll=true", api.routes.Admin.deleteAllData(true).url)
  }

  @Test def changedPrefixMovesEveryRoute() {
    // The prefix is shared router state, so the finally block restores "/" to keep the other tests
    // on unprefixed paths.
    Routes.setPrefix("/app")
    try {
      assertEquals("/app/api/files/" + id + "/blob", api.routes.Files.download(id).url)
      assertTrue(Routes.handlerFor(FakeRequest(GET, "/app/api/collections/" + id)).isDefined)
      assertFalse(Routes.handlerFor(FakeRequest(GET, "/api/collections/" + id)).isDefined)
    } finally Routes.setPrefix("/")
  }

  /**
   * canEdit and update would otherwise fit an id slot and fail with 400; any other status shows
   * the literal route matched.
   */
  @Test def literalPathsComeBeforeIds() {
    assertNotEquals(BAD_REQUEST, statusOf(GET, "/api/collections/canEdit"))
    assertNotEquals(BAD_REQUEST, statusOf(GET, "/api/geostreams/streams/update"))
  }

  @Test def malformedIdIsBadRequest() {
    assertEquals(BAD_REQUEST, statusOf(GET, "/api/collections/not-an-id"))
    assertEquals(BAD_REQUEST, statusOf(GET, "/api/files/not-an-id/blob"))
  }

  /**
   * currentCollectionId has no default, so leaving it out is 400, while any value, even x, gets
   * past routing.
   */
  @Test def queryParameterWithoutDefaultIsRequired() {
    assertEquals(BAD_REQUEST, statusOf(GET, "/api/collections/possibleParents"))
    assertNotEquals(BAD_REQUEST, statusOf(GET, "/api/collections/possibleParents?currentCollectionId=x"))
    assertEquals(BAD_REQUEST, statusOf(GET, "/api/geostreams/datapoints/bin/month/deep"))
  }
}
