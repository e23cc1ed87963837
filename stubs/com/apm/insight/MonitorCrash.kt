// Stand-in for APM-Insight's MonitorCrash (crash monitor; keeps its tags in memory).
package com.apm.insight

class MonitorCrash {
    private val tags = HashMap<String, String>()

    fun addTags(key: String, value: String): MonitorCrash {
        tags[key] = value
        return this
    }
}
