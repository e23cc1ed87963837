package callbacks

import android.util.Log

/** Reports an error that was caught and not rethrown. */
object ErrorReporter {
    @JvmStatic
    fun report(throwable: Throwable) {
        Log.w("ErrorReporter", throwable)
    }
}
