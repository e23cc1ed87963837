/*
 * Runs the gold bonus card explanation request against the given ApiInterface.
 */
package app.reward

import com.kq.bjmfdj.api.ApiInterface

class GoldBonusCardAction {
    suspend operator fun invoke(api: ApiInterface) = api.getGoldBonusCardExplain()
}
