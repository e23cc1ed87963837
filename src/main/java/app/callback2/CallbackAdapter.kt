/*
 * Routes callbacks from several SDK listener interfaces and an OkHttp Callback through one class.
 * Each instance holds an integer kind and an untyped target, and each override casts target to the
 * type it expects and forwards the event. The same class serves OAuth results, login and dialog
 * choices, pinch zoom, an identifier lookup, ad loading, reward and video playback events, and
 * upload responses. Video callbacks branch on kind: 6 only logs, while 8, 9 and every other value
 * forward to one of three item types through a SparseArray passed to the item's eventCallback.
 * onADLoaded creates adapters of kind 11, so those items receive video events through the else
 * branches.
 */
package app.callback2

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import androidx.fragment.app.FragmentActivity
import config.GnConfigProvider
import dialog.ResultHandler
import app.drama.ResultCallback
import app.gesture.PinchScaleListener
import app.oaid.OaidResult
import app.oaid.SupportCache
import util.LogUtil
import app.mediation.AdCallbackHolder
import app.mediation.LoadPostsRequest
import app.gdt.VideoHolder
import app.nativead.AdNativeHolder
import app.gdt.custom.NativeAdItem as MediaAdItem
import app.gdt.custom.AdErrorWrapper as MediationAdError
import app.nativead.NativeAdItem
import app.nativead.RewardHolder
import app.gdt.custom.NativeAdWrapper as VideoAdItem
import app.oaid.OaidSource
import app.oauth.OAuthCallback
import app.oauthresult.OAuthResponse
import app.oauthresult.OAuthResult
import app.permission.OAuthResultHelper
import app.upgrade.UploadEndpoint
import app.util.AppUtils
import app.zoom.ImageZoomState
import com.baidu.oauth.sdkbqt.view.WebViewActivity
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog
import com.kq.bjmfdj.ui.login.LoginFragment
import com.kq.bjmfdj.ui.login.LoginViewModel
import com.kq.bjmfdj.ui.welfare.order.OrderTaskFragment
import com.qq.e.ads.dfa.GDTAppDialogClickListener
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.listeners.ADRewardListener
import com.qq.e.comm.util.AdError
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.IOException

