/*
 * Dataset record with the ids of its files, folders and collections, all written as JSON.
 */
package models

import java.util.Date

import play.api.libs.json.Json

case class Dataset(
  id: UUID,
  name: String,
  description: String,
  created: Date,
  fileIds: List[UUID] = Nil,
  folderIds: List[UUID] = Nil,
  collectionIds: List[UUID] = Nil)

object Dataset {
  implicit val writes = Json.writes[Dataset]
}
