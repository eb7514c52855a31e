/*
 * Models a stored file with its raw bytes, optional links to its dataset, thumbnail, previews,
 * textures and geometries, and four kinds of metadata. The companion's writer is hand-built rather
 * than macro-generated. It reports only the byte count as length and omits both the bytes and the
 * metadata. This keeps a file's JSON small whatever its size.
 */
package models

import java.util.Date

import play.api.libs.json.{JsObject, JsValue, Json, Writes}

/**
 * A stored file. Previews, thumbnails, textures and geometries are stored files too.
 */
case class File(
  id: UUID,
  filename: String,
  contentType: String,
  bytes: Array[Byte],
  created: Date,
  author: Option[String] = None,
  showPreviews: String = "DatasetLevel",
  originalZipFile: String = "",
  flags: String = "",
  datasetId: Option[UUID] = None,
  intermediateOf: Option[UUID] = None,
  tags: List[String] = Nil,
  comments: List[Comment] = Nil,
  license: JsObject = Json.obj(),
  thumbnailId: Option[UUID] = None,
  previewIds: List[UUID] = Nil,
  textureIds: List[UUID] = Nil,
  geometryIds: List[UUID] = Nil,
  followers: List[String] = Nil,
  metadata: FileMetadata = FileMetadata())

/**
 * Technical metadata entries name the extractor that wrote them, if any.
 */
case class FileMetadata(
  technical: List[JsObject] = Nil,
  user: JsObject = Json.obj(),
  jsonLD: List[JsValue] = Nil,
  versus: List[JsValue] = Nil)

object File {
  /** The record without its bytes. */
  implicit val writes: Writes[File] = Writes { file =>
    // Each field is listed by hand, so a new field in File is absent from the JSON until it is
    // added here. A 5-byte upload shows "length": 5, and dates go through the package's UTC
    // format.
    Json.obj("id" -> file.id, "filename" -> file.filename, "contentType" -> file.contentType,
      "length" -> file.bytes.length, "created" -> file.created, "author" -> file.author,
      "showPreviews" -> file.showPreviews, "originalZipFile" -> file.originalZipFile, "flags" -> file.flags,
      "datasetId" -> file.datasetId, "intermediateOf" -> file.intermediateOf,
      "tags" -> file.tags, "comments" -> file.comments, "license" -> file.license, "thumbnailId" -> file.thumbnailId,
      "previewIds" -> file.previewIds, "textureIds" -> file.textureIds, "geometryIds" -> file.geometryIds,
      "followers" -> file.followers)
  }
}
