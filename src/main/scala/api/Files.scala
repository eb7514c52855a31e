package api

import java.io.ByteArrayInputStream
import java.nio.file.{Files => NioFiles}
import java.util.Date
import javax.xml.parsers.SAXParserFactory

import scala.util.Try
import scala.xml.{Elem, Node, Null, Text, TopScope}

import play.api.Play
import play.api.libs.json._
import play.api.mvc.{Action, Result}

import models.{Comment, File, FileMetadata, UUID}
import services.{DatasetStore, ExtractionJobs, FileStore, SearchIndex, SignIn}

class Files extends ApiController {

  /** Stores the multipart part "File" with the query values, and hands on the stored file. */
  private def store(showPreviews: String, originalZipFile: String, flags: String, dataset: Option[UUID] = None,
                    intermediateOf: Option[UUID] = None)(answer: File => Result) = Action(parse.multipartFormData) { request =>
    request.body.file("File").map { part =>
      val file = FileStore.insert(File(UUID.generate(), part.filename, part.contentType.getOrElse("application/octet-stream"),
        NioFiles.readAllBytes(part.ref.file.toPath), new Date, SignIn.user(request), showPreviews, originalZipFile, flags,
        dataset, intermediateOf))
      SearchIndex.index(file)
      answer(file)
    }.getOrElse(badRequest("File part is missing"))
  }

  private def stored(file: File) = Ok(Json.obj("id" -> file.id))

  def upload(showPreviews: String, originalZipFile: String, flags: String) =
    store(showPreviews, originalZipFile, flags)(stored)

  def uploadToDataset(id: UUID, showPreviews: String, originalZipFile: String, flags: String) =
    DatasetStore.get(id) match {
      case None => Action(notFound("dataset"))
      case Some(_) => store(showPreviews, originalZipFile, flags, Some(id)) { file =>
        found("dataset", DatasetStore.update(id)(d => d.copy(fileIds = d.fileIds :+ file.id)))(_ => stored(file))
      }
    }

  /** The segment is the id of an existing file, then the flags of the intermediate product. */
  def uploadIntermediate(idAndFlags: String) = {
    val original = UUID(idAndFlags.take(36))
    FileStore.get(original) match {
      case None => Action(notFound("file"))
      case Some(_) => store("DatasetLevel", "", idAndFlags.drop(36), intermediateOf = Some(original))(stored)
    }
  }

  def get(id: UUID) = Action {
    found("file", FileStore.get(id))(file => Ok(Json.toJson(file)))
  }

  def list() = Action {
    Ok(Json.toJson(FileStore.all))
  }

  private def bytesOf(file: File) =
    Ok(file.bytes).as(file.contentType).withHeaders(CONTENT_DISPOSITION -> ("attachment; filename=\"" + file.filename + "\""))

  def download(id: UUID) = Action(found("file", FileStore.get(id))(bytesOf))

  def downloadquery(id: UUID) = Action(found("query", FileStore.get(id))(bytesOf))

  /** Any preview id leads to the dataset's file of that name. */
  def downloadByDatasetAndFilename(dataset_id: UUID, filename: String, preview_id: UUID) = Action {
    found("dataset", DatasetStore.get(dataset_id)) { dataset =>
      found("file", dataset.fileIds.flatMap(FileStore.get).find(_.filename == filename))(bytesOf)
    }
  }

  def removeFile(id: UUID) = Action {
    found("file", FileStore.remove(id)) { file =>
      file.datasetId.foreach(DatasetStore.update(_)(d => d.copy(fileIds = d.fileIds.filterNot(_ == id))))
      SearchIndex.remove(id)
      success
    }
  }

  private def updated(id: UUID)(change: File => File): Result =
    found("file", FileStore.update(id)(change)) { file =>
      SearchIndex.index(file)
      success
    }

  def addTags(id: UUID) = Action(parse.json) { implicit request =>
    withField[List[String]]("tags")(tags => updated(id)(f => f.copy(tags = (f.tags ++ tags).distinct)))
  }

  def getTags(id: UUID) = Action {
    found("file", FileStore.get(id))(file => Ok(Json.obj("id" -> file.id, "filename" -> file.filename, "tags" -> file.tags)))
  }

  def removeTags(id: UUID) = Action(parse.json) { implicit request =>
    withField[List[String]]("tags")(tags => updated(id)(f => f.copy(tags = f.tags.filterNot(tags.contains))))
  }

  def removeAllTags(id: UUID) = Action(updated(id)(_.copy(tags = Nil)))

  def comment(id: UUID) = Action(parse.json) { implicit request =>
    withUser { user =>
      withField[String]("text") { text =>
        val comment = Comment(UUID.generate(), user, text, new Date)
        found("file", FileStore.update(id)(f => f.copy(comments = f.comments :+ comment)))(_ => Ok(Json.obj("id" -> comment.id)))
      }
    }
  }

