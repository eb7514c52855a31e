/*
 * Tests file metadata through the API. Each kind of metadata is stored and read back, and a sent
 * job stays pending until an extractor writes. Searches must match every pair, in user metadata or
 * in any metadata. XML uploads convert to JSON, user metadata is served as RDF, and a dump writes
 * one JSON file per stored file.
 */
package api

import org.junit.Assert._
import org.junit.Test

import play.api.libs.json.{JsValue, Json}
import play.api.test.FakeRequest
import play.api.test.Helpers._

import models.UUID

class FileMetadataTest extends ApiTest {

  private val F = "/api/files/"

  /**
   * Uploads through the multipart helper and returns the new id; the default content is 5 bytes,
   * which the length check below expects.
   */
  private def newFile(name: String = "a.txt", content: String = "hello") = idOf(upload("/api/files", name, content.getBytes))

  private def ids(answer: (Int, JsValue)) = answer._2.as[List[JsValue]].map(f => (f \ "id").as[String])

  @Test def eachKindOfMetadataReadsBack() = withApp {
    val id = newFile()
    call(POST, F + id + "/metadata", Json.obj("size" -> 5))
    call(POST, F + id + "/updateMetadata?extractor_id=counter", Json.obj("lines" -> 1))
    // A second write by the same extractor replaces its first, so technical metadata ends with two
    // entries: the one without an extractor and counter's latest.
    call(POST, F + id + "/updateMetadata?extractor_id=counter", Json.obj("lines" -> 2))
    call(POST, F + id + "/usermetadata", Json.obj("color" -> "red"))
    // User metadata posts merge keys: color remains after shape is added.
    call(POST, F + id + "/usermetadata", Json.obj("shape" -> "round"))
    call(POST, F + id + "/metadata.jsonld", Json.obj("@context" -> "x", "a" -> 1))
    // Each versus post is kept as one element, so the posted array comes back inside another
    // array.
    call(POST, F + id + "/versus_metadata", Json.arr(0.5, 0.25))
    val technical = List(Json.obj("metadata" -> Json.obj("size" -> 5)),
      Json.obj("extractor_id" -> "counter", "metadata" -> Json.obj("lines" -> 2)))
    assertEquals(Json.toJson(technical), call(GET, F + id + "/technicalmetadatajson")._2)
    assertEquals(Json.obj("color" -> "red", "shape" -> "round"), call(GET, F + id + "/usermetadatajson")._2)
    assertEquals(Json.arr(Json.obj("@context" -> "x", "a" -> 1)), call(GET, F + id + "/metadata.jsonld")._2)
    assertEquals(Json.arr(Json.arr(0.5, 0.25)), call(GET, F + id + "/versus_metadata")._2)
    val extracted = call(GET, F + id + "/extracted_metadata")._2
    // length 5 is the byte count of "hello", and technicalmetadata repeats the list read above.
    assertEquals((5, Json.toJson(technical)), ((extracted \ "length").as[Int], extracted \ "technicalmetadata"))
    // An array is refused as user metadata; only objects are accepted.
    assertEquals(BAD_REQUEST, call(POST, F + id + "/usermetadata", Json.arr("red"))._1)
    assertEquals(NOT_FOUND, call(GET, F + UUID.generate() + "/usermetadatajson")._1)
  }

  @Test def jobIsPendingUntilAnExtractorWrites() = withApp {
    val id = newFile()
    assertEquals(false, (call(GET, F + id + "/isBeingProcessed")._2 \ "isBeingProcessed").as[Boolean])
    // Sending a job queues the file in ExtractionJobs, so it reads as being processed until an
    // extractor's metadata write ends the job.
    assertEquals(OK, call(POST, F + "sendJob/" + id + "/text")._1)
    assertEquals(true, (call(GET, F + id + "/isBeingProcessed")._2 \ "isBeingProcessed").as[Boolean])
    call(POST, F + id + "/updateMetadata?extractor_id=counter", Json.obj("lines" -> 1))
    assertEquals(false, (call(GET, F + id + "/isBeingProcessed")._2 \ "isBeingProcessed").as[Boolean])
    assertEquals(NOT_FOUND, call(POST, F + "sendJob/" + UUID.generate() + "/text")._1)
  }

