/*
 * Collection record; the macro writer emits every field under its own name, including the parent
 * and child id lists and followers.
 */
package models

import java.util.Date

import play.api.libs.json.Json

case class Collection(
  id: UUID,
  name: String,
  description: String,
  created: Date,
  author: String,
  root: Boolean = false,
  parentCollectionIds: List[UUID] = Nil,
  childCollectionIds: List[UUID] = Nil,
  datasetIds: List[UUID] = Nil,
  previewIds: List[UUID] = Nil,
  followers: List[String] = Nil)

object Collection {
  implicit val writes = Json.writes[Collection]
}
