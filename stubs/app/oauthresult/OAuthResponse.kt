// Stand-in for the Baidu OAuth SDK's response (the result plus the whole reply JSON).
package app.oauthresult

import org.json.JSONObject

class OAuthResponse(errorCode: Int, errorMessage: String?, val json: JSONObject) : OAuthResult(errorCode, errorMessage)
