/*
 * Maps each HTTP verb and path of the JSON API to an action handler, trying the routes in the
 * order listed and taking the first that matches. Each entry holds a verb, a path written with
 * ":name" segments and a function that binds the matched parameters and builds the handler. The
 * entries are compiled into a table of Play PathPattern matchers that begin with the prefix. This
 * happens when the object is initialised and again whenever the prefix changes. Requests are run
 * through that table, and documentation lists the same entries with their full paths.
 */
import play.api.{DefaultGlobal, Play}
import play.api.mvc.{Handler, PathBindable, QueryStringBindable, RequestHeader}
import play.core.{DynamicPart, PathPart, PathPattern, Router, StaticPart}
import play.core.Router.{Route, RouteParams}

import api.Binders._
import api.routes.ref
import models.UUID

/**
 * The application's router. Each route binds its parameters and hands them on to the ref router,
 * whose handler carries the action and its HandlerDef. A path is written as in a routes file, with
 * ":name" for a segment; literal paths come before a dynamic segment in the same place.
 */
object Routes extends Router.Routes {

  /**
   * Mount point put in front of every path; each compiled pattern copies its value, so assigning
   * it without recompiling would not move any route.
   */
  private var _prefix = "/"

  /**
   * The table is rebuilt right after the new prefix is stored, because pattern reads prefix while
   * building each route; without this, requests would still be matched under the old prefix while
   * documentation showed the new one.
   */
  def setPrefix(prefix: String) {
    _prefix = prefix
    table = compile()
  }

  def prefix = _prefix

  /**
   * Separator that puts exactly one slash between prefix and route path: the default prefix "/"
   * gives "" and "/api/files", while a prefix "/app" gives "/" and "/app/api/files".
   */
  def defaultPrefix = if (prefix.endsWith("/")) "" else "/"

  /**
   * A route before compiling; handle runs only after the verb and path have matched, and receives
   * the bound path and query parameters.
   */
  private case class Entry(verb: String, path: String, handle: RouteParams => Handler)

  /**
   * Curried so each entry can be written with its handler as a trailing block.
   */
  private def r(verb: String, path: String)(handle: RouteParams => Handler) = Entry(verb, path, handle)

  /**
   * Binds a path segment as a UUID through the binder imported from Binders; with no default, a
   * segment that does not parse makes call return the router's bad-request handler instead of
   * running the action.
   */
  private def id(name: String)(implicit p: RouteParams) = p.fromPath[UUID](name, None)

  private def seg[T: PathBindable](name: String)(implicit p: RouteParams) = p.fromPath[T](name, None)

  /**
   * An absent key takes the default; with no default the bind fails and the request gets the
   * bad-request answer, as for currentCollectionId and name.
   */
  private def q[T: QueryStringBindable](name: String, default: Option[T] = None)(implicit p: RouteParams) =
    p.fromQuery[T](name, default)

  /**
   * An absent key binds to None rather than failing, so these filters may be left out of the query
   * string.
   */
  private def opt(name: String)(implicit p: RouteParams) = q[Option[String]](name)

  /**
   * Repeated keys are collected into a list; an absent key gives the empty list.
   */
  private def strings(name: String)(implicit p: RouteParams) = q[List[String]](name, Some(List.empty))

  /**
   * Page size for the collection listings, 12 unless given; a value that is not an integer fails
   * to bind.
   */
  private def limit(implicit p: RouteParams) = q[Int]("limit", Some(12))

  private def showPreviews(implicit p: RouteParams) = q[String]("showPreviews", Some("DatasetLevel"))

  private def originalZipFile(implicit p: RouteParams) = q[String]("originalZipFile", Some(""))

  /**
   * Builds the three datapoint search routes, which share one action and its nine query parameters
   * and differ only in operator: "" leaves "api/geostreams/datapoints", while "trends" gives
   * "api/geostreams/datapoints/trends". The operator reaches the action as its first argument.
   * These entries must stay ahead of "api/geostreams/datapoints/:id", which would otherwise take
   * "averages" or "trends" as an id.
   */
  private def searchDatapoints(operator: String) =
    r("GET", "api/geostreams/datapoints" + (if (operator.isEmpty) "" else "/" + operator)) { implicit p =>
      // Only format has a default, "json"; every other filter is optional or a list, so a bare
      // request still binds.
      call(opt("since"), opt("until"), opt("geocode"), opt("stream_id"), opt("sensor_id"), strings("sources"),
        strings("attributes"), q[String]("format", Some("json")), opt("semi")) {
        ref.Geostreams.searchDatapoints(operator, _, _, _, _, _, _, _, _, _).handler
      }
    }

