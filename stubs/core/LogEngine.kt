// Stand-in for AppLog's engine: its settings and the flush of pending events.
package core

import android.content.SharedPreferences

class LogEngine(val config: Config, private val blockedApis: Set<String>, private val flushAction: Runnable) {
    class Config(val settings: PostFlowSource?)

    fun isApiBlocked(api: String): Boolean = api in blockedApis

    fun flush() {
        flushAction.run()
    }
}

class PostFlowSource(val disabled: Boolean, val prefs: SharedPreferences)
