package api

import scala.util.Try

import play.api.mvc.{PathBindable, QueryStringBindable}

import models.UUID

/**
 * Binds ids in paths and query strings. A value that is not a UUID does not bind, so the router
 * answers 400.
 */
object Binders {

  private def parse(key: String, value: String): Either[String, UUID] =
    Try(java.util.UUID.fromString(value)).map(_ => UUID(value)).toOption
      .toRight("Cannot parse parameter " + key + " as UUID: " + value)

  implicit def uuidPathBinder(implicit strings: PathBindable[String]): PathBindable[UUID] =
    new PathBindable[UUID] {
      def bind(key: String, value: String) = strings.bind(key, value).right.flatMap(parse(key, _))
      def unbind(key: String, id: UUID) = strings.unbind(key, id.stringify)
    }

  implicit def uuidQueryBinder(implicit strings: QueryStringBindable[String]): QueryStringBindable[UUID] =
    new QueryStringBindable[UUID] {
      def bind(key: String, params: Map[String, Seq[String]]) =
        strings.bind(key, params).map(_.right.flatMap(parse(key, _)))
      def unbind(key: String, id: UUID) = strings.unbind(key, id.stringify)
    }
}
