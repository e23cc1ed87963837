package app.callback

/** Receives one value (a download error, a list...). */
fun interface ListCallback {
    fun call(o: Any?)
}
