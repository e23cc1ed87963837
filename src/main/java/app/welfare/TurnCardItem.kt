package app.welfare

/**
 * One card of a welfare row (turn cards 千/百/十/个位, daily coin tiers): its state and label.
 * State follows styleButton: 1/4 claimable, 2/3 waiting or done.
 */
class TurnCardItem(
    @JvmField var state: Int,
    @JvmField var name: String
) {
    @JvmField
    var coin = 0
}
