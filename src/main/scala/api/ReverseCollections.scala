/*
 * Turns arguments for the collection API actions into Play Call values, so callers get a method
 * and URL without writing paths by hand. Each method joins _prefix, _defaultPrefix and a route
 * path. UUIDs are inserted through the PathBindable instances brought in by the Binders._ import.
 * Optional arguments reach the query string only when they differ from their declared defaults,
 * and queryString drops the None entries, so a call with all defaults yields a bare path. The
 * class holds no state, and every method builds a new Call.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.{Call, PathBindable, QueryStringBindable}
import play.core.Router.{dynamicString, queryString}
import models.UUID

package api {

  import Binders._

  class ReverseCollections {

    def getParentCollections(coll_id:UUID): Call = {
      
      // The collection id becomes a path segment between api/collections/ and the action suffix.
      // The other per-collection methods below use the same layout.
      Call("GET", _prefix + { _defaultPrefix } + "api/collections/" + implicitly[PathBindable[UUID]].unbind("coll_id", coll_id) + "/getParentCollections")
    }
  
    def createCollection(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/collections")
    }
  
    def reindex(coll_id:UUID, recursive:Boolean = true): Call = {
      
      // recursive defaults to true and is sent only when false. For example, reindex(id) gives
      // .../reindex, while reindex(id, false) appends ?recursive= and the Boolean binder's text.
      Call("POST", _prefix + { _defaultPrefix } + "api/collections/" + implicitly[PathBindable[UUID]].unbind("coll_id", coll_id) + "/reindex" + queryString(List(if (recursive == true) None else Some(implicitly[QueryStringBindable[Boolean]].unbind("recursive", recursive)))))
    }
  
    def follow(id:UUID, name:String): Call = {
      
      // name has no default, so it is always wrapped in Some and placed in the query string.
      Call("POST", _prefix + { _defaultPrefix } + "api/collections/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/follow" + queryString(List(Some(implicitly[QueryStringBindable[String]].unbind("name", name)))))
    }
  
    def attachSubCollection(coll_id:UUID, sub_coll_id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/collections/" + implicitly[PathBindable[UUID]].unbind("coll_id", coll_id) + "/addSubCollection/" + implicitly[PathBindable[UUID]].unbind("sub_coll_id", sub_coll_id))
    }
  
    def createCollectionWithParent(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/collections/newCollectionWithParent")
    }
  
    def setRootFlag(coll_id:UUID, isRoot:Boolean): Call = {
      
      // isRoot is bound as a path segment rather than a query parameter, so both true and false
      // appear in the URL after rootFlag/.
      Call("POST", _prefix + { _defaultPrefix } + "api/collections/" + implicitly[PathBindable[UUID]].unbind("coll_id", coll_id) + "/rootFlag/" + implicitly[PathBindable[Boolean]].unbind("isRoot", isRoot))
    }
  
    def getChildCollectionIds(coll_id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/collections/" + implicitly[PathBindable[UUID]].unbind("coll_id", coll_id) + "/getChildCollectionIds")
    }
  
    def unfollow(id:UUID, name:String): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/collections/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/unfollow" + queryString(List(Some(implicitly[QueryStringBindable[String]].unbind("name", name)))))
    }
  
    def updateCollectionName(coll_id:UUID): Call = {
      
      // Title and description updates use PUT and carry only the collection id in the URL; the new
      // value is not part of the Call.
      Call("PUT", _prefix + { _defaultPrefix } + "api/collections/" + implicitly[PathBindable[UUID]].unbind("coll_id", coll_id) + "/title")
    }
  
    def updateCollectionDescription(coll_id:UUID): Call = {
      
      Call("PUT", _prefix + { _defaultPrefix } + "api/collections/" + implicitly[PathBindable[UUID]].unbind("coll_id", coll_id) + "/description")
    }
  
    def removeSubCollection(coll_id:UUID, sub_coll_id:UUID, ignoreNotFound:String = "True"): Call = {
      
      // ignoreNotFound is a String whose default is the text "True". Only a different string, such
      // as "False", is added as ?ignoreNotFound=....
      Call("POST", _prefix + { _defaultPrefix } + "api/collections/" + implicitly[PathBindable[UUID]].unbind("coll_id", coll_id) + "/removeSubCollection/" + implicitly[PathBindable[UUID]].unbind("sub_coll_id", sub_coll_id) + queryString(List(if (ignoreNotFound == "True") None else Some(implicitly[QueryStringBindable[String]].unbind("ignoreNotFound", ignoreNotFound)))))
    }
  
    // Two routes lead to this action; the first case always wins.
    def removeDataset(coll_id:UUID, ds_id:UUID, ignoreNotFound:String): Call = {
      (coll_id: @unchecked, ds_id: @unchecked, ignoreNotFound: @unchecked) match {
        // This case puts ignoreNotFound in the path through dynamicString, so even the value
        // "True" appears, as in .../datasetsRemove/{ds_id}/True.
        case (coll_id, ds_id, ignoreNotFound) if true => Call("POST", _prefix + { _defaultPrefix } + "api/collections/" + implicitly[PathBindable[UUID]].unbind("coll_id", coll_id) + "/datasetsRemove/" + implicitly[PathBindable[UUID]].unbind("ds_id", ds_id) + "/" + implicitly[PathBindable[String]].unbind("ignoreNotFound", dynamicString(ignoreNotFound)))
        case (coll_id, ds_id, ignoreNotFound) if true => Call("DELETE", _prefix + { _defaultPrefix } + "api/collections/" + implicitly[PathBindable[UUID]].unbind("coll_id", coll_id) + "/datasets/" + implicitly[PathBindable[UUID]].unbind("ds_id", ds_id) + queryString(List(if (ignoreNotFound == "True") None else Some(implicitly[QueryStringBindable[String]].unbind("ignoreNotFound", ignoreNotFound)))))
      }
    }
  
    def attachPreview(c_id:UUID, p_id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/collections/" + implicitly[PathBindable[UUID]].unbind("c_id", c_id) + "/previews/" + implicitly[PathBindable[UUID]].unbind("p_id", p_id))
    }
  
    def getChildCollections(coll_id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/collections/" + implicitly[PathBindable[UUID]].unbind("coll_id", coll_id) + "/getChildCollections")
    }
  
    def removeCollection(coll_id:UUID): Call = {
      
      // Removing a collection is a POST to .../remove rather than a DELETE on the collection path.
      Call("POST", _prefix + { _defaultPrefix } + "api/collections/" + implicitly[PathBindable[UUID]].unbind("coll_id", coll_id) + "/remove")
    }
  
    def listCanEdit(title:Option[String] = None, date:Option[String] = None, limit:Int = 12): Call = {
      
      // Each of title, date and limit is compared with its default (None, None, 12). For example,
      // listCanEdit(limit = 20) yields canEdit?limit= plus the Int binder's text, while
      // listCanEdit() yields just canEdit.
      Call("GET", _prefix + { _defaultPrefix } + "api/collections/canEdit" + queryString(List(if (title == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("title", title)), if (date == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("date", date)), if (limit == 12) None else Some(implicitly[QueryStringBindable[Int]].unbind("limit", limit)))))
    }
  
    def getAllCollections(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/collections/allCollections")
    }
  
    def getTopLevelCollections(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/collections/topLevelCollections")
    }
  
    def getCollection(coll_id:UUID): Call = {
      
      // This is the plain per-collection GET path; the getParent and getChild methods only add a
      // fixed suffix to it.
      Call("GET", _prefix + { _defaultPrefix } + "api/collections/" + implicitly[PathBindable[UUID]].unbind("coll_id", coll_id))
    }
  
    def getRootCollections(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/collections/rootCollections")
    }
  
    def listPossibleParents(currentCollectionId:String, title:Option[String] = None, date:Option[String] = None, limit:Int = 12): Call = {
      
      // currentCollectionId is required and always comes first in the query string. The three
      // optional filters follow the same default-skipping rule as listCanEdit.
      Call("GET", _prefix + { _defaultPrefix } + "api/collections/possibleParents" + queryString(List(Some(implicitly[QueryStringBindable[String]].unbind("currentCollectionId", currentCollectionId)), if (title == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("title", title)), if (date == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("date", date)), if (limit == 12) None else Some(implicitly[QueryStringBindable[Int]].unbind("limit", limit)))))
    }
  
    def attachDataset(coll_id:UUID, ds_id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/collections/" + implicitly[PathBindable[UUID]].unbind("coll_id", coll_id) + "/datasets/" + implicitly[PathBindable[UUID]].unbind("ds_id", ds_id))
    }
  
    // Two routes lead to this action; the first case always wins.
    def list(title:Option[String] = None, date:Option[String] = None, limit:Int = 12): Call = {
      (title: @unchecked, date: @unchecked, limit: @unchecked) match {
        // This case uses the bare api/collections path with the same title/date/limit filtering as
        // listCanEdit, so list() maps to GET .../api/collections with no query.
        case (title, date, limit) if true => Call("GET", _prefix + { _defaultPrefix } + "api/collections" + queryString(List(if (title == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("title", title)), if (date == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("date", date)), if (limit == 12) None else Some(implicitly[QueryStringBindable[Int]].unbind("limit", limit)))))
        case (title, date, limit) if true => Call("GET", _prefix + { _defaultPrefix } + "api/collections/list" + queryString(List(if (title == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("title", title)), if (date == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("date", date)), if (limit == 12) None else Some(implicitly[QueryStringBindable[Int]].unbind("limit", limit)))))
      }
    }
  
    def getParentCollectionIds(coll_id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/collections/" + implicitly[PathBindable[UUID]].unbind("coll_id", coll_id) + "/getParentCollectionIds")
    }
  
  }

}
