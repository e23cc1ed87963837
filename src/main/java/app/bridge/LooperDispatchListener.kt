/*
 * Pairs each start line with the next end line to time one looper message.
 */
package app.bridge

import android.os.SystemClock

/** Counts the main looper's messages into [monitor] and keeps the slow ones in its history. */
class LooperDispatchListener(private val monitor: LooperMonitor) {
    private var messageStart = 0L

    fun onMessageStart(line: String) {
        messageStart = SystemClock.uptimeMillis()
        // The start line is kept as the scene for any snapshot taken at the end.
        monitor.scene = line
    }

    fun onMessageEnd() {
        monitor.messageCount++
        val duration = SystemClock.uptimeMillis() - messageStart
        // The duration is uptime since the last start; a message of exactly 300 ms counts as slow.
        if (duration >= SLOW_MESSAGE_MS) {
            monitor.slowCount++
            val snapshot = MonitorSnapshot()
            snapshot.scene = monitor.scene
            snapshot.duration = duration
            snapshot.messageCount = monitor.messageCount
            monitor.history.add(snapshot)
        }
    }

    private companion object {
        const val SLOW_MESSAGE_MS = 300L
    }
}
