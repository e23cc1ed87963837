package app.drama

import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Coroutine body that dismisses an indefinite [snackbar] after [seconds] seconds. */
class SnackbarDismissTask(
    private val seconds: Int,
    private val snackbar: Snackbar
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(seconds * 1000L)
        snackbar.dismiss()
    }
}
