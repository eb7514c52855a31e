package models

import play.api.libs.json.{JsString, Writes}

/**
 * The id of every stored record, kept in its string form.
 */
case class UUID(stringify: String) {
  override def toString = stringify
}

object UUID {
  def generate(): UUID = UUID(java.util.UUID.randomUUID().toString)

  implicit val writes: Writes[UUID] = Writes(id => JsString(id.stringify))
}
