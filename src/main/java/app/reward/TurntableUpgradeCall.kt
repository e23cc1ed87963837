/*
 * Returns the result of turntableUpgrade on the given API, untyped.
 */
package app.reward

import com.kq.bjmfdj.api.ApiInterface

class TurntableUpgradeCall : suspend (ApiInterface) -> Any? {

    override suspend fun invoke(api: ApiInterface): Any? {
        return api.turntableUpgrade()
    }
}
