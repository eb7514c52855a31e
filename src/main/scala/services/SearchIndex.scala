package services

import scala.collection.concurrent.TrieMap

import play.api.libs.json.{JsObject, Json}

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
    entries.put(file.id, Json.obj("kind" -> "file", "name" -> file.filename))
  }

  def remove(id: UUID) {
    entries.remove(id)
  }

  def clear() {
    entries.clear()
  }
}
