/*
 * Turns arguments for the file API into Play Call values that pair an HTTP method with a URL made
 * of _prefix, _defaultPrefix and a route path. UUIDs go into path segments through the
 * PathBindable instances from Binders._, while String path parts are first wrapped in
 * dynamicString. Query parameters are built as a List of Options and handed to queryString, which
 * keeps only the Some entries. Optional arguments become None when they equal their declared
 * defaults. The methods share no state and may be called in any order.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.{Call, PathBindable, QueryStringBindable}
import play.core.Router.{dynamicString, queryString}
import models.UUID

package api {

  import Binders._

  class ReverseFiles {

    def updateMetadata(id:UUID, extractor_id:String): Call = {
      
      // extractor_id has no default and is always placed in the query string.
      Call("POST", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/updateMetadata" + queryString(List(Some(implicitly[QueryStringBindable[String]].unbind("extractor_id", extractor_id)))))
    }
  
    def getRDFUserMetadata(id:UUID, mappingNum:String = "1"): Call = {
      
      // mappingNum defaults to the string "1". getRDFUserMetadata(id) has no query, while
      // mappingNum = "2" appends ?mappingNum= and the String binder's text.
      Call("GET", _prefix + { _defaultPrefix } + "api/files/rdfUserMetadata/" + implicitly[PathBindable[UUID]].unbind("id", id) + queryString(List(if (mappingNum == "1") None else Some(implicitly[QueryStringBindable[String]].unbind("mappingNum", mappingNum)))))
    }
  
    def getPreviews(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/getPreviews")
    }
  
    def attachTexture(three_d_file_id:UUID, texture_id:UUID): Call = {
      
      // The 3D file id precedes the texture id in the path, so the argument order decides which id
      // lands in which segment.
      Call("POST", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("three_d_file_id", three_d_file_id) + "/3dTextures/" + implicitly[PathBindable[UUID]].unbind("texture_id", texture_id))
    }
  
    def updateLicense(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/license")
    }
  
    def follow(id:UUID, name:String): Call = {
      
      // name is required and always sent; unfollow below mirrors this with the unfollow suffix.
      Call("POST", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/follow" + queryString(List(Some(implicitly[QueryStringBindable[String]].unbind("name", name)))))
    }
  
    def searchFilesUserMetadata(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/files/searchusermetadata")
    }
  
    // Two routes lead to this action; the first case always wins.
    def uploadToDataset(id:UUID, showPreviews:String = "DatasetLevel", originalZipFile:String = "", flags:String): Call = {
      (id: @unchecked, showPreviews: @unchecked, originalZipFile: @unchecked, flags: @unchecked) match {
        // Here flags is a path segment after withFlags/{id}/, and only showPreviews and
        // originalZipFile can reach the query string. They are omitted when equal to
        // "DatasetLevel" and "" respectively. flags has no default, so callers must always supply
        // it.
        case (id, showPreviews, originalZipFile, flags) if true => Call("POST", _prefix + { _defaultPrefix } + "api/uploadToDataset/withFlags/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/" + implicitly[PathBindable[String]].unbind("flags", dynamicString(flags)) + queryString(List(if (showPreviews == "DatasetLevel") None else Some(implicitly[QueryStringBindable[String]].unbind("showPreviews", showPreviews)), if (originalZipFile == "") None else Some(implicitly[QueryStringBindable[String]].unbind("originalZipFile", originalZipFile)))))
        case (id, showPreviews, originalZipFile, flags) if true => Call("POST", _prefix + { _defaultPrefix } + "api/uploadToDataset/" + implicitly[PathBindable[UUID]].unbind("id", id) + queryString(List(if (showPreviews == "DatasetLevel") None else Some(implicitly[QueryStringBindable[String]].unbind("showPreviews", showPreviews)), if (originalZipFile == "") None else Some(implicitly[QueryStringBindable[String]].unbind("originalZipFile", originalZipFile)), if (flags == "") None else Some(implicitly[QueryStringBindable[String]].unbind("flags", flags)))))
      }
    }
  
    def attachThumbnail(file_id:UUID, thumbnail_id:UUID): Call = {
      
      // file_id comes before thumbnail_id, as in
      // .../api/files/{file_id}/thumbnails/{thumbnail_id}.
      Call("POST", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("file_id", file_id) + "/thumbnails/" + implicitly[PathBindable[UUID]].unbind("thumbnail_id", thumbnail_id))
    }
  
    def dumpFilesMetadata(): Call = {
      
      // dumpFilesMetadata posts to api/dumpFilesMd, outside the api/files/ tree.
      Call("POST", _prefix + { _defaultPrefix } + "api/dumpFilesMd")
    }
  
    def getMetadataJsonLD(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/metadata.jsonld")
    }
  
    def unfollow(id:UUID, name:String): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/unfollow" + queryString(List(Some(implicitly[QueryStringBindable[String]].unbind("name", name)))))
    }
  
    def addVersusMetadata(id:UUID): Call = {
      
      // The same versus_metadata path serves POST here and GET in getVersusMetadataJSON; only the
      // method differs.
      Call("POST", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/versus_metadata")
    }
  
    def sendJob(fileId:UUID, fileType:String): Call = {
      
      // fileType is a free String path segment after the file id, so it passes through
      // dynamicString before binding.
      Call("POST", _prefix + { _defaultPrefix } + "api/files/sendJob/" + implicitly[PathBindable[UUID]].unbind("fileId", fileId) + "/" + implicitly[PathBindable[String]].unbind("fileType", dynamicString(fileType)))
    }
  
    def reindex(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/reindex")
    }
  
    def isBeingProcessed(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/isBeingProcessed")
    }
  
    def removeFile(id:UUID): Call = {
      
      // Removing a file is a POST on .../remove, not a DELETE.
      Call("POST", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/remove")
    }
  
    def getVersusMetadataJSON(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/versus_metadata")
    }
  
    def removeTags(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/tags/remove")
    }
  
    def addMetadata(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/metadata")
    }
  
    def attachPreview(id:UUID, p_id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/previews/" + implicitly[PathBindable[UUID]].unbind("p_id", p_id))
    }
  
    def removeAllTags(id:UUID): Call = {
      
      // remove_all differs from removeTags only in the last path segment, and neither method puts
      // the tags in the URL.
      Call("POST", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/tags/remove_all")
    }
  
    // Two routes lead to this action; the first case always wins.
    def getTexture(three_d_file_id:UUID, filename:String): Call = {
      (three_d_file_id: @unchecked, filename: @unchecked) match {
        // filename is placed directly after the file id, as in .../api/files/{id}/{filename}. Both
        // cases build the same GET URL.
        case (three_d_file_id, filename) if true => Call("GET", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("three_d_file_id", three_d_file_id) + "/" + implicitly[PathBindable[String]].unbind("filename", dynamicString(filename)))
        case (three_d_file_id, filename) if true => Call("GET", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("three_d_file_id", three_d_file_id) + "/" + implicitly[PathBindable[String]].unbind("filename", dynamicString(filename)))
      }
    }
  
    def downloadByDatasetAndFilename(dataset_id:UUID, filename:String, preview_id:UUID): Call = {
      
      // The UUIDs appear in the path in a different order from the parameter list: preview_id
      // first, then dataset_id, then filename.
      Call("GET", _prefix + { _defaultPrefix } + "api/previews/" + implicitly[PathBindable[UUID]].unbind("preview_id", preview_id) + "/textures/dataset/" + implicitly[PathBindable[UUID]].unbind("dataset_id", dataset_id) + "//" + implicitly[PathBindable[String]].unbind("filename", dynamicString(filename)))
    }
  
    def get(id:UUID): Call = {
      
      // get returns the file's metadata path, not the blob; download below builds .../blob.
      Call("GET", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/metadata")
    }
  
    def attachQueryThumbnail(file_id:UUID, thumbnail_id:UUID): Call = {
      
      // Unlike attachThumbnail, this targets api/queries/ rather than api/files/, with the same
      // two-id layout.
      Call("POST", _prefix + { _defaultPrefix } + "api/queries/" + implicitly[PathBindable[UUID]].unbind("file_id", file_id) + "/thumbnails/" + implicitly[PathBindable[UUID]].unbind("thumbnail_id", thumbnail_id))
    }
  
    def getRDFURLsForFile(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/files/getRDFURLsForFile/" + implicitly[PathBindable[UUID]].unbind("id", id))
    }
  
    def addTags(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/tags")
    }
  
    def searchFilesGeneralMetadata(): Call = {
      
      // The two search methods, for general and user metadata, take no arguments, so their
      // criteria are not part of the Call.
      Call("POST", _prefix + { _defaultPrefix } + "api/files/searchmetadata")
    }
  
    def addUserMetadata(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/usermetadata")
    }
  
    def getTags(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/tags")
    }
  
    // Two routes lead to this action; the first case always wins.
    def upload(showPreviews:String = "DatasetLevel", originalZipFile:String = "", flags:String): Call = {
      (showPreviews: @unchecked, originalZipFile: @unchecked, flags: @unchecked) match {
        // This case always puts flags in the query string and drops it when it is the empty
        // string. For example, upload(flags = "") yields POST .../api/files with no query, while
        // upload(showPreviews = "x", flags = "y") appends showPreviews and flags, in that order,
        // joined by &.
        case (showPreviews, originalZipFile, flags) if true => Call("POST", _prefix + { _defaultPrefix } + "api/files" + queryString(List(if (showPreviews == "DatasetLevel") None else Some(implicitly[QueryStringBindable[String]].unbind("showPreviews", showPreviews)), if (originalZipFile == "") None else Some(implicitly[QueryStringBindable[String]].unbind("originalZipFile", originalZipFile)), if (flags == "") None else Some(implicitly[QueryStringBindable[String]].unbind("flags", flags)))))
        case (showPreviews, originalZipFile, flags) if true => Call("POST", _prefix + { _defaultPrefix } + "api/files/withFlags/" + implicitly[PathBindable[String]].unbind("flags", dynamicString(flags)) + queryString(List(if (showPreviews == "DatasetLevel") None else Some(implicitly[QueryStringBindable[String]].unbind("showPreviews", showPreviews)), if (originalZipFile == "") None else Some(implicitly[QueryStringBindable[String]].unbind("originalZipFile", originalZipFile)))))
      }
    }
  
    def comment(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/comment")
    }
  
    def list(): Call = {
      
      // list takes no filters and yields GET on the same api/files path that upload posts to.
      Call("GET", _prefix + { _defaultPrefix } + "api/files")
    }
  
    def filePreviewsList(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/listpreviews")
    }
  
    def attachGeometry(three_d_file_id:UUID, geometry_id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("three_d_file_id", three_d_file_id) + "/geometries/" + implicitly[PathBindable[UUID]].unbind("geometry_id", geometry_id))
    }
  
    def addMetadataJsonLD(id:UUID): Call = {
      
      // metadata.jsonld is shared by getMetadataJsonLD (GET) and addMetadataJsonLD (POST).
      Call("POST", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/metadata.jsonld")
    }
  
    def uploadIntermediate(idAndFlags:String): Call = {
      
      // The whole idAndFlags value is one path segment passed through dynamicString; the method
      // does not split it.
      Call("POST", _prefix + { _defaultPrefix } + "api/files/uploadIntermediate/" + implicitly[PathBindable[String]].unbind("idAndFlags", dynamicString(idAndFlags)))
    }
  
    def download(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/blob")
    }
  
    def getXMLMetadataJSON(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/xmlmetadatajson")
    }
  
    def downloadquery(id:UUID): Call = {
      
      // downloadquery uses the bare api/queries/{id} path, the parent of attachQueryThumbnail's
      // route.
      Call("GET", _prefix + { _defaultPrefix } + "api/queries/" + implicitly[PathBindable[UUID]].unbind("id", id))
    }
  
    def extract(id:UUID): Call = {
      
      // extract builds GET .../extracted_metadata. The technical, user and XML JSON getters below
      // differ only in that suffix.
      Call("GET", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/extracted_metadata")
    }
  
    def getTechnicalMetadataJSON(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/technicalmetadatajson")
    }
  
    def getUserMetadataJSON(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/files/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/usermetadatajson")
    }
  
  }

}
