/*
 * Builds, for each admin action, a HandlerRef that pairs the Action returned by the matching
 * api.Admin method with a HandlerDef that records the controller, method name, parameter types,
 * HTTP verb, a comment string and the path under Routes.prefix.
 */
import play.core.Router.HandlerDef

package api.ref {

  class ReverseAdmin {

    def submitAppearance(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Admin.submitAppearance(), HandlerDef(this.getClass.getClassLoader, "", "api.Admin", "submitAppearance", Seq(), "POST", """""", Routes.prefix + """api/changeAppearance""")
    )
  
    def removeAdmin(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Admin.removeAdmin(), HandlerDef(this.getClass.getClassLoader, "", "api.Admin", "removeAdmin", Seq(), "POST", """""", Routes.prefix + """api/remove-admin""")
    )
  
    /**
     * Here the HandlerDef comment field holds a multi-line banner, where the other three hold an
     * empty string.
     */
    def sensorsConfig(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Admin.sensorsConfig(), HandlerDef(this.getClass.getClassLoader, "", "api.Admin", "sensorsConfig", Seq(), "POST", """----------------------------------------------------------------------
 ADMIN
----------------------------------------------------------------------""", Routes.prefix + """api/sensors/config""")
    )
  
    /**
     * resetAll is passed to the action and listed as classOf[Boolean], but the path has no segment
     * for it.
     */
    def deleteAllData(resetAll:Boolean): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Admin.deleteAllData(resetAll), HandlerDef(this.getClass.getClassLoader, "", "api.Admin", "deleteAllData", Seq(classOf[Boolean]), "DELETE", """""", Routes.prefix + """api/delete-data""")
    )
  
  }

}
