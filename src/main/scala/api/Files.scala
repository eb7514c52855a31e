package api

import java.nio.file.{Files => NioFiles}
import java.util.Date

import play.api.libs.json.{JsObject, Json}
import play.api.mvc.{Action, Result}

import models.{Comment, File, UUID}
import services.{DatasetStore, FileStore, SearchIndex, SignIn}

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
      Ok(Json.toJson(file.previewIds.map(p => Json.obj("id" -> p, "url" -> routes.Files.download(p).url))))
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

  def addMetadata(id: UUID) = TODO

  def updateMetadata(id: UUID, extractor_id: String) = TODO

  def addUserMetadata(id: UUID) = TODO

  def addMetadataJsonLD(id: UUID) = TODO

  def addVersusMetadata(id: UUID) = TODO

  def getTechnicalMetadataJSON(id: UUID) = TODO

  def getUserMetadataJSON(id: UUID) = TODO

  def getMetadataJsonLD(id: UUID) = TODO

  def getVersusMetadataJSON(id: UUID) = TODO

  def getXMLMetadataJSON(id: UUID) = TODO

  def extract(id: UUID) = TODO

  def getRDFUserMetadata(id: UUID, mappingNum: String) = TODO

  def getRDFURLsForFile(id: UUID) = TODO

  def sendJob(fileId: UUID, fileType: String) = TODO

  def isBeingProcessed(id: UUID) = TODO

  def searchFilesUserMetadata() = TODO

  def searchFilesGeneralMetadata() = TODO

  def reindex(id: UUID) = TODO

  def dumpFilesMetadata() = TODO
}
