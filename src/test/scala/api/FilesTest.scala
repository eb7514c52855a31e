/*
 * Drives the file endpoints through Play's router inside withApp: upload, download, metadata,
 * listing, removal, dataset uploads, intermediate products, tags, comments, licence, followers,
 * previews, thumbnails and textures. Each test makes its own files with newFile or upload and
 * reads them back, so every expectation rests on data the test itself created. call is read as a
 * pair of status and JSON body. blob calls the router directly because the raw text and the
 * Content-Disposition header are not part of that pair.
 */
package api

import org.junit.Assert._
import org.junit.Test

import play.api.libs.json.{JsValue, Json}
import play.api.test.FakeRequest
import play.api.test.Helpers._

import models.UUID

class FilesTest extends ApiTest {

  /**
   * Ends in a slash so ids and sub-paths are appended directly, while the bare "/api/files" is
   * used for the collection itself.
   */
  private val F = "/api/files/"

  /**
   * With the defaults this makes a file named a.txt holding hello, and returns the id string that
   * later paths are built from.
   */
  private def newFile(name: String = "a.txt", content: String = "hello") = idOf(upload("/api/files", name, content.getBytes))

  /**
   * Returns status, body text and Content-Disposition as one triple so a single assertEquals
   * checks the whole outcome; route(...).get throws when no route matches, so each path given here
   * must be routable even when it answers NOT_FOUND.
   */
  private def blob(path: String) = {
    val result = route(FakeRequest(GET, path)).get
    (status(result), contentAsString(result), header(CONTENT_DISPOSITION, result))
  }

  @Test def uploadedBytesComeBackWithTheirNameAndQueryValues() = withApp {
    // Query values sent with the upload are kept as strings in the metadata; showPreviews=None
    // comes back as the literal text "None", not as an absent field.
    val id = idOf(upload("/api/files?showPreviews=None&originalZipFile=z.zip&flags=f", "notes.txt", "hello".getBytes))
    assertEquals((OK, "hello", Some("attachment; filename=\"notes.txt\"")), blob(F + id + "/blob"))
    assertEquals((OK, "hello", Some("attachment; filename=\"notes.txt\"")), blob("/api/queries/" + id))
    val file = call(GET, F + id + "/metadata")._2
    assertEquals(List("notes.txt", "text/plain", "None", "z.zip", "f"),
      List("filename", "contentType", "showPreviews", "originalZipFile", "flags").map(f => (file \ f).as[String]))
    // withFlags takes the flags from the path segment, here g, instead of the query.
    val flagged = idOf(upload(F + "withFlags/g", "b.txt", "b".getBytes))
    assertEquals("g", (call(GET, F + flagged + "/metadata")._2 \ "flags").as[String])
    // Uses exists because other files may also be listed.
    assertTrue(call(GET, "/api/files")._2.as[List[JsValue]].exists(f => (f \ "id").as[String] == id))
    assertEquals(OK, call(POST, F + id + "/remove")._1)
    // After remove the id no longer serves bytes.
    assertEquals(NOT_FOUND, blob(F + id + "/blob")._1)
  }

  @Test def fileUploadedToADatasetIsFoundByItsName() = withApp {
    val dataset = idOf(call(POST, "/api/datasets/createempty", Json.obj("name" -> "d")))
    idOf(upload("/api/uploadToDataset/" + dataset, "a.txt", "in dataset".getBytes))
    val flagged = idOf(upload("/api/uploadToDataset/withFlags/" + dataset + "/big", "b.txt", "b".getBytes))
    assertEquals("big", (call(GET, F + flagged + "/metadata")._2 \ "flags").as[String])
    // The preview id is random, so the lookup can depend only on the dataset and the file name,
    // which follows the empty segment left by "//".
    val path = "/api/previews/" + UUID.generate() + "/textures/dataset/" + dataset + "//"
    val (status, content, _) = blob(path + "a.txt")
    assertEquals((OK, "in dataset"), (status, content))
    assertEquals(NOT_FOUND, blob(path + "c.txt")._1)
    // An unknown dataset id is refused with NOT_FOUND, not taken as a new dataset.
    assertEquals(NOT_FOUND, upload("/api/uploadToDataset/" + UUID.generate(), "a.txt", "x".getBytes)._1)
  }

  @Test def intermediateProductNamesItsOriginal() = withApp {
    val original = newFile()
    // The original id and the flags small are joined with no separator, and the metadata check
    // below shows the route splits them back into intermediateOf and flags.
    val product = idOf(upload(F + "uploadIntermediate/" + original + "small", "p.txt", "p".getBytes))
    val file = call(GET, F + product + "/metadata")._2
    assertEquals((original, "small"), ((file \ "intermediateOf").as[String], (file \ "flags").as[String]))
    assertEquals(NOT_FOUND, upload(F + "uploadIntermediate/" + UUID.generate() + "small", "p.txt", "p".getBytes)._1)
  }

