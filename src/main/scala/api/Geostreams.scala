package api

import play.api.mvc.Controller

object Geostreams extends Controller {

  def createSensor = TODO

  def getSensor(id: String) = TODO

  def searchSensors(geocode: Option[String], sensor_name: Option[String]) = TODO

  def updateSensorMetadata(id: String) = TODO

  def deleteSensor(id: String) = TODO

  def getSensorStreams(id: String) = TODO

  def getSensorStatistics(id: String) = TODO

  def updateStatisticsSensor(id: String) = TODO

  def updateStatisticsStream(id: String) = TODO

  def updateStatisticsStreamSensor = TODO

  def createStream = TODO

  def getStream(id: String) = TODO

  def searchStreams(geocode: Option[String], stream_name: Option[String]) = TODO

  def patchStreamMetadata(id: String) = TODO

  def deleteStream(id: String) = TODO

  def addDatapoint = TODO

  def getDatapoint(id: String) = TODO

  def deleteDatapoint(id: String) = TODO

  def searchDatapoints(operator: String, since: Option[String], until: Option[String], geocode: Option[String],
                       stream_id: Option[String], sensor_id: Option[String], sources: List[String],
                       attributes: List[String], format: String, semi: Option[String]) = TODO

  def binDatapoints(time: String, depth: Double, raw: Boolean, since: Option[String], until: Option[String],
                    geocode: Option[String], stream_id: Option[String], sensor_id: Option[String],
                    sources: List[String], attributes: List[String]) = TODO

  def counts = TODO

  def getConfig() = TODO

  def deleteAll = TODO

  def cacheListAction = TODO

  def cacheFetchAction(id: String) = TODO

  def cacheInvalidateAction(sensor_id: Option[String], stream_id: Option[String]) = TODO
}
