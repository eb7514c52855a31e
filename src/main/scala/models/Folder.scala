package models

import java.util.Date

import play.api.libs.json.Json

/**
 * A folder of a dataset; its parent is the dataset or another folder of it.
 */
case class Folder(id: UUID, name: String, datasetId: UUID, parentId: UUID, parentType: String, created: Date)

object Folder {
  implicit val writes = Json.writes[Folder]
}
