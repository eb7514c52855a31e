package api

import play.api.mvc.Controller

class Datasets extends Controller {

  def createEmptyDataset() = TODO
}
