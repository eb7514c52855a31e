/*
 * Exercises the geostreams API: sensors, streams and datapoints, their place, time, source and
 * season filters, averages, trends, CSV output, binning, statistics, the answer cache, cascading
 * deletes and config. Each test starts with sensorWithData, which drops all geostream data and
 * builds one sensor, one stream and four datapoints, so every count and mean asserted here is
 * worked from those four points. ids pulls the id of each element of a JSON list, and text returns
 * the raw body for CSV and cached answers.
 */
package api

import org.junit.Assert._
import org.junit.Test

import play.api.libs.json.{JsValue, Json}
import play.api.test.FakeRequest
import play.api.test.Helpers._

class GeostreamsTest extends ApiTest {

  private val G = "/api/geostreams/"

  /**
   * GeoJSON order puts longitude first, so point(40, -88) stores coordinates [-88, 40].
   */
  private def point(lat: Double, lon: Double) = Json.obj("type" -> "Point", "coordinates" -> Json.arr(lon, lat))

  /** A sensor at (40, -88) with one stream and a datapoint in each of January, April, July and December. */
  private def sensorWithData() = {
    // Dropping first keeps points left by an earlier test out of the counts and means.
    call(DELETE, G + "dropall")
    val sensor = idOf(call(POST, G + "sensors", Json.obj("name" -> "lake", "geometry" -> point(40, -88))))
    val stream = idOf(call(POST, G + "streams", Json.obj("name" -> "buoy", "geometry" -> point(40, -88), "sensor_id" -> sensor)))
    // Temperatures 1, 3, 5, 7 with depth temp + 1, so depths 2, 4, 6, 8; the expected numbers in
    // later tests come from these.
    for ((month, temp) <- List("01" -> 1, "04" -> 3, "07" -> 5, "12" -> 7)) {
      call(POST, G + "datapoints", Json.obj("start_time" -> ("2020-" + month + "-10T00:00:00Z"), "geometry" -> point(40, -88),
        "properties" -> Json.obj("temp" -> temp, "depth" -> (temp + 1)), "stream_id" -> stream, "source" -> "gauge"))
    }
    (sensor, stream)
  }

  private def ids(path: String) = call(GET, path)._2.as[List[JsValue]].map(d => (d \ "id").as[String])

  private def text(path: String) = contentAsString(route(FakeRequest(GET, path)).get)

  @Test def datapointsAreFoundByPlaceTimeSourceAndSeason() = withApp {
    val (sensor, stream) = sensorWithData()
    // Three values are latitude, longitude and radius; the same radius around latitude 41 on the
    // next line finds nothing.
    assertEquals(4, ids(G + "datapoints?geocode=40.01,-88,5&sensor_id=" + sensor).size)
    assertEquals(Nil, ids(G + "datapoints?geocode=41,-88,5"))
    // Eight values are four latitude, longitude corners of a box around the sensor, which holds
    // all four points.
    assertEquals(4, ids(G + "datapoints?geocode=39,-89,39,-87,41,-87,41,-89").size)
    // March 1 to August 1 keeps only the April and July points, so two.
    assertEquals(2, ids(G + "datapoints?since=2020-03-01&until=2020-08-01T00:00:00Z&stream_id=" + stream).size)
    assertEquals(Nil, ids(G + "datapoints?sources=other"))
    // semi=summer keeps only the July point, and attributes=temp strips depth from its properties,
    // leaving temp 5.
    val summer = call(GET, G + "datapoints?semi=summer&attributes=temp")._2
    assertEquals(Json.arr(Json.obj("temp" -> 5)), Json.toJson(summer.as[List[JsValue]].map(_ \ "properties")))
    assertEquals(List(sensor), ids(G + "sensors?geocode=40,-88,1&sensor_name=lake"))
    assertEquals(List(stream), ids(G + "sensors/" + sensor + "/streams"))
  }

