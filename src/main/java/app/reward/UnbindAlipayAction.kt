/*
 * Passes the stored token to ApiInterface.unAlipayUserAuth and returns its result.
 */
package app.reward

import com.kq.bjmfdj.api.ApiInterface

class UnbindAlipayAction(
    private val token: String
) {
    suspend operator fun invoke(api: ApiInterface) = api.unAlipayUserAuth(token)
}
