// Stand-in for the Baidu OAuth SDK's result base type.
package app.oauthresult

open class OAuthResult
