/*
 * Tests the admin endpoints. Appearance is echoed back, and a non-object body is refused. The
 * admin list starts from configuration, persists across a plain data delete and returns to the
 * configured list only on a full reset. Deleting data empties the listings.
 */
package api

import org.junit.Assert._
import org.junit.Test

import play.api.libs.json.Json
import play.api.test.FakeApplication
import play.api.test.Helpers._

class AdminTest extends ApiTest {

  @Test def appearanceIsStoredAndAnsweredBack() = withApp {
    val appearance = Json.obj("displayName" -> "Data", "welcomeMessage" -> "Hi", "theme" -> "dark")
    assertEquals((OK, appearance), call(POST, "/api/changeAppearance", appearance))
    assertEquals(BAD_REQUEST, call(POST, "/api/changeAppearance", Json.arr(1))._1)
  }

  @Test def adminsStartFromTheConfigurationAndResetWithAllData() =
    // Configures ann as the only admin, giving the list a known starting value.
    running(FakeApplication(additionalConfiguration = Map("admins" -> List("ann@example.org")))) {
      val ann = Json.obj("email" -> "ann@example.org")
      // A full reset first sets admins to None, so the list comes from configuration whatever
      // earlier tests removed.
      call(DELETE, "/api/delete-data?resetAll=true")
      assertEquals(OK, call(POST, "/api/remove-admin", ann)._1)
      // The second removal is 404 because removeAdmin reports false once the email is gone.
      assertEquals(NOT_FOUND, call(POST, "/api/remove-admin", ann)._1)
      // Without resetAll the edited admin list survives, so ann is still absent afterwards.
      call(DELETE, "/api/delete-data")
      assertEquals(NOT_FOUND, call(POST, "/api/remove-admin", ann)._1)
      // A full reset clears the edited list, so getAdmins reads the configuration again and ann
      // can be removed once more.
      call(DELETE, "/api/delete-data?resetAll=true")
      assertEquals(OK, call(POST, "/api/remove-admin", ann)._1)
      assertEquals(BAD_REQUEST, call(POST, "/api/remove-admin", Json.obj())._1)
    }

  @Test def deleteAllDataEmptiesTheStores() = withApp {
    call(POST, "/api/collections", Json.obj("name" -> "c"), "alice")
    val file = idOf(upload("/api/files", "a.txt", "x".getBytes))
    assertEquals(OK, call(DELETE, "/api/delete-data")._1)
    assertEquals(Json.arr(), call(GET, "/api/collections")._2)
    assertEquals(Json.arr(), call(GET, "/api/files")._2)
    // The file's id no longer resolves once the store is emptied.
    assertEquals(NOT_FOUND, call(GET, "/api/files/" + file + "/metadata")._1)
  }
}
