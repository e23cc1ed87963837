package app.feed

/** Receives one result (a Boolean or a GoldResult, per the observer). */
fun interface ResultObserver {
    fun handleResult(result: Any?)
}