  /**
   * Looks the controller up in the running application's global settings, or in DefaultGlobal when
   * no application is started. The createempty route calls its method on this instance directly
   * instead of going through the ref router.
   */
  private def controller[T](controllerClass: Class[T]): T =
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(controllerClass)

  /**
   * Order matters: the first entry whose verb and whole path match wins, so a literal path must
   * precede a dynamic one that could also match it. "api/collections/list" comes before
   * "api/collections/:coll_id", and "api/files/:three_d_file_id/:filename" comes last so that
   * "api/files/<id>/tags" and the other two-segment file routes are found first.
   */
  private val entries = Seq(
    // Admin
    r("POST", "api/changeAppearance") { _ => ref.Admin.submitAppearance().handler },
    r("POST", "api/remove-admin") { _ => ref.Admin.removeAdmin().handler },
    r("POST", "api/sensors/config") { _ => ref.Admin.sensorsConfig().handler },
    r("DELETE", "api/delete-data") { implicit p => call(q[Boolean]("resetAll", Some(false)))(ref.Admin.deleteAllData(_).handler) },

    // Collections
    r("GET", "api/collections") { implicit p => call(opt("title"), opt("date"), limit)(ref.Collections.list(_, _, _).handler) },
    r("GET", "api/collections/list") { implicit p => call(opt("title"), opt("date"), limit)(ref.Collections.list(_, _, _).handler) },
    r("POST", "api/collections") { _ => ref.Collections.createCollection().handler },
    r("GET", "api/collections/canEdit") { implicit p => call(opt("title"), opt("date"), limit)(ref.Collections.listCanEdit(_, _, _).handler) },
    r("GET", "api/collections/allCollections") { _ => ref.Collections.getAllCollections().handler },
    r("GET", "api/collections/topLevelCollections") { _ => ref.Collections.getTopLevelCollections().handler },
    r("GET", "api/collections/rootCollections") { _ => ref.Collections.getRootCollections().handler },
    r("GET", "api/collections/possibleParents") { implicit p =>
      // currentCollectionId is plain text with no default, so a request without it fails to bind,
      // while the other three filters are optional.
      call(q[String]("currentCollectionId"), opt("title"), opt("date"), limit)(ref.Collections.listPossibleParents(_, _, _, _).handler)
    },
    r("POST", "api/collections/newCollectionWithParent") { _ => ref.Collections.createCollectionWithParent().handler },
    r("GET", "api/collections/:coll_id") { implicit p => call(id("coll_id"))(ref.Collections.getCollection(_).handler) },
    r("GET", "api/collections/:coll_id/getParentCollections") { implicit p => call(id("coll_id"))(ref.Collections.getParentCollections(_).handler) },
    r("GET", "api/collections/:coll_id/getParentCollectionIds") { implicit p => call(id("coll_id"))(ref.Collections.getParentCollectionIds(_).handler) },
    r("GET", "api/collections/:coll_id/getChildCollections") { implicit p => call(id("coll_id"))(ref.Collections.getChildCollections(_).handler) },
    r("GET", "api/collections/:coll_id/getChildCollectionIds") { implicit p => call(id("coll_id"))(ref.Collections.getChildCollectionIds(_).handler) },
    r("POST", "api/collections/:coll_id/reindex") { implicit p => call(id("coll_id"), q[Boolean]("recursive", Some(true)))(ref.Collections.reindex(_, _).handler) },
    r("POST", "api/collections/:id/follow") { implicit p => call(id("id"), q[String]("name"))(ref.Collections.follow(_, _).handler) },
    r("POST", "api/collections/:id/unfollow") { implicit p => call(id("id"), q[String]("name"))(ref.Collections.unfollow(_, _).handler) },
    r("POST", "api/collections/:coll_id/addSubCollection/:sub_coll_id") { implicit p =>
      call(id("coll_id"), id("sub_coll_id"))(ref.Collections.attachSubCollection(_, _).handler)
    },
    r("POST", "api/collections/:coll_id/removeSubCollection/:sub_coll_id") { implicit p =>
      // ignoreNotFound comes from the query string and defaults to "True", so removing a link that
      // does not exist answers success unless the caller sends another value.
      call(id("coll_id"), id("sub_coll_id"), q[String]("ignoreNotFound", Some("True")))(ref.Collections.removeSubCollection(_, _, _).handler)
    },
    r("POST", "api/collections/:coll_id/rootFlag/:isRoot") { implicit p => call(id("coll_id"), seg[Boolean]("isRoot"))(ref.Collections.setRootFlag(_, _).handler) },
    r("PUT", "api/collections/:coll_id/title") { implicit p => call(id("coll_id"))(ref.Collections.updateCollectionName(_).handler) },
    r("PUT", "api/collections/:coll_id/description") { implicit p => call(id("coll_id"))(ref.Collections.updateCollectionDescription(_).handler) },
    r("POST", "api/collections/:coll_id/datasetsRemove/:ds_id/:ignoreNotFound") { implicit p =>
      // This form takes ignoreNotFound as a path segment, so the caller must always give it; the
      // DELETE route below reaches the same action with the query default instead.
      call(id("coll_id"), id("ds_id"), seg[String]("ignoreNotFound"))(ref.Collections.removeDataset(_, _, _).handler)
    },
    r("DELETE", "api/collections/:coll_id/datasets/:ds_id") { implicit p =>
      call(id("coll_id"), id("ds_id"), q[String]("ignoreNotFound", Some("True")))(ref.Collections.removeDataset(_, _, _).handler)
    },
    r("POST", "api/collections/:coll_id/datasets/:ds_id") { implicit p => call(id("coll_id"), id("ds_id"))(ref.Collections.attachDataset(_, _).handler) },
    r("POST", "api/collections/:c_id/previews/:p_id") { implicit p => call(id("c_id"), id("p_id"))(ref.Collections.attachPreview(_, _).handler) },
    r("POST", "api/collections/:coll_id/remove") { implicit p => call(id("coll_id"))(ref.Collections.removeCollection(_).handler) },

    // Datasets
    r("POST", "api/datasets/createempty") { _ => controller(classOf[api.Datasets]).createEmptyDataset() },

    // Folders
    r("POST", "api/datasets/:parentDatasetId/newFolder") { implicit p => call(id("parentDatasetId"))(ref.Folders.createFolder(_).handler) },
    r("PUT", "api/datasets/:parentDatasetId/updateName/:folderId") { implicit p =>
      call(id("parentDatasetId"), id("folderId"))(ref.Folders.updateFolderName(_, _).handler)
    },
    r("DELETE", "api/datasets/:parentDatasetId/deleteFolder/:folderId") { implicit p =>
      call(id("parentDatasetId"), id("folderId"))(ref.Folders.deleteFolder(_, _).handler)
    },

    // Files
    r("GET", "api/files") { _ => ref.Files.list().handler },
    r("POST", "api/files") { implicit p =>
      // Without flags in the path, flags come from the query string and default to the empty
      // string; the withFlags route below passes the same three values but takes flags from the
      // path.
      call(showPreviews, originalZipFile, q[String]("flags", Some("")))(ref.Files.upload(_, _, _).handler)
    },
    r("POST", "api/files/withFlags/:flags") { implicit p => call(showPreviews, originalZipFile, seg[String]("flags"))(ref.Files.upload(_, _, _).handler) },
    r("POST", "api/uploadToDataset/withFlags/:id/:flags") { implicit p =>
      // Bound values follow the action's parameter order: dataset id, the two upload options, then
      // flags from the path.
      call(id("id"), showPreviews, originalZipFile, seg[String]("flags"))(ref.Files.uploadToDataset(_, _, _, _).handler)
    },
    r("POST", "api/uploadToDataset/:id") { implicit p =>
      call(id("id"), showPreviews, originalZipFile, q[String]("flags", Some("")))(ref.Files.uploadToDataset(_, _, _, _).handler)
    },
    r("POST", "api/files/uploadIntermediate/:idAndFlags") { implicit p => call(seg[String]("idAndFlags"))(ref.Files.uploadIntermediate(_).handler) },
    r("POST", "api/files/searchusermetadata") { _ => ref.Files.searchFilesUserMetadata().handler },
    r("POST", "api/files/searchmetadata") { _ => ref.Files.searchFilesGeneralMetadata().handler },
    r("GET", "api/files/rdfUserMetadata/:id") { implicit p => call(id("id"), q[String]("mappingNum", Some("1")))(ref.Files.getRDFUserMetadata(_, _).handler) },
    r("GET", "api/files/getRDFURLsForFile/:id") { implicit p => call(id("id"))(ref.Files.getRDFURLsForFile(_).handler) },
    r("POST", "api/files/sendJob/:fileId/:fileType") { implicit p => call(id("fileId"), seg[String]("fileType"))(ref.Files.sendJob(_, _).handler) },
    r("POST", "api/dumpFilesMd") { _ => ref.Files.dumpFilesMetadata().handler },
    r("GET", "api/queries/:id") { implicit p => call(id("id"))(ref.Files.downloadquery(_).handler) },
    r("POST", "api/queries/:file_id/thumbnails/:thumbnail_id") { implicit p =>
      call(id("file_id"), id("thumbnail_id"))(ref.Files.attachQueryThumbnail(_, _).handler)
    },
    r("GET", "api/previews/:preview_id/textures/dataset/:dataset_id//:filename") { implicit p =>
      // Arguments follow the action's parameters rather than the path: dataset id, file name, then
      // preview id, although preview_id comes first in the URL.
      call(id("dataset_id"), seg[String]("filename"), id("preview_id"))(ref.Files.downloadByDatasetAndFilename(_, _, _).handler)
    },
    r("POST", "api/files/:id/updateMetadata") { implicit p => call(id("id"), q[String]("extractor_id"))(ref.Files.updateMetadata(_, _).handler) },
    r("GET", "api/files/:id/getPreviews") { implicit p => call(id("id"))(ref.Files.getPreviews(_).handler) },
    r("POST", "api/files/:three_d_file_id/3dTextures/:texture_id") { implicit p =>
      call(id("three_d_file_id"), id("texture_id"))(ref.Files.attachTexture(_, _).handler)
    },
    r("POST", "api/files/:three_d_file_id/geometries/:geometry_id") { implicit p =>
      call(id("three_d_file_id"), id("geometry_id"))(ref.Files.attachGeometry(_, _).handler)
    },
    r("POST", "api/files/:file_id/thumbnails/:thumbnail_id") { implicit p =>
      call(id("file_id"), id("thumbnail_id"))(ref.Files.attachThumbnail(_, _).handler)
    },
    r("POST", "api/files/:id/previews/:p_id") { implicit p => call(id("id"), id("p_id"))(ref.Files.attachPreview(_, _).handler) },
    r("POST", "api/files/:id/license") { implicit p => call(id("id"))(ref.Files.updateLicense(_).handler) },
    r("POST", "api/files/:id/follow") { implicit p => call(id("id"), q[String]("name"))(ref.Files.follow(_, _).handler) },
    r("POST", "api/files/:id/unfollow") { implicit p => call(id("id"), q[String]("name"))(ref.Files.unfollow(_, _).handler) },
    r("GET", "api/files/:id/metadata.jsonld") { implicit p => call(id("id"))(ref.Files.getMetadataJsonLD(_).handler) },
    r("POST", "api/files/:id/metadata.jsonld") { implicit p => call(id("id"))(ref.Files.addMetadataJsonLD(_).handler) },
    r("GET", "api/files/:id/versus_metadata") { implicit p => call(id("id"))(ref.Files.getVersusMetadataJSON(_).handler) },
    r("POST", "api/files/:id/versus_metadata") { implicit p => call(id("id"))(ref.Files.addVersusMetadata(_).handler) },
    r("POST", "api/files/:id/reindex") { implicit p => call(id("id"))(ref.Files.reindex(_).handler) },
    r("GET", "api/files/:id/isBeingProcessed") { implicit p => call(id("id"))(ref.Files.isBeingProcessed(_).handler) },
    r("POST", "api/files/:id/remove") { implicit p => call(id("id"))(ref.Files.removeFile(_).handler) },
    r("POST", "api/files/:id/tags/remove") { implicit p => call(id("id"))(ref.Files.removeTags(_).handler) },
    r("POST", "api/files/:id/tags/remove_all") { implicit p => call(id("id"))(ref.Files.removeAllTags(_).handler) },
    r("POST", "api/files/:id/tags") { implicit p => call(id("id"))(ref.Files.addTags(_).handler) },
    r("GET", "api/files/:id/tags") { implicit p => call(id("id"))(ref.Files.getTags(_).handler) },
    r("POST", "api/files/:id/metadata") { implicit p => call(id("id"))(ref.Files.addMetadata(_).handler) },
    r("GET", "api/files/:id/metadata") { implicit p => call(id("id"))(ref.Files.get(_).handler) },
    r("POST", "api/files/:id/usermetadata") { implicit p => call(id("id"))(ref.Files.addUserMetadata(_).handler) },
    r("POST", "api/files/:id/comment") { implicit p => call(id("id"))(ref.Files.comment(_).handler) },
    r("GET", "api/files/:id/listpreviews") { implicit p => call(id("id"))(ref.Files.filePreviewsList(_).handler) },
    r("GET", "api/files/:id/blob") { implicit p => call(id("id"))(ref.Files.download(_).handler) },
    r("GET", "api/files/:id/xmlmetadatajson") { implicit p => call(id("id"))(ref.Files.getXMLMetadataJSON(_).handler) },
    r("GET", "api/files/:id/extracted_metadata") { implicit p => call(id("id"))(ref.Files.extract(_).handler) },
    r("GET", "api/files/:id/technicalmetadatajson") { implicit p => call(id("id"))(ref.Files.getTechnicalMetadataJSON(_).handler) },
    r("GET", "api/files/:id/usermetadatajson") { implicit p => call(id("id"))(ref.Files.getUserMetadataJSON(_).handler) },
    r("GET", "api/files/:three_d_file_id/:filename") { implicit p =>
      // Catch-all for any two segments after "api/files": a GET that no earlier entry claims lands
      // here, and a first segment that is not a UUID answers 400 instead of falling through to
      // another route.
      call(id("three_d_file_id"), seg[String]("filename"))(ref.Files.getTexture(_, _).handler)
    },

    // Sections
    r("POST", "api/sections") { _ => ref.Sections.add().handler },
    r("GET", "api/sections/:id") { implicit p => call(id("id"))(ref.Sections.get(_).handler) },
    r("DELETE", "api/sections/:id") { implicit p => call(id("id"))(ref.Sections.delete(_).handler) },
    r("POST", "api/sections/:id/thumbnails/:thumbnail_id") { implicit p =>
      call(id("id"), id("thumbnail_id"))(ref.Sections.attachThumbnail(_, _).handler)
    },
    r("POST", "api/sections/:id/tags/remove") { implicit p => call(id("id"))(ref.Sections.removeTags(_).handler) },
    r("POST", "api/sections/:id/tags/remove_all") { implicit p => call(id("id"))(ref.Sections.removeAllTags(_).handler) },
    r("POST", "api/sections/:id/tags") { implicit p => call(id("id"))(ref.Sections.addTags(_).handler) },
    r("GET", "api/sections/:id/tags") { implicit p => call(id("id"))(ref.Sections.getTags(_).handler) },
    r("POST", "api/sections/:id/description") { implicit p => call(id("id"))(ref.Sections.description(_).handler) },
    r("POST", "api/sections/:id/comments") { implicit p => call(id("id"))(ref.Sections.comment(_).handler) },

    // Geostreams
    r("GET", "api/geostreams/cache") { _ => ref.Geostreams.cacheListAction().handler },
    r("GET", "api/geostreams/cache/invalidate") { implicit p =>
      // Both ids are optional, so the route binds with either, both or neither; it is listed
      // before "cache/:id" so that "invalidate" is not read as an id.
      call(opt("sensor_id"), opt("stream_id"))(ref.Geostreams.cacheInvalidateAction(_, _).handler)
    },
    r("GET", "api/geostreams/cache/:id") { implicit p => call(seg[String]("id"))(ref.Geostreams.cacheFetchAction(_).handler) },
    r("GET", "api/geostreams/sensors/update") { _ => ref.Geostreams.updateStatisticsStreamSensor().handler },
    r("GET", "api/geostreams/streams/update") { _ => ref.Geostreams.updateStatisticsStreamSensor().handler },
    r("POST", "api/geostreams/sensors") { _ => ref.Geostreams.createSensor().handler },
    r("GET", "api/geostreams/sensors") { implicit p => call(opt("geocode"), opt("sensor_name"))(ref.Geostreams.searchSensors(_, _).handler) },
    r("GET", "api/geostreams/sensors/:id") { implicit p => call(seg[String]("id"))(ref.Geostreams.getSensor(_).handler) },
    r("PUT", "api/geostreams/sensors/:id") { implicit p => call(seg[String]("id"))(ref.Geostreams.updateSensorMetadata(_).handler) },
    r("DELETE", "api/geostreams/sensors/:id") { implicit p => call(seg[String]("id"))(ref.Geostreams.deleteSensor(_).handler) },
    r("GET", "api/geostreams/sensors/:id/update") { implicit p => call(seg[String]("id"))(ref.Geostreams.updateStatisticsSensor(_).handler) },
    r("GET", "api/geostreams/sensors/:id/streams") { implicit p => call(seg[String]("id"))(ref.Geostreams.getSensorStreams(_).handler) },
    r("GET", "api/geostreams/sensors/:id/stats") { implicit p => call(seg[String]("id"))(ref.Geostreams.getSensorStatistics(_).handler) },
    r("POST", "api/geostreams/streams") { _ => ref.Geostreams.createStream().handler },
    r("GET", "api/geostreams/streams") { implicit p => call(opt("geocode"), opt("stream_name"))(ref.Geostreams.searchStreams(_, _).handler) },
    r("GET", "api/geostreams/streams/:id") { implicit p => call(seg[String]("id"))(ref.Geostreams.getStream(_).handler) },
    r("PUT", "api/geostreams/streams/:id") { implicit p => call(seg[String]("id"))(ref.Geostreams.patchStreamMetadata(_).handler) },
    r("DELETE", "api/geostreams/streams/:id") { implicit p => call(seg[String]("id"))(ref.Geostreams.deleteStream(_).handler) },
    r("GET", "api/geostreams/streams/:id/update") { implicit p => call(seg[String]("id"))(ref.Geostreams.updateStatisticsStream(_).handler) },
    r("POST", "api/geostreams/datapoints") { _ => ref.Geostreams.addDatapoint().handler },
    searchDatapoints(""),
    searchDatapoints("averages"),
    searchDatapoints("trends"),
    r("GET", "api/geostreams/datapoints/bin/:time/:depth") { implicit p =>
      // Depth binds as a Double, so a non-numeric depth answers 400; raw defaults to false, and
      // the remaining filters match the search routes without format and semi.
      call(seg[String]("time"), seg[Double]("depth"), q[Boolean]("raw", Some(false)), opt("since"), opt("until"), opt("geocode"),
        opt("stream_id"), opt("sensor_id"), strings("sources"), strings("attributes")) {
        ref.Geostreams.binDatapoints(_, _, _, _, _, _, _, _, _, _).handler
      }
    },
    r("GET", "api/geostreams/datapoints/:id") { implicit p => call(seg[String]("id"))(ref.Geostreams.getDatapoint(_).handler) },
    r("DELETE", "api/geostreams/datapoints/:id") { implicit p => call(seg[String]("id"))(ref.Geostreams.deleteDatapoint(_).handler) },
    r("GET", "api/geostreams/counts") { _ => ref.Geostreams.counts().handler },
    r("GET", "api/geostreams/config") { _ => ref.Geostreams.getConfig().handler },
    r("DELETE", "api/geostreams/dropall") { _ => ref.Geostreams.deleteAll().handler }
  )

