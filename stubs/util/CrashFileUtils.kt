// Stand-in for the crash SDK's file and report helpers.
package util

import android.util.Log
import java.io.File
import java.io.FileWriter

object CrashFileUtils {
    fun reportThrowable(tag: String, throwable: Throwable) {
        Log.w(tag, throwable)
    }

    fun writeFile(file: File, content: String, append: Boolean) {
        file.parentFile?.mkdirs()
        FileWriter(file, append).use { it.write(content) }
    }
}
