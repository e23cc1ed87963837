package core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** Moves on from the ad screen when no ad has shown within the timeout. */
class SplashTimeoutTask(
    private val manager: OpenAdManager,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(OpenAdManager.TIMEOUT_MS)
        manager.finishAd()
    }
}
