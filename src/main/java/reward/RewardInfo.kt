package reward

/** The wait-time reward: its state and the coins it pays. */
class RewardInfo(val status: RewardStatus, val coins: Long)
