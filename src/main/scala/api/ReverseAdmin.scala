/*
 * Builds Play Call values, each an HTTP method paired with a URL, for the admin API actions. Every
 * URL is _prefix, then _defaultPrefix, then a fixed route path. Only deleteAllData takes input: it
 * adds resetAll to the query string when the value differs from its false default.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.{Call, QueryStringBindable}
import play.core.Router.queryString

package api {

  class ReverseAdmin {

    // Two routes lead to this action; the first case always wins.
    def submitAppearance(): Call = {
      () match {
        case () if true => Call("POST", _prefix + { _defaultPrefix } + "api/changeAppearance")
        case () if true => Call("POST", _prefix + { _defaultPrefix } + "api/changeAppearance")
      }
    }
  
    // Two routes lead to this action; the first case always wins.
    def removeAdmin(): Call = {
      () match {
        case () if true => Call("POST", _prefix + { _defaultPrefix } + "api/remove-admin")
        case () if true => Call("POST", _prefix + { _defaultPrefix } + "api/remove-admin")
      }
    }
  
    def sensorsConfig(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/sensors/config")
    }
  
    /**
     * Worked example: deleteAllData() or deleteAllData(false) yields DELETE .../api/delete-data
     * with no query, because queryString drops the None entry. deleteAllData(true) appends
     * ?resetAll= followed by the Boolean binder's text.
     */
    def deleteAllData(resetAll:Boolean = false): Call = {
      
      Call("DELETE", _prefix + { _defaultPrefix } + "api/delete-data" + queryString(List(if (resetAll == false) None else Some(implicitly[QueryStringBindable[Boolean]].unbind("resetAll", resetAll)))))
    }
  
  }

}
