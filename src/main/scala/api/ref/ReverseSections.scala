/*
 * Builds handler references for the api.Sections controller, one method per section action. Each
 * method finds the controller instance through the running application's global settings, or
 * through play.api.DefaultGlobal when Play.maybeApplication is empty, and invokes the matching
 * action. It pairs that action with a HandlerDef that names the controller, the action, the
 * parameter types, the HTTP verb, a comment string and a path pattern prefixed with Routes.prefix.
 * No state is kept between calls, and the application is looked up again on every call.
 */
import play.api.Play
import play.core.Router.HandlerDef

import models.UUID

package api.ref {

  // Handler references for the api.Sections controller actions
  class ReverseSections {

    /**
     * POST pattern with two single-segment parameters, as in
     * api/sections/<id>/thumbnails/<thumbnail_id>; the parameter types are listed in the same
     * order as the action's arguments.
     */
    def attachThumbnail(id:UUID, thumbnail_id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Sections]).attachThumbnail(id, thumbnail_id), HandlerDef(this.getClass.getClassLoader, "", "api.Sections", "attachThumbnail", Seq(classOf[UUID], classOf[UUID]), "POST", """""", Routes.prefix + """api/sections/$id<[^/]+>/thumbnails/$thumbnail_id<[^/]+>""")
    )
  
    /**
     * Shares its path pattern with get, so only the DELETE verb tells the two routes apart.
     */
    def delete(id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Sections]).delete(id), HandlerDef(this.getClass.getClassLoader, "", "api.Sections", "delete", Seq(classOf[UUID]), "DELETE", """""", Routes.prefix + """api/sections/$id<[^/]+>""")
    )
  
    /**
     * POST to .../tags/remove, a different path from the .../tags/remove_all used by
     * removeAllTags; both take only the section id.
     */
    def removeTags(id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Sections]).removeTags(id), HandlerDef(this.getClass.getClassLoader, "", "api.Sections", "removeTags", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/sections/$id<[^/]+>/tags/remove""")
    )
  
    /**
     * Takes the same single id parameter as removeTags, and its path ends in remove_all.
     */
    def removeAllTags(id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Sections]).removeAllTags(id), HandlerDef(this.getClass.getClassLoader, "", "api.Sections", "removeAllTags", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/sections/$id<[^/]+>/tags/remove_all""")
    )
  
    /**
     * GET on api/sections/$id, where the pattern [^/]+ accepts any run of characters that contains
     * no slash.
     */
    def get(id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Sections]).get(id), HandlerDef(this.getClass.getClassLoader, "", "api.Sections", "get", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/sections/$id<[^/]+>""")
    )
  
    /**
     * POST to .../tags, the same path that getTags reads with GET.
     */
    def addTags(id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Sections]).addTags(id), HandlerDef(this.getClass.getClassLoader, "", "api.Sections", "addTags", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/sections/$id<[^/]+>/tags""")
    )
  
    /**
     * Takes no arguments, so its parameter type list is empty; its comment string holds the
     * section banner text, where every other action here passes an empty string.
     */
    def add(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Sections]).add(), HandlerDef(this.getClass.getClassLoader, "", "api.Sections", "add", Seq(), "POST", """ ----------------------------------------------------------------------
 SECTIONS ENDPOINT
 ----------------------------------------------------------------------""", Routes.prefix + """api/sections""")
    )
  
    /**
     * GET on the tags path that addTags posts to.
     */
    def getTags(id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Sections]).getTags(id), HandlerDef(this.getClass.getClassLoader, "", "api.Sections", "getTags", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/sections/$id<[^/]+>/tags""")
    )
  
    /**
     * POST to .../description, with the section id as the only parameter.
     */
    def description(id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Sections]).description(id), HandlerDef(this.getClass.getClassLoader, "", "api.Sections", "description", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/sections/$id<[^/]+>/description""")
    )
  
    /**
     * POST to .../comments; the action name is singular, but the path segment is plural.
     */
    def comment(id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Sections]).comment(id), HandlerDef(this.getClass.getClassLoader, "", "api.Sections", "comment", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/sections/$id<[^/]+>/comments""")
    )
  

  }

}
