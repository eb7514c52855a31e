/*
 * Manages folders inside a dataset: creating one under the dataset or under another folder of it,
 * renaming, and deleting a folder together with every folder beneath it. Creating and deleting
 * also edit the dataset's folderIds, so that list follows the folder store. folderOf keeps each
 * request inside the dataset named in its path.
 */
package api

import java.util.Date

import play.api.libs.json.Json
import play.api.mvc.{Action, Result}

import models.{Folder, UUID}
import services.{DatasetStore, FolderStore}

class Folders extends ApiController {

  def createFolder(parentDatasetId: UUID) = Action(parse.json) { implicit request =>
    found("dataset", DatasetStore.get(parentDatasetId)) { dataset =>
      withField[String]("name") { name =>
        withField[String]("parentType") {
          case "dataset" => create(name, dataset.id, dataset.id, "dataset")
          case "folder" => withField[String]("parentId") { parentId =>
            // A parent folder that belongs to another dataset counts as not found, so a folder
            // tree never spans two datasets.
            found("folder", folderOf(parentDatasetId, UUID(parentId)))(parent => create(name, dataset.id, parent.id, "folder"))
          }
          case _ => badRequest("parentType must be dataset or folder")
        }
      }
    }
  }

  private def create(name: String, datasetId: UUID, parentId: UUID, parentType: String): Result = {
    val folder = FolderStore.insert(Folder(UUID.generate(), name, datasetId, parentId, parentType, new Date))
    DatasetStore.update(datasetId)(d => d.copy(folderIds = d.folderIds :+ folder.id))
    Ok(Json.toJson(folder))
  }

  private def folderOf(datasetId: UUID, folderId: UUID) = FolderStore.get(folderId).filter(_.datasetId == datasetId)

  def updateFolderName(parentDatasetId: UUID, folderId: UUID) = Action(parse.json) { implicit request =>
    withField[String]("name") { name =>
      found("folder", folderOf(parentDatasetId, folderId)) { _ =>
        FolderStore.update(folderId)(_.copy(name = name))
        success
      }
    }
  }

  def deleteFolder(parentDatasetId: UUID, folderId: UUID) = Action {
    found("folder", folderOf(parentDatasetId, folderId)) { folder =>
      // Works breadth-first, one level per round, until a round finds no children. For A with
      // child B and grandchild C the result is A, B, C.
      val removed = withSubFolders(List(folder.id))
      removed.foreach(FolderStore.remove)
      // The dataset in the path is the right one to update, because folderOf has already tied the
      // folder to it.
      DatasetStore.update(parentDatasetId)(d => d.copy(folderIds = d.folderIds.filterNot(removed.contains)))
      success
    }
  }

  private def withSubFolders(ids: List[UUID]): List[UUID] = {
    val children = FolderStore.all.filter(f => f.parentType == "folder" && ids.contains(f.parentId)).map(_.id)
    ids ++ (if (children.isEmpty) Nil else withSubFolders(children))
  }
}