  @Test def searchesFindTheFilesThatHoldEveryPair() = withApp {
    val (red, blue) = (newFile(), newFile())
    // The mark is unique per run, so files from other tests with the same color can't match these
    // searches.
    val mark = "m" + System.nanoTime
    call(POST, F + red + "/usermetadata", Json.obj("color" -> "red", "mark" -> mark))
    call(POST, F + blue + "/usermetadata", Json.obj("color" -> "blue", "mark" -> mark))
    call(POST, F + blue + "/metadata", Json.obj("lines" -> mark))
    assertEquals(List(red), ids(call(POST, F + "searchusermetadata", Json.obj("color" -> "red", "mark" -> mark))))
    // lines exists only in blue's technical metadata, so a user-metadata search can't find it.
    assertEquals(Nil, ids(call(POST, F + "searchusermetadata", Json.obj("lines" -> mark))))
    // The general search checks technical, user, JSON-LD and versus metadata, and each pair may
    // match in a different part: lines is technical, color is user.
    assertEquals(List(blue), ids(call(POST, F + "searchmetadata", Json.obj("lines" -> mark, "color" -> "blue"))))
    assertEquals(OK, call(POST, F + red + "/reindex")._1)
    call(POST, F + red + "/remove")
    // After removal the file is gone from the index, and reindexing it answers 404.
    assertEquals(Nil, ids(call(POST, F + "searchusermetadata", Json.obj("color" -> "red", "mark" -> mark))))
    assertEquals(NOT_FOUND, call(POST, F + red + "/reindex")._1)
    // A search body must be an object; an array is 400.
    assertEquals(BAD_REQUEST, call(POST, F + "searchmetadata", Json.arr(1))._1)
  }

  @Test def xmlFileTurnsIntoJson() = withApp {
    val id = newFile("m.xml", "<doc lang=\"en\"><title>T</title><author>A</author><author>B</author></doc>")
    // Attributes get an @ prefix, and repeated elements become an array: two author elements give
    // ["A", "B"].
    assertEquals(Json.obj("doc" -> Json.obj("@lang" -> "en", "title" -> "T", "author" -> Json.arr("A", "B"))),
      call(GET, F + id + "/xmlmetadatajson")._2)
    val note = newFile("n.xml", "<note priority=\"high\"><to lang=\"en\">Tove</to>Remember <b>me</b></note>")
    // Mixed content puts the element's own text, trimmed to Remember, under #text, and an element
    // holding only text, like b, becomes a plain string.
    assertEquals(Json.obj("note" -> Json.obj("@priority" -> "high", "#text" -> "Remember",
      "to" -> Json.obj("@lang" -> "en", "#text" -> "Tove"), "b" -> "me")), call(GET, F + note + "/xmlmetadatajson")._2)
    val dtd = newFile("d.xml", "<?xml version=\"1.0\"?><!DOCTYPE note SYSTEM \"note.dtd\"><note><to>Tove</to></note>")
    // A document with a DOCTYPE naming an external DTD still converts, to its elements alone.
    assertEquals(Json.obj("note" -> Json.obj("to" -> "Tove")), call(GET, F + dtd + "/xmlmetadatajson")._2)
    // A file that isn't XML answers 400.
    assertEquals(BAD_REQUEST, call(GET, F + newFile() + "/xmlmetadatajson")._1)
  }

  @Test def userMetadataIsWrittenAsRdf() = withApp {
    val id = newFile()
    call(POST, F + id + "/usermetadata", Json.obj("color" -> "red", "2019 survey" -> "yes"))
    // The RDF answer is XML, not JSON, so it is read with route directly instead of call.
    val rdf = scala.xml.XML.loadString(contentAsString(route(FakeRequest(GET, F + "rdfUserMetadata/" + id)).get))
    val description = rdf \ "Description"
    assertTrue(description.head.attributes.asAttrMap("rdf:about").endsWith("/api/files/" + id + "/metadata"))
    assertEquals("red", (description \ "color").text)
    // Keys that aren't valid XML names are rewritten: the space becomes _ and a leading digit gets
    // a _ prefix, so "2019 survey" becomes _2019_survey.
    assertEquals("yes", (description \ "_2019_survey").text)
    // Asking for mapping 2 answers 404.
    assertEquals(NOT_FOUND, call(GET, F + "rdfUserMetadata/" + id + "?mappingNum=2")._1)
    assertTrue((call(GET, F + "getRDFURLsForFile/" + id)._2 \ "rdfxml").as[String].endsWith("/api/files/rdfUserMetadata/" + id))
  }

  @Test def dumpWritesOneFilePerFile() = withApp {
    val id = newFile()
    call(POST, F + id + "/usermetadata", Json.obj("color" -> "red"))
    val answer = call(POST, "/api/dumpFilesMd")._2
    // The answer names the dump folder on disk, which the test reads directly.
    val folder = new java.io.File((answer \ "folder").as[String])
    // written must equal the count of listed files, one dump file per stored file.
    assertEquals(call(GET, "/api/files")._2.as[List[JsValue]].size, (answer \ "written").as[Int])
    // Each dump is named after its file's id with .json, and holds the user metadata under user.
    val dump = Json.parse(java.nio.file.Files.readAllBytes(new java.io.File(folder, id + ".json").toPath))
    assertEquals(Json.obj("color" -> "red"), dump \ "user")
  }
}
