// Stand-in for the APM SDK's report event (one metrics row as a JSON payload).
package app.shared

import org.json.JSONObject

class ReportEventImpl {
    var payload: JSONObject? = null
}
