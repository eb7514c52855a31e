package services

import scala.collection.concurrent.TrieMap

import play.api.libs.json.{JsObject, JsValue, Json}

import models._

/**
 * The search index: one entry per collection, dataset and file, rewritten as they change.
 */
object SearchIndex {
  private val entries = TrieMap.empty[UUID, JsObject]

  def index(collection: Collection) {
    entries.put(collection.id, Json.obj("kind" -> "collection", "name" -> collection.name,
      "description" -> collection.description))
  }

  def index(dataset: Dataset) {
    entries.put(dataset.id, Json.obj("kind" -> "dataset", "name" -> dataset.name, "description" -> dataset.description))
  }

  def index(file: File) {
    val metadata = file.metadata
    entries.put(file.id, Json.obj("kind" -> "file", "name" -> file.filename, "usermetadata" -> metadata.user,
      "metadata" -> (metadata.technical.map(_ \ "metadata") ++ (metadata.user :: metadata.jsonLD) ++ metadata.versus)))
  }

  /** The files whose user metadata (or, when general, any of their metadata) holds every pair. */
  def searchFiles(pairs: JsObject, general: Boolean): List[UUID] = entries.toList.collect {
    case (id, entry) if entry \ "kind" == Json.toJson("file") &&
      pairs.fields.forall { case (key, value) => holders(entry, general).exists(_ \ key == value) } => id
  }

  private def holders(entry: JsObject, general: Boolean): List[JsValue] =
    if (general) (entry \ "metadata").as[List[JsValue]] else List(entry \ "usermetadata")

  def remove(id: UUID) {
    entries.remove(id)
  }

  def clear() {
    entries.clear()
  }
}
