// Stand-in for APM-Insight's bundled AppLog (device registration SDK; no device id without it).
package com.apm.applog

class AppLog private constructor(private val appId: String) {
    private var did: String = ""

    fun getDid(): String = did

    companion object {
        private val instances = HashMap<String, AppLog>()

        @JvmStatic
        fun getInstance(appId: Any?): AppLog? = synchronized(instances) { instances[appId] }

        @JvmStatic
        fun getEncryptAndCompress(): Boolean = false
    }
}
