package dialog

/** Answer of a two-button dialog. */
interface ResultHandler {
    fun onPositive(positive: String)

    fun onNegative(negative: String)
}
