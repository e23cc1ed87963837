/*
 * Calls ApiInterface.treasureLog with a fixed 20 and the stored log type.
 */
package app.reward

import com.kq.bjmfdj.api.ApiInterface

class TreasureLogAction(
    private val logType: Int
) {
    suspend operator fun invoke(api: ApiInterface) = api.treasureLog(20, logType)
}
