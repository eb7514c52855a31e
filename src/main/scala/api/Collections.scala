package api

import play.api.mvc.Controller

import models.UUID

class Collections extends Controller {

  def createCollection() = TODO

  def createCollectionWithParent() = TODO

  def getCollection(coll_id: UUID) = TODO

  def getAllCollections() = TODO

  def list(title: Option[String], date: Option[String], limit: Int) = TODO

  def listCanEdit(title: Option[String], date: Option[String], limit: Int) = TODO

  def listPossibleParents(currentCollectionId: String, title: Option[String], date: Option[String], limit: Int) = TODO

  def updateCollectionName(coll_id: UUID) = TODO

  def updateCollectionDescription(coll_id: UUID) = TODO

  def removeCollection(coll_id: UUID) = TODO

  def attachSubCollection(coll_id: UUID, sub_coll_id: UUID) = TODO

  def removeSubCollection(coll_id: UUID, sub_coll_id: UUID, ignoreNotFound: String) = TODO

  def getChildCollections(coll_id: UUID) = TODO

  def getChildCollectionIds(coll_id: UUID) = TODO

  def getParentCollections(coll_id: UUID) = TODO

  def getParentCollectionIds(coll_id: UUID) = TODO

  def getTopLevelCollections() = TODO

  def getRootCollections() = TODO

  def setRootFlag(coll_id: UUID, isRoot: Boolean) = TODO

  def attachDataset(coll_id: UUID, ds_id: UUID) = TODO

  def removeDataset(coll_id: UUID, ds_id: UUID, ignoreNotFound: String) = TODO

  def attachPreview(c_id: UUID, p_id: UUID) = TODO

  def follow(id: UUID, name: String) = TODO

  def unfollow(id: UUID, name: String) = TODO

  def reindex(coll_id: UUID, recursive: Boolean) = TODO
}