  @Test def tagsAreAddedRemovedAndCleared() = withApp {
    val id = newFile()
    call(POST, F + id + "/tags", Json.obj("tags" -> List("red", "blue", "green")))
    call(POST, F + id + "/tags/remove", Json.obj("tags" -> List("blue")))
    // The remaining tags keep the order they were added in: red then green once blue is gone.
    assertEquals(Json.obj("id" -> id, "filename" -> "a.txt", "tags" -> List("red", "green")), call(GET, F + id + "/tags")._2)
    call(POST, F + id + "/tags/remove_all")
    assertEquals(Nil, (call(GET, F + id + "/tags")._2 \ "tags").as[List[String]])
    // A single string where a list is expected is BAD_REQUEST.
    assertEquals(BAD_REQUEST, call(POST, F + id + "/tags", Json.obj("tags" -> "red"))._1)
  }

  @Test def commentLicenceAndFollowersShowOnTheFile() = withApp {
    val id = newFile()
    // The fourth argument names the signed-in user; the same post without one on the next line is
    // UNAUTHORIZED.
    val comment = idOf(call(POST, F + id + "/comment", Json.obj("text" -> "nice"), "alice"))
    assertEquals(UNAUTHORIZED, call(POST, F + id + "/comment", Json.obj("text" -> "nice"))._1)
    // The extra field other is dropped: the licence read back below holds only licenseType and
    // rightsHolder.
    call(POST, F + id + "/license", Json.obj("licenseType" -> "cc-by", "rightsHolder" -> "alice", "other" -> 1))
    // Without licenseType the licence is BAD_REQUEST.
    assertEquals(BAD_REQUEST, call(POST, F + id + "/license", Json.obj("rightsHolder" -> "bob"))._1)
    call(POST, F + id + "/follow?name=a", user = "bob")
    val file = call(GET, F + id + "/metadata")._2
    val posted = (file \ "comments")(0)
    assertEquals(List(comment, "alice", "nice"), List("id", "author", "text").map(f => (posted \ f).as[String]))
    assertEquals(Json.obj("licenseType" -> "cc-by", "rightsHolder" -> "alice"), file \ "license")
    assertEquals(List("bob"), (file \ "followers").as[List[String]])
    call(POST, F + id + "/unfollow?name=a", user = "bob")
    assertEquals(Nil, (call(GET, F + id + "/metadata")._2 \ "followers").as[List[String]])
  }

  @Test def previewsThumbnailsAndTexturesAreStoredFiles() = withApp {
    // All three are ordinary uploads; the calls below only link stored files to id as previews,
    // thumbnails, textures or geometries.
    val (id, preview, texture) = (newFile(), newFile("p.png"), newFile("skin.jpg", "texture bytes"))
    assertEquals(OK, call(POST, F + id + "/previews/" + preview)._1)
    // A preview's url is the blob endpoint of the preview file itself.
    assertEquals(List(Json.obj("id" -> preview, "url" -> ("/api/files/" + preview + "/blob"))),
      call(GET, F + id + "/getPreviews")._2.as[List[JsValue]])
    assertEquals(List("p.png"), call(GET, F + id + "/listpreviews")._2.as[List[JsValue]].map(p => (p \ "filename").as[String]))
    assertEquals(OK, call(POST, F + id + "/thumbnails/" + preview)._1)
    assertEquals(OK, call(POST, "/api/queries/" + id + "/thumbnails/" + preview)._1)
    assertEquals(preview, (call(GET, F + id + "/metadata")._2 \ "thumbnailId").as[String])
    assertEquals(OK, call(POST, F + id + "/3dTextures/" + texture)._1)
    assertEquals(OK, call(POST, F + id + "/geometries/" + texture)._1)
    // A linked texture is served by its file name under the owning file's path; other.jpg was
    // never linked, so it is NOT_FOUND.
    assertEquals("texture bytes", blob(F + id + "/skin.jpg")._2)
    assertEquals(NOT_FOUND, blob(F + id + "/other.jpg")._1)
    // Both an unknown preview id and an unknown owning file answer NOT_FOUND.
    assertEquals(NOT_FOUND, call(POST, F + id + "/previews/" + UUID.generate())._1)
    assertEquals(NOT_FOUND, call(POST, F + UUID.generate() + "/previews/" + preview)._1)
  }

  @Test def uploadWithoutAFilePartIsBadRequest() = withApp {
    // Sending the bytes under the part name Other leaves no file part, so the upload is
    // BAD_REQUEST.
    assertEquals(BAD_REQUEST, upload("/api/files", "a.txt", "x".getBytes, part = "Other")._1)
    assertEquals(NOT_FOUND, call(GET, F + UUID.generate() + "/metadata")._1)
  }
}
