// Stand-in for the attribution/download SDK's I/O helpers (R8 package l4).
package l4

import java.io.File

object IoUtils {
    /** No attribution server is configured here, so nothing is sent and no reply comes back. */
    fun sendRequest(data: ByteArray): ByteArray? = null

    fun createFile(path: String): File {
        val file = File(path)
        file.parentFile?.mkdirs()
        if (!file.exists()) file.createNewFile()
        return file
    }

    /** Whether at least the progress interval (one second) lies between the two nano times. */
    fun hasIntervalElapsed(startNanos: Long, nowNanos: Long): Boolean =
        nowNanos - startNanos >= 1_000_000_000L
}
