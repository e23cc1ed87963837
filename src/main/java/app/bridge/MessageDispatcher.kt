package app.bridge

/**
 * Reads the main looper's message log: ">>>>> Dispatching" starts a message, "<<<<< Finished" ends
 * it; each listener of [LooperObserver] is told.
 */
class MessageDispatcher {
    fun dispatch(line: String) {
        val begin = line.startsWith(">>>>> Dispatching")
        if (!begin && !line.startsWith("<<<<< Finished")) return
        val listeners = synchronized(LooperObserver.listeners) { ArrayList(LooperObserver.listeners) }
        for (listener in listeners) {
            if (begin) listener?.onMessageStart(line) else listener?.onMessageEnd()
        }
    }
}
