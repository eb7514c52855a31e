/*
 * Builds Play Call values for curation-object actions, inserting UUIDs as path segments with the
 * PathBindable instances brought in by Binders._. Most URLs start under spaces/curations/ and one
 * starts under api/curations/, each preceded by _prefix and _defaultPrefix.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.{Call, PathBindable}
import models.UUID

package api {

  import Binders._

  class ReverseCurationObjects {

    def findMatchmakingRepositories(id:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "spaces/curations/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/matchmaker")
    }
  
    def getCurationObjectOre(curationId:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/curations/" + implicitly[PathBindable[UUID]].unbind("curationId", curationId) + "/ore")
    }
  
    def deleteCurationFiles(id:UUID, curationFileId:UUID): Call = {
      
      // Both ids are path segments: the curation id comes first, then the file id after files/.
      Call("DELETE", _prefix + { _defaultPrefix } + "spaces/curations/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/files/" + implicitly[PathBindable[UUID]].unbind("curationFileId", curationFileId))
    }
  
    def retractCurationObject(id:UUID): Call = {
      
      Call("DELETE", _prefix + { _defaultPrefix } + "spaces/curations/retract/" + implicitly[PathBindable[UUID]].unbind("id", id))
    }
  
    def getCurationFiles(id:UUID): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "spaces/curations/" + implicitly[PathBindable[UUID]].unbind("id", id) + "/curationFile")
    }
  
  }

}
