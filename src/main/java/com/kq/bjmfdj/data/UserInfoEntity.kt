package com.kq.bjmfdj.data

/**
 * The logged-in user. gold_ratio is the extra-coin percentage of an active bonus card, valid
 * until gold_ratio_expire (seconds since the epoch).
 */
class UserInfoEntity {
    var id: Long = 0
    var free_num: Int = 0
    var gold_ratio: Int = 0
    var gold_ratio_expire: Long = 0

    /** Extra coins the active bonus card adds to an award; 0 when no card is active. */
    fun getRatioGold(award: Int): Int =
        if (remainingSeconds() > 0) award * gold_ratio / 100 else 0

    /** Time left on the bonus card as HH:mm:ss, or empty when none is active. */
    val remainingGoldRatioTime: String
        get() {
            val left = remainingSeconds()
            if (left <= 0) return ""
            return String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)
        }

    private fun remainingSeconds(): Long =
        if (gold_ratio <= 0) 0 else gold_ratio_expire - System.currentTimeMillis() / 1000
}
