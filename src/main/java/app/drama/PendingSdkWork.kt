package app.drama

/** Work that waits for the drama SDK's start and then runs on the main thread. */
class PendingSdkWork(private val action: Runnable) {
    fun send() {
        action.run()
    }
}
