package models

import play.api.libs.json.{JsValue, Json}

/**
 * A part of a file, by position and length or by area.
 */
case class Section(
  id: UUID,
  file_id: UUID,
  start: Option[JsValue] = None,
  length: Option[JsValue] = None,
  area: Option[JsValue] = None,
  description: String = "",
  tags: List[String] = Nil,
  comments: List[Comment] = Nil,
  thumbnailId: Option[UUID] = None)

object Section {
  implicit val writes = Json.writes[Section]
}