  @Test def averagesTrendsAndCsv() = withApp {
    val (_, stream) = sensorWithData()
    // Means over all four points: temp (1+3+5+7)/4 = 4.0 and depth (2+4+6+8)/4 = 5.0.
    assertEquals(Json.arr(Json.obj("stream_id" -> stream, "count" -> 4, "properties" -> Json.obj("depth" -> 5.0, "temp" -> 4.0))),
      call(GET, G + "datapoints/averages")._2)
    // For temp, earlier 2.0 equals the mean of 1 and 3, later 6.0 the mean of 5 and 7, and
    // difference 6.0 - 2.0 = 4.0.
    assertEquals(Json.obj("stream_id" -> stream, "attribute" -> "temp", "earlier" -> 2.0, "later" -> 6.0, "difference" -> 4.0),
      call(GET, G + "datapoints/trends")._2(1))
    val july = ids(G + "datapoints?semi=summer").head
    // Fixed columns come first and the chosen attributes after; end_time repeats start_time since
    // none was posted, and times are printed with milliseconds.
    assertEquals("id,start_time,end_time,stream_id,source,temp\n" +
      july + ",2020-07-10T00:00:00.000Z,2020-07-10T00:00:00.000Z," + stream + ",gauge,5\n",
      text(G + "datapoints?semi=summer&attributes=temp&format=csv"))
  }

  @Test def datapointsAreBinnedByTimeAndDepth() = withApp {
    sensorWithData()
    // Year bins with depth steps of 5: depths 2 and 4 fall in bin 0.0 and depths 6 and 8 in bin
    // 5.0, two points each.
    val bins = call(GET, G + "datapoints/bin/year/5")._2.as[List[JsValue]]
    assertEquals(List(("2020", 0.0, 2), ("2020", 5.0, 2)), bins.map(b => ((b \ "time").as[String], (b \ "depth").as[Double], (b \ "count").as[Int])))
    // The first bin averages depth (2+4)/2 = 3.0 and temp (1+3)/2 = 2.0.
    assertEquals(Json.obj("depth" -> 3.0, "temp" -> 2.0), bins.head \ "averages")
    assertEquals(List(0.0, 5.0), call(GET, G + "datapoints/bin/year/5?attributes=temp")._2.as[List[JsValue]].map(b => (b \ "depth").as[Double]))
    // A depth step of 100 puts every point in one depth bin, so the four month bins hold one raw
    // datapoint each.
    val months = call(GET, G + "datapoints/bin/month/100?raw=true")._2.as[List[JsValue]]
    assertEquals(List(1, 1, 1, 1), months.map(m => (m \ "datapoints").as[List[JsValue]].size))
    assertEquals(BAD_REQUEST, call(GET, G + "datapoints/bin/week/5")._1)
  }

  @Test def statisticsAreKeptWhenUpdated() = withApp {
    val (sensor, stream) = sensorWithData()
    // Statistics stay empty until sensors/update runs; after it they give the earliest start,
    // latest end and sorted parameter names.
    assertEquals(Json.obj(), call(GET, G + "sensors/" + sensor + "/stats")._2)
    assertEquals(OK, call(GET, G + "sensors/update")._1)
    assertEquals(Json.obj("min_start_time" -> "2020-01-10T00:00:00.000Z", "max_end_time" -> "2020-12-10T00:00:00.000Z",
      "parameters" -> List("depth", "temp")), call(GET, G + "sensors/" + sensor + "/stats")._2)
    assertEquals(List("depth", "temp"), (call(GET, G + "streams/" + stream)._2 \ "statistics" \ "parameters").as[List[String]])
  }

