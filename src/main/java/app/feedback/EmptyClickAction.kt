package app.feedback

/** A button action that does nothing but let the dialog close. */
class EmptyClickAction : () -> Unit {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyClickAction()
    }
}
