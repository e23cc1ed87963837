package app.ads

/** Shows or hides an ad together with its close button. */
interface AdCloseListener {
    fun hideAdClose()

    fun showAdClose(value: Any?)
}
