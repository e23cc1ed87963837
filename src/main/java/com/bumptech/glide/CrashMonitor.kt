package com.bumptech.glide

import android.system.Os
import android.system.OsConstants
import android.content.Context
import android.util.Log
import com.apm.insight.CrashType
import com.apm.insight.entity.Header

/** Crash-monitor helpers: CPU tick length, error log, report header, and the certificate request. */
object CrashMonitor {
    private const val TAG = "CrashMonitor"

    /** Milliseconds per CPU clock tick (10 when the system does not say). */
    @JvmStatic
    fun clockTickMillis(): Long {
        val ticksPerSecond = try {
            Os.sysconf(OsConstants._SC_CLK_TCK)
        } catch (e: Throwable) {
            100L
        }
        return if (ticksPerSecond > 0) 1000L / ticksPerSecond else 10L
    }

    @JvmStatic
    fun logCaught(throwable: Throwable) {
        Log.w(TAG, "caught", throwable)
    }

    /** Marks a [type] crash report as ready to send with its header. */
    @JvmStatic
    fun prepareReport(crash: Any?, header: Header, type: CrashType) {
        Log.d(TAG, "report " + type.name + " " + header.a.length())
    }

    /** The report sink. */
    @JvmStatic
    fun getInstance(): CrashMonitor = this

    /** Asks for the device's OAID certificate; the stand-in device offers none, so it is only logged. */
    fun request(context: Context) {
        Log.d(TAG, "certificate request for " + context.packageName)
    }

    /** Sends [report]. */
    fun send(report: Any?) {
        Log.d(TAG, "report $report")
    }
}
