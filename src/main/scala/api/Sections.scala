/*
 * Serves the HTTP API for sections, meaning parts of a stored file. Adding a section first checks
 * that the named file exists in FileStore. Reading and deleting pass the store's Option to found.
 * Every edit goes through updated, which runs SectionStore.update; that update applies the change
 * again if another thread replaced the record between the read and the write.
 */
package api

import java.util.Date

import play.api.libs.json.{JsValue, Json}
import play.api.mvc.{Action, Result}

import models.{Comment, Section, UUID}
import services.{FileStore, SectionStore}

class Sections extends ApiController {

  def add() = Action(parse.json) { implicit request =>
    withField[String]("file_id") { fileId =>
      found("file", FileStore.get(UUID(fileId))) { file =>
        // start, length and area are kept as raw JSON and are None when the field is absent, while
        // a missing description becomes an empty string.
        def optional(field: String) = (request.body \ field).asOpt[JsValue]
        val section = SectionStore.insert(Section(UUID.generate(), file.id, optional("start"), optional("length"),
          optional("area"), (request.body \ "description").asOpt[String].getOrElse("")))
        Ok(Json.obj("id" -> section.id))
      }
    }
  }

  def get(id: UUID) = Action {
    found("section", SectionStore.get(id))(section => Ok(Json.toJson(section)))
  }

  def delete(id: UUID) = Action {
    found("section", SectionStore.remove(id))(_ => success)
  }

  private def updated(id: UUID)(change: Section => Section): Result =
    found("section", SectionStore.update(id)(change))(_ => success)

  def addTags(id: UUID) = Action(parse.json) { implicit request =>
    // distinct after ++ keeps tags unique in first-seen order, e.g. [a, b] plus [b, c] gives [a,
    // b, c].
    withField[List[String]]("tags")(tags => updated(id)(s => s.copy(tags = (s.tags ++ tags).distinct)))
  }

  def getTags(id: UUID) = Action {
    found("section", SectionStore.get(id))(section => Ok(Json.obj("id" -> section.id, "tags" -> section.tags)))
  }

  def removeTags(id: UUID) = Action(parse.json) { implicit request =>
    // Every occurrence of each named tag is removed, and names the section lacks are ignored.
    withField[List[String]]("tags")(tags => updated(id)(s => s.copy(tags = s.tags.filterNot(tags.contains))))
  }

  /**
   * Takes no request body, so the action is built without the JSON parser.
   */
  def removeAllTags(id: UUID) = Action(updated(id)(_.copy(tags = Nil)))

  def description(id: UUID) = Action(parse.json) { implicit request =>
    withField[String]("description")(description => updated(id)(_.copy(description = description)))
  }

  def comment(id: UUID) = Action(parse.json) { implicit request =>
    withUser { user =>
      withField[String]("text") { text =>
        val comment = Comment(UUID.generate(), user, text, new Date)
        // The comment is appended so comments stay in posting order, and its id is generated
        // beforehand so the answer can return it.
        found("section", SectionStore.update(id)(s => s.copy(comments = s.comments :+ comment)))(_ => Ok(Json.obj("id" -> comment.id)))
      }
    }
  }

  def attachThumbnail(id: UUID, thumbnail_id: UUID) = Action {
    // The thumbnail must exist in FileStore before the section is touched; the section id is
    // checked afterwards by updated.
    found("thumbnail", FileStore.get(thumbnail_id))(_ => updated(id)(_.copy(thumbnailId = Some(thumbnail_id))))
  }
}
