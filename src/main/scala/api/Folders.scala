package api

import play.api.mvc.Controller

import models.UUID

class Folders extends Controller {

  def createFolder(parentDatasetId: UUID) = TODO

  def updateFolderName(parentDatasetId: UUID, folderId: UUID) = TODO

  def deleteFolder(parentDatasetId: UUID, folderId: UUID) = TODO
}
