package services

import scala.annotation.tailrec
import scala.collection.concurrent.TrieMap

import models._

/**
 * Records of one kind, by id, in memory for the life of the process.
 */
class Store[T](idOf: T => UUID) {
  private val records = TrieMap.empty[UUID, T]

  def insert(record: T): T = {
    records.put(idOf(record), record)
    record
  }

  def get(id: UUID): Option[T] = records.get(id)

  def all: List[T] = records.values.toList

  /** Applies change to the record, again if another thread changed it meanwhile. */
  @tailrec final def update(id: UUID)(change: T => T): Option[T] = records.get(id) match {
    case None => None
    case Some(old) =>
      val updated = change(old)
      if (records.replace(id, old, updated)) Some(updated) else update(id)(change)
  }

  def remove(id: UUID): Option[T] = records.remove(id)

  def clear() {
    records.clear()
  }
}

object CollectionStore extends Store[Collection](_.id)

object DatasetStore extends Store[Dataset](_.id)

object FileStore extends Store[File](_.id)

object FolderStore extends Store[Folder](_.id)

object SectionStore extends Store[Section](_.id)

object SensorStore extends Store[Sensor](sensor => UUID(sensor.id))

object StreamStore extends Store[GeoStream](stream => UUID(stream.id))

object DatapointStore extends Store[Datapoint](datapoint => UUID(datapoint.id))
