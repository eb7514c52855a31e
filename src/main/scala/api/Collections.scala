/*
 * Controller for collections, which form a graph: each record holds parent and child collection
 * ids, dataset ids, preview ids and followers. Actions that link or unlink two collections, or a
 * collection and a dataset, write both records. Changes to a collection go through updated, which
 * also rewrites its search entry. Listings pass through select, which filters by title and date
 * and sorts newest first.
 */
package api

import java.time.{Instant, LocalDate, ZoneOffset}
import java.util.Date

import scala.util.Try

import play.api.libs.json.{JsValue, Json}
import play.api.mvc.{Action, Request, Result}

import models.{Collection, UUID}
import services.{CollectionStore, DatasetStore, FileStore, SearchIndex}

class Collections extends ApiController {

  /**
   * The description is optional and is "" when absent; the stored record is indexed before it is
   * returned.
   */
  private def create(name: String, author: String, parents: List[UUID])(implicit request: Request[JsValue]) = {
    val description = (request.body \ "description").asOpt[String].getOrElse("")
    val collection = CollectionStore.insert(
      Collection(UUID.generate(), name, description, new Date, author, parentCollectionIds = parents))
    SearchIndex.index(collection)
    collection
  }

  def createCollection() = Action(parse.json) { implicit request =>
    withUser { user =>
      withField[String]("name") { name => Ok(Json.obj("id" -> create(name, user, Nil).id)) }
    }
  }

  /**
   * The parent is looked up before anything is stored, so an unknown parentId answers 404 and
   * creates nothing. The child is then stored with its parent's id, and the child's id is appended
   * to the parent.
   */
  def createCollectionWithParent() = Action(parse.json) { implicit request =>
    withUser { user =>
      withField[String]("name") { name =>
        withField[String]("parentId") { parentId =>
          found("parent collection", CollectionStore.get(UUID(parentId))) { parent =>
            val collection = create(name, user, List(parent.id))
            CollectionStore.update(parent.id)(p => p.copy(childCollectionIds = p.childCollectionIds :+ collection.id))
            Ok(Json.obj("id" -> collection.id))
          }
        }
      }
    }
  }

  def getCollection(coll_id: UUID) = Action {
    found("collection", CollectionStore.get(coll_id))(collection => Ok(Json.toJson(collection)))
  }

  def getAllCollections() = Action {
    Ok(Json.toJson(CollectionStore.all))
  }

  /** The date is an ISO-8601 time, or a day, which counts up to its end. */
  private def parseDate(date: String): Option[Date] =
    Try(Date.from(Instant.parse(date))).orElse(Try(Date.from(
      LocalDate.parse(date).plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant.minusMillis(1)))).toOption

  /** Newest first, those whose name holds title, created at or before date, at most limit. */
  private def select(collections: List[Collection], title: Option[String], date: Option[String], limit: Int): Result =
    date.map(parseDate) match {
      case Some(None) => badRequest("date is malformed")
      case before =>
        Ok(Json.toJson(collections
          .filter(c => title.forall(t => c.name.toLowerCase.contains(t.toLowerCase)))
          .filter(c => before.flatten.forall(!c.created.after(_)))
          .sortBy(-_.created.getTime).take(limit)))
    }

  def list(title: Option[String], date: Option[String], limit: Int) = Action {
    select(CollectionStore.all, title, date, limit)
  }

  def listCanEdit(title: Option[String], date: Option[String], limit: Int) = Action { implicit request =>
    withUser(user => select(CollectionStore.all.filter(_.author == user), title, date, limit))
  }

  /**
   * The current collection, its descendants and its present parents are left out, so choosing any
   * candidate neither repeats a link nor makes a cycle.
   */
  def listPossibleParents(currentCollectionId: String, title: Option[String], date: Option[String], limit: Int) =
    Action { implicit request =>
      withUser { user =>
        found("collection", CollectionStore.get(UUID(currentCollectionId))) { current =>
          val excluded = descendants(current) ++ current.parentCollectionIds + current.id
          select(CollectionStore.all.filter(c => c.author == user && !excluded(c.id)), title, date, limit)
        }
      }
    }

