/*
 * Thin wrappers over java.io.File text access, plus an error logger.
 */
package app.io

import android.util.Log
import java.io.File

/** Small text-file helpers. */
object FileHelper {
    private const val TAG = "FileHelper"

    /**
     * The text read back is trimmed, so surrounding whitespace and newlines are dropped.
     */
    fun readText(path: String): String = File(path).readText().trim()

    fun writeText(file: File, text: String, append: Boolean) {
        // Creates any missing parent directories so that writing to a new path succeeds.
        file.parentFile?.mkdirs()
        if (append) file.appendText(text) else file.writeText(text)
    }

    fun delete(file: File) {
        file.delete()
    }

    fun logError(message: String, throwable: Throwable) {
        Log.e(TAG, message, throwable)
    }
}
