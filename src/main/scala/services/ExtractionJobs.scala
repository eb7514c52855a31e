package services

import scala.collection.concurrent.TrieMap

import models.UUID

/**
 * The extraction jobs that wait for an extractor, by file: a job is pending from the time it is
 * sent until an extractor writes the file's metadata.
 */
object ExtractionJobs {
  private val pending = TrieMap.empty[UUID, String]

  def queue(file: UUID, fileType: String) {
    pending.put(file, fileType)
  }

  def end(file: UUID) {
    pending.remove(file)
  }

  def isPending(file: UUID): Boolean = pending.contains(file)

  def clear() {
    pending.clear()
  }
}
