package services

import scala.collection.JavaConverters._

import play.api.Play
import play.api.libs.json.{JsObject, Json}

/**
 * The app's appearance, the sensors config and the admin list, which starts from the
 * configuration's admins.
 */
object AppSettings {
  private var appearance = Json.obj()
  private var sensorsConfig = Json.obj()
  private var admins: Option[List[String]] = None

  def setAppearance(value: JsObject): Unit = synchronized(appearance = value)

  def getSensorsConfig: JsObject = synchronized(sensorsConfig)

  def setSensorsConfig(value: JsObject): Unit = synchronized(sensorsConfig = value)

  def getAdmins: List[String] = synchronized {
    admins.getOrElse(Play.current.configuration.getStringList("admins").map(_.asScala.toList).getOrElse(Nil))
  }

  /** False when email is not an admin. */
  def removeAdmin(email: String): Boolean = synchronized {
    val current = getAdmins
    admins = Some(current.filterNot(_ == email))
    current.contains(email)
  }

  def reset(): Unit = synchronized {
    appearance = Json.obj()
    sensorsConfig = Json.obj()
    admins = None
  }
}
