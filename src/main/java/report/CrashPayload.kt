// The JSON body of one crash report.
package report

import org.json.JSONObject

class CrashPayload {
    val json = JSONObject()

    fun put(key: String, value: Any?) {
        json.put(key, value)
    }
}