  /**
   * Walks child links with a work list and a seen set, so a shared child is counted once and a
   * cycle ends the walk. For A with children B and C, where B also has child C: B is added and C
   * queued again, C is added, and the repeat is skipped, giving {B, C}. An id with no stored
   * record is still counted but adds no children.
   */
  private def descendants(collection: Collection): Set[UUID] = {
    def walk(ids: List[UUID], seen: Set[UUID]): Set[UUID] = ids match {
      case Nil => seen
      case id :: rest if seen(id) => walk(rest, seen)
      case id :: rest => walk(rest ++ CollectionStore.get(id).toList.flatMap(_.childCollectionIds), seen + id)
    }
    walk(collection.childCollectionIds, Set.empty)
  }

  /**
   * A collection that the store cannot update answers 404; otherwise the changed record is
   * reindexed.
   */
  private def updated(coll_id: UUID)(change: Collection => Collection): Result =
    found("collection", CollectionStore.update(coll_id)(change)) { collection =>
      SearchIndex.index(collection)
      success
    }

  def updateCollectionName(coll_id: UUID) = Action(parse.json) { implicit request =>
    withField[String]("name")(name => updated(coll_id)(_.copy(name = name)))
  }

  def updateCollectionDescription(coll_id: UUID) = Action(parse.json) { implicit request =>
    withField[String]("description")(description => updated(coll_id)(_.copy(description = description)))
  }

  /**
   * The record is removed first; its id is then cleared from each parent's child list, each
   * child's parent list and each dataset's collection list, and dropped from the index.
   */
  def removeCollection(coll_id: UUID) = Action {
    found("collection", CollectionStore.remove(coll_id)) { collection =>
      collection.parentCollectionIds.foreach(unlink(_, coll_id))
      collection.childCollectionIds.foreach(unlink(coll_id, _))
      collection.datasetIds.foreach(DatasetStore.update(_)(d => d.copy(collectionIds = d.collectionIds.filterNot(_ == coll_id))))
      SearchIndex.remove(coll_id)
      success
    }
  }

  private def unlink(parent: UUID, child: UUID) {
    CollectionStore.update(parent)(p => p.copy(childCollectionIds = p.childCollectionIds.filterNot(_ == child)))
    CollectionStore.update(child)(c => c.copy(parentCollectionIds = c.parentCollectionIds.filterNot(_ == parent)))
  }

  /**
   * A link is refused when the parent is the child itself or one of its descendants, since either
   * would make a cycle; distinct makes a repeated attach keep one link.
   */
  def attachSubCollection(coll_id: UUID, sub_coll_id: UUID) = Action {
    found("collection", CollectionStore.get(coll_id)) { parent =>
      found("sub collection", CollectionStore.get(sub_coll_id)) { child =>
        if (child.id == parent.id || descendants(child).contains(parent.id)) {
          badRequest("a collection cannot be put under itself or under one of its descendants")
        } else {
          CollectionStore.update(coll_id)(p => p.copy(childCollectionIds = (p.childCollectionIds :+ sub_coll_id).distinct))
          CollectionStore.update(sub_coll_id)(c => c.copy(parentCollectionIds = (c.parentCollectionIds :+ coll_id).distinct))
          success
        }
      }
    }
  }

  /** When the two are not linked, "true" in either case answers success all the same. */
  private def unlinked(linked: Boolean, ignoreNotFound: String, what: String)(remove: => Unit): Result =
    if (linked) {
      remove
      success
    } else if (ignoreNotFound.equalsIgnoreCase("true")) success
    else notFound(what)

  /**
   * Only the parent's child list decides whether the link exists, and a missing parent counts as
   * not linked.
   */
  def removeSubCollection(coll_id: UUID, sub_coll_id: UUID, ignoreNotFound: String) = Action {
    val linked = CollectionStore.get(coll_id).exists(_.childCollectionIds.contains(sub_coll_id))
    unlinked(linked, ignoreNotFound, "collection or sub collection")(unlink(coll_id, sub_coll_id))
  }

