/*
 * Shared JSON answers for the API controllers, each carrying a "status" field. The helpers turn a
 * missing record, body field or signed-in user into a 404, 400 or 401 before the caller's answer
 * runs.
 */
package api

import play.api.libs.json.{JsValue, Json, Reads}
import play.api.mvc.{Controller, Request, RequestHeader, Result}

import services.SignIn

/**
 * The answers and checks that every API controller shares.
 */
trait ApiController extends Controller {

  protected def success: Result = Ok(Json.obj("status" -> "success"))

  protected def notFound(what: String): Result = NotFound(Json.obj("status" -> (what + " not found")))

  protected def badRequest(why: String): Result = BadRequest(Json.obj("status" -> why))

  protected def found[T](what: String, record: Option[T])(answer: T => Result): Result =
    record.map(answer).getOrElse(notFound(what))

  /**
   * A field that is absent or of another type answers "<name> is missing or malformed".
   */
  protected def withField[T: Reads](name: String)(answer: T => Result)(implicit request: Request[JsValue]): Result =
    (request.body \ name).asOpt[T].map(answer).getOrElse(badRequest(name + " is missing or malformed"))

  protected def withUser(answer: String => Result)(implicit request: RequestHeader): Result =
    SignIn.user(request).map(answer).getOrElse(Unauthorized(Json.obj("status" -> "Not authenticated")))
}