  /**
   * Splitting on ":name" leaves the literal text between segments, and the regex collects the
   * segment names. zipAll pads the shorter list with an empty literal or no segment so the two
   * interleave. For "api/collections/:coll_id/reindex" this gives "api/collections/", coll_id,
   * "/reindex", and each segment matches one or more characters other than "/". With the default
   * prefix in front, it matches "/api/collections/<id>/reindex".
   */
  private def pattern(path: String) = {
    val statics: Seq[PathPart] = path.split(":\\w+").toSeq.map(StaticPart(_))
    val dynamics = ":(\\w+)".r.findAllMatchIn(path).map(m => Some(DynamicPart(m.group(1), "[^/]+", true))).toSeq
    PathPattern(Seq(StaticPart(prefix), StaticPart(defaultPrefix)) ++
      statics.zipAll(dynamics, StaticPart(""), None).flatMap { case (s, d) => s +: d.toSeq })
  }

  /**
   * Builds one matcher per entry, in entry order. Route.unapply yields parameters only when both
   * verb and whole path match, so handle binds nothing for a route that does not match.
   */
  private def compile() = entries.map { entry =>
    val route = Route(entry.verb, pattern(entry.path))
    (request: RequestHeader) => route.unapply(request).map(entry.handle)
  }

  /**
   * Declared after entries because object fields initialise top to bottom and compile reads
   * entries.
   */
  private var table = compile()

  /**
   * Gives verb, full path and an empty description per entry, with segments left in ":name" form,
   * such as ("GET", "/api/files", "") under the default prefix.
   */
  def documentation = entries.map(entry => (entry.verb, prefix + defaultPrefix + entry.path, ""))

  /**
   * The iterator tries matchers lazily and stops at the first that yields a handler;
   * Function.unlift turns that Option into a partial function, which is undefined for a request no
   * route matches.
   */
  def routes: PartialFunction[RequestHeader, Handler] =
    Function.unlift(request => table.iterator.map(_(request)).collectFirst { case Some(handler) => handler })
}
