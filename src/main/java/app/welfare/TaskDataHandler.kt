package app.welfare

import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.data.GoldTask103

/**
 * Turn-card task (103) → the four cards: each tier's coins and state, the row's schedule and
 * button. A tier the server marks turned (status 1) shows as done (3); cards turn from 个位 up, so
 * the next one to turn is claimable (1). The answer ends a card's claim (loading).
 */
class TaskDataHandler(@JvmField val controller: WelfareController) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val task = value as GoldTask? ?: return
        val binding = controller.mFragment.welfareBinding ?: return
        val adapter = controller.mFragment.turnCardAdapter ?: return
        val detail = task.detail as GoldTask103? ?: return
        val daily = binding.welfareDaily
        daily.tvFkPrice.text = task.award_show
        val card = detail.detail
        if (card != null) {
            val tiers = listOf(card.thousands, card.hundreds, card.tens, card.units)
            for (i in 0 until minOf(tiers.size, adapter.courses.size)) {
                adapter.courses[i].state = if (tiers[i]?.status == 1) 3 else 0
            }
            val next = 3 - tiers.count { it?.status == 1 }
            if (next in adapter.courses.indices) adapter.courses[next].state = 1
            adapter.setCoins(card.units?.coin ?: 0, card.tens?.coin ?: 0, card.hundreds?.coin ?: 0,
                card.thousands?.coin ?: 0, detail.schedule)
        }
        adapter.loading = false
        controller.mFragment.styleButton(if (detail.schedule < 4) 1 else 2,
            if (detail.schedule < 4) "立即翻卡" else "明日再来", daily.tvFkGet)
    }
}
