// Stand-in for Fetch2's storage resolver (com.tonyodev.fetch2, JitPack only; R8 names).
package w9

import android.content.Context
import java.io.File

class a_2(val context: Context, val tempDir: String) {
    fun createFile(path: String): File {
        val file = File(path)
        file.parentFile?.mkdirs()
        return file
    }

    fun tempFile(name: String): File {
        val dir = File(tempDir)
        dir.mkdirs()
        return File(dir, name)
    }
}
