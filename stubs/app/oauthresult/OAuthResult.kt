// Stand-in for the Baidu OAuth SDK's result base type (error code and message).
package app.oauthresult

open class OAuthResult(val errorCode: Int, private val errorMessage: String?) {
    fun getErrorMessage(): String? = errorMessage
}
