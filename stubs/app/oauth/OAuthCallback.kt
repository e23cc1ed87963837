// Stand-in for the Baidu OAuth SDK's result listener.
package app.oauth

import app.oauthresult.OAuthResult

interface OAuthCallback {
    fun onSuccess(result: OAuthResult?)
    fun onFailure(result: OAuthResult?)
}
