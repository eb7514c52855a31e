/*
 * Checks that folders are created, renamed and deleted inside a dataset, and that every folder
 * operation is bound to the dataset id in the path. newFolder returns call's status and body pair,
 * so tests read either the status or the id through idOf.
 */
package api

import org.junit.Assert._
import org.junit.Test

import play.api.libs.json.Json
import play.api.test.Helpers._

import models.UUID

class FoldersTest extends ApiTest {

  private def newFolder(dataset: String, name: String, parentId: String, parentType: String) =
    call(POST, "/api/datasets/" + dataset + "/newFolder", Json.obj("name" -> name, "parentId" -> parentId, "parentType" -> parentType))

  @Test def foldersAreMadeRenamedAndDeletedWithTheirSubFolders() = withApp {
    val dataset = idOf(call(POST, "/api/datasets/createempty", Json.obj("name" -> "d")))
    // A top-level folder names the dataset itself as its parent, with parentType dataset.
    val (status, folder) = newFolder(dataset, "top", dataset, "dataset")
    assertEquals((OK, "top", dataset), (status, (folder \ "name").as[String], (folder \ "parentId").as[String]))
    val top = (folder \ "id").as[String]
    val sub = idOf(newFolder(dataset, "sub", top, "folder"))
    val other = idOf(newFolder(dataset, "other", dataset, "dataset"))
    assertEquals(OK, call(PUT, "/api/datasets/" + dataset + "/updateName/" + sub, Json.obj("name" -> "renamed"))._1)
    // Deleting top also removes sub, so renaming sub afterwards is NOT_FOUND, while other, a
    // sibling under the dataset, can still be renamed.
    assertEquals(OK, call(DELETE, "/api/datasets/" + dataset + "/deleteFolder/" + top)._1)
    assertEquals(NOT_FOUND, call(PUT, "/api/datasets/" + dataset + "/updateName/" + sub, Json.obj("name" -> "x"))._1)
    assertEquals(OK, call(PUT, "/api/datasets/" + dataset + "/updateName/" + other, Json.obj("name" -> "x"))._1)
  }

  @Test def foldersBelongToTheirDataset() = withApp {
    val (first, second) = (idOf(call(POST, "/api/datasets/createempty", Json.obj("name" -> "a"))),
      idOf(call(POST, "/api/datasets/createempty", Json.obj("name" -> "b"))))
    val folder = idOf(newFolder(first, "f", first, "dataset"))
    // A folder of the first dataset cannot be used as a parent, or deleted, through the second
    // dataset's path.
    assertEquals(NOT_FOUND, newFolder(second, "g", folder, "folder")._1)
    assertEquals(NOT_FOUND, call(DELETE, "/api/datasets/" + second + "/deleteFolder/" + folder)._1)
    assertEquals(NOT_FOUND, newFolder(UUID.generate().toString, "g", first, "dataset")._1)
    // A body without name and parentId is BAD_REQUEST, as is a parentType other than dataset or
    // folder on the next line.
    assertEquals(BAD_REQUEST, call(POST, "/api/datasets/" + first + "/newFolder", Json.obj("parentType" -> "dataset"))._1)
    assertEquals(BAD_REQUEST, newFolder(first, "g", first, "shelf")._1)
  }
}
