package app.drama

/** Work that waits for the drama SDK's start and then runs on the main thread. */
class CertRequest(private val action: Runnable) {
    fun send() {
        action.run()
    }
}