// Shared listener; [kind] selects how [target] is handled.
class CallbackAdapter : OaidSource, PinchScaleListener, OAuthCallback, ResultHandler, NativeADEventListener, NativeADMediaListener,
    GDTAppDialogClickListener, ADRewardListener, NativeADUnifiedListener, Callback, ResultCallback {
    /**
     * Only 6, 8 and 9 are tested by the video callbacks; any other value, such as the 11 set in
     * onADLoaded or the default 0, takes the else branch.
     */
    val kind: Int
    /**
     * Each callback casts this to its own expected type, so kind and target must be paired by the
     * caller; a wrong type throws ClassCastException on the first cast.
     */
    var target: Any? = null

    /**
     * Leaves target null, so this form suits only callbacks that never cast target, such as the
     * network failure, the identifier lookup and the empty handlers; casting null to a non-null
     * type throws.
     */
    constructor() {
        this.kind = 0
        this.target = null
    }

    /**
     * Example pairing: kind 8 needs a VideoAdItem target for the video callbacks, and kind 11 a
     * NativeAdItem, as built in onADLoaded.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Reads no field, so the no-arg constructor works here; it logs the exception message and
     * cancels the call.
     */
    override fun onFailure(call: Call, e: IOException) {
        Log.i("AppLog", "onFailure msg: " + e.message)
        call.cancel()
    }

    /**
     * result must be an OAuthResponse and target a WebViewActivity; the error code and message
     * travel in the result intent.
     */
    override fun onFailure(result: OAuthResult?) {
        val response: OAuthResult = result as OAuthResponse
        // The code and message go into the intent, and RESULT_CANCELED followed by finish()
        // returns it to the activity that started the WebViewActivity.
        val intent = OAuthResultHelper.buildResultIntent(response.errorCode, response.getErrorMessage())
        val activity: Activity = target as WebViewActivity
        activity.setResult(Activity.RESULT_CANCELED, intent)
        activity.finish()
    }

    // Empty, unused handlers.
    private fun ignoreInlineVideoCompleted() {
    }

    private fun ignoreInlineVideoError(error: AdError?) {
    }

    private fun ignoreInlineVideoPause() {
    }

    private fun ignoreInlineVideoResume() {
    }

    private fun ignoreVideoAdInit() {
    }

    private fun ignoreVideoAdLoaded(duration: Int) {
    }

    private fun ignoreMediaAdLoaded(duration: Int) {
    }

    private fun ignoreNativeAdLoaded(duration: Int) {
    }

    private fun ignoreVideoAdLoading() {
    }

    private fun ignoreVideoAdReady() {
    }

    private fun ignoreVideoAdStop() {
    }

    private fun ignoreMediaAdInit() {
    }

    private fun ignoreMediaAdLoading() {
    }

    private fun ignoreMediaAdReady() {
    }

    private fun ignoreMediaAdStop() {
    }

    private fun ignoreNativeAdInit() {
    }

    private fun ignoreNativeAdLoading() {
    }

    private fun ignoreNativeAdReady() {
    }

    private fun ignoreNativeAdStop() {
    }

    /**
     * The key name travels in the selection-args array and the first row's value column becomes
     * oaid. Returns null when the query yields no cursor or any step throws; otherwise returns an
     * OaidResult whose oaid stays null if the cursor is closed or has no value column.
     */
    override fun getOaid(context: Context): OaidResult? {
        val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
        val contentResolver: ContentResolver = context.contentResolver
        var cursor: Cursor? = null
        var oaid: OaidResult? = null
        try {
            cursor = contentResolver.query(uri, null, null, arrayOf("oaid"), null)
            if (cursor == null) return null
            oaid = OaidResult(1)
            var id: String? = null
            if (!cursor.isClosed) {
                // On an empty cursor moveToFirst returns false and the following getString throws,
                // so that case ends in the catch and returns null.
                cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex("value")
                // getColumnIndex returns -1 for a missing column; the check skips the read instead
                // of throwing.
                if (columnIndex >= 0) {
                    id = cursor.getString(columnIndex)
                }
            }
            oaid.oaid = id
        } catch (th: Throwable) {
            // The finally closes the cursor even if printing the trace fails, and the method then
            // returns null rather than a partial result.
            try {
                th.printStackTrace()
            } finally {
                cursor?.close()
            }
            return null
        }
        // The success path closes the cursor here because the catch returns before this point.
        cursor?.close()
        return oaid
    }

    override fun isSupported(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // target must be a SupportCache, and its value for the context is cast to Boolean, so a
        // null or non-Boolean value throws here.
        return (target as SupportCache).get(context) as Boolean
    }

    override fun scale(factor: Float, focusX: Float, focusY: Float) {
        val av = target as ImageZoomState
        // Zooming in is allowed only while the current scale is below maxScale; zooming out
        // (factor below 1) always applies. The check reads the scale before this step, so at 2.9
        // with max 3 a factor of 1.2 still applies and gives about 3.48.
        if (av.getScale() < av.maxScale || factor < 1.0f) {
            // postScale scales about the focus point, and applyMatrix is called after every
            // accepted step.
            av.matrix.postScale(factor, factor, focusX, focusY)
            av.applyMatrix()
        }
    }

    override fun onResult(value: Any?) {
        // value must be a String, which is passed to login as the second argument.
        val autoCode = value as String
        val fragment = target as LoginFragment
        val viewModel: LoginViewModel = fragment.mLoginViewModel
        val context = fragment.requireContext()
        val deviceId = AppUtils.getDeviceId(context)
        val activity: FragmentActivity = fragment.requireActivity()
        // deviceId must be non-null or the !! throws NullPointerException; login also gets an
        // empty string, the hosting activity and the number 2.
        viewModel.login(deviceId!!, autoCode, "", activity, 2)
    }

    /**
     * target must be an OrderTaskFragment; a positive choice starts the task only when
     * canStartTask(10) returns true, otherwise it does nothing.
     */
    override fun onPositive(positive: String) {
        val fragment = target as OrderTaskFragment
        if (fragment.canStartTask(10)) {
            fragment.startTask()
        }
    }

    /**
     * The negative choice is ignored and target is not read.
     */
    override fun onNegative(negative: String) {
    }

    /**
     * Click and exposure are forwarded to the AdCallbackHolder target, while error and
     * status-change events are dropped.
     */
    override fun onADClicked() {
        (target as AdCallbackHolder).notifyOnClickAd()
    }

    override fun onADError(error: AdError?) {
    }

    override fun onADExposed() {
        (target as AdCallbackHolder).notifyOnShowAd()
    }

    /**
     * Each loaded ad becomes a new NativeAdItem that starts not shown and gets its own kind 11
     * adapter as media listener. The items list and two fixed marker entries go in one SparseArray
     * to loadCallback. Nothing is sent when loadCallback or the list is null, and an empty list
     * still sends an empty items list.
     */
    override fun onADLoaded(list: MutableList<NativeUnifiedADData>?) {
        // The size is logged as 0 when the list is null.
        GnConfigProvider.log("onADLoaded native list = " + list + " list.size = " + (if (list != null) list.size else 0))
        val holder = target as AdNativeHolder
        if (holder.loadCallback != null && list != null) {
            val array = SparseArray<Any?>()
            val items = ArrayList<NativeAdItem>(list.size)
            for (data in list) {
                val item = NativeAdItem()
                item.isShown = false
                item.mediaListener = CallbackAdapter(11, item)
                item.adData = data
                items.add(item)
            }
            array.put(50015, items)
            array.put(-99999987, 60000)
            array.put(-99999985, null)
            holder.loadCallback.apply(array)
        }
    }

    override fun onADStatusChanged() {
    }

    /**
     * Forwards only when the request has an initConfig with an initCallback; the clicked button is
     * stored under its own key before the array is sent.
     */
    override fun onButtonClick(button: Int) {
        val request = target as LoadPostsRequest
        val config: MediationInitConfig? = request.initConfig
        if (config != null && config.initCallback != null) {
            val array = SparseArray<Any?>()
            com.ss.ttvideoengine.SdkUtils.o(8212, array, -99999987, -99999985, Void::class.java)
            array.put(8095, button)
            config.initCallback.apply(array)
        }
    }

    /**
     * A no-fill result is passed on with the holder and the SDK error to
     * AdNativeHolder.onLoadFailed.
     */
    override fun onNoAD(error: AdError?) {
        GnConfigProvider.log("onNoAD adError = " + error)
        AdNativeHolder.onLoadFailed(target as AdNativeHolder, error)
    }

    /**
     * target must be an UploadEndpoint. A successful response with a body is read, decrypted if
     * needed, parsed as JSON and logged as one of two outcomes. A failed status only logs the
     * message and closes the response.
     */
    override fun onResponse(call: Call, response: Response) {
        val manager = target as UploadEndpoint
        if (response.isSuccessful) {
            if (response.body != null) {
                val body: ResponseBody? = response.body
                var code: Int? = null
                // string() reads the whole body once and closes it, so data is the single copy
                // used for both decryption and parsing.
                var data: String? = if (body != null) body.string() else null
                LogUtil.logInfo("response.body = ", data, "AppLog")
                try {
                    // Decryption with secretKey runs only when encrypted is set and baseUrl
                    // differs from the fixed address compared here; otherwise the raw text is
                    // parsed.
                    if (manager.encrypted && !TextUtils.equals(manager.baseUrl, "http://upload-server.example:8190")) {
                        data = GnConfigProvider.decrypt(data, manager.secretKey)
                    }
                    Log.i("AppLog", "data = " + data)
                    val json: JSONObject? = if (data != null) JSONObject(data) else null
                    if (json != null) {
                        // getInt throws JSONException when code is missing or not numeric, and the
                        // catch below logs it.
                        code = json.getInt("code")
                    }
                    if (json != null) {
                        // getJSONObject throws when the data key is absent or not an object, so
                        // such a reply goes to the catch and neither outcome message is logged.
                        json.getJSONObject("data")
                    }
                    // Only code 1 takes the second branch; a null code or any other value takes
                    // the first.
                    if (code == null || code != 1) {
                        Log.i("AppLog", "\u4e0a\u62a5\u5931\u8d25")
                    } else {
                        Log.i("AppLog", "\u4e0a\u62a5\u6210\u529f")
                    }
                } catch (e: Exception) {
                    LogUtil.logInfo("catch  e.message(): ", e.message, "AppLog")
                }
            }
        } else {
            LogUtil.logInfo(" response.message(): ", response.message, "AppLog")
            // Only this branch closes the response, because on success string() has already closed
            // the body.
            response.close()
        }
        // Reached after both branches unless reading the body throws outside the try.
        call.cancel()
    }

    /**
     * The reward map is logged and forwarded under its own key, even when it is null. Nothing is
     * sent when the RewardHolder has no eventCallback.
     */
    override fun onReward(map: MutableMap<String, Any>?) {
        com.ss.ttvideoengine.SdkUtils.x("onReward map = ", map)
        val holder = target as RewardHolder
        if (holder.eventCallback != null) {
            val array = SparseArray<Any?>()
            com.ss.ttvideoengine.SdkUtils.o(60007, array, -99999987, -99999985, Void::class.java)
            array.put(50010, map)
            holder.eventCallback.apply(array)
        }
    }

    /**
     * On success the response JSON is serialised into an extra and returned with RESULT_OK before
     * the WebViewActivity finishes.
     */
    override fun onSuccess(result: OAuthResult?) {
        val response = result as OAuthResponse
        val intent = Intent()
        intent.putExtra("extra_oauth_result_json", response.json.toString())
        val activity: Activity = target as WebViewActivity
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun onVideoClicked() {
        // Kind 6 only logs with the VideoHolder tag, while 8, 9 and all other kinds notify the
        // matching item type. Items from onADLoaded therefore take the else branch.
        when (kind) {
            6 -> MediationApiLog.i((target as VideoHolder).tag, "onVideoClicked")
            8 -> {
                GnConfigProvider.log("onVideoClicked")
                (target as VideoAdItem).notifyClicked()
            }
            9 -> {
                GnConfigProvider.log("onVideoClicked")
                (target as MediaAdItem).notifyClicked()
            }
            else -> {
                GnConfigProvider.log("onVideoClicked")
                (target as NativeAdItem).notifyClicked()
            }
        }
    }

    override fun onVideoCompleted() {
        // Kind 6 ignores completion. Every other kind sends the item's eventCallback an array
        // built with the completion code, skipped when the callback is null, and the three
        // branches differ only in the cast type.
        when (kind) {
            6 -> {
            }
            8 -> {
                GnConfigProvider.log("onVideoCompleted")
                val item = target as VideoAdItem
                if (item.eventCallback != null) {
                    val array = SparseArray<Any?>()
                    com.ss.ttvideoengine.SdkUtils.o(60005, array, -99999987, -99999985, Void::class.java)
                    item.eventCallback.apply(array)
                }
            }
            9 -> {
                GnConfigProvider.log("onVideoCompleted")
                val item = target as MediaAdItem
                if (item.eventCallback != null) {
                    val array = SparseArray<Any?>()
                    com.ss.ttvideoengine.SdkUtils.o(60005, array, -99999987, -99999985, Void::class.java)
                    item.eventCallback.apply(array)
                }
            }
            else -> {
                GnConfigProvider.log("onVideoCompleted")
                val item = target as NativeAdItem
                if (item.eventCallback != null) {
                    val array = SparseArray<Any?>()
                    com.ss.ttvideoengine.SdkUtils.o(60005, array, -99999987, -99999985, Void::class.java)
                    item.eventCallback.apply(array)
                }
            }
        }
    }

    override fun onVideoError(error: AdError?) {
        // Same branching as completion, but the array is filled directly with the two marker
        // entries and the SDK error wrapped in MediationAdError, which is built even when error is
        // null.
        when (kind) {
            6 -> {
            }
            8 -> {
                GnConfigProvider.log("onVideoError adError = " + error)
                val item = target as VideoAdItem
                if (item.eventCallback != null) {
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60010)
                    array.put(-99999985, Void::class.java)
                    array.put(50006, MediationAdError(error))
                    item.eventCallback.apply(array)
                }
            }
            9 -> {
                GnConfigProvider.log("onVideoError adError = " + error)
                val item = target as MediaAdItem
                if (item.eventCallback != null) {
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60010)
                    array.put(-99999985, Void::class.java)
                    array.put(50006, MediationAdError(error))
                    item.eventCallback.apply(array)
                }
            }
            else -> {
                GnConfigProvider.log("onVideoError adError = " + error)
                val item = target as NativeAdItem
                if (item.eventCallback != null) {
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60010)
                    array.put(-99999985, Void::class.java)
                    array.put(50006, MediationAdError(error))
                    item.eventCallback.apply(array)
                }
            }
        }
    }

    override fun onVideoInit() {
        // Init, like loaded, loading, ready and stop, is only logged for kind 6. Every other kind
        // ignores these events, so no ad item hears of them.
        when (kind) {
            6 -> MediationApiLog.i((target as VideoHolder).tag, "onVideoInit: ")
            else -> {
            }
        }
    }

    override fun onVideoLoaded(duration: Int) {
        when (kind) {
            6 -> MediationApiLog.i((target as VideoHolder).tag, "onVideoLoaded: ")
            else -> {
            }
        }
    }

    override fun onVideoLoading() {
        when (kind) {
            6 -> MediationApiLog.i((target as VideoHolder).tag, "onVideoLoading: ")
            else -> {
            }
        }
    }

    override fun onVideoPause() {
        // Follows the completion pattern with the pause code: kind 6 does nothing and the other
        // kinds forward to the item's eventCallback when present.
        when (kind) {
            6 -> {
            }
            8 -> {
                GnConfigProvider.log("onVideoPause")
                val item = target as VideoAdItem
                if (item.eventCallback != null) {
                    val array = SparseArray<Any?>()
                    com.ss.ttvideoengine.SdkUtils.o(60019, array, -99999987, -99999985, Void::class.java)
                    item.eventCallback.apply(array)
                }
            }
            9 -> {
                GnConfigProvider.log("onVideoPause")
                val item = target as MediaAdItem
                if (item.eventCallback != null) {
                    val array = SparseArray<Any?>()
                    com.ss.ttvideoengine.SdkUtils.o(60019, array, -99999987, -99999985, Void::class.java)
                    item.eventCallback.apply(array)
                }
            }
            else -> {
                GnConfigProvider.log("onVideoPause")
                val item = target as NativeAdItem
                if (item.eventCallback != null) {
                    val array = SparseArray<Any?>()
                    com.ss.ttvideoengine.SdkUtils.o(60019, array, -99999987, -99999985, Void::class.java)
                    item.eventCallback.apply(array)
                }
            }
        }
    }

    override fun onVideoReady() {
        when (kind) {
            6 -> MediationApiLog.i((target as VideoHolder).tag, "onVideoReady")
            else -> {
            }
        }
    }

    override fun onVideoResume() {
        // Follows the pause pattern, with the resume code in place of the pause code.
        when (kind) {
            6 -> {
            }
            8 -> {
                GnConfigProvider.log("onVideoResume")
                val item = target as VideoAdItem
                if (item.eventCallback != null) {
                    val array = SparseArray<Any?>()
                    com.ss.ttvideoengine.SdkUtils.o(60020, array, -99999987, -99999985, Void::class.java)
                    item.eventCallback.apply(array)
                }
            }
            9 -> {
                GnConfigProvider.log("onVideoResume")
                val item = target as MediaAdItem
                if (item.eventCallback != null) {
                    val array = SparseArray<Any?>()
                    com.ss.ttvideoengine.SdkUtils.o(60020, array, -99999987, -99999985, Void::class.java)
                    item.eventCallback.apply(array)
                }
            }
            else -> {
                GnConfigProvider.log("onVideoResume")
                val item = target as NativeAdItem
                if (item.eventCallback != null) {
                    val array = SparseArray<Any?>()
                    com.ss.ttvideoengine.SdkUtils.o(60020, array, -99999987, -99999985, Void::class.java)
                    item.eventCallback.apply(array)
                }
            }
        }
    }

    override fun onVideoStart() {
        // Unlike pause and resume, kind 6 logs start; the other kinds forward the start code to
        // the item's eventCallback when present.
        when (kind) {
            6 -> MediationApiLog.i((target as VideoHolder).tag, "onVideoStart")
            8 -> {
                GnConfigProvider.log("onVideoStart")
                val item = target as VideoAdItem
                if (item.eventCallback != null) {
                    val array = SparseArray<Any?>()
                    com.ss.ttvideoengine.SdkUtils.o(60018, array, -99999987, -99999985, Void::class.java)
                    item.eventCallback.apply(array)
                }
            }
            9 -> {
                GnConfigProvider.log("onVideoStart")
                val item = target as MediaAdItem
                if (item.eventCallback != null) {
                    val array = SparseArray<Any?>()
                    com.ss.ttvideoengine.SdkUtils.o(60018, array, -99999987, -99999985, Void::class.java)
                    item.eventCallback.apply(array)
                }
            }
            else -> {
                GnConfigProvider.log("onVideoStart")
                val item = target as NativeAdItem
                if (item.eventCallback != null) {
                    val array = SparseArray<Any?>()
                    com.ss.ttvideoengine.SdkUtils.o(60018, array, -99999987, -99999985, Void::class.java)
                    item.eventCallback.apply(array)
                }
            }
        }
    }

    override fun onVideoStop() {
        // Like init, stop is logged for kind 6 only and is never forwarded to an ad item.
        when (kind) {
            6 -> MediationApiLog.i((target as VideoHolder).tag, "onVideoStop")
            else -> {
            }
        }
    }
}
