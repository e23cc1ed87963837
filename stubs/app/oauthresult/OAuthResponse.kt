// Stand-in for the Baidu OAuth SDK's response (error code, message and the whole reply JSON).
package app.oauthresult

import org.json.JSONObject

class OAuthResponse(val errorCode: Int, private val errorMessage: String?, val json: JSONObject) : OAuthResult() {
    fun getErrorMessage(): String? = errorMessage
}
