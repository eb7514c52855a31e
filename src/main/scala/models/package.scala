import java.text.SimpleDateFormat
import java.util.{Date, TimeZone}

import play.api.libs.json.{JsString, Writes}

package object models {

  /** Dates are written as ISO-8601 times in UTC. */
  implicit val dateWrites: Writes[Date] = Writes { date =>
    val format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    format.setTimeZone(TimeZone.getTimeZone("UTC"))
    JsString(format.format(date))
  }
}
