/*
 * Builds references to the collection API's controller actions. Each reference pairs the action
 * value with a description of the route that serves it. Every method follows one pattern. It looks
 * up the api.Collections controller instance through the running application's global settings, or
 * through DefaultGlobal when no application is running. It then calls the matching action with the
 * given arguments and wraps the result in a HandlerRef with a HandlerDef. The HandlerDef records
 * the controller and method names, the parameter types in call order, the HTTP verb, a comment
 * text and a path pattern built on Routes.prefix.
 */
import play.api.mvc.HandlerRef
import play.core.Router.HandlerDef

import models.UUID

package api.ref {
  /**
   * Holds no fields and caches nothing; the controller lookup expression is repeated in every
   * method, so changing how the controller is obtained means editing each one.
   */
  class ReverseCollections {

    /**
     * A segment such as $coll_id<[^/]+> is dynamic and matches one or more non-slash characters;
     * with a prefix of "/", /api/collections/42/getParentCollections fills coll_id from "42". The
     * Seq of classes lists the argument types in the action's argument order.
     */
    def getParentCollections(coll_id:UUID): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getParentCollections(coll_id), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "getParentCollections", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/collections/$coll_id<[^/]+>/getParentCollections""")
    )

    /**
     * Takes no arguments, so the type list is empty and the path has no dynamic segment; nothing
     * about the new collection comes from the path.
     */
    def createCollection(): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).createCollection(), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "createCollection", Seq(), "POST", """""", Routes.prefix + """api/collections""")
    )

    /**
     * recursive is passed to the action and listed as classOf[Boolean], but the path has no
     * segment for it; only coll_id is read from the path.
     */
    def reindex(coll_id:UUID, recursive:Boolean): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).reindex(coll_id, recursive), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "reindex", Seq(classOf[UUID], classOf[Boolean]), "POST", """""", Routes.prefix + """api/collections/$coll_id<[^/]+>/reindex""")
    )

    /**
     * The segment is named $id rather than $coll_id, matching this action's parameter name; name
     * has no path segment.
     */
    def follow(id:UUID, name:String): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).follow(id, name), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "follow", Seq(classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/collections/$id<[^/]+>/follow""")
    )

    /**
     * Two dynamic segments: /api/collections/A/addSubCollection/B binds coll_id to A and
     * sub_coll_id to B, the same order as the two UUID entries. The path says addSubCollection
     * while the action is attachSubCollection.
     */
    def attachSubCollection(coll_id:UUID, sub_coll_id:UUID): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).attachSubCollection(coll_id, sub_coll_id), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "attachSubCollection", Seq(classOf[UUID], classOf[UUID]), "POST", """""", Routes.prefix + """api/collections/$coll_id<[^/]+>/addSubCollection/$sub_coll_id<[^/]+>""")
    )

    /**
     * The literal newCollectionWithParent sits where getCollection's pattern expects an id, so the
     * path fits that pattern too; only the verb differs (POST here, GET there).
     */
    def createCollectionWithParent(): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).createCollectionWithParent(), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "createCollectionWithParent", Seq(), "POST", """""", Routes.prefix + """api/collections/newCollectionWithParent""")
    )

    /**
     * isRoot comes from a path segment such as .../rootFlag/true; the [^/]+ pattern does not
     * itself restrict that segment to true or false.
     */
    def setRootFlag(coll_id:UUID, isRoot:Boolean): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).setRootFlag(coll_id, isRoot), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "setRootFlag", Seq(classOf[UUID], classOf[Boolean]), "POST", """""", Routes.prefix + """api/collections/$coll_id<[^/]+>/rootFlag/$isRoot<[^/]+>""")
    )

    /**
     * Same shape as getChildCollections further down; the two differ only in the final literal
     * segment and the action called.
     */
    def getChildCollectionIds(coll_id:UUID): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getChildCollectionIds(coll_id), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "getChildCollectionIds", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/collections/$coll_id<[^/]+>/getChildCollectionIds""")
    )

    /**
     * Mirrors follow: same argument types and $id segment, differing only in the action and the
     * final unfollow segment.
     */
    def unfollow(id:UUID, name:String): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).unfollow(id, name), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "unfollow", Seq(classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/collections/$id<[^/]+>/unfollow""")
    )

    /**
     * Uses PUT; the action is named for the name but the path ends in /title. The new value is
     * neither an argument nor a path segment.
     */
    def updateCollectionName(coll_id:UUID): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).updateCollectionName(coll_id), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "updateCollectionName", Seq(classOf[UUID]), "PUT", """""", Routes.prefix + """api/collections/$coll_id<[^/]+>/title""")
    )

    /**
     * Same shape as updateCollectionName: PUT, one coll_id segment, final literal description.
     */
    def updateCollectionDescription(coll_id:UUID): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).updateCollectionDescription(coll_id), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "updateCollectionDescription", Seq(classOf[UUID]), "PUT", """""", Routes.prefix + """api/collections/$coll_id<[^/]+>/description""")
    )

    /**
     * ignoreNotFound is the third argument but has no path segment, unlike removeDataset below,
     * where it is the last segment.
     */
    def removeSubCollection(coll_id:UUID, sub_coll_id:UUID, ignoreNotFound:String): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).removeSubCollection(coll_id, sub_coll_id, ignoreNotFound), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "removeSubCollection", Seq(classOf[UUID], classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/collections/$coll_id<[^/]+>/removeSubCollection/$sub_coll_id<[^/]+>""")
    )

    /**
     * All three arguments are path segments: /api/collections/C/datasetsRemove/D/x binds
     * coll_id=C, ds_id=D and ignoreNotFound="x". The comment text points callers to DELETE.
     */
    def removeDataset(coll_id:UUID, ds_id:UUID, ignoreNotFound:String): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).removeDataset(coll_id, ds_id, ignoreNotFound), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "removeDataset", Seq(classOf[UUID], classOf[UUID], classOf[String]), "POST", """ deprecrated use DELETE""", Routes.prefix + """api/collections/$coll_id<[^/]+>/datasetsRemove/$ds_id<[^/]+>/$ignoreNotFound<[^/]+>""")
    )

    /**
     * Uses the short parameter names c_id and p_id, and the path segments carry exactly these
     * names.
     */
    def attachPreview(c_id:UUID, p_id:UUID): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).attachPreview(c_id, p_id), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "attachPreview", Seq(classOf[UUID], classOf[UUID]), "POST", """""", Routes.prefix + """api/collections/$c_id<[^/]+>/previews/$p_id<[^/]+>""")
    )

    /**
     * One coll_id segment followed by the literal getChildCollections; compare
     * getChildCollectionIds, which differs only in that literal and the action.
     */
    def getChildCollections(coll_id:UUID): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getChildCollections(coll_id), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "getChildCollections", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/collections/$coll_id<[^/]+>/getChildCollections""")
    )

    /**
     * POST to .../remove; like removeDataset, its comment text points to DELETE.
     */
    def removeCollection(coll_id:UUID): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).removeCollection(coll_id), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "removeCollection", Seq(classOf[UUID]), "POST", """ deprecrated use DELETE""", Routes.prefix + """api/collections/$coll_id<[^/]+>/remove""")
    )

    /**
     * classOf[Option[String]] erases to Option, so the type list records Option twice without its
     * inner type; classOf[Int] is the primitive int class. None of the three filters appear in the
     * path.
     */
    def listCanEdit(title:Option[String], date:Option[String], limit:Int): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).listCanEdit(title, date, limit), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "listCanEdit", Seq(classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", """""", Routes.prefix + """api/collections/canEdit""")
    )

    /**
     * The literal allCollections also fits getCollection's single $coll_id segment under GET;
     * nothing in these definitions tells the two apart.
     */
    def getAllCollections(): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getAllCollections(), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "getAllCollections", Seq(), "GET", """""", Routes.prefix + """api/collections/allCollections""")
    )

    /**
     * Same argument-free GET shape as getAllCollections and getRootCollections, differing only in
     * the final literal segment.
     */
    def getTopLevelCollections(): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getTopLevelCollections(), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "getTopLevelCollections", Seq(), "GET", """""", Routes.prefix + """api/collections/topLevelCollections""")
    )

    /**
     * The one dynamic segment after api/collections matches any single segment, including literals
     * used by other methods here such as canEdit, possibleParents and rootCollections.
     */
    def getCollection(coll_id:UUID): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getCollection(coll_id), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "getCollection", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/collections/$coll_id<[^/]+>""")
    )

    /**
     * Literal rootCollections. getTopLevelCollections has its own path and action.
     */
    def getRootCollections(): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getRootCollections(), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "getRootCollections", Seq(), "GET", """""", Routes.prefix + """api/collections/rootCollections""")
    )

    /**
     * currentCollectionId is a String rather than a UUID, so its entry is classOf[String]; none of
     * the four arguments appear in the path.
     */
    def listPossibleParents(currentCollectionId:String, title:Option[String], date:Option[String], limit:Int): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).listPossibleParents(currentCollectionId, title, date, limit), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "listPossibleParents", Seq(classOf[String], classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", """""", Routes.prefix + """api/collections/possibleParents""")
    )

    /**
     * POST to /api/collections/C/datasets/D binds coll_id=C and ds_id=D; removing the pair goes
     * through removeDataset's separate datasetsRemove path.
     */
    def attachDataset(coll_id:UUID, ds_id:UUID): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).attachDataset(coll_id, ds_id), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "attachDataset", Seq(classOf[UUID], classOf[UUID]), "POST", """""", Routes.prefix + """api/collections/$coll_id<[^/]+>/datasets/$ds_id<[^/]+>""")
    )

    /**
     * Shares the api/collections path with createCollection, so only the verb, GET here and POST
     * there, separates them. Its comment field carries a multi-line banner text with its line
     * breaks kept.
     */
    def list(title:Option[String], date:Option[String], limit:Int): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).list(title, date, limit), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "list", Seq(classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", """ ----------------------------------------------------------------------
 COLLECTIONS ENDPOINT
 ----------------------------------------------------------------------""", Routes.prefix + """api/collections""")
    )

    /**
     * Counterpart of getParentCollections: same coll_id segment and GET verb, ending in
     * getParentCollectionIds instead.
     */
    def getParentCollectionIds(coll_id:UUID): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getParentCollectionIds(coll_id), HandlerDef(this.getClass.getClassLoader, "", "api.Collections", "getParentCollectionIds", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/collections/$coll_id<[^/]+>/getParentCollectionIds""")
    )

  }

}
