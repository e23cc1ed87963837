// Stand-in for APM-Insight's upload task: hands one report to the upload manager.
package upload

import org.json.JSONObject

class UploadTask(private val report: JSONObject, private val type: Int) : Runnable {
    override fun run() {
        UploadManager.getInstance().upload(report, type)
    }
}
