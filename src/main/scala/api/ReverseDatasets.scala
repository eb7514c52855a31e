/*
 * Builds Play Call values, each an HTTP verb plus a URL, for the dataset API actions, so callers
 * can link to routes without writing paths by hand. Every method joins Routes.prefix,
 * defaultPrefix and a fixed path, and inserts UUID path segments through the PathBindable in scope
 * from Binders._. Optional arguments go through queryString, and each is passed as None when it
 * equals its default, so calls with default arguments give bare paths. The class holds no state,
 * so its methods can be called in any order.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.{Call, PathBindable, QueryStringBindable}
import play.core.Router.{dynamicString, queryString}
import models.UUID

package api {

  import Binders._

  /**
   * Reverse routes for datasets; ids are UUIDs bound through Binders._. Some paths live elsewhere:
   * listInCollection is under "api/collections", and the dumps sit directly under "api/".
   */
  class ReverseDatasets {

    /**
     * Both this and deleteDataset are POSTs keyed by the same dataset id, so only the last path
     * segment tells them apart; keep the two suffixes distinct when editing either one.
     */
    def detachAndDeleteDataset(id:UUID): Call = {
      
      // This is separate from deleteDataset, which posts to ".../remove".
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/detachdelete")
    }
  
    /**
     * Here the id is the last segment, after the fixed "getRDFURLsForDataset/", not directly after
     * "api/datasets/" as in get or getPreviews.
     */
    def getRDFURLsForDataset(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/datasets/getRDFURLsForDataset/" + implicitly[PathBindable[UUID]].unbind("id", id))
    }
  
    /**
     * Any other value is added to the query string: getRDFUserMetadata(id, "2") gives
     * ".../rdfUserMetadata/{id}?mappingNum=2". The test is string equality, so "01" is also kept.
     */
    def getRDFUserMetadata(id:UUID, mappingNum:String = "1"): Call = {
      
      // mappingNum is dropped only when it is exactly "1".
      Call("GET", _prefix + { _defaultPrefix } + "api/datasets/rdfUserMetadata/" + implicitly[PathBindable[UUID]].unbind("id", id) + queryString(List(if (mappingNum == "1") None else Some(implicitly[QueryStringBindable[String]].unbind("mappingNum", mappingNum)))))
    }
  
    /**
     * GET with the id followed by "/getPreviews"; it adds no query parameters.
     */
    def getPreviews(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/getPreviews")
    }
  
    /**
     * reindex(id, true) and reindex(id) build the same Call, because the value is compared with
     * the default before anything is added.
     */
    def reindex(id:UUID, recursive:Boolean = true): Call = {
      
      // recursive is omitted when true. reindex(id) gives ".../reindex"; reindex(id, false) gives
      // ".../reindex?recursive=false".
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/reindex" + queryString(List(if (recursive == true) None else Some(implicitly[QueryStringBindable[Boolean]].unbind("recursive", recursive)))))
    }
  
    /**
     * Takes no arguments, so the URL is constant; nothing about the search is put into the path or
     * the query string.
     */
    def searchDatasetsGeneralMetadata(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/searchmetadata")
    }
  
    def removeTag(id:UUID): Call = {
      
      // Singular "/removeTag", separate from "/tags/remove" and "/tags/remove_all".
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/removeTag")
    }
  
    /**
     * POSTs to "{id}/license"; no matching GET builder exists in this class.
     */
    def updateLicense(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/license")
    }
  
    /**
     * name has no default and is always wrapped in Some, so it always appears: follow(id, "x")
     * ends in "/follow?name=x".
     */
    def follow(id:UUID, name:String): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/follow" + queryString(List(Some(implicitly[QueryStringBindable[String]].unbind("name", name)))))
    }
  
    def attachExistingFile(ds_id:UUID, file_id:UUID): Call = {
      
      // The dataset id comes first, then the file id after "/files/".
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("ds_id", ds_id) + "/files/" + implicitly[PathBindable[UUID]].unbind("file_id", file_id))
    }
  
    // Two routes lead to this action; the first case always wins.
    def detachFile(ds_id:UUID, file_id:UUID, ignoreNotFound:String): Call = {
      (ds_id: @unchecked, file_id: @unchecked, ignoreNotFound: @unchecked) match {
        // The first case wins: a POST with ignoreNotFound always in the path, even when it is
        // "True".
        case (ds_id, file_id, ignoreNotFound) if true => Call("POST", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("ds_id", ds_id) + "/filesRemove/" + implicitly[PathBindable[UUID]].unbind("file_id", file_id) + "/" + implicitly[PathBindable[String]].unbind("ignoreNotFound", dynamicString(ignoreNotFound)))
        // This DELETE on "api/datasets/{ds_id}/{file_id}" is never produced here.
        case (ds_id, file_id, ignoreNotFound) if true => Call("DELETE", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("ds_id", ds_id) + "/" + implicitly[PathBindable[UUID]].unbind("file_id", file_id) + queryString(List(if (ignoreNotFound == "True") None else Some(implicitly[QueryStringBindable[String]].unbind("ignoreNotFound", ignoreNotFound)))))
      }
    }
  
    /**
     * Shares the "{id}/metadata.jsonld" path with addMetadataJsonLD; this one is a GET and that
     * one a POST, so only the verb separates them.
     */
    def getMetadataJsonLD(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/metadata.jsonld")
    }
  
    /**
     * Mirrors follow: the same required name parameter, with "/unfollow" as the last segment.
     */
    def unfollow(id:UUID, name:String): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/unfollow" + queryString(List(Some(implicitly[QueryStringBindable[String]].unbind("name", name)))))
    }
  
    /**
     * Has no id in the path, so this Call does not say which dataset or files are meant.
     */
    def attachMultipleFiles(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/attachmultiple")
    }
  
    /**
     * Like dumpDatasetsMetadata, a POST with no arguments directly under "api/".
     */
    def dumpDatasetGroupings(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/dumpDatasetGroupings")
    }
  
    /**
     * GET on "{id}/isBeingProcessed"; it adds no query parameters.
     */
    def isBeingProcessed(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/isBeingProcessed")
    }
  
    /**
     * Its counterpart listOutsideCollection uses the opposite layout,
     * "api/datasets/listOutsideCollection/{coll_id}".
     */
    def listInCollection(coll_id:UUID): Call = {
      
      // The URL is under "api/collections", though the method sits with the dataset routes.
      Call("GET", _prefix + { _defaultPrefix } + "api/collections/" + implicitly[PathBindable[UUID]].unbind("coll_id", coll_id) + "/datasets")
    }
  
    /**
     * Shares the "{id}/tags" base with addTags and getTags, and appends "/remove".
     */
    def removeTags(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/tags/remove")
    }
  
    /**
     * Plain "/metadata" here, while addUserMetadata posts to "/usermetadata" and addMetadataJsonLD
     * to "/metadata.jsonld".
     */
    def addMetadata(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/metadata")
    }
  
    def removeAllTags(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/tags/remove_all")
    }
  
    /**
     * The bare "api/datasets/{id}"; createDataset and list use "api/datasets" with no id.
     */
    def get(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id))
    }
  
    /**
     * Same path as list(), told apart only by POST versus GET.
     */
    def createDataset(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets")
    }
  
    /**
     * Each Option is compared with None, and limit with 12, before binding. So listCanEdit() gives
     * ".../canEdit" and listCanEdit(limit = 20) gives ".../canEdit?limit=20", and queryString
     * joins whichever entries remain.
     */
    def listCanEdit(title:Option[String] = None, date:Option[String] = None, limit:Int = 12): Call = {
      
      // title and date are dropped when None, and limit when 12.
      Call("GET", _prefix + { _defaultPrefix } + "api/datasets/canEdit" + queryString(List(if (title == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("title", title)), if (date == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("date", date)), if (limit == 12) None else Some(implicitly[QueryStringBindable[Int]].unbind("limit", limit)))))
    }
  
    def searchDatasetsUserMetadata(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/searchusermetadata")
    }
  
    /**
     * POST on "{id}/tags"; getTags uses the same path with GET.
     */
    def addTags(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/tags")
    }
  
    def addUserMetadata(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/usermetadata")
    }
  
    /**
     * Set apart from createDataset by the "/createempty" suffix; both are POSTs with no arguments.
     */
    def createEmptyDataset(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/createempty")
    }
  
    def getTags(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/tags")
    }
  
    def updateName(id:UUID): Call = {
      
      // Title and description updates use PUT; updateInformation uses POST on "/editing".
      Call("PUT", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/title")
    }
  
    def comment(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/comment")
    }
  
    def download(id:UUID, compression:Int = -1): Call = {
      
      // compression is omitted when -1. download(id, 5) adds "?compression=5".
      Call("GET", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/download" + queryString(List(if (compression == -1) None else Some(implicitly[QueryStringBindable[Int]].unbind("compression", compression)))))
    }
  
    /**
     * The path ends in "/listFiles" after the dataset id.
     */
    def datasetFilesList(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/listFiles")
    }
  
    def addMetadataJsonLD(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/metadata.jsonld")
    }
  
    /**
     * list(limit = 12) and list() give the same Call, because a limit equal to its default is
     * dropped before queryString runs.
     */
    def list(title:Option[String] = None, date:Option[String] = None, limit:Int = 12): Call = {
      
      // The defaults match listCanEdit: list() gives plain "api/datasets".
      Call("GET", _prefix + { _defaultPrefix } + "api/datasets" + queryString(List(if (title == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("title", title)), if (date == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("date", date)), if (limit == 12) None else Some(implicitly[QueryStringBindable[Int]].unbind("limit", limit)))))
    }
  
    /**
     * One of three JSON metadata getters on the same id that differ only in their last segment:
     * "/xmlmetadatajson", "/technicalmetadatajson" and "/usermetadatajson".
     */
    def getXMLMetadataJSON(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/xmlmetadatajson")
    }
  
    def updateDescription(id:UUID): Call = {
      
      Call("PUT", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/description")
    }
  
    def updateInformation(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/editing")
    }
  
    def deleteDataset(id:UUID): Call = {
      
      // Deleting is a POST on ".../remove".
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/remove")
    }
  
    /**
     * A sibling of getXMLMetadataJSON that differs only in the "/technicalmetadatajson" segment.
     */
    def getTechnicalMetadataJSON(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/technicalmetadatajson")
    }
  
    def dumpDatasetsMetadata(): Call = {
      
      // The dump routes sit directly under "api/", not "api/datasets".
      Call("POST", _prefix + { _defaultPrefix } + "api/dumpDatasetsMd")
    }
  
    def listOutsideCollection(coll_id:UUID): Call = {
      
      // coll_id is the segment after "listOutsideCollection".
      Call("GET", _prefix + { _defaultPrefix } + "api/datasets/listOutsideCollection/" + implicitly[PathBindable[UUID]].unbind("coll_id", coll_id))
    }
  
    /**
     * "/usermetadatajson" is a GET path distinct from the "/usermetadata" POST built by
     * addUserMetadata.
     */
    def getUserMetadataJSON(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/usermetadatajson")
    }
  
  }

}
