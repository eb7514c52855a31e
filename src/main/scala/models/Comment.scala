/*
 * One comment's author, text and posting time, written as JSON.
 */
package models

import java.util.Date

import play.api.libs.json.Json

case class Comment(id: UUID, author: String, text: String, posted: Date)

object Comment {
  implicit val writes = Json.writes[Comment]
}
