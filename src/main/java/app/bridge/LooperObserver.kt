package app.bridge

/** The main looper's message dispatcher and the listeners it tells about each message. */
object LooperObserver {
    @JvmField
    var installed = false

    @JvmField
    var dispatcher: MessageDispatcher? = null

    @JvmField
    val listeners: MutableList<LooperDispatchListener?> = ArrayList()
}
