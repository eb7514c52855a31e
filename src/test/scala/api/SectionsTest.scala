/*
 * Covers sections, each a start and length over an uploaded file, with their tags, description,
 * comments, thumbnail and deletion, and the errors for an unknown file, a missing file_id, an
 * anonymous comment and an unknown thumbnail.
 */
package api

import org.junit.Assert._
import org.junit.Test

import play.api.libs.json.Json
import play.api.test.Helpers._

import models.UUID

class SectionsTest extends ApiTest {

  private val S = "/api/sections/"

  @Test def sectionShowsItsTagsDescriptionCommentsAndThumbnail() = withApp {
    val file = idOf(upload("/api/files", "a.txt", "hello".getBytes))
    // Start 2 and length 3 fall inside the five bytes of hello.
    val id = idOf(call(POST, "/api/sections", Json.obj("file_id" -> file, "start" -> 2, "length" -> 3)))
    call(POST, S + id + "/tags", Json.obj("tags" -> List("a", "b", "c")))
    call(POST, S + id + "/tags/remove", Json.obj("tags" -> List("b")))
    call(POST, S + id + "/description", Json.obj("description" -> "greeting"))
    assertEquals(OK, call(POST, S + id + "/comments", Json.obj("text" -> "nice"), "alice")._1)
    // The section's own file serves as its thumbnail.
    assertEquals(OK, call(POST, S + id + "/thumbnails/" + file)._1)
    val section = call(GET, S + id)._2
    assertEquals((file, 2, "greeting", List("a", "c"), "nice", file), ((section \ "file_id").as[String], (section \ "start").as[Int],
      (section \ "description").as[String], (section \ "tags").as[List[String]], ((section \ "comments")(0) \ "text").as[String],
      (section \ "thumbnailId").as[String]))
    call(POST, S + id + "/tags/remove_all")
    // Unlike a file's tags answer, a section's carries no filename.
    assertEquals(Json.obj("id" -> id, "tags" -> List[String]()), call(GET, S + id + "/tags")._2)
    assertEquals(OK, call(DELETE, S + id)._1)
    assertEquals(NOT_FOUND, call(GET, S + id)._1)
  }

  @Test def sectionErrors() = withApp {
    // An unknown file_id is NOT_FOUND, while a body with no file_id on the next line is
    // BAD_REQUEST.
    assertEquals(NOT_FOUND, call(POST, "/api/sections", Json.obj("file_id" -> UUID.generate().toString))._1)
    assertEquals(BAD_REQUEST, call(POST, "/api/sections", Json.obj("start" -> 1))._1)
    // start and length can be left out; the section is still created.
    val id = idOf(call(POST, "/api/sections", Json.obj("file_id" -> idOf(upload("/api/files", "a.txt", "x".getBytes)))))
    assertEquals(UNAUTHORIZED, call(POST, S + id + "/comments", Json.obj("text" -> "nice"))._1)
    assertEquals(NOT_FOUND, call(POST, S + id + "/thumbnails/" + UUID.generate())._1)
  }
}
