package reward

/** Counts the player screens that have shown the countdown float, so each gets its own float tag. */
object RewardViewHolder {
    @JvmStatic
    var count: Int = 0
}
