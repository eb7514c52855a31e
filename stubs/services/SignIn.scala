// Stand-in for the sign-in service, which is not part of this code: the signed-in user is the
// user name of the request's HTTP Basic credentials, and no password is checked.
package services

import java.util.Base64

import scala.util.Try

import play.api.mvc.RequestHeader

object SignIn {

  def user(request: RequestHeader): Option[String] = for {
    header <- request.headers.get("Authorization") if header.startsWith("Basic ")
    credentials <- Try(new String(Base64.getDecoder.decode(header.drop(6).trim), "UTF-8")).toOption
    name = credentials.takeWhile(_ != ':') if name.nonEmpty
  } yield name
}
