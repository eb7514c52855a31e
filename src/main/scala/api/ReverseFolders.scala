/*
 * Builds Play Call values for folder actions inside a dataset. The parent dataset id always comes
 * first in the path under api/datasets/, and the folder id comes last where one is needed. Delete,
 * create and rename use DELETE, POST and PUT respectively, and the folder name never appears in
 * the URL.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.{Call, PathBindable}
import models.UUID

package api {

  import Binders._

  class ReverseFolders {

    def deleteFolder(parentDatasetId:UUID, folderId:UUID): Call = {
      
      Call("DELETE", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("parentDatasetId", parentDatasetId) + "/deleteFolder/" + implicitly[PathBindable[UUID]].unbind("folderId", folderId))
    }
  
    def createFolder(parentDatasetId:UUID): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("parentDatasetId", parentDatasetId) + "/newFolder")
    }
  
    def updateFolderName(parentDatasetId:UUID, folderId:UUID): Call = {
      
      Call("PUT", _prefix + { _defaultPrefix } + "api/datasets/" + implicitly[PathBindable[UUID]].unbind("parentDatasetId", parentDatasetId) + "/updateName/" + implicitly[PathBindable[UUID]].unbind("folderId", folderId))
    }
  
  }

}
