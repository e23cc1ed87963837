// Stand-in for APM-Insight's looper-monitor starter (kept by R8 under Glide's package name): it only logs the watched looper.
package com.bumptech.glide

import android.os.Looper
import android.util.Log

object c {
    @JvmStatic
    fun b(): Looper = Looper.getMainLooper()

    @JvmStatic
    fun a(looper: Looper) {
        Log.d("LooperMonitor", "watching " + looper.thread.name)
    }
}
