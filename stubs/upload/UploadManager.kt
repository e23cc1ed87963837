// Stand-in for APM-Insight's upload manager: reports go to logcat (no APM server here).
package upload

import android.util.Log
import org.json.JSONObject

class UploadManager private constructor() {
    fun upload(report: JSONObject, type: Int) {
        Log.i("UploadManager", "upload type=" + type + " " + report.length() + " keys")
    }

    companion object {
        private val manager = UploadManager()

        @JvmStatic
        fun getInstance(): UploadManager = manager
    }
}
