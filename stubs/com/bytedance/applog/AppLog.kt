// Stand-in for the ByteDance AppLog (DataFinder) tracking SDK (com.bytedance.applog.AppLog): events stay in logcat.
package com.bytedance.applog

import android.app.Activity
import android.content.Context
import android.util.Log
import org.json.JSONObject

object AppLog {
    private const val TAG = "AppLog"
    private var config: InitConfig? = null
    private var encryptAndCompress = true
    private val dataObservers = mutableListOf<IDataObserver>()
    private val headerInfo = HashMap<String, Any?>()

    @JvmStatic
    fun init(context: Context, config: InitConfig, activity: Activity?) {
        this.config = config
        // The SDK looks up the device's OAID as it starts; its lookup classes are in the app (core.OaidHelper).
        core.OaidHelper.start(context)
    }

    @JvmStatic
    fun setEncryptAndCompress(enable: Boolean) {
        encryptAndCompress = enable
    }

    @JvmStatic
    fun getEncryptAndCompress(): Boolean = encryptAndCompress

    @JvmStatic
    fun addDataObserver(observer: IDataObserver) {
        dataObservers.add(observer)
    }

    @JvmStatic
    fun setHeaderInfo(key: String, value: Any?) {
        headerInfo[key] = value
    }

    @JvmStatic
    fun onEventV3(event: String, params: JSONObject?) {
        Log.d(TAG, "onEventV3 $event $params")
    }
}
