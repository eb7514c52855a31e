/*
 * Sends requests through the application's router as a client would. call adds Basic credentials
 * for a named user and sends an optional JSON body. upload builds a multipart body byte by byte.
 * Both return the status and the parsed JSON, or JsNull when the answer isn't JSON.
 */
package api

import java.util.Base64

import scala.util.Try

import play.api.http.Writeable
import play.api.libs.json.{JsNull, JsValue}
import play.api.test.{FakeApplication, FakeRequest}
import play.api.test.Helpers._

/**
 * Calls the API through the application's router, as HTTP clients do.
 */
trait ApiTest {

  def withApp[T](block: => T): T = running(FakeApplication())(block)

  def call(method: String, path: String, body: JsValue = JsNull, user: String = ""): (Int, JsValue) = {
    // Only the user name varies; the password half is fixed.
    val credentials = Base64.getEncoder.encodeToString((user + ":secret").getBytes("UTF-8"))
    val request = FakeRequest(method, path).withHeaders((if (user.isEmpty) Nil else List(AUTHORIZATION -> ("Basic " + credentials))): _*)
    // JsNull means no body, so a test can't send a literal JSON null.
    val result = if (body == JsNull) route(request).get else route(request.withJsonBody(body)).get
    (status(result), Try(contentAsJson(result)).getOrElse(JsNull))
  }

  /** Posts bytes as the multipart part "File", as a browser or curl -F does. */
  def upload(path: String, filename: String, bytes: Array[Byte], part: String = "File"): (Int, JsValue) = {
    // XyZ is the part boundary and must match the one named in the multipart content type below.
    val head = "--XyZ\r\nContent-Disposition: form-data; name=\"" + part + "\"; filename=\"" + filename +
      "\"\r\nContent-Type: text/plain\r\n\r\n"
    val body = head.getBytes("UTF-8") ++ bytes ++ "\r\n--XyZ--\r\n".getBytes("UTF-8")
    // Passes the bytes through unchanged and sets the content type that carries the boundary.
    val multipart = Writeable[Array[Byte]]((b: Array[Byte]) => b, Some("multipart/form-data; boundary=XyZ"))
    val result = route(FakeRequest(POST, path), body)(multipart).get
    (status(result), Try(contentAsJson(result)).getOrElse(JsNull))
  }

  /**
   * Throws when the answer has no string id, which fails the calling test at that point.
   */
  def idOf(answer: (Int, JsValue)): String = (answer._2 \ "id").as[String]
}
