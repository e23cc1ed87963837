// Stand-in for APM-Insight's per-monitor settings cache; CONFIGS maps a monitor key to its settings.
package monitor

import org.json.JSONObject

class SettingsConfig(@JvmField val json: JSONObject?) {
    companion object {
        @JvmField
        val CONFIGS = HashMap<Any?, SettingsConfig>()
    }
}
