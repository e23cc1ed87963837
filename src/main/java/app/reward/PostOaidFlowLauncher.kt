/*
 * Serializes an oaid request to JSON with Gson, turns it through SdkUtils into a text request body
 * and sends it with getCsjCallback. The results are merged with FlowOperators.mergeResults and
 * collected into PostResponseCollector.
 */
package app.reward

import app.flow.FlowHelper
import com.google.gson.Gson
import com.kq.bjmfdj.api.ApiInterface
import com.kq.bjmfdj.data.GnThePostViewModel
import com.kq.bjmfdj.data.setOaidRequest
import com.ss.ttvideoengine.SdkUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun launchPostOaidFlow(
    sharePost: GnThePostViewModel,
    oaid: String,
    code: String,
) {
    val flow = FlowHelper.fetchFlow(
        sharePost,
        false,
        false,
        { api: ApiInterface ->
            val json = Gson().toJson(setOaidRequest(oaid, code))
            val encrypted = SdkUtils.i(
                "请求参数加密前：",
                json,
                "Z okhttp.OkHttpClient",
                json,
                "YOUR_ENCRYPTION_KEY",
            )
            // toMediaTypeOrNull returns null for a string it cannot parse instead of throwing.
            val type = "application/text; charset=utf-8".toMediaTypeOrNull()
            // A null result from SdkUtils.i throws NullPointerException here, before any request is
            // made.
            val signBody = encrypted!!.toRequestBody(type)
            api.getCsjCallback(signBody)
        },
    )
    val merged = FlowHelper.applyOperator(
        flow,
        FlowOperators.mergeResults,
    )
    merged.collect(PostResponseCollector(sharePost, 1))
}
