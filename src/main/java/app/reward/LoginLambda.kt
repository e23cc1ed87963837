package app.reward

import com.google.gson.Gson
import com.kq.bjmfdj.api.ApiInterface
import com.kq.bjmfdj.ui.login.LoginRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class LoginLambda(
    private val code: String
) {

    /**
     * 调用登录接口
     */
    suspend operator fun invoke(
        api: ApiInterface
    ): Any? {

        // The JSON is passed through SdkUtils.i, and its output, not the raw JSON, becomes the body. A
        // null result throws NullPointerException at the !!.
        val loginRequest = LoginRequest(code)
        val trueParam = Gson().toJson(loginRequest)
        val encryption = com.ss.ttvideoengine.SdkUtils.i(
            "请求参数加密前：", trueParam, "Z okhttp.OkHttpClient", trueParam, "YOUR_APP_KEY"
        )
        val requestBody: RequestBody =
            encryption!!.toRequestBody("application/text; charset=utf-8".toMediaTypeOrNull())
        return api.login(requestBody)
    }
}
