/*
 * Builds Play Call values for metadata definitions, JSON-LD metadata and metadata search by
 * joining _prefix, _defaultPrefix and a route path. UUIDs pass through the PathBindable instances
 * from Binders._, and query parameters go through queryString.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.{Call, PathBindable, QueryStringBindable}
import play.core.Router.queryString
import models.UUID

package api {

  import Binders._

  class ReverseMetadata {

    def getDefinitions(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/metadata/definitions")
    }
  
    def getUrl(in_url:String): Call = {
      
      // in_url is handed to the String path binder as given, with no dynamicString wrapper.
      Call("GET", _prefix + { _defaultPrefix } + "api/metadata/url/" + implicitly[PathBindable[String]].unbind("in_url", in_url))
    }
  
    def deleteDefinition(id:UUID): Call = {
      
      // deleteDefinition sits under admin/metadata/definitions/, while getDefinition and
      // editDefinition use api/metadata/definitions/.
      Call("DELETE", _prefix + { _defaultPrefix } + "admin/metadata/definitions/" + implicitly[PathBindable[UUID]].unbind("id", id))
    }
  
    def searchByKeyValue(mdkey:Option[String], mdvalue:Option[String], count:Int = 10): Call = {
      
      // mdkey and mdvalue have no defaults and are always passed to the Option binder, even when
      // None. count is sent only when it is not 10.
      Call("GET", _prefix + { _defaultPrefix } + "api/metadata/search" + queryString(List(Some(implicitly[QueryStringBindable[Option[String]]].unbind("mdkey", mdkey)), Some(implicitly[QueryStringBindable[Option[String]]].unbind("mdvalue", mdvalue)), if (count == 10) None else Some(implicitly[QueryStringBindable[Int]].unbind("count", count)))))
    }
  
    def addUserMetadata(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/metadata.jsonld")
    }
  
    def addDefinition(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/metadata/definitions")
    }
  
    def getDefinition(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/metadata/definitions/" + implicitly[PathBindable[UUID]].unbind("id", id))
    }
  
    def editDefinition(id:UUID): Call = {
      
      Call("PUT", _prefix + { _defaultPrefix } + "api/metadata/definitions/" + implicitly[PathBindable[UUID]].unbind("id", id))
    }
  
    def search(): Call = {
      
      // search posts to the same metadata/search path that searchByKeyValue reads with GET.
      Call("POST", _prefix + { _defaultPrefix } + "api/metadata/search")
    }
  
    def removeMetadata(id:UUID): Call = {
      
      Call("DELETE", _prefix + { _defaultPrefix } + "api/metadata.jsonld/" + implicitly[PathBindable[UUID]].unbind("id", id))
    }
  
  }

}
