/*
 * Builds Play Call values for preview actions under api/previews/: upload and listing, per-preview
 * metadata and annotations, texture JSON, and tile routes. UUID ids go through the PathBindable
 * instances from Binders._, String segments through dynamicString, and the single optional
 * parameter through queryString.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.{Call, PathBindable, QueryStringBindable}
import play.core.Router.{dynamicString, queryString}
import models.UUID

package api {

  import Binders._

  class ReversePreviews {

    def editAnnotation(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/previews/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/annotationEdit")
    }
  
    def listAnnotations(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/previews/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/annotationsList")
    }
  
    def attachAnnotation(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/previews/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/annotationAdd")
    }
  
    def uploadMetadata(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/previews/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/metadata")
    }
  
    def getMetadata(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/previews/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/metadata")
    }
  
    def downloadPreview(preview_id:UUID, datasetid:UUID): Call = {
      
      // The preview id comes before datasetid and the fixed json suffix, as in
      // .../api/previews/{preview_id}/textures/dataset/{datasetid}/json.
      Call("GET", _prefix + { _defaultPrefix } + "api/previews/" + implicitly[PathBindable[UUID]].unbind("preview_id", preview_id) + "/textures/dataset/" + implicitly[PathBindable[UUID]].unbind("datasetid", datasetid) + "/json")
    }
  
    def upload(iipKey:String = ""): Call = {
      
      // iipKey defaults to the empty string and is sent only when non-empty. For example,
      // upload("k") appends ?iipKey= and the String binder's text.
      Call("POST", _prefix + { _defaultPrefix } + "api/previews" + queryString(List(if (iipKey == "") None else Some(implicitly[QueryStringBindable[String]].unbind("iipKey", iipKey)))))
    }
  
    def list(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/previews")
    }
  
    def removePreview(id:UUID): Call = {
      
      // removePreview and download share api/previews/{id}; DELETE versus GET is the only
      // difference.
      Call("DELETE", _prefix + { _defaultPrefix } + "api/previews/" + implicitly[PathBindable[UUID]].unbind("id", id))
    }
  
    def download(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/previews/" + implicitly[PathBindable[UUID]].unbind("id", id))
    }
  
    def attachTile(dzi_id:UUID, tile_id:UUID, level:String): Call = {
      
      // level is a String path segment after the tile id, passed through dynamicString.
      Call("POST", _prefix + { _defaultPrefix } + "api/previews/" + implicitly[PathBindable[UUID]].unbind("dzi_id", dzi_id) + "/tiles/" + implicitly[PathBindable[UUID]].unbind("tile_id", tile_id) + "/" + implicitly[PathBindable[String]].unbind("level", dynamicString(level)))
    }
  
    def getTile(dzi_id_dir:String, level:String, filename:String): Call = {
      
      // All three parts are Strings, so getTile accepts any text for the directory, level and
      // filename and joins them with slashes.
      Call("GET", _prefix + { _defaultPrefix } + "api/previews/" + implicitly[PathBindable[String]].unbind("dzi_id_dir", dynamicString(dzi_id_dir)) + "/" + implicitly[PathBindable[String]].unbind("level", dynamicString(level)) + "/" + implicitly[PathBindable[String]].unbind("filename", dynamicString(filename)))
    }
  
  }

}