  /**
   * Ids with no stored record are dropped here, while relatedIds returns the ids as stored.
   */
  private def related(coll_id: UUID)(ids: Collection => List[UUID]) =
    found("collection", CollectionStore.get(coll_id))(collection => Ok(Json.toJson(ids(collection).flatMap(CollectionStore.get))))

  private def relatedIds(coll_id: UUID)(ids: Collection => List[UUID]) =
    found("collection", CollectionStore.get(coll_id))(collection => Ok(Json.toJson(ids(collection))))

  def getChildCollections(coll_id: UUID) = Action(related(coll_id)(_.childCollectionIds))

  def getChildCollectionIds(coll_id: UUID) = Action(relatedIds(coll_id)(_.childCollectionIds))

  def getParentCollections(coll_id: UUID) = Action(related(coll_id)(_.parentCollectionIds))

  def getParentCollectionIds(coll_id: UUID) = Action(relatedIds(coll_id)(_.parentCollectionIds))

  def getTopLevelCollections() = Action {
    Ok(Json.toJson(CollectionStore.all.filter(_.parentCollectionIds.isEmpty)))
  }

  def getRootCollections() = Action {
    Ok(Json.toJson(CollectionStore.all.filter(_.root)))
  }

  def setRootFlag(coll_id: UUID, isRoot: Boolean) = Action(updated(coll_id)(_.copy(root = isRoot)))

  /**
   * The dataset is updated before the collection, so a missing dataset answers 404 and leaves the
   * collection unchanged.
   */
  def attachDataset(coll_id: UUID, ds_id: UUID) = Action {
    found("collection", CollectionStore.get(coll_id)) { _ =>
      found("dataset", DatasetStore.update(ds_id)(d => d.copy(collectionIds = (d.collectionIds :+ coll_id).distinct))) { _ =>
        updated(coll_id)(c => c.copy(datasetIds = (c.datasetIds :+ ds_id).distinct))
      }
    }
  }

  def removeDataset(coll_id: UUID, ds_id: UUID, ignoreNotFound: String) = Action {
    val linked = CollectionStore.get(coll_id).exists(_.datasetIds.contains(ds_id))
    unlinked(linked, ignoreNotFound, "collection or dataset") {
      CollectionStore.update(coll_id)(c => c.copy(datasetIds = c.datasetIds.filterNot(_ == ds_id)))
      DatasetStore.update(ds_id)(d => d.copy(collectionIds = d.collectionIds.filterNot(_ == coll_id)))
    }
  }

  def attachPreview(c_id: UUID, p_id: UUID) = Action {
    found("collection", CollectionStore.get(c_id)) { _ =>
      found("preview", FileStore.get(p_id))(_ => updated(c_id)(c => c.copy(previewIds = (c.previewIds :+ p_id).distinct)))
    }
  }

  def follow(id: UUID, name: String) = Action { implicit request =>
    withUser(user => updated(id)(c => c.copy(followers = (c.followers :+ user).distinct)))
  }

  def unfollow(id: UUID, name: String) = Action { implicit request =>
    withUser(user => updated(id)(c => c.copy(followers = c.followers.filterNot(_ == user))))
  }

  /** Rewrites the index entries, and answers how many. */
  def reindex(coll_id: UUID, recursive: Boolean) = Action {
    // Without recursive, only the collection itself is indexed and the count is 1. With recursive,
    // its descendants, their datasets and those datasets' files are indexed, each deduplicated by
    // id. One child, two datasets and three files give 7.
    found("collection", CollectionStore.get(coll_id)) { collection =>
      val collections = collection :: (if (recursive) descendants(collection).toList.flatMap(CollectionStore.get) else Nil)
      val datasets = if (recursive) collections.flatMap(_.datasetIds).distinct.flatMap(DatasetStore.get) else Nil
      val files = datasets.flatMap(_.fileIds).distinct.flatMap(FileStore.get)
      collections.foreach(SearchIndex.index)
      datasets.foreach(SearchIndex.index)
      files.foreach(SearchIndex.index)
      Ok(Json.obj("status" -> "success", "reindexed" -> (collections.size + datasets.size + files.size)))
    }
  }
}
