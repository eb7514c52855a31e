/*
 * Caches search answers in a concurrent map. Each answer is stored with the query that produced
 * it, so entries can be dropped by a test on their query rather than by key.
 */
package services

import scala.collection.concurrent.TrieMap

import play.api.libs.json.JsObject

/**
 * The answers of datapoint searches, under a key made from the query.
 */
object DatapointCache {

  /**
   * The query is kept beside the answer only so that invalidate can match on it; the key alone
   * can't be inspected that way.
   */
  case class Entry(query: JsObject, contentType: String, body: String)

  private val entries = TrieMap.empty[String, Entry]

  def put(key: String, entry: Entry) {
    entries.put(key, entry)
  }

  def get(key: String): Option[Entry] = entries.get(key)

  def all: List[(String, Entry)] = entries.toList

  def invalidate(test: JsObject => Boolean) {
    // TrieMap iterates over a snapshot, so removing keys inside this loop doesn't disturb the
    // traversal.
    for ((key, entry) <- entries if test(entry.query)) entries.remove(key)
  }

  def clear() {
    entries.clear()
  }
}
