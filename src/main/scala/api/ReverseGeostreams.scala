/*
 * Produces Play Call values for the geostreams API (sensors, streams, datapoints, cache and
 * statistics) by joining _prefix, _defaultPrefix and a path under api/geostreams/. Ids here are
 * plain Strings, wrapped in dynamicString before the String path binder. Filters go through
 * queryString, which drops the None entries created when an optional argument equals its default.
 * searchDatapoints is the only method whose route depends on an argument value, and
 * updateStatisticsStreamSensor always picks its first route. The class keeps no state.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.{Call, PathBindable, QueryStringBindable}
import play.core.Router.{dynamicString, queryString}

package api {

  class ReverseGeostreams {

    def getStream(id:String): Call = {
      
      // The id is a String, not a UUID, so any text is accepted and passed through dynamicString
      // into the path.
      Call("GET", _prefix + { _defaultPrefix } + "api/geostreams/streams/" + implicitly[PathBindable[String]].unbind("id", dynamicString(id)))
    }
  
    def binDatapoints(time:String, depth:Double, raw:Boolean = false, since:Option[String] = None, until:Option[String] = None, geocode:Option[String] = None, stream_id:Option[String] = None, sensor_id:Option[String] = None, sources:List[String] = List.empty, attributes:List[String] = List.empty): Call = {
      
      // time and depth are path segments, with depth bound as a Double. The eight filters after
      // them are sent only when they differ from their defaults: raw false, options None, lists
      // List.empty. For example, binDatapoints("t", 1.0) yields .../datapoints/bin/t/ followed by
      // the Double binder's text and no query.
      Call("GET", _prefix + { _defaultPrefix } + "api/geostreams/datapoints/bin/" + implicitly[PathBindable[String]].unbind("time", dynamicString(time)) + "/" + implicitly[PathBindable[Double]].unbind("depth", depth) + queryString(List(if (raw == false) None else Some(implicitly[QueryStringBindable[Boolean]].unbind("raw", raw)), if (since == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("since", since)), if (until == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("until", until)), if (geocode == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("geocode", geocode)), if (stream_id == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("stream_id", stream_id)), if (sensor_id == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("sensor_id", sensor_id)), if (sources == List.empty) None else Some(implicitly[QueryStringBindable[List[String]]].unbind("sources", sources)), if (attributes == List.empty) None else Some(implicitly[QueryStringBindable[List[String]]].unbind("attributes", attributes)))))
    }
  
    // Two routes lead to this action; the first case always wins.
    def updateStatisticsStreamSensor(): Call = {
      () match {
        case () if true => Call("GET", _prefix + { _defaultPrefix } + "api/geostreams/sensors/update")
        case () if true => Call("GET", _prefix + { _defaultPrefix } + "api/geostreams/streams/update")
      }
    }
  
    def cacheListAction(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/geostreams/cache")
    }
  
    def searchSensors(geocode:Option[String] = None, sensor_name:Option[String] = None): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/geostreams/sensors" + queryString(List(if (geocode == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("geocode", geocode)), if (sensor_name == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("sensor_name", sensor_name)))))
    }
  
    def getSensorStreams(id:String): Call = {
      
      // Sensor sub-resources (streams, stats, update) all follow sensors/{id}/ with a fixed
      // suffix.
      Call("GET", _prefix + { _defaultPrefix } + "api/geostreams/sensors/" + implicitly[PathBindable[String]].unbind("id", dynamicString(id)) + "/streams")
    }
  
    def getSensorStatistics(id:String): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/geostreams/sensors/" + implicitly[PathBindable[String]].unbind("id", dynamicString(id)) + "/stats")
    }
  
    def createStream(): Call = {
      
      // createStream and createSensor post to the same base paths that searchStreams and
      // searchSensors read with GET.
      Call("POST", _prefix + { _defaultPrefix } + "api/geostreams/streams")
    }
  
    def cacheFetchAction(id:String): Call = {
      
      // The cache id is a free String path segment under cache/; cacheListAction above uses the
      // bare cache path.
      Call("GET", _prefix + { _defaultPrefix } + "api/geostreams/cache/" + implicitly[PathBindable[String]].unbind("id", dynamicString(id)))
    }
  
    // The operator ("", "averages" or "trends") selects the route.
    def searchDatapoints(operator:String, since:Option[String] = None, until:Option[String] = None, geocode:Option[String] = None, stream_id:Option[String] = None, sensor_id:Option[String] = None, sources:List[String] = List.empty, attributes:List[String] = List.empty, format:String = "json", semi:Option[String]): Call = {
      (operator: @unchecked) match {
      
        // An empty operator maps to the bare datapoints path. Any operator other than "",
        // "averages" or "trends" matches no case and throws a MatchError.
        case "" => 
          // All three branches share the same query list. semi has no default and is always passed
          // to its binder, while format is dropped when it equals "json".
          Call("GET", _prefix + { _defaultPrefix } + "api/geostreams/datapoints" + queryString(List(if (since == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("since", since)), if (until == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("until", until)), if (geocode == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("geocode", geocode)), if (stream_id == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("stream_id", stream_id)), if (sensor_id == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("sensor_id", sensor_id)), if (sources == List.empty) None else Some(implicitly[QueryStringBindable[List[String]]].unbind("sources", sources)), if (attributes == List.empty) None else Some(implicitly[QueryStringBindable[List[String]]].unbind("attributes", attributes)), if (format == "json") None else Some(implicitly[QueryStringBindable[String]].unbind("format", format)), Some(implicitly[QueryStringBindable[Option[String]]].unbind("semi", semi)))))
      
        case "averages" => 
          // Worked example: operator "averages" with since = Some(x) and everything else default
          // builds .../datapoints/averages?since=... followed by whatever the binder yields for
          // semi.
          Call("GET", _prefix + { _defaultPrefix } + "api/geostreams/datapoints/averages" + queryString(List(if (since == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("since", since)), if (until == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("until", until)), if (geocode == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("geocode", geocode)), if (stream_id == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("stream_id", stream_id)), if (sensor_id == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("sensor_id", sensor_id)), if (sources == List.empty) None else Some(implicitly[QueryStringBindable[List[String]]].unbind("sources", sources)), if (attributes == List.empty) None else Some(implicitly[QueryStringBindable[List[String]]].unbind("attributes", attributes)), if (format == "json") None else Some(implicitly[QueryStringBindable[String]].unbind("format", format)), Some(implicitly[QueryStringBindable[Option[String]]].unbind("semi", semi)))))
      
        case "trends" => 
          // trends differs from averages only in the last path segment.
          Call("GET", _prefix + { _defaultPrefix } + "api/geostreams/datapoints/trends" + queryString(List(if (since == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("since", since)), if (until == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("until", until)), if (geocode == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("geocode", geocode)), if (stream_id == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("stream_id", stream_id)), if (sensor_id == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("sensor_id", sensor_id)), if (sources == List.empty) None else Some(implicitly[QueryStringBindable[List[String]]].unbind("sources", sources)), if (attributes == List.empty) None else Some(implicitly[QueryStringBindable[List[String]]].unbind("attributes", attributes)), if (format == "json") None else Some(implicitly[QueryStringBindable[String]].unbind("format", format)), Some(implicitly[QueryStringBindable[Option[String]]].unbind("semi", semi)))))
      
  }
    }
  
    def getConfig(): Call = {
      
      // getConfig and counts take no arguments and build fixed GET paths.
      Call("GET", _prefix + { _defaultPrefix } + "api/geostreams/config")
    }
  
    def counts(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/geostreams/counts")
    }
  
    def patchStreamMetadata(id:String): Call = {
      
      // Updating stream metadata uses PUT on the same stream path that getStream reads and
      // deleteStream removes with DELETE.
      Call("PUT", _prefix + { _defaultPrefix } + "api/geostreams/streams/" + implicitly[PathBindable[String]].unbind("id", dynamicString(id)))
    }
  
    def createSensor(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/geostreams/sensors")
    }
  
    def updateStatisticsSensor(id:String): Call = {
      
      // Statistics updates are GET requests: per sensor here and per stream in
      // updateStatisticsStream.
      Call("GET", _prefix + { _defaultPrefix } + "api/geostreams/sensors/" + implicitly[PathBindable[String]].unbind("id", dynamicString(id)) + "/update")
    }
  
    def deleteAll(): Call = {
      
      // deleteAll takes no argument and targets api/geostreams/dropall with DELETE.
      Call("DELETE", _prefix + { _defaultPrefix } + "api/geostreams/dropall")
    }
  
    def searchStreams(geocode:Option[String] = None, stream_name:Option[String] = None): Call = {
      
      // This follows the same None-skipping rule as searchSensors, with stream_name in place of
      // sensor_name.
      Call("GET", _prefix + { _defaultPrefix } + "api/geostreams/streams" + queryString(List(if (geocode == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("geocode", geocode)), if (stream_name == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("stream_name", stream_name)))))
    }
  
    def deleteDatapoint(id:String): Call = {
      
      // Datapoint ids are Strings passed through dynamicString, like sensor and stream ids.
      // getDatapoint uses the same path with GET.
      Call("DELETE", _prefix + { _defaultPrefix } + "api/geostreams/datapoints/" + implicitly[PathBindable[String]].unbind("id", dynamicString(id)))
    }
  
    def getSensor(id:String): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/geostreams/sensors/" + implicitly[PathBindable[String]].unbind("id", dynamicString(id)))
    }
  
    def deleteSensor(id:String): Call = {
      
      // Delete and read share sensors/{id}; only the HTTP method differs from getSensor.
      Call("DELETE", _prefix + { _defaultPrefix } + "api/geostreams/sensors/" + implicitly[PathBindable[String]].unbind("id", dynamicString(id)))
    }
  
    def deleteStream(id:String): Call = {
      
      Call("DELETE", _prefix + { _defaultPrefix } + "api/geostreams/streams/" + implicitly[PathBindable[String]].unbind("id", dynamicString(id)))
    }
  
    def updateSensorMetadata(id:String): Call = {
      
      Call("PUT", _prefix + { _defaultPrefix } + "api/geostreams/sensors/" + implicitly[PathBindable[String]].unbind("id", dynamicString(id)))
    }
  
    def cacheInvalidateAction(sensor_id:Option[String] = None, stream_id:Option[String] = None): Call = {
      
      // Invalidation is a GET. With both ids None the query is empty and the URL ends at
      // cache/invalidate.
      Call("GET", _prefix + { _defaultPrefix } + "api/geostreams/cache/invalidate" + queryString(List(if (sensor_id == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("sensor_id", sensor_id)), if (stream_id == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("stream_id", stream_id)))))
    }
  
    def addDatapoint(): Call = {
      
      // New datapoints are posted to the bare datapoints path, which searchDatapoints queries with
      // GET when the operator is empty.
      Call("POST", _prefix + { _defaultPrefix } + "api/geostreams/datapoints")
    }
  
    def updateStatisticsStream(id:String): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/geostreams/streams/" + implicitly[PathBindable[String]].unbind("id", dynamicString(id)) + "/update")
    }
  
    def getDatapoint(id:String): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/geostreams/datapoints/" + implicitly[PathBindable[String]].unbind("id", dynamicString(id)))
    }
  
  }

}
