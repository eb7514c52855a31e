/*
 * Builds, for each geostreams controller action, a Play HandlerRef that pairs the action value
 * with a HandlerDef describing its route: the class loader, controller and method names, parameter
 * classes, HTTP verb, route comment and path pattern. Every method follows that one shape, taking
 * the same arguments as the controller action and passing them through unchanged. Each path
 * pattern is appended to the router prefix imported from Routes as _prefix, so all URLs shift
 * together if that prefix changes. The methods hold no state and may be called in any order.
 */
import Routes.{prefix => _prefix}

package api.ref {
  /**
   * Stateless holder: each call creates a fresh HandlerRef, and every HandlerDef receives the
   * class loader that loaded this class.
   */
  class ReverseGeostreams {
    

    /**
     * Seq() records that the action takes no parameters, matching the argument-less reference to
     * the controller action; the empty second argument and empty comment string recur in nearly
     * every route below.
     */
    def cacheListAction(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.cacheListAction,
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "cacheListAction", Seq(), "GET", """""", _prefix + """api/geostreams/cache""")
      )
    }
    

    /**
     * Fixed path sensors/update with no id segment, so it is distinct from the sensors/$id/update
     * pattern of updateStatisticsSensor, which needs one more segment.
     */
    def updateStatisticsStreamSensor(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.updateStatisticsStreamSensor,
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "updateStatisticsStreamSensor", Seq(), "GET", """""", _prefix + """api/geostreams/sensors/update""")
      )
    }
    

    def createSensor(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.createSensor,
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "createSensor", Seq(), "POST", """""", _prefix + """api/geostreams/sensors""")
      )
    }
    

    /**
     * $id<[^/]+> captures exactly one path segment: for api/geostreams/datapoints/abc the id is
     * abc, while a value containing a slash cannot match. Seq(classOf[String]) lists the parameter
     * classes in the same order as the action's arguments.
     */
    def getDatapoint(id:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.getDatapoint(id),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "getDatapoint", Seq(classOf[String]), "GET", """""", _prefix + """api/geostreams/datapoints/$id<[^/]+>""")
      )
    }
    

    def getStream(id:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.getStream(id),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "getStream", Seq(classOf[String]), "GET", """""", _prefix + """api/geostreams/streams/$id<[^/]+>""")
      )
    }
    

    /**
     * Same sensor id segment as getSensor followed by the literal /update, registered under GET
     * like the other statistics updates.
     */
    def updateStatisticsSensor(id:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.updateStatisticsSensor(id),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "updateStatisticsSensor", Seq(classOf[String]), "GET", """""", _prefix + """api/geostreams/sensors/$id<[^/]+>/update""")
      )
    }
    

    /**
     * Shares its path pattern with getSensor (GET) and updateSensorMetadata (PUT); only the verb
     * recorded in the HandlerDef tells these three routes apart.
     */
    def deleteSensor(id:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.deleteSensor(id),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "deleteSensor", Seq(classOf[String]), "DELETE", """""", _prefix + """api/geostreams/sensors/$id<[^/]+>""")
      )
    }
    

    def deleteDatapoint(id:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.deleteDatapoint(id),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "deleteDatapoint", Seq(classOf[String]), "DELETE", """""", _prefix + """api/geostreams/datapoints/$id<[^/]+>""")
      )
    }
    

    def counts(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.counts,
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "counts", Seq(), "GET", """""", _prefix + """api/geostreams/counts""")
      )
    }
    

    /**
     * Only time and depth appear in the path pattern: for .../datapoints/bin/month/2.5 the
     * segments month and 2.5 fill time and depth, and the other eight arguments have no place in
     * the path. classOf[Option[String]] and classOf[List[String]] erase to plain Option and List
     * at runtime, so the parameter list records only the outer classes.
     */
    def binDatapoints(time:String, depth:Double, raw:Boolean, since:Option[String], until:Option[String], geocode:Option[String], stream_id:Option[String], sensor_id:Option[String], sources:List[String], attributes:List[String]): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.binDatapoints(time, depth, raw, since, until, geocode, stream_id, sensor_id, sources, attributes),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "binDatapoints", Seq(classOf[String], classOf[Double], classOf[Boolean], classOf[Option[String]], classOf[Option[String]], classOf[Option[String]], classOf[Option[String]], classOf[Option[String]], classOf[List[String]], classOf[List[String]]), "GET", """""", _prefix + """api/geostreams/datapoints/bin/$time<[^/]+>/$depth<[^/]+>""")
      )
    }
    

    def deleteStream(id:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.deleteStream(id),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "deleteStream", Seq(classOf[String]), "DELETE", """""", _prefix + """api/geostreams/streams/$id<[^/]+>""")
      )
    }
    

    def getSensor(id:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.getSensor(id),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "getSensor", Seq(classOf[String]), "GET", """""", _prefix + """api/geostreams/sensors/$id<[^/]+>""")
      )
    }
    

    /**
     * Same path as addDatapoint; the GET verb selects this search while POST selects addDatapoint.
     * The ten parameter classes follow argument order, with format as the only plain String
     * besides operator.
     */
    def searchDatapoints(operator:String, since:Option[String], until:Option[String], geocode:Option[String], stream_id:Option[String], sensor_id:Option[String], sources:List[String], attributes:List[String], format:String, semi:Option[String]): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.searchDatapoints(operator, since, until, geocode, stream_id, sensor_id, sources, attributes, format, semi),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "searchDatapoints", Seq(classOf[String], classOf[Option[String]], classOf[Option[String]], classOf[Option[String]], classOf[Option[String]], classOf[Option[String]], classOf[List[String]], classOf[List[String]], classOf[String], classOf[Option[String]]), "GET", """""", _prefix + """api/geostreams/datapoints""")
      )
    }
    

    def getSensorStreams(id:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.getSensorStreams(id),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "getSensorStreams", Seq(classOf[String]), "GET", """""", _prefix + """api/geostreams/sensors/$id<[^/]+>/streams""")
      )
    }
    

    /**
     * Shares the streams path with searchStreams; POST rather than GET marks this as the creating
     * route.
     */
    def createStream(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.createStream,
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "createStream", Seq(), "POST", """""", _prefix + """api/geostreams/streams""")
      )
    }
    

    /**
     * Both filters are Options and neither appears in the path, so the signature requires neither.
     */
    def searchStreams(geocode:Option[String], stream_name:Option[String]): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.searchStreams(geocode, stream_name),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "searchStreams", Seq(classOf[Option[String]], classOf[Option[String]]), "GET", """""", _prefix + """api/geostreams/streams""")
      )
    }
    

    def updateStatisticsStream(id:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.updateStatisticsStream(id),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "updateStatisticsStream", Seq(classOf[String]), "GET", """""", _prefix + """api/geostreams/streams/$id<[^/]+>/update""")
      )
    }
    

    def getSensorStatistics(id:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.getSensorStatistics(id),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "getSensorStatistics", Seq(classOf[String]), "GET", """""", _prefix + """api/geostreams/sensors/$id<[^/]+>/stats""")
      )
    }
    

    /**
     * Unlike the other parameterless actions here, getConfig is invoked on the controller with
     * empty parentheses.
     */
    def getConfig(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.getConfig(),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "getConfig", Seq(), "GET", """""", _prefix + """api/geostreams/config""")
      )
    }
    

    /**
     * The literal segment invalidate also satisfies this [^/]+ pattern, so cacheInvalidateAction's
     * GET path fits this pattern as well.
     */
    def cacheFetchAction(id:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.cacheFetchAction(id),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "cacheFetchAction", Seq(classOf[String]), "GET", """""", _prefix + """api/geostreams/cache/$id<[^/]+>""")
      )
    }
    

    def updateSensorMetadata(id:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.updateSensorMetadata(id),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "updateSensorMetadata", Seq(classOf[String]), "PUT", """""", _prefix + """api/geostreams/sensors/$id<[^/]+>""")
      )
    }
    

    /**
     * Takes no arguments; the path is the fixed segment dropall under the DELETE verb.
     */
    def deleteAll(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.deleteAll,
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "deleteAll", Seq(), "DELETE", """""", _prefix + """api/geostreams/dropall""")
      )
    }
    

    /**
     * Neither optional id appears in the path, whose last segment is the literal invalidate under
     * cache.
     */
    def cacheInvalidateAction(sensor_id:Option[String], stream_id:Option[String]): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.cacheInvalidateAction(sensor_id, stream_id),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "cacheInvalidateAction", Seq(classOf[Option[String]], classOf[Option[String]]), "GET", """""", _prefix + """api/geostreams/cache/invalidate""")
      )
    }
    

    def searchSensors(geocode:Option[String], sensor_name:Option[String]): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.searchSensors(geocode, sensor_name),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "searchSensors", Seq(classOf[Option[String]], classOf[Option[String]]), "GET", """""", _prefix + """api/geostreams/sensors""")
      )
    }
    

    /**
     * The comment argument holds a multi-line banner instead of the usual empty string; it is
     * descriptive metadata only and changes neither the path nor the verb.
     */
    def addDatapoint(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.addDatapoint,
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "addDatapoint", Seq(), "POST", """ ----------------------------------------------------------------------
 GEOSTREAMS ENDPOINT
 ----------------------------------------------------------------------""", _prefix + """api/geostreams/datapoints""")
      )
    }
    

    /**
     * The HandlerDef records PUT on the same streams/$id pattern that getStream uses with GET and
     * deleteStream with DELETE.
     */
    def patchStreamMetadata(id:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        api.Geostreams.patchStreamMetadata(id),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Geostreams", "patchStreamMetadata", Seq(classOf[String]), "PUT", """""", _prefix + """api/geostreams/streams/$id<[^/]+>""")
      )
    }
    

  }

}
