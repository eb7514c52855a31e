/*
 * Holds one instance of each reverse router, so every caller shares the same objects. The nested
 * ref object has a smaller set of six, and only it includes Sections.
 */
package api

/**
 * Creates each reverse router once: api.routes.Files builds URLs, api.routes.ref.Files pairs
 * actions with their routes.
 */
object routes {
  val Admin = new ReverseAdmin
  val Collections = new ReverseCollections
  val CurationObjects = new ReverseCurationObjects
  val Datasets = new ReverseDatasets
  val Extractions = new ReverseExtractions
  val Files = new ReverseFiles
  val Folders = new ReverseFolders
  val Geostreams = new ReverseGeostreams
  val Metadata = new ReverseMetadata
  val Previews = new ReversePreviews
  val Spaces = new ReverseSpaces
  val Users = new ReverseUsers
  val Vocabularies = new ReverseVocabularies

  object ref {
    val Admin = new api.ref.ReverseAdmin
    val Collections = new api.ref.ReverseCollections
    val Files = new api.ref.ReverseFiles
    val Folders = new api.ref.ReverseFolders
    val Geostreams = new api.ref.ReverseGeostreams
    val Sections = new api.ref.ReverseSections
  }
}
