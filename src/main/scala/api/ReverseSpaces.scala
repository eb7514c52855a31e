/*
 * Builds Play Call values for space actions, each URL being _prefix, _defaultPrefix and a path
 * under api/spaces. Space, dataset and collection ids are bound as path segments. Required strings
 * such as a follower name go into the query string, and the list filters are omitted when equal to
 * their defaults. The methods share no state.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.{Call, PathBindable, QueryStringBindable}
import play.core.Router.queryString
import models.UUID

package api {

  import Binders._

  class ReverseSpaces {

    def addDatasetToSpace(spaceId:UUID, datasetId:UUID): Call = {
      
      // The space id comes first and the dataset id last. addCollectionToSpace, removeDataset and
      // removeCollection use the same two-id layout.
      Call("POST", _prefix + { _defaultPrefix } + "api/spaces/" + implicitly[PathBindable[UUID]].unbind("spaceId", spaceId) + "/addDatasetToSpace/" + implicitly[PathBindable[UUID]].unbind("datasetId", datasetId))
    }
  
    def removeSpace(id:UUID): Call = {
      
      // Deleting a space uses DELETE on api/spaces/{id}, the same path that get reads with GET.
      Call("DELETE", _prefix + { _defaultPrefix } + "api/spaces/" + implicitly[PathBindable[UUID]].unbind("id", id))
    }
  
    def removeDataset(spaceId:UUID, datasetId:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/spaces/" + implicitly[PathBindable[UUID]].unbind("spaceId", spaceId) + "/removeDataset/" + implicitly[PathBindable[UUID]].unbind("datasetId", datasetId))
    }
  
    def follow(id:UUID, name:String): Call = {
      
      // name has no default, so follow and unfollow always carry ?name= with the String binder's
      // text.
      Call("POST", _prefix + { _defaultPrefix } + "api/spaces/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/follow" + queryString(List(Some(implicitly[QueryStringBindable[String]].unbind("name", name)))))
    }
  
    def createSpace(): Call = {
      
      // createSpace posts to the bare api/spaces path that list reads.
      Call("POST", _prefix + { _defaultPrefix } + "api/spaces")
    }
  
    def unfollow(id:UUID, name:String): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/spaces/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/unfollow" + queryString(List(Some(implicitly[QueryStringBindable[String]].unbind("name", name)))))
    }
  
    def updateUsers(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/spaces/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/updateUsers")
    }
  
    def removeUser(id:UUID, removeUser:String): Call = {
      
      // removeUser is a GET that puts the user to remove in the query string under the key
      // removeUser.
      Call("GET", _prefix + { _defaultPrefix } + "api/spaces/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/removeUser" + queryString(List(Some(implicitly[QueryStringBindable[String]].unbind("removeUser", removeUser)))))
    }
  
    def addCollectionToSpace(spaceId:UUID, collectionId:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/spaces/" + implicitly[PathBindable[UUID]].unbind("spaceId", spaceId) + "/addCollectionToSpace/" + implicitly[PathBindable[UUID]].unbind("collectionId", collectionId))
    }
  
    def get(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/spaces/" + implicitly[PathBindable[UUID]].unbind("id", id))
    }
  
    def listCanEdit(title:Option[String] = None, date:Option[String] = None, limit:Int = 12): Call = {
      
      // listCanEdit and list apply the same rule: title and date are dropped when None and limit
      // when it is 12. So list() yields GET .../api/spaces with no query.
      Call("GET", _prefix + { _defaultPrefix } + "api/spaces/canEdit" + queryString(List(if (title == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("title", title)), if (date == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("date", date)), if (limit == 12) None else Some(implicitly[QueryStringBindable[Int]].unbind("limit", limit)))))
    }
  
    def updateSpace(id:UUID): Call = {
      
      // updateSpace and updateUsers are POSTs carrying only the space id; the new values are not
      // in the URL.
      Call("POST", _prefix + { _defaultPrefix } + "api/spaces/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/update")
    }
  
    def list(title:Option[String] = None, date:Option[String] = None, limit:Int = 12): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/spaces" + queryString(List(if (title == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("title", title)), if (date == None) None else Some(implicitly[QueryStringBindable[Option[String]]].unbind("date", date)), if (limit == 12) None else Some(implicitly[QueryStringBindable[Int]].unbind("limit", limit)))))
    }
  
    def removeCollection(spaceId:UUID, collectionId:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/spaces/" + implicitly[PathBindable[UUID]].unbind("spaceId", spaceId) + "/removeCollection/" + implicitly[PathBindable[UUID]].unbind("collectionId", collectionId))
    }
  
  }

}
