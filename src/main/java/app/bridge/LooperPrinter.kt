package app.bridge

import android.util.Printer

/**
 * The main looper's message-log printer: passes each line to the printers that were installed
 * before it and to the added ones, and each line to the message dispatchers.
 */
class LooperPrinter : Printer {
    @JvmField
    var printers = ArrayList<Printer>()

    @JvmField
    var dispatchers = ArrayList<Any?>()

    @JvmField
    var hasDispatchers = false

    override fun println(x: String?) {
        for (printer in printers) {
            printer.println(x)
        }
        if (hasDispatchers && x != null) {
            for (dispatcher in dispatchers) {
                (dispatcher as MessageDispatcher).dispatch(x)
            }
        }
    }
}
