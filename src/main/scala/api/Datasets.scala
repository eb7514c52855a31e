/*
 * Creates a dataset from a JSON body, where the name is required and the description defaults to
 * empty. It stores the dataset with a new id and the current time, indexes it for search and
 * returns its id.
 */
package api

import java.util.Date

import play.api.libs.json.Json
import play.api.mvc.Action

import models.{Dataset, UUID}
import services.{DatasetStore, SearchIndex}

class Datasets extends ApiController {

  def createEmptyDataset() = Action(parse.json) { implicit request =>
    withField[String]("name") { name =>
      val description = (request.body \ "description").asOpt[String].getOrElse("")
      val dataset = DatasetStore.insert(Dataset(UUID.generate(), name, description, new Date))
      SearchIndex.index(dataset)
      Ok(Json.obj("id" -> dataset.id))
    }
  }
}
