/*
 * Builds Play handler references for the file actions of the api.Files controller, pairing each
 * action with its routing metadata rather than producing a URL. Every method resolves the
 * controller through the running application's global settings, or through DefaultGlobal when no
 * application is started, and calls the named action with its arguments. It then wraps that action
 * with a HandlerDef recording the class loader, an empty router package, the controller and method
 * names, the parameter classes in signature order, the HTTP verb, a comment string and the path
 * pattern. Path patterns are Routes.prefix plus literal segments and dynamic parts written
 * $name<[^/]+>, each matching one or more characters other than a slash. The class holds no state,
 * so the methods can be called in any order.
 */
import play.api.{ DefaultGlobal, Play }
import play.core.Router.HandlerDef

import models.UUID

package api.ref {

/**
 * The class has no fields. The class loader placed in every HandlerDef is taken from this class
 * through getClass.
 */
class ReverseFiles {

  /**
   * The pattern holds only id, while extractor_id appears in the signature and the type list but
   * has no segment. For example, POST api/files/abc/updateMetadata after the prefix gives "abc" to
   * id and nothing to extractor_id.
   */
  def updateMetadata(id: UUID, extractor_id: String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).updateMetadata(id, extractor_id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "updateMetadata", Seq(classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/files/$id<[^/]+>/updateMetadata""")
  )

  /**
   * Here the id comes last, as in api/files/rdfUserMetadata/X, and mappingNum has no segment. The
   * two parts after api/files also fit getTexture's pattern, with "rdfUserMetadata" as
   * three_d_file_id and X as filename.
   */
  def getRDFUserMetadata(id: UUID, mappingNum: String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).getRDFUserMetadata(id, mappingNum), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "getRDFUserMetadata", Seq(classOf[UUID], classOf[String]), "GET", """""", Routes.prefix + """api/files/rdfUserMetadata/$id<[^/]+>""")
  )

  /**
   * GET api/files/<id>/getPreviews, with id as the only path value; compare filePreviewsList,
   * which is a separate GET ending in listpreviews.
   */
  def getPreviews(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).getPreviews(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "getPreviews", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/files/$id<[^/]+>/getPreviews""")
  )

  /**
   * Both ids are in the path, in the same order as the signature. In api/files/F/3dTextures/T, F
   * binds to three_d_file_id and T binds to texture_id.
   */
  def attachTexture(three_d_file_id:UUID, texture_id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).attachTexture(three_d_file_id, texture_id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "attachTexture", Seq(classOf[UUID], classOf[UUID]), "POST", """""", Routes.prefix + """api/files/$three_d_file_id<[^/]+>/3dTextures/$texture_id<[^/]+>""")
  )

  /**
   * POST to api/files/<id>/license, and only the id is taken from the path.
   */
  def updateLicense(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).updateLicense(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "updateLicense", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/files/$id<[^/]+>/license""")
  )

  /**
   * Only id is a path segment, and name appears in the type list alone; unfollow uses the same
   * parameter types with the last segment unfollow.
   */
  def follow(id: UUID, name: String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).follow(id, name), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "follow", Seq(classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/files/$id<[^/]+>/follow""")
  )

  /**
   * The action takes no arguments, so the type list is an empty Seq() and the pattern has no
   * dynamic part.
   */
  def searchFilesUserMetadata(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).searchFilesUserMetadata(), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "searchFilesUserMetadata", Seq(), "POST", """""", Routes.prefix + """api/files/searchusermetadata""")
  )

  /**
   * Four parameters, but the pattern binds only id and flags; showPreviews and originalZipFile
   * appear only in the type list. flags fills one segment, so a value containing "/" cannot match
   * it.
   */
  def uploadToDataset(id:UUID, showPreviews:String, originalZipFile:String, flags:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).uploadToDataset(id, showPreviews, originalZipFile, flags), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "uploadToDataset", Seq(classOf[UUID], classOf[String], classOf[String], classOf[String]), "POST", """""", Routes.prefix + """api/uploadToDataset/withFlags/$id<[^/]+>/$flags<[^/]+>""")
  )

  /**
   * Same parameter types and trailing segments as attachQueryThumbnail, but this one sits under
   * api/files and that one under api/queries.
   */
  def attachThumbnail(file_id:UUID, thumbnail_id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).attachThumbnail(file_id, thumbnail_id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "attachThumbnail", Seq(classOf[UUID], classOf[UUID]), "POST", """""", Routes.prefix + """api/files/$file_id<[^/]+>/thumbnails/$thumbnail_id<[^/]+>""")
  )

  /**
   * The comment string is a banner containing embedded newlines and a DANGEROUS ENDPOINTS heading.
   * It is carried as HandlerDef metadata, while the path itself is the fixed api/dumpFilesMd with
   * no parameters.
   */
  def dumpFilesMetadata(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).dumpFilesMetadata(), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "dumpFilesMetadata", Seq(), "POST", " ----------------------------------------------------------------------\n DANGEROUS ENDPOINTS\n ----------------------------------------------------------------------", Routes.prefix + """api/dumpFilesMd""")
  )

  /**
   * Same path as addMetadataJsonLD, so only the verb tells them apart: GET reaches this action and
   * POST reaches that one.
   */
  def getMetadataJsonLD(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).getMetadataJsonLD(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "getMetadataJsonLD", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/files/$id<[^/]+>/metadata.jsonld""")
  )

  /**
   * Mirrors follow: same parameter types, with name absent from the pattern, and the path ends in
   * unfollow.
   */
  def unfollow(id: UUID, name: String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).unfollow(id, name), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "unfollow", Seq(classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/files/$id<[^/]+>/unfollow""")
  )

  /**
   * Shares api/files/<id>/versus_metadata with getVersusMetadataJSON; this one is POST and that
   * one is GET.
   */
  def addVersusMetadata(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).addVersusMetadata(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "addVersusMetadata", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/files/$id<[^/]+>/versus_metadata""")
  )

  /**
   * Both values are path segments, as in api/files/sendJob/ID/TYPE. A fileType such as "image/png"
   * contains a slash, so it would not fit the single segment.
   */
  def sendJob(fileId:UUID, fileType:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).sendJob(fileId, fileType), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "sendJob", Seq(classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/files/sendJob/$fileId<[^/]+>/$fileType<[^/]+>""")
  )

  /**
   * POST with only the file id, taken from the segment before reindex.
   */
  def reindex(id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).reindex(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "reindex", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/files/$id<[^/]+>/reindex""")
  )

  /**
   * A GET status query keyed only by the id segment before isBeingProcessed.
   */
  def isBeingProcessed(id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).isBeingProcessed(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "isBeingProcessed", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/files/$id<[^/]+>/isBeingProcessed""")
  )

  /**
   * Removal is a POST to api/files/<id>/remove, not a DELETE on the file path.
   */
  def removeFile(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).removeFile(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "removeFile", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/files/$id<[^/]+>/remove""")
  )

  /**
   * The GET half of the versus_metadata pair; see addVersusMetadata for the POST half.
   */
  def getVersusMetadataJSON(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).getVersusMetadataJSON(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "getVersusMetadataJSON", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/files/$id<[^/]+>/versus_metadata""")
  )

  /**
   * POST api/files/<id>/tags/remove; removeAllTags differs only in the literal last segment
   * remove_all, and addTags posts to api/files/<id>/tags.
   */
  def removeTags(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).removeTags(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "removeTags", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/files/$id<[^/]+>/tags/remove""")
  )

  /**
   * POST to api/files/<id>/metadata, the same path that get serves for GET.
   */
  def addMetadata(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).addMetadata(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "addMetadata", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/files/$id<[^/]+>/metadata""")
  )

  /**
   * Both ids are in the path in signature order, id then p_id. The comment string is a PREVIEWS
   * ENDPOINT banner kept as metadata only.
   */
  def attachPreview(id:UUID, p_id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).attachPreview(id, p_id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "attachPreview", Seq(classOf[UUID], classOf[UUID]), "POST", " ----------------------------------------------------------------------\n PREVIEWS ENDPOINT\n ----------------------------------------------------------------------", Routes.prefix + """api/files/$id<[^/]+>/previews/$p_id<[^/]+>""")
  )

  /**
   * Takes only the file id and has no tag parameter, unlike a path that would name tags.
   */
  def removeAllTags(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).removeAllTags(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "removeAllTags", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/files/$id<[^/]+>/tags/remove_all""")
  )

  /**
   * The two dynamic segments after api/files fit any two-part GET path, for example
   * api/files/X/tags, X/blob or X/metadata, which also match getTags, download and get. Which
   * handler serves such a request is not decided in this class. The comment string holds the text
   * of a route line and is carried as metadata only.
   */
  def getTexture(three_d_file_id:UUID, filename:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).getTexture(three_d_file_id, filename), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "getTexture", Seq(classOf[UUID], classOf[String]), "GET", "GET\t\t   /api/files/:three_d_file_id/:filename\t\t\t                        @api.Files.getGeometry(three_d_file_id: UUID, filename)", Routes.prefix + """api/files/$three_d_file_id<[^/]+>/$filename<[^/]+>""")
  )

  /**
   * The path order is preview_id, dataset_id, filename, while the signature and the type list use
   * dataset_id, filename, preview_id. The literal text before filename is two slashes, so a path
   * such as api/previews/P/textures/dataset/D//a.png fits the pattern.
   */
  def downloadByDatasetAndFilename(dataset_id:UUID, filename:String, preview_id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).downloadByDatasetAndFilename(dataset_id, filename, preview_id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "downloadByDatasetAndFilename", Seq(classOf[UUID], classOf[String], classOf[UUID]), "GET", """""", Routes.prefix + """api/previews/$preview_id<[^/]+>/textures/dataset/$dataset_id<[^/]+>//$filename<[^/]+>""")
  )

  /**
   * Despite its short name, this GET targets api/files/<id>/metadata, the path addMetadata uses
   * for POST.
   */
  def get(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).get(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "get", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/files/$id<[^/]+>/metadata""")
  )

  /**
   * The query counterpart of attachThumbnail: same types, rooted at api/queries.
   */
  def attachQueryThumbnail(file_id:UUID, thumbnail_id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).attachQueryThumbnail(file_id, thumbnail_id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "attachQueryThumbnail", Seq(classOf[UUID], classOf[UUID]), "POST", """""", Routes.prefix + """api/queries/$file_id<[^/]+>/thumbnails/$thumbnail_id<[^/]+>""")
  )

  /**
   * The id is the last segment, after the literal getRDFURLsForFile.
   */
  def getRDFURLsForFile(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).getRDFURLsForFile(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "getRDFURLsForFile", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/files/getRDFURLsForFile/$id<[^/]+>""")
  )

  /**
   * POST api/files/<id>/tags; getTags answers GET on the same path.
   */
  def addTags(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).addTags(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "addTags", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/files/$id<[^/]+>/tags""")
  )

  /**
   * Takes no arguments, at api/files/searchmetadata; compare searchFilesUserMetadata at
   * searchusermetadata.
   */
  def searchFilesGeneralMetadata(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).searchFilesGeneralMetadata(), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "searchFilesGeneralMetadata", Seq(), "POST", """""", Routes.prefix + """api/files/searchmetadata""")
  )

  /**
   * Posts to usermetadata, while getUserMetadataJSON reads from the different path
   * usermetadatajson.
   */
  def addUserMetadata(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).addUserMetadata(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "addUserMetadata", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/files/$id<[^/]+>/usermetadata""")
  )

  /**
   * The GET half of the tags path shared with addTags.
   */
  def getTags(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).getTags(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "getTags", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/files/$id<[^/]+>/tags""")
  )

  /**
   * None of the three String parameters has a path segment, so they appear only in the type list.
   * POST api/files reaches this action, while GET on the same path reaches list.
   */
  def upload(showPreviews:String, originalZipFile:String, flags:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).upload(showPreviews, originalZipFile, flags), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "upload", Seq(classOf[String], classOf[String], classOf[String]), "POST", """""", Routes.prefix + """api/files""")
  )

  /**
   * POST api/files/<id>/comment, with the file id as the only path value.
   */
  def comment(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).comment(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "comment", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/files/$id<[^/]+>/comment""")
  )

  /**
   * Takes no arguments; GET on the bare api/files path.
   */
  def list(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).list(), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "list", Seq(), "GET", """""", Routes.prefix + """api/files""")
  )

  /**
   * GET api/files/<id>/listpreviews, separate from getPreviews.
   */
  def filePreviewsList(id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).filePreviewsList(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "filePreviewsList", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/files/$id<[^/]+>/listpreviews""")
  )

  /**
   * The file id and geometry id bind in signature order. The comment string is a FILES ENDPOINT
   * banner kept as metadata.
   */
  def attachGeometry(three_d_file_id:UUID, geometry_id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).attachGeometry(three_d_file_id, geometry_id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "attachGeometry", Seq(classOf[UUID], classOf[UUID]), "POST", " ----------------------------------------------------------------------\n FILES ENDPOINT\n ----------------------------------------------------------------------", Routes.prefix + """api/files/$three_d_file_id<[^/]+>/geometries/$geometry_id<[^/]+>""")
  )

  /**
   * The POST half of metadata.jsonld; getMetadataJsonLD is the GET half.
   */
  def addMetadataJsonLD(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).addMetadataJsonLD(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "addMetadataJsonLD", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/files/$id<[^/]+>/metadata.jsonld""")
  )

  /**
   * A single segment carries idAndFlags as one String, so it cannot contain "/"; splitting it into
   * parts is left to the action.
   */
  def uploadIntermediate(idAndFlags:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).uploadIntermediate(idAndFlags), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "uploadIntermediate", Seq(classOf[String]), "POST", """""", Routes.prefix + """api/files/uploadIntermediate/$idAndFlags<[^/]+>""")
  )

  /**
   * GET api/files/<id>/blob; the two-part shape of this path also fits getTexture's pattern.
   */
  def download(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).download(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "download", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/files/$id<[^/]+>/blob""")
  )

  /**
   * GET api/files/<id>/xmlmetadatajson, one of several per-file metadata reads that differ only in
   * their last segment.
   */
  def getXMLMetadataJSON(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).getXMLMetadataJSON(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "getXMLMetadataJSON", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/files/$id<[^/]+>/xmlmetadatajson""")
  )

  /**
   * A GET on api/queries/<id>, sharing the api/queries root with attachQueryThumbnail.
   */
  def downloadquery(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).downloadquery(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "downloadquery", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/queries/$id<[^/]+>""")
  )

  /**
   * Despite the name extract, this route is a GET at extracted_metadata.
   */
  def extract(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).extract(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "extract", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/files/$id<[^/]+>/extracted_metadata""")
  )

  /**
   * GET api/files/<id>/technicalmetadatajson, with only the id from the path.
   */
  def getTechnicalMetadataJSON(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).getTechnicalMetadataJSON(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "getTechnicalMetadataJSON", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/files/$id<[^/]+>/technicalmetadatajson""")
  )

  /**
   * GET api/files/<id>/usermetadatajson, the read path next to addUserMetadata's usermetadata.
   */
  def getUserMetadataJSON(id: UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Files]).getUserMetadataJSON(id), HandlerDef(this.getClass.getClassLoader, "", "api.Files", "getUserMetadataJSON", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/files/$id<[^/]+>/usermetadatajson""")
  )

}
}
