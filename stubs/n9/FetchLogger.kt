// Stand-in for Fetch2's FetchLogger (com.tonyodev.fetch2, JitPack only); a is the log tag.
package n9

import android.util.Log

class FetchLogger(@JvmField var a: String, @JvmField var enabled: Boolean) {
    fun d(message: String) {
        if (enabled) Log.d(a, message)
    }

    fun e(message: String, throwable: Throwable?) {
        if (enabled) Log.e(a, message, throwable)
    }
}
