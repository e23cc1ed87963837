package app.welfare

/**
 * Item callback handed to TurnCardAdapter; a card's claim goes through the adapter's callback, so
 * the item itself needs nothing more.
 */
class NoOpTurnCardCallback : (TurnCardItem) -> Unit {
    override fun invoke(item: TurnCardItem) {
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpTurnCardCallback()
    }
}
