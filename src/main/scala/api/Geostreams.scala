/*
 * Serves sensors, the streams that belong to sensors, and the timed and placed datapoints that
 * belong to streams, all numbered from one shared counter. Inputs are checked through Either
 * values whose Left is a ready error response. A for-comprehension therefore stops at the first
 * bad field, and answer sends either that error or the result. Datapoint searches filter by time,
 * area, stream, sensor, source and season, and can then be averaged, split into trends, binned by
 * time and depth, or written as CSV. Each search response is cached under a hash of its
 * parameters, and statistics are recomputed only on request.
 */
package api

import java.security.MessageDigest
import java.time.{LocalDate, LocalDateTime, OffsetDateTime, ZoneOffset}
import java.util.concurrent.atomic.AtomicLong
import java.util.{Calendar, Date, TimeZone}

import scala.math._
import scala.util.Try

import play.api.libs.json._
import play.api.mvc.{Action, Result}

import models.{Datapoint, GeoStream, Sensor, UUID, dateWrites}
import services._
import services.DatapointCache.Entry

object Geostreams extends ApiController {

  /**
   * A single counter is shared by sensors, streams and datapoints, so ids are unique across all
   * three. The first id is "1", and ids sort by creation when read as numbers.
   */
  private val lastId = new AtomicLong

  private def nextId() = lastId.incrementAndGet().toString

  private type Checked[T] = Either[Result, T]

  /**
   * A Left is returned unchanged as the response, and a Right is passed through ok.
   */
  private def answer[T](checked: Checked[T])(ok: T => Result): Result = checked.right.map(ok).merge

  /**
   * An absent field and a field of the wrong JSON type both give 400.
   */
  private def field[T: Reads](body: JsValue, name: String): Checked[T] =
    (body \ name).asOpt[T].toRight(badRequest(name + " is missing or malformed"))

  /**
   * Missing or non-object properties become an empty object, so this step never fails a request.
   */
  private def properties(body: JsValue) = (body \ "properties").asOpt[JsObject].getOrElse(Json.obj())

  /** An id may come as a string or a number. */
  private def idField(body: JsValue, name: String): Checked[String] = body \ name match {
    // A numeric id is turned into text, so 7 and "7" name the same record.
    case JsString(id) => Right(id)
    case JsNumber(id) => Right(id.toString)
    case _ => Left(badRequest(name + " is missing or malformed"))
  }

  // ---------------------------------------------------------------- places and times

  /** The [lon, lat] that a geometry starts with, as (lat, lon). */
  private def position(geometry: JsObject): Option[(Double, Double)] = {
    // Follows the first element of nested arrays down to the first array made only of numbers. For
    // a polygon [[[-88.2,40.1],...]] this reaches [-88.2,40.1]. An empty array has no head and
    // gives None.
    def first(coordinates: JsValue): Option[List[Double]] = coordinates match {
      case JsArray(items) if items.nonEmpty && items.forall(_.isInstanceOf[JsNumber]) => Some(items.map(_.as[Double]).toList)
      case JsArray(items) => items.headOption.flatMap(first)
      case _ => None
    }
    // Fewer than two numbers gives None. A third number such as altitude is ignored.
    first(geometry \ "coordinates").collect { case lon :: lat :: _ => (lat, lon) }
  }

