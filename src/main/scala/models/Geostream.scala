package models

import java.util.Date

import play.api.libs.json.{JsObject, Json}

/**
 * Sensors carry streams, and streams carry datapoints. Geometries are GeoJSON; the statistics are
 * figures kept as last computed.
 */
case class Sensor(id: String, name: String, geometry: JsObject, properties: JsObject, statistics: JsObject = Json.obj())

case class GeoStream(id: String, name: String, geometry: JsObject, properties: JsObject, sensor_id: String,
                     statistics: JsObject = Json.obj())

case class Datapoint(id: String, start_time: Date, end_time: Date, geometry: JsObject, properties: JsObject,
                     stream_id: String, source: Option[String])

object Sensor {
  implicit val writes = Json.writes[Sensor]
}

object GeoStream {
  implicit val writes = Json.writes[GeoStream]
}

object Datapoint {
  implicit val writes = Json.writes[Datapoint]
}
