/*
 * Queues runnables until notifyInitialized, then runs the queue once; listeners added after that
 * run at once. The list's lock guards both the queue and the flag.
 */
package play

/** Runs its listeners once the drama SDK reports that it is initialised. */
class InitNotifier private constructor() {
    private val listeners = ArrayList<Runnable>()
    private var initialized = false

    fun addListener(listener: Runnable) {
        val runNow = synchronized(listeners) {
            if (!initialized) listeners.add(listener)
            initialized
        }
        if (runNow) listener.run()
    }

    fun notifyInitialized() {
        val pending = synchronized(listeners) {
            initialized = true
            // Copy then clear, so each queued listener runs exactly once and outside the lock.
            ArrayList(listeners).also { listeners.clear() }
        }
        pending.forEach { it.run() }
    }

    companion object {
        @JvmStatic
        val instance by lazy { InitNotifier() }
    }
}
