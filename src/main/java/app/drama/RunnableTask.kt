package app.drama

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that runs [runnable] on the launching dispatcher. */
class RunnableTask(private val runnable: Runnable) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runnable.run()
    }
}