  @Test def answersAreCachedListedFetchedAndInvalidated() = withApp {
    val (sensor, stream) = sensorWithData()
    // Clearing first leaves only the two answers requested next in the cache.
    assertEquals(OK, call(GET, G + "cache/invalidate")._1)
    val body = text(G + "datapoints?stream_id=" + stream)
    text(G + "datapoints/averages?sensor_id=" + sensor)
    val entries = call(GET, G + "cache")._2.as[List[JsValue]]
    // Entries keep the query that produced them, so the stream's entry is found by its stored
    // stream_id.
    val forStream = entries.find(e => (e \ "query" \ "stream_id").asOpt[String] == Some(stream)).get
    assertEquals(body, text(G + "cache/" + (forStream \ "id").as[String]))
    // Invalidating by stream_id removes only that entry; the sensor_id entry stays listed and the
    // removed id is NOT_FOUND.
    call(GET, G + "cache/invalidate?stream_id=" + stream)
    assertEquals(List(Some(sensor)), call(GET, G + "cache")._2.as[List[JsValue]].map(e => (e \ "query" \ "sensor_id").asOpt[String]))
    assertEquals(NOT_FOUND, call(GET, G + "cache/" + (forStream \ "id").as[String])._1)
  }

  @Test def deletingCascadesAndCountsFollow() = withApp {
    val (sensor, stream) = sensorWithData()
    assertEquals(Json.obj("sensors" -> 1, "streams" -> 1, "datapoints" -> 4), call(GET, G + "counts")._2)
    val datapoint = ids(G + "datapoints").head
    assertEquals(OK, call(DELETE, G + "datapoints/" + datapoint)._1)
    assertEquals(NOT_FOUND, call(GET, G + "datapoints/" + datapoint)._1)
    // Deleting the sensor takes its stream and the three remaining datapoints with it, so all
    // counts drop to 0.
    assertEquals(OK, call(DELETE, G + "sensors/" + sensor)._1)
    assertEquals(Json.obj("sensors" -> 0, "streams" -> 0, "datapoints" -> 0), call(GET, G + "counts")._2)
    sensorWithData()
    assertEquals(OK, call(DELETE, G + "dropall")._1)
    assertEquals(Json.obj("sensors" -> 0, "streams" -> 0, "datapoints" -> 0), call(GET, G + "counts")._2)
  }

  @Test def metadataIsMergedAndConfigComesFromAdmin() = withApp {
    val (sensor, stream) = sensorWithData()
    // The sensor had no properties, so after the put they equal the sent object.
    call(PUT, G + "sensors/" + sensor, Json.obj("region" -> "north"))
    call(PUT, G + "streams/" + stream, Json.obj("kind" -> "buoy"))
    assertEquals(Json.obj("region" -> "north"), call(GET, G + "sensors/" + sensor)._2 \ "properties")
    assertEquals(Json.obj("kind" -> "buoy"), call(GET, G + "streams/" + stream)._2 \ "properties")
    val config = Json.obj("sensors" -> "Sites", "sensor" -> "Site", "parameters" -> "Measures", "parameter" -> "Measure")
    assertEquals(OK, call(POST, "/api/sensors/config", config)._1)
    assertEquals(config, call(GET, G + "config")._2)
    // A config lacking the sensor label is BAD_REQUEST.
    assertEquals(BAD_REQUEST, call(POST, "/api/sensors/config", config - "sensor")._1)
  }

  @Test def errorsAnswerTheirStatus() = withApp {
    val (_, stream) = sensorWithData()
    assertEquals(NOT_FOUND, call(GET, G + "sensors/999999")._1)
    assertEquals(NOT_FOUND, call(DELETE, G + "streams/999999")._1)
    assertEquals(BAD_REQUEST, call(POST, G + "sensors", Json.obj("name" -> "no place"))._1)
    assertEquals(NOT_FOUND, call(POST, G + "streams", Json.obj("name" -> "s", "geometry" -> point(0, 0), "sensor_id" -> "999999"))._1)
    assertEquals(BAD_REQUEST, call(POST, G + "datapoints", Json.obj("start_time" -> "soon", "geometry" -> point(0, 0), "stream_id" -> stream))._1)
    // Two values are neither a point with radius nor a polygon, so the geocode is BAD_REQUEST.
    assertEquals(BAD_REQUEST, call(GET, G + "datapoints?geocode=40,-88")._1)
    assertEquals(BAD_REQUEST, call(GET, G + "streams?geocode=north")._1)
    assertEquals(BAD_REQUEST, call(GET, G + "datapoints?semi=winter")._1)
  }
}