  /**
   * This is the haversine great-circle distance on a sphere of radius 6371 km. Points one degree
   * of latitude apart are about 111.2 km apart.
   */
  private def distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double) = {
    val a = pow(sin(toRadians(lat2 - lat1) / 2), 2) +
      cos(toRadians(lat1)) * cos(toRadians(lat2)) * pow(sin(toRadians(lon2 - lon1) / 2), 2)
    6371 * 2 * atan2(sqrt(a), sqrt(1 - a))
  }

  /**
   * Uses ray casting. Each vertex is paired with the one before it (the last vertex precedes the
   * first), and the code counts the edges that straddle the point's longitude and lie above its
   * latitude. An odd count means the point is inside.
   */
  private def inside(vertices: List[(Double, Double)], lat: Double, lon: Double) =
    // The division only runs when the edge straddles lon, so lon2 - lon1 is never zero there.
    vertices.zip(vertices.last :: vertices.init).count { case ((lat1, lon1), (lat2, lon2)) =>
      (lon1 > lon) != (lon2 > lon) && lat < (lat2 - lat1) * (lon - lon1) / (lon2 - lon1) + lat1
    } % 2 == 1

  /** "lat,lon,radiusKm" is a circle, "lat,lon,lat,lon,lat,lon,..." a polygon. */
  private def area(geocode: Option[String]): Checked[JsObject => Boolean] = geocode match {
    case None => Right(_ => true)
    case Some(code) =>
      // Any part that is not a number empties the list, and an empty list is rejected below.
      val numbers = Try(code.split(",").map(_.trim.toDouble).toList).getOrElse(Nil)
      val test: Option[(Double, Double) => Boolean] = numbers match {
        // Exactly three numbers always mean a circle, so the smallest polygon needs six numbers,
        // that is three vertices. Four numbers or an odd count give 400.
        case List(lat, lon, radius) => Some((la, lo) => distanceKm(lat, lon, la, lo) <= radius)
        case polygon if polygon.size >= 6 && polygon.size % 2 == 0 =>
          val vertices = polygon.grouped(2).map(pair => (pair(0), pair(1))).toList
          Some((la, lo) => inside(vertices, la, lo))
        case _ => None
      }
      // With a geocode, a geometry that has no usable position is excluded. Without one, every
      // geometry passes.
      test.map(t => (geometry: JsObject) => position(geometry).exists(t.tupled))
        .toRight(badRequest("geocode must be lat,lon,radiusKm or a polygon of lat,lon pairs"))
  }

  /** An ISO-8601 time, or a day from its start; times without an offset are UTC. */
  private def parseTime(time: String): Option[Date] =
    // Tries a time with an offset first, then a local time read as UTC, then a bare date at UTC
    // midnight. For example "2015-06-01" becomes 2015-06-01T00:00Z.
    Try(OffsetDateTime.parse(time).toInstant)
      .orElse(Try(LocalDateTime.parse(time).toInstant(ZoneOffset.UTC)))
      .orElse(Try(LocalDate.parse(time).atStartOfDay.toInstant(ZoneOffset.UTC)))
      .map(Date.from).toOption

  /**
   * An absent value is allowed. A value that is present but cannot be parsed gives 400 naming the
   * parameter.
   */
  private def time(name: String, value: Option[String]): Checked[Option[Date]] = value match {
    case None => Right(None)
    case Some(text) => parseTime(text).map(Some(_)).toRight(badRequest(name + " is not an ISO-8601 time"))
  }

  /**
   * The month is read in UTC and shifted from zero-based to 1–12. For example
   * 2015-03-01T00:30+02:00 is still February in UTC and gives 2.
   */
  private def month(date: Date) = {
    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    calendar.setTime(date)
    calendar.get(Calendar.MONTH) + 1
  }

  // ---------------------------------------------------------------- sensors

  def createSensor = Action(parse.json) { request =>
    // Name is checked before geometry, so a body missing both reports only name.
    answer(for {
      name <- field[String](request.body, "name").right
      geometry <- field[JsObject](request.body, "geometry").right
    } yield SensorStore.insert(Sensor(nextId(), name, geometry, properties(request.body))))(s => Ok(Json.obj("id" -> s.id)))
  }

  def getSensor(id: String) = Action {
    found("sensor", SensorStore.get(UUID(id)))(sensor => Ok(Json.toJson(sensor)))
  }

  def searchSensors(geocode: Option[String], sensor_name: Option[String]) = Action {
    answer(area(geocode)) { within =>
      // An absent sensor_name matches every sensor. The result is sorted by numeric id.
      Ok(Json.toJson(SensorStore.all.filter(s => within(s.geometry) && sensor_name.forall(_ == s.name)).sortBy(_.id.toLong)))
    }
  }

  def updateSensorMetadata(id: String) = Action(parse.json) { request =>
    // Keys in the request replace existing properties of the same name, and all other properties
    // are kept.
    answer(request.body.asOpt[JsObject].toRight(badRequest("the properties must be an object"))) { changes =>
      found("sensor", SensorStore.update(UUID(id))(s => s.copy(properties = s.properties ++ changes)))(s => Ok(Json.toJson(s)))
    }
  }

  def deleteSensor(id: String) = Action {
    found("sensor", SensorStore.remove(UUID(id))) { _ =>
      // Removing each stream also removes its datapoints. streamsOf reads only the stream store,
      // so it still finds the streams after the sensor is gone.
      streamsOf(id).foreach(stream => removeStream(stream.id))
      success
    }
  }

  def getSensorStreams(id: String) = Action {
    found("sensor", SensorStore.get(UUID(id)))(_ => Ok(Json.toJson(streamsOf(id))))
  }

  private def streamsOf(sensorId: String) = StreamStore.all.filter(_.sensor_id == sensorId).sortBy(_.id.toLong)

  // ---------------------------------------------------------------- statistics

  /** The first and last time, and the attributes seen. */
  private def statistics(datapoints: List[Datapoint]): JsObject =
    // A set with no datapoints gives an empty object, which replaces any earlier statistics.
    // "parameters" lists every property name seen, sorted.
    if (datapoints.isEmpty) Json.obj()
    else Json.obj("min_start_time" -> datapoints.map(_.start_time).min, "max_end_time" -> datapoints.map(_.end_time).max,
      "parameters" -> datapoints.flatMap(_.properties.keys).distinct.sorted)

  private def datapointsOf(streamIds: Set[String]) = DatapointStore.all.filter(d => streamIds(d.stream_id))

  private def updateStream(id: String) =
    // Statistics are recomputed from all matching datapoints each time. addDatapoint does not call
    // this, so stored statistics reflect the last recompute.
    StreamStore.update(UUID(id))(_.copy(statistics = statistics(datapointsOf(Set(id)))))

  private def updateSensor(id: String) =
    SensorStore.update(UUID(id))(_.copy(statistics = statistics(datapointsOf(streamsOf(id).map(_.id).toSet))))

  def getSensorStatistics(id: String) = Action {
    found("sensor", SensorStore.get(UUID(id)))(sensor => Ok(sensor.statistics))
  }

  def updateStatisticsSensor(id: String) = Action(found("sensor", updateSensor(id))(_ => success))

  def updateStatisticsStream(id: String) = Action(found("stream", updateStream(id))(_ => success))

  def updateStatisticsStreamSensor = Action {
    // Sensor statistics are built from datapoints directly, not from stream statistics, so the
    // order of these two passes does not matter.
    StreamStore.all.foreach(stream => updateStream(stream.id))
    SensorStore.all.foreach(sensor => updateSensor(sensor.id))
    success
  }

  // ---------------------------------------------------------------- streams

  def createStream = Action(parse.json) { request =>
    answer(for {
      name <- field[String](request.body, "name").right
      geometry <- field[JsObject](request.body, "geometry").right
      // The sensor id may be a number or a string. It must name an existing sensor, otherwise the
      // request gets 404.
      sensorId <- idField(request.body, "sensor_id").right
      sensor <- SensorStore.get(UUID(sensorId)).toRight(notFound("sensor")).right
    } yield StreamStore.insert(GeoStream(nextId(), name, geometry, properties(request.body), sensor.id))) { stream =>
      Ok(Json.obj("id" -> stream.id))
    }
  }

  def getStream(id: String) = Action {
    found("stream", StreamStore.get(UUID(id)))(stream => Ok(Json.toJson(stream)))
  }

  def searchStreams(geocode: Option[String], stream_name: Option[String]) = Action {
    answer(area(geocode)) { within =>
      Ok(Json.toJson(StreamStore.all.filter(s => within(s.geometry) && stream_name.forall(_ == s.name)).sortBy(_.id.toLong)))
    }
  }

  def patchStreamMetadata(id: String) = Action(parse.json) { request =>
    answer(request.body.asOpt[JsObject].toRight(badRequest("the properties must be an object"))) { changes =>
      found("stream", StreamStore.update(UUID(id))(s => s.copy(properties = s.properties ++ changes)))(s => Ok(Json.toJson(s)))
    }
  }

  private def removeStream(id: String) = StreamStore.remove(UUID(id)).map { _ =>
    datapointsOf(Set(id)).foreach(datapoint => DatapointStore.remove(UUID(datapoint.id)))
  }

  def deleteStream(id: String) = Action(found("stream", removeStream(id))(_ => success))

  // ---------------------------------------------------------------- datapoints

  def addDatapoint = Action(parse.json) { request =>
    val body = request.body
    answer(for {
      // start_time is required and must parse. This makes start a Some, which is why start.get
      // below cannot fail.
      start <- field[String](body, "start_time").right.flatMap(t => time("start_time", Some(t))).right
      // A missing end_time makes the datapoint end at its start time.
      end <- time("end_time", (body \ "end_time").asOpt[String]).right
      geometry <- field[JsObject](body, "geometry").right
      streamId <- idField(body, "stream_id").right
      stream <- StreamStore.get(UUID(streamId)).toRight(notFound("stream")).right
    } yield DatapointStore.insert(Datapoint(nextId(), start.get, end.getOrElse(start.get), geometry, properties(body),
      stream.id, (body \ "source").asOpt[String]))) { datapoint =>
      Ok(Json.obj("id" -> datapoint.id))
    }
  }

  def getDatapoint(id: String) = Action {
    found("datapoint", DatapointStore.get(UUID(id)))(datapoint => Ok(Json.toJson(datapoint)))
  }

  def deleteDatapoint(id: String) = Action(found("datapoint", DatapointStore.remove(UUID(id)))(_ => success))

  /** The datapoints that every filter keeps, oldest first, with only the attributes asked for. */
  private def select(since: Option[String], until: Option[String], geocode: Option[String], stream_id: Option[String],
                     sensor_id: Option[String], sources: List[String], attributes: List[String],
                     semi: Option[String] = None): Checked[List[Datapoint]] = {
    // Only these two season names are accepted, with months numbered as in month. Any other name
    // gives 400.
    val seasons = Map("spring" -> Set(3, 4, 5), "summer" -> Set(6, 7, 8))
    for {
      from <- time("since", since).right
      to <- time("until", until).right
      within <- area(geocode).right
      season <- (semi match {
        case None => Right(None)
        case Some(name) => seasons.get(name).map(Some(_)).toRight(badRequest("semi must be spring or summer"))
      }).right
    } yield {
      // A sensor with no streams, or an unknown sensor, gives an empty set, so no datapoint passes
      // the filter.
      val streams = sensor_id.map(sensor => streamsOf(sensor).map(_.id).toSet)
      DatapointStore.all.filter { d =>
        // Both bounds are inclusive: a point starting exactly at since or ending exactly at until
        // is kept. With sources given, a datapoint without a source is dropped. The season is
        // judged by the UTC month of start_time.
        from.forall(!d.start_time.before(_)) && to.forall(!d.end_time.after(_)) && within(d.geometry) &&
          stream_id.forall(_ == d.stream_id) && streams.forall(_(d.stream_id)) &&
          (sources.isEmpty || d.source.exists(sources.contains)) && season.forall(_(month(d.start_time)))
      }.sortBy(d => (d.start_time.getTime, d.id.toLong)).map { d =>
        // The attribute filter trims only properties. An empty list keeps every property.
        if (attributes.isEmpty) d else d.copy(properties = JsObject(d.properties.fields.filter(f => attributes.contains(f._1))))
      }
    }
  }

  private def numbers(datapoints: List[Datapoint]): Map[String, List[Double]] =
    // Only numeric properties count, and strings are skipped. For {"temp":3,"site":"a"} and
    // {"temp":5} the result is temp -> [3, 5].
    datapoints.flatMap(_.properties.fields.collect { case (name, JsNumber(n)) => name -> n.toDouble })
      .groupBy(_._1).mapValues(_.map(_._2))

  /**
   * Callers pass only the non-empty lists that groupBy or the key intersection produce.
   */
  private def mean(values: List[Double]) = values.sum / values.size

  private def averages(datapoints: List[Datapoint]) =
    // Attributes are sorted by name. With the example above, temp averages 4.
    JsObject(numbers(datapoints).toSeq.sortBy(_._1).map { case (name, values) => name -> JsNumber(mean(values)) })

  private def byStream(datapoints: List[Datapoint]) = datapoints.groupBy(_.stream_id).toList.sortBy(_._1.toLong)

  /** Per stream and attribute, the mean of the earlier and the later half of the range. */
  private def trends(datapoints: List[Datapoint], since: Option[Date], until: Option[Date]): List[JsObject] =
    if (datapoints.isEmpty) Nil
    else {
      // The range is since to until when given, otherwise the earliest to the latest start time.
      // Its midpoint in milliseconds splits each stream's points. For a range of 0 to 10000, a
      // point at 4999 is earlier and one at 5000 is later.
      val first = since.getOrElse(datapoints.map(_.start_time).min).getTime
      val last = until.getOrElse(datapoints.map(_.start_time).max).getTime
      for {
        (stream, points) <- byStream(datapoints)
        (earlier, later) = points.partition(_.start_time.getTime < first + (last - first) / 2)
        (before, after) = (numbers(earlier), numbers(later))
        // Only attributes found in both halves produce a row, so a stream whose points all fall in
        // one half gives none.
        name <- (before.keySet intersect after.keySet).toList.sorted
      } yield Json.obj("stream_id" -> stream, "attribute" -> name, "earlier" -> mean(before(name)),
        "later" -> mean(after(name)), "difference" -> (mean(after(name)) - mean(before(name))))
    }

  private def csv(rows: List[JsObject]): String = {
    def cell(value: JsValue) = value match {
      // Text containing a comma, quote or newline is quoted, with inner quotes doubled, so a"b
      // becomes "a""b".
      case JsString(text) if text.exists(",\"\n".contains(_)) => "\"" + text.replace("\"", "\"\"") + "\""
      case JsString(text) => text
      // A missing field becomes an empty cell.
      case JsNull | _: JsUndefined => ""
      case other => other.toString
    }
    // Top-level columns keep the order in which they first appear across rows. Sorted property
    // names follow them. With no rows the output is just a newline.
    val columns = rows.flatMap(_.fields.map(_._1)).distinct.filterNot(Set("geometry", "properties"))
    val attributes = rows.flatMap(row => (row \ "properties").asOpt[JsObject].toList.flatMap(_.fields.map(_._1))).distinct.sorted
    ((columns ++ attributes).mkString(",") :: rows.map { row =>
      (columns.map(c => cell(row \ c)) ++ attributes.map(a => cell(row \ "properties" \ a))).mkString(",")
    }).mkString("", "\n", "\n")
  }

  def searchDatapoints(operator: String, since: Option[String], until: Option[String], geocode: Option[String],
                       stream_id: Option[String], sensor_id: Option[String], sources: List[String],
                       attributes: List[String], format: String, semi: Option[String]) = Action {
    answer(select(since, until, geocode, stream_id, sensor_id, sources, attributes, semi)) { datapoints =>
      // "averages" gives one row per stream, "trends" one row per stream and attribute, and any
      // other operator gives the raw datapoints.
      val rows = operator match {
        case "averages" => byStream(datapoints).map { case (stream, points) =>
          Json.obj("stream_id" -> stream, "count" -> points.size, "properties" -> averages(points))
        }
        // select has already rejected unparseable times, so parseTime here only repeats a parse
        // that succeeded.
        case "trends" => trends(datapoints, since.flatMap(parseTime), until.flatMap(parseTime))
        case _ => datapoints.map(d => Json.toJson(d).as[JsObject])
      }
      val (contentType, body) = if (format == "csv") ("text/csv", csv(rows)) else (JSON, Json.stringify(Json.toJson(rows)))
      val query = Json.obj("operator" -> operator, "since" -> since, "until" -> until, "geocode" -> geocode,
        "stream_id" -> stream_id, "sensor_id" -> sensor_id, "sources" -> sources, "attributes" -> attributes,
        "format" -> format, "semi" -> semi)
      // Every parameter is part of the key, so repeating a query replaces its entry. The body is
      // stored exactly as it was sent.
      DatapointCache.put(key(query), Entry(query, contentType, body))
      Ok(body).as(contentType)
    }
  }

  private def key(query: JsObject) =
    // The key is the MD5 of the compact query JSON as 32 hex characters. Json.obj fixes the field
    // order, so equal parameters always give equal keys.
    MessageDigest.getInstance("MD5").digest(Json.stringify(query).getBytes("UTF-8")).map("%02x".format(_)).mkString

  /** Groups by time bin and by depth bin, with the mean of each attribute. */
  def binDatapoints(time: String, depth: Double, raw: Boolean, since: Option[String], until: Option[String],
                    geocode: Option[String], stream_id: Option[String], sensor_id: Option[String],
                    sources: List[String], attributes: List[String]) = Action {
    // Labels are fixed-width and zero-padded, so sorting them as text also sorts them in time
    // order.
    val patterns = Map("year" -> "yyyy", "month" -> "yyyy-MM", "day" -> "yyyy-MM-dd", "hour" -> "yyyy-MM-dd'T'HH")
    val checked = for {
      pattern <- patterns.get(time).toRight(badRequest("time must be year, month, day or hour")).right
      // A depth of zero, a negative depth or NaN gives 400.
      _ <- (if (depth > 0) Right(depth) else Left(badRequest("depth must be above 0"))).right
      datapoints <- select(since, until, geocode, stream_id, sensor_id, sources, attributes).right
    } yield (pattern, datapoints)
    answer(checked) { case (pattern, datapoints) =>
      val format = new java.text.SimpleDateFormat(pattern)
      format.setTimeZone(TimeZone.getTimeZone("UTC"))
      // Depth is read from the stored datapoint because select may have stripped "depth" from
      // properties when attributes are given. With depth 5, a value of 12.3 falls in bin 10.0 and
      // -1 falls in bin -5.0. A point without a depth gets no bin.
      def depthBin(d: Datapoint) = DatapointStore.get(UUID(d.id)).flatMap(stored => (stored.properties \ "depth").asOpt[Double])
        .map(value => floor(value / depth) * depth)
      // Within a time label, points without a depth bin sort before all numbered bins.
      val bins = datapoints.groupBy(d => (format.format(d.start_time), depthBin(d))).toList.sortBy(b => (b._1._1, b._1._2))
      Ok(Json.toJson(bins.map { case ((label, bin), points) =>
        Json.obj("time" -> label, "depth" -> bin, "count" -> points.size, "averages" -> averages(points)) ++
          (if (raw) Json.obj("datapoints" -> points) else Json.obj())
      }))
    }
  }

  // ---------------------------------------------------------------- counts, config, cache

  def counts = Action {
    Ok(Json.obj("sensors" -> SensorStore.all.size, "streams" -> StreamStore.all.size, "datapoints" -> DatapointStore.all.size))
  }

  def getConfig() = Action {
    Ok(AppSettings.getSensorsConfig)
  }

  def deleteAll = Action {
    // Only the three stores are cleared. The id counter and the cache keep their state.
    List(SensorStore, StreamStore, DatapointStore).foreach(_.clear())
    success
  }

  def cacheListAction = Action {
    Ok(Json.toJson(DatapointCache.all.map { case (id, entry) => Json.obj("id" -> id, "query" -> entry.query) }))
  }

  def cacheFetchAction(id: String) = Action {
    found("cache entry", DatapointCache.get(id))(entry => Ok(entry.body).as(entry.contentType))
  }

  /** Drops the entries that name the sensor or the stream; all of them when neither is given. */
  def cacheInvalidateAction(sensor_id: Option[String], stream_id: Option[String]) = Action {
    // When both ids are given, an entry that matches either one is dropped. Entries are compared
    // on the parameters stored with them, not on their results.
    DatapointCache.invalidate { query =>
      (sensor_id.isEmpty && stream_id.isEmpty) ||
        sensor_id.exists(id => query \ "sensor_id" == JsString(id)) || stream_id.exists(id => query \ "stream_id" == JsString(id))
    }
    success
  }
}
