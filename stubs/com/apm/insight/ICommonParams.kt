// Stand-in for APM-Insight's ICommonParams (crash monitor SDK not available here).
package com.apm.insight

interface ICommonParams {
    fun getCommonParams(): Map<String, Any?>?

    fun getDeviceId(): String?

    fun getUserId(): Long

    fun getSessionId(): String?

    fun getPluginInfo(): Map<String, Int>?

    fun getPatchInfo(): List<String>?
}
