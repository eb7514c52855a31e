/*
 * Drives the collection API end to end through call. It covers creation and edits, the parent and
 * child hierarchy with its cycle checks, and dataset links. It also covers following, the per-user
 * listings and their ordering, and the statuses errors answer with. Ids come from each answer, and
 * a per-run user name keeps listings filtered by user free of other tests' records.
 */
package api

import org.junit.Assert._
import org.junit.Test

import play.api.libs.json.{JsValue, Json}
import play.api.test.Helpers._

class CollectionsTest extends ApiTest {

  private val C = "/api/collections/"

  /**
   * alice is the author unless another user is given, and the description always derives from the
   * name.
   */
  private def create(name: String, user: String = "alice") =
    idOf(call(POST, "/api/collections", Json.obj("name" -> name, "description" -> ("about " + name)), user))

  /**
   * Keeps the answer's order, since several asserts compare ordered lists.
   */
  private def ids(answer: (Int, JsValue)) = answer._2.as[List[JsValue]].map(c => (c \ "id").as[String])

  @Test def createdCollectionReadsBackWithItsChanges() = withApp {
    val id = create("Soils")
    assertEquals(OK, call(PUT, C + id + "/title", Json.obj("name" -> "Soil cores"))._1)
    assertEquals(OK, call(PUT, C + id + "/description", Json.obj("description" -> "cores"))._1)
    val (status, collection) = call(GET, C + id)
    assertEquals(OK, status)
    assertEquals(List("Soil cores", "cores", "alice"), List("name", "description", "author").map(f => (collection \ f).as[String]))
    // The title search ignores case: SOIL CORES, with + decoding to a space, finds the renamed
    // collection.
    assertEquals(List(id), ids(call(GET, "/api/collections?title=SOIL+CORES")))
    // The list route with the same title plus date=2000-01-01 is expected to find nothing.
    assertEquals(Nil, ids(call(GET, "/api/collections/list?title=soil+cores&date=2000-01-01")))
  }

  @Test def hierarchyLinksBothWaysAndRefusesCycles() = withApp {
    val (a, b) = (create("a"), create("b"))
    // c is created under b, so the link b to c exists before a gains b as a child.
    val c = idOf(call(POST, C + "newCollectionWithParent", Json.obj("name" -> "c", "parentId" -> b), "alice"))
    assertEquals(OK, call(POST, C + a + "/addSubCollection/" + b)._1)
    assertEquals(List(b), call(GET, C + a + "/getChildCollectionIds")._2.as[List[String]])
    assertEquals(List(b), ids(call(GET, C + c + "/getParentCollections")))
    // Adding a under c would close the loop a, b, c, a, so it is refused with 400; a child of
    // itself is refused as well.
    assertEquals(BAD_REQUEST, call(POST, C + c + "/addSubCollection/" + a)._1)
    assertEquals(BAD_REQUEST, call(POST, C + a + "/addSubCollection/" + a)._1)
    val topLevel = ids(call(GET, C + "topLevelCollections"))
    // Once b is a's child it is no longer top-level, while a still is.
    assertTrue(topLevel.contains(a) && !topLevel.contains(b))
    call(POST, C + b + "/rootFlag/true")
    assertTrue(ids(call(GET, C + "rootCollections")).contains(b))
    // Recursive reindexing counts b and its child c, giving 2; with recursive=false only b itself
    // is counted, giving 1.
    assertEquals(2, (call(POST, C + b + "/reindex")._2 \ "reindexed").as[Int])
    assertEquals(1, (call(POST, C + b + "/reindex?recursive=false")._2 \ "reindexed").as[Int])
    assertEquals(OK, call(POST, C + b + "/remove")._1)
    // Removing b also drops it from its parent's child list, and b itself becomes 404.
    assertEquals(Nil, ids(call(GET, C + a + "/getChildCollections")))
    assertEquals(NOT_FOUND, call(GET, C + b)._1)
  }

  @Test def removingAnUnlinkedSubCollectionFailsOnlyWhenAsked() = withApp {
    val (a, b) = (create("a"), create("b"))
    // a and b were never linked. Removal still answers OK by default and with ignoreNotFound=true;
    // only an explicit false turns the missing link into 404.
    assertEquals(OK, call(POST, C + a + "/removeSubCollection/" + b)._1)
    assertEquals(Json.obj("status" -> "success"), call(POST, C + a + "/removeSubCollection/" + b + "?ignoreNotFound=true")._2)
    assertEquals(NOT_FOUND, call(POST, C + a + "/removeSubCollection/" + b + "?ignoreNotFound=false")._1)
  }

