// Stand-in for Fetch2's DefaultStorageResolver (com.tonyodev.fetch2core, JitPack only; R8 package w9).
package w9

import android.content.Context
import java.io.File

class DefaultStorageResolver(val context: Context, val tempDir: String) {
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
