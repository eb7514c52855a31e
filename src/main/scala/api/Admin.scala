package api

import play.api.mvc.Controller

object Admin extends Controller {

  def submitAppearance() = TODO

  def removeAdmin() = TODO

  def sensorsConfig() = TODO

  def deleteAllData(resetAll: Boolean) = TODO
}