  def updateLicense(id: UUID) = Action(parse.json) { implicit request =>
    withField[String]("licenseType") { _ =>
      val fields = List("licenseType", "rightsHolder", "licenseText", "licenseUrl", "allowDownload")
      val license = JsObject(request.body.as[JsObject].fields.filter(field => fields.contains(field._1)))
      updated(id)(_.copy(license = license))
    }
  }

  def follow(id: UUID, name: String) = Action { implicit request =>
    withUser(user => updated(id)(f => f.copy(followers = (f.followers :+ user).distinct)))
  }

  def unfollow(id: UUID, name: String) = Action { implicit request =>
    withUser(user => updated(id)(f => f.copy(followers = f.followers.filterNot(_ == user))))
  }

  /** Attaches the stored file attached_id to file id. */
  private def attach(id: UUID, attached_id: UUID, what: String)(change: File => File) = Action {
    found(what, FileStore.get(attached_id))(_ => updated(id)(change))
  }

  def attachPreview(id: UUID, p_id: UUID) = attach(id, p_id, "preview")(f => f.copy(previewIds = (f.previewIds :+ p_id).distinct))

  def getPreviews(id: UUID) = Action {
    found("file", FileStore.get(id)) { file =>
      Ok(Json.toJson(file.previewIds.flatMap(FileStore.get).map(p => Json.obj("id" -> p.id, "url" -> routes.Files.download(p.id).url))))
    }
  }

  def filePreviewsList(id: UUID) = Action {
    found("file", FileStore.get(id))(file => Ok(Json.toJson(file.previewIds.flatMap(FileStore.get))))
  }

  def attachThumbnail(file_id: UUID, thumbnail_id: UUID) =
    attach(file_id, thumbnail_id, "thumbnail")(_.copy(thumbnailId = Some(thumbnail_id)))

  def attachQueryThumbnail(file_id: UUID, thumbnail_id: UUID) =
    attach(file_id, thumbnail_id, "thumbnail")(_.copy(thumbnailId = Some(thumbnail_id)))

  def attachTexture(three_d_file_id: UUID, texture_id: UUID) =
    attach(three_d_file_id, texture_id, "texture")(f => f.copy(textureIds = (f.textureIds :+ texture_id).distinct))

  def attachGeometry(three_d_file_id: UUID, geometry_id: UUID) =
    attach(three_d_file_id, geometry_id, "geometry")(f => f.copy(geometryIds = (f.geometryIds :+ geometry_id).distinct))

  def getTexture(three_d_file_id: UUID, filename: String) = Action {
    found("file", FileStore.get(three_d_file_id)) { file =>
      found("texture", file.textureIds.flatMap(FileStore.get).find(_.filename == filename))(bytesOf)
    }
  }

  private def withMetadata(id: UUID)(change: (FileMetadata, JsValue) => FileMetadata) = Action(parse.json) { request =>
    updated(id)(f => f.copy(metadata = change(f.metadata, request.body)))
  }

  def addMetadata(id: UUID) = withMetadata(id)((m, body) => m.copy(technical = m.technical :+ Json.obj("metadata" -> body)))

  /** Keeps the metadata under the extractor's id, and ends the file's pending extraction. */
  def updateMetadata(id: UUID, extractor_id: String) = withMetadata(id) { (m, body) =>
    ExtractionJobs.end(id)
    m.copy(technical = m.technical.filterNot(_ \ "extractor_id" == JsString(extractor_id)) :+
      Json.obj("extractor_id" -> extractor_id, "metadata" -> body))
  }

  def addUserMetadata(id: UUID) = Action(parse.json) { implicit request =>
    request.body.asOpt[JsObject].map { fields =>
      updated(id)(f => f.copy(metadata = f.metadata.copy(user = f.metadata.user ++ fields)))
    }.getOrElse(badRequest("user metadata must be an object"))
  }

  def addMetadataJsonLD(id: UUID) = withMetadata(id)((m, body) => m.copy(jsonLD = m.jsonLD :+ body))

  def addVersusMetadata(id: UUID) = withMetadata(id)((m, body) => m.copy(versus = m.versus :+ body))

  private def metadataOf[T: Writes](id: UUID)(part: FileMetadata => T) = Action {
    found("file", FileStore.get(id))(file => Ok(Json.toJson(part(file.metadata))))
  }

  def getTechnicalMetadataJSON(id: UUID) = metadataOf(id)(_.technical)

  def getUserMetadataJSON(id: UUID) = metadataOf(id)(_.user)

  def getMetadataJsonLD(id: UUID) = metadataOf(id)(_.jsonLD)

  def getVersusMetadataJSON(id: UUID) = metadataOf(id)(_.versus)

