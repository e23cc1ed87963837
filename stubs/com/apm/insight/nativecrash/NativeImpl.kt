// Stand-in for APM-Insight's native crash library (no native library here: nothing loaded, no ticks).
package com.apm.insight.nativecrash

object NativeImpl {
    @JvmField
    var loaded: Boolean = false

    @JvmStatic
    fun n(threadId: Int): Long = 0L

    @JvmStatic
    fun f(enabled: Boolean) {}
}
