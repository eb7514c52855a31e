/*
 * Builds Play Call values for user actions under api/users and api/me. Most routes keep their
 * arguments in the query string, including UUIDs bound with QueryStringBindable. findById and
 * findByEmail instead put the id or email in the path.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.{Call, PathBindable, QueryStringBindable}
import play.core.Router.{dynamicString, queryString}
import models.UUID

package api {

  import Binders._

  class ReverseUsers {

    def follow(followeeUUID:UUID, name:String): Call = {
      
      // followeeUUID goes into the query string through QueryStringBindable[UUID], not the path.
      // It and name are always sent, with followeeUUID first.
      Call("POST", _prefix + { _defaultPrefix } + "api/users/follow" + queryString(List(Some(implicitly[QueryStringBindable[UUID]].unbind("followeeUUID", followeeUUID)), Some(implicitly[QueryStringBindable[String]].unbind("name", name)))))
    }
  
    def unfollow(followeeUUID:UUID, name:String): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/users/unfollow" + queryString(List(Some(implicitly[QueryStringBindable[UUID]].unbind("followeeUUID", followeeUUID)), Some(implicitly[QueryStringBindable[String]].unbind("name", name)))))
    }
  
    def findById(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/users/" + implicitly[PathBindable[UUID]].unbind("id", id))
    }
  
    def getUser(): Call = {
      
      // getUser takes no id and maps to the fixed api/me path.
      Call("GET", _prefix + { _defaultPrefix } + "api/me")
    }
  
    def list(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/users")
    }
  
    // Two routes lead to this action; the first case always wins.
    def createNewListInUser(email:String, field:String, fieldList:List[String]): Call = {
      (email: @unchecked, field: @unchecked, fieldList: @unchecked) match {
        // All three arguments are required and always sent; fieldList is bound with the
        // List[String] query binder under the key fieldList.
        case (email, field, fieldList) if true => Call("POST", _prefix + { _defaultPrefix } + "api/users/createNewListInUser" + queryString(List(Some(implicitly[QueryStringBindable[String]].unbind("email", email)), Some(implicitly[QueryStringBindable[String]].unbind("field", field)), Some(implicitly[QueryStringBindable[List[String]]].unbind("fieldList", fieldList)))))
        case (email, field, fieldList) if true => Call("POST", _prefix + { _defaultPrefix } + "api/users/createNewListInUser" + queryString(List(Some(implicitly[QueryStringBindable[String]].unbind("email", email)), Some(implicitly[QueryStringBindable[String]].unbind("field", field)), Some(implicitly[QueryStringBindable[List[String]]].unbind("fieldList", fieldList)))))
      }
    }
  
    def findByEmail(email:String): Call = {
      
      // The email is a path segment passed through dynamicString, unlike the query-string email
      // used by the update methods below.
      Call("GET", _prefix + { _defaultPrefix } + "api/users/email/" + implicitly[PathBindable[String]].unbind("email", dynamicString(email)))
    }
  
    def updateUserField(email:String, field:String, fieldText:String): Call = {
      
      // email, field and fieldText are always sent, in that order.
      Call("POST", _prefix + { _defaultPrefix } + "api/users/updateUserField" + queryString(List(Some(implicitly[QueryStringBindable[String]].unbind("email", email)), Some(implicitly[QueryStringBindable[String]].unbind("field", field)), Some(implicitly[QueryStringBindable[String]].unbind("fieldText", fieldText)))))
    }
  
    def addUserDatasetView(email:String, dataset:UUID): Call = {
      
      // dataset is a UUID sent as a query parameter after email.
      Call("POST", _prefix + { _defaultPrefix } + "api/users/addUserDatasetView" + queryString(List(Some(implicitly[QueryStringBindable[String]].unbind("email", email)), Some(implicitly[QueryStringBindable[UUID]].unbind("dataset", dataset)))))
    }
  
  }

}
