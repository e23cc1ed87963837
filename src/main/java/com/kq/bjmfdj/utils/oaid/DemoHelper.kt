package com.kq.bjmfdj.utils.oaid

import android.app.Activity
import android.content.Context
import android.util.Log
import java.io.File

/** Device ids through the MSA OAID SDK, which needs the server's certificate file first. */
class DemoHelper(private val activity: Activity) {

    /** The MSA SDK is not part of this build: the ids are reported as unsupported. */
    fun getDeviceIds(context: Context, isGetOAID: Boolean, isGetVAID: Boolean, isGetAAID: Boolean) {
        val cert = File(context.filesDir, CERT_FILE)
        Log.e(TAG, "getDeviceIds --> cert=${cert.exists()} oaid=$isGetOAID vaid=$isGetVAID aaid=$isGetAAID: not supported on ${activity.localClassName}")
    }

    companion object {
        private const val TAG = "DemoHelper"
        private const val CERT_FILE = "com.kq.bjmfdj.cert.pem"

        @JvmStatic
        fun writeToInternal(context: Context, fileName: String, content: String) {
            context.openFileOutput(fileName, Context.MODE_PRIVATE).use { it.write(content.toByteArray()) }
        }
    }
}
