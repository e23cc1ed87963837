// Stand-in for APM-Insight's internal holder of the MonitorCrash instance (none without the SDK).
package com.apm.insight

object MonitorCrashHolder {
    @JvmField
    var b: MonitorCrash? = null
}
