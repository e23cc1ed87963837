// Stand-in for APM-Insight's internal holder of the MonitorCrash instance (none without the SDK).
package com.apm.insight

object f_2 {
    @JvmField
    var b: MonitorCrash? = null
}
