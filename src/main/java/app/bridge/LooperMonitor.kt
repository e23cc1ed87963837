package app.bridge

import app.buffer.RecordBuffer

/** State of the main-looper monitor: message counts, start marks and the last slow messages. */
class LooperMonitor {
    @JvmField
    var messageCount = 0

    @JvmField
    var slowCount = 0

    @JvmField
    var bufferSize = 0

    @JvmField
    var startUptime = -1L

    @JvmField
    var startTime = -1L

    @JvmField
    var threadId = -1

    @JvmField
    var startCpuTicks = -1L

    @JvmField
    var started = false

    @JvmField
    var history = RecordBuffer()

    @JvmField
    var dispatchListener: LooperDispatchListener? = null

    @JvmField
    var scene: String? = null
}
