// Stand-in for the Baidu OAuth SDK's result-intent helper.
package app.permission

import android.content.Intent

object OAuthResultHelper {
    fun buildResultIntent(errorCode: Int, errorMessage: String?): Intent =
        Intent().putExtra("error_code", errorCode).putExtra("error_msg", errorMessage)
}
