// Stand-in for the crash SDK's uncaught-exception-handler guard, which reinstalls its handler.
package crashguard

class HandlerGuard(val handler: Thread.UncaughtExceptionHandler) {
    var recheckCount = 0
    lateinit var recheckTask: Runnable

    fun install() {
        if (Thread.getDefaultUncaughtExceptionHandler() !== handler) {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
