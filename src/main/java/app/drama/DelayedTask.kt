package app.drama

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Coroutine body that waits [delayMs], marks [helper] as delayed and runs [runnable]. */
class DelayedTask(
    private val delayMs: Long,
    private val helper: AppHelper,
    private val runnable: Runnable
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMs)
        helper.delayed = true
        runnable.run()
    }
}
