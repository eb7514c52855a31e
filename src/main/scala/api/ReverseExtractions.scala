/*
 * Builds Play Call values for extraction jobs and extractor records by joining Routes.prefix,
 * defaultPrefix and a fixed path, with UUIDs unbound through the PathBindable from Binders._. Only
 * uploadExtract adds a query parameter, and it leaves that parameter out at its default. The class
 * holds no state.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.{Call, PathBindable, QueryStringBindable}
import play.core.Router.queryString
import models.UUID

package api {

  import Binders._

  /**
   * Covers two bases: "api/extractions" for jobs and "api/extractors" for extractor records.
   */
  class ReverseExtractions {

    def addExtractorInfo(): Call = {
      
      // Registering is a POST to "api/extractors"; listExtractors is a GET on the same path.
      Call("POST", _prefix + { _defaultPrefix } + "api/extractors")
    }
  
    /**
     * Fixed paths under "api/extractions" use underscores, as in "servers_ips"; only the UUID
     * methods put an id segment there.
     */
    def getExtractorServersIP(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/extractions/servers_ips")
    }
  
    def getDTSRequests(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/extractions/requests")
    }
  
    /**
     * The segment is "multiple_uploadby_url", with no underscore between "uploadby", unlike
     * "upload_url" in uploadByURL.
     */
    def multipleUploadByURL(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/extractions/multiple_uploadby_url")
    }
  
    /**
     * Reads "{id}/metadata" under "api/extractions", so this id sits in an extraction path, not
     * under "api/extractors".
     */
    def fetch(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/extractions/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/metadata")
    }
  
    def checkExtractorsStatus(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/extractions/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/status")
    }
  
    def getExtractorInfo(id:UUID): Call = {
      
      // The UUID id goes under "api/extractors", not "api/extractions".
      Call("GET", _prefix + { _defaultPrefix } + "api/extractors/" + implicitly[PathBindable[UUID]].unbind("id", id))
    }
  
    def uploadByURL(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/extractions/upload_url")
    }
  
    def getExtractorInputTypes(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/extractions/supported_input_types")
    }
  
    /**
     * Same path as addExtractorInfo, which sends a POST where this one sends a GET.
     */
    def listExtractors(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/extractors")
    }
  
    /**
     * "extractors_details" and "extractors_names" both sit under "api/extractions", not
     * "api/extractors".
     */
    def getExtractorDetails(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/extractions/extractors_details")
    }
  
    def uploadExtract(showPreviews:String = "DatasetLevel"): Call = {
      
      // showPreviews is dropped when "DatasetLevel". uploadExtract("None") adds
      // "?showPreviews=None".
      Call("POST", _prefix + { _defaultPrefix } + "api/extractions/upload_file" + queryString(List(if (showPreviews == "DatasetLevel") None else Some(implicitly[QueryStringBindable[String]].unbind("showPreviews", showPreviews)))))
    }
  
    def checkExtractionsStatuses(id:UUID): Call = {
      
      // Plural "/statuses", distinct from the "/status" path in checkExtractorsStatus.
      Call("GET", _prefix + { _defaultPrefix } + "api/extractions/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/statuses")
    }
  
    /**
     * POST on "{id}/submit" under "api/extractions"; it adds no query parameters.
     */
    def submitExtraction(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/extractions/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/submit")
    }
  
    def getExtractorNames(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/extractions/extractors_names")
    }
  
  }

}
