package app.bridge

import android.util.Printer

/**
 * The main looper's message-log printer: passes each line to the printers that were installed
 * before it and to the added ones.
 */
class LooperPrinter : Printer {
    @JvmField
    val printers = ArrayList<Printer>()

    @JvmField
    val dispatchers = ArrayList<Any?>()

    @JvmField
    var hasDispatchers = false

    override fun println(x: String?) {
        for (printer in printers) {
            printer.println(x)
        }
    }
}
