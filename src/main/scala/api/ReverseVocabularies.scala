/*
 * Builds Play Call values for vocabulary actions by joining _prefix, _defaultPrefix and a route
 * path. Vocabulary and space ids go through the PathBindable instances from Binders._, and names
 * go through dynamicString into a String path segment.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.{Call, PathBindable}
import play.core.Router.dynamicString
import models.UUID

package api {

  import Binders._

  class ReverseVocabularies {

    def createVocabularyFromForm(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/vocabularies/createVocabulary")
    }
  
    def get(vocab_id:UUID): Call = {
      
      // get and getByName both build api/vocabularies/{segment}, one from a UUID and one from a
      // name, so the two URLs share a layout.
      Call("GET", _prefix + { _defaultPrefix } + "api/vocabularies/" + implicitly[PathBindable[UUID]].unbind("vocab_id", vocab_id))
    }
  
    def getByNameAndAuthor(name:String): Call = {
      
      // The name segment is followed by the fixed suffix getByNameAuthor.
      Call("GET", _prefix + { _defaultPrefix } + "api/vocabularies/" + implicitly[PathBindable[String]].unbind("name", dynamicString(name)) + "/getByNameAuthor")
    }
  
    def list(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/vocabularies/list")
    }
  
    def getByName(name:String): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/vocabularies/" + implicitly[PathBindable[String]].unbind("name", dynamicString(name)))
    }
  
    def addToSpace(vocab_id:UUID, space_id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/vocabularies/" + implicitly[PathBindable[UUID]].unbind("vocab_id", vocab_id) + "/addToSpace/" + implicitly[PathBindable[UUID]].unbind("space_id", space_id))
    }
  
    def removeFromSpace(vocab_id:UUID, space_id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/vocabuliaries/" + implicitly[PathBindable[UUID]].unbind("vocab_id", vocab_id) + "/removeFromSpace/" + implicitly[PathBindable[UUID]].unbind("space_id", space_id))
    }
  
    def getByAuthor(): Call = {
      
      // getByAuthor and list take no arguments and build fixed GET paths.
      Call("GET", _prefix + { _defaultPrefix } + "api/vocabularies/getByAuthor")
    }
  
  }

}