  @Test def datasetsAreAttachedAndRemoved() = withApp {
    val collection = create("with data")
    val dataset = idOf(call(POST, "/api/datasets/createempty", Json.obj("name" -> "d")))
    assertEquals(OK, call(POST, C + collection + "/datasets/" + dataset)._1)
    assertEquals(List(dataset), (call(GET, C + collection)._2 \ "datasetIds").as[List[String]])
    assertEquals(OK, call(DELETE, C + collection + "/datasets/" + dataset)._1)
    assertEquals(Nil, (call(GET, C + collection)._2 \ "datasetIds").as[List[String]])
    // A second detach still answers OK, so detaching is repeatable.
    assertEquals(OK, call(DELETE, C + collection + "/datasets/" + dataset)._1)
    // The dataset is no longer attached, and this removal route answers 404 for it.
    assertEquals(NOT_FOUND, call(POST, C + collection + "/datasetsRemove/" + dataset + "/False")._1)
    // A collection id where a dataset id belongs is 404.
    assertEquals(NOT_FOUND, call(POST, C + collection + "/datasets/" + collection)._1)
    // createempty requires a name.
    assertEquals(BAD_REQUEST, call(POST, "/api/datasets/createempty", Json.obj("description" -> "d"))._1)
  }

  @Test def signedInUserFollowsAndUnfollows() = withApp {
    val id = create("followed")
    // The follower recorded is the signed-in user's name, bob.
    assertEquals(OK, call(POST, C + id + "/follow?name=followed", user = "bob")._1)
    assertEquals(List("bob"), (call(GET, C + id)._2 \ "followers").as[List[String]])
    call(POST, C + id + "/unfollow?name=followed", user = "bob")
    assertEquals(Nil, (call(GET, C + id)._2 \ "followers").as[List[String]])
    // Following without credentials is 401.
    assertEquals(UNAUTHORIZED, call(POST, C + id + "/follow?name=followed")._1)
  }

  @Test def editableAndPossibleParentsBelongToTheUser() = withApp {
    // nanoTime makes the user unique, so only this test's four collections appear in the user's
    // listings.
    val user = "carol" + System.nanoTime
    val List(top, middle, bottom, spare) = List("top", "middle", "bottom", "spare").map { name =>
      // The 2 ms pause gives each collection a distinct creation time, which the newest-first
      // order below depends on.
      Thread.sleep(2)
      create(name, user)
    }
    val other = create("other", "dave")
    call(POST, C + top + "/addSubCollection/" + middle)
    call(POST, C + middle + "/addSubCollection/" + bottom)
    // Newest first: spare, made last, leads and top, made first, ends; dave's collection is not
    // listed.
    assertEquals(List(spare, bottom, middle, top), ids(call(GET, C + "canEdit", user = user)))
    // limit=1 keeps only the newest, spare.
    assertEquals(List(spare), ids(call(GET, C + "canEdit?limit=1", user = user)))
    // For top, the collection itself and its descendants middle and bottom are excluded, leaving
    // spare.
    assertEquals(List(spare), ids(call(GET, C + "possibleParents?currentCollectionId=" + top, user = user)))
    // For bottom, itself and its current parent middle are excluded, while its ancestor top is
    // still offered.
    assertEquals(List(spare, top), ids(call(GET, C + "possibleParents?currentCollectionId=" + bottom, user = user)))
    // Only the asking user's collections are offered, so dave sees just his own.
    assertEquals(List(other), ids(call(GET, C + "possibleParents?currentCollectionId=" + top, user = "dave")))
  }

  @Test def errorsAnswerTheirStatus() = withApp {
    assertEquals(NOT_FOUND, call(GET, C + models.UUID.generate())._1)
    assertEquals(BAD_REQUEST, call(POST, "/api/collections", Json.obj("description" -> "x"), "alice")._1)
    assertEquals(UNAUTHORIZED, call(POST, "/api/collections", Json.obj("name" -> "x"))._1)
    assertEquals(UNAUTHORIZED, call(GET, C + "canEdit")._1)
    // An unparseable date is 400 even for a signed-in user.
    assertEquals(BAD_REQUEST, call(GET, C + "canEdit?date=yesterday", user = "alice")._1)
  }
}
