/*
 * Routes a click on a bonus card to the owning WelfareState's claimBonusCard for that card; every
 * kind value leads to the same claim.
 */
package app.welfare

import android.view.View
import com.kq.bjmfdj.data.GoldBonusCardPer

class BonusCardClickListener(
    @JvmField val owner: WelfareState,
    @JvmField val bonusCard: GoldBonusCardPer,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> owner.claimBonusCard(bonusCard)
            else -> owner.claimBonusCard(bonusCard)
        }
    }

}
