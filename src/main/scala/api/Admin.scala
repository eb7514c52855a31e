/*
 * JSON admin actions that change the stored application settings or wipe all stored data,
 * answering through the shared helpers of ApiController.
 */
package api

import play.api.libs.json.JsObject
import play.api.mvc.Action

import services._

object Admin extends ApiController {

  def submitAppearance() = Action(parse.json) { request =>
    request.body.asOpt[JsObject].map { appearance =>
      AppSettings.setAppearance(appearance)
      Ok(appearance)
    }.getOrElse(badRequest("the appearance must be an object"))
  }

  def removeAdmin() = Action(parse.json) { implicit request =>
    withField[String]("email") { email =>
      if (AppSettings.removeAdmin(email)) success else notFound("admin " + email)
    }
  }

  /** The names that the UI shows for sensors and parameters. */
  def sensorsConfig() = Action(parse.json) { implicit request =>
    val names = List("sensors", "sensor", "parameters", "parameter")
    // The four names are checked in list order and the first that is absent or not a string is
    // reported, so a body lacking "sensor" and "parameter" gets "sensor is missing or malformed";
    // only these four keys are stored.
    names.find(name => (request.body \ name).asOpt[String].isEmpty) match {
      case Some(missing) => badRequest(missing + " is missing or malformed")
      case None =>
        AppSettings.setSensorsConfig(JsObject(names.map(name => name -> request.body \ name)))
        success
    }
  }

  def deleteAllData(resetAll: Boolean) = Action {
    List(CollectionStore, DatasetStore, FileStore, FolderStore, SectionStore, SensorStore, StreamStore, DatapointStore)
      .foreach(_.clear())
    SearchIndex.clear()
    ExtractionJobs.clear()
    DatapointCache.clear()
    if (resetAll) AppSettings.reset()
    success
  }
}
