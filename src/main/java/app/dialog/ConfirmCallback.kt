package app.dialog

/** The two buttons of a confirm dialog; the argument is the button's text or value. */
interface ConfirmCallback {
    fun onPositive(positive: String)

    fun onNegative(negative: String)
}