  def getXMLMetadataJSON(id: UUID) = Action {
    found("file", FileStore.get(id)) { file =>
      Try(scala.xml.XML.withSAXParser(xmlParser).load(new ByteArrayInputStream(file.bytes)))
        .map(root => Ok(Json.obj(root.label -> xmlToJson(root)))).getOrElse(badRequest("file is not XML"))
    }
  }

  /** Loads no external DTD or entity: a DOCTYPE that names one still parses, and no other file is read. */
  private def xmlParser = {
    val factory = SAXParserFactory.newInstance()
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
    factory.newSAXParser()
  }

  /** Attributes become "@name" fields, child elements fields (arrays when repeated), the element's own text
    * a "#text" field beside them or, alone, a string. */
  private def xmlToJson(node: Node): JsValue = {
    val children = node.child.collect { case element: Elem => element }
    val attributes = node.attributes.asAttrMap.toSeq.map { case (name, value) => ("@" + name) -> JsString(value) }
    val text = node.child.collect { case text: Text => text.text }.mkString.trim
    if (children.isEmpty && attributes.isEmpty) JsString(node.text.trim)
    else JsObject(attributes ++ Seq("#text" -> JsString(text)).filter(_ => text.nonEmpty) ++ children.map(_.label).distinct.map { label =>
      val same = children.filter(_.label == label)
      label -> (if (same.size == 1) xmlToJson(same.head) else JsArray(same.map(xmlToJson)))
    })
  }

  def extract(id: UUID) = Action {
    found("file", FileStore.get(id)) { file =>
      Ok(Json.obj("filename" -> file.filename, "contentType" -> file.contentType, "length" -> file.bytes.length,
        "technicalmetadata" -> file.metadata.technical))
    }
  }

  /** Mapping "1" writes each user metadata field as a property of the file. */
  def getRDFUserMetadata(id: UUID, mappingNum: String) = Action { implicit request =>
    found("file", FileStore.get(id)) { file =>
      if (mappingNum != "1") notFound("mapping " + mappingNum)
      else {
        val properties = file.metadata.user.fields.map { case (key, value) =>
          val text = value match {
            case JsString(string) => string
            case other => other.toString
          }
          Elem("um", key.replaceAll("[^A-Za-z0-9_.-]", "_").replaceFirst("^(?![A-Za-z_])", "_"), Null, TopScope, true, Text(text))
        }
        val rdf = <rdf:RDF xmlns:rdf="http://www.w3.org/1999/02/22-rdf-syntax-ns#"
                           xmlns:um={routes.Files.getUserMetadataJSON(id).absoluteURL() + "#"}>
          <rdf:Description rdf:about={routes.Files.get(id).absoluteURL()}>{properties}</rdf:Description>
        </rdf:RDF>
        Ok("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + rdf).as("application/rdf+xml")
      }
    }
  }

  def getRDFURLsForFile(id: UUID) = Action { implicit request =>
    found("file", FileStore.get(id))(_ => Ok(Json.obj("rdfxml" -> routes.Files.getRDFUserMetadata(id).absoluteURL())))
  }

  def sendJob(fileId: UUID, fileType: String) = Action {
    found("file", FileStore.get(fileId)) { _ =>
      ExtractionJobs.queue(fileId, fileType)
      success
    }
  }

  def isBeingProcessed(id: UUID) = Action {
    found("file", FileStore.get(id))(_ => Ok(Json.obj("isBeingProcessed" -> ExtractionJobs.isPending(id))))
  }

  private def search(general: Boolean) = Action(parse.json) { request =>
    request.body.asOpt[JsObject].map { pairs =>
      Ok(Json.toJson(SearchIndex.searchFiles(pairs, general).flatMap(FileStore.get)))
    }.getOrElse(badRequest("the search must be an object"))
  }

  def searchFilesUserMetadata() = search(general = false)

  def searchFilesGeneralMetadata() = search(general = true)

  def reindex(id: UUID) = Action(updated(id)(identity))

  /** Writes one JSON file per file into the folder that the configuration names. */
  def dumpFilesMetadata() = Action {
    val folder = new java.io.File(Play.current.configuration.getString("metadataDump.folder").get)
    folder.mkdirs()
    val files = FileStore.all
    files.foreach { file =>
      val metadata = file.metadata
      val dump = Json.obj("id" -> file.id, "filename" -> file.filename, "technical" -> metadata.technical,
        "user" -> metadata.user, "jsonld" -> metadata.jsonLD, "versus" -> metadata.versus)
      NioFiles.write(new java.io.File(folder, file.id + ".json").toPath, Json.prettyPrint(dump).getBytes("UTF-8"))
    }
    Ok(Json.obj("status" -> "success", "written" -> files.size, "folder" -> folder.getAbsolutePath))
  }
}
