// Stand-in for APM-Insight's report helper that adds the app's permission state to a report.
package permission

import android.content.Context
import android.content.pm.PackageManager
import org.json.JSONArray
import org.json.JSONObject

object PermissionUtils {
    @JvmStatic
    fun appendInfo(context: Context?, json: JSONObject) {
        if (context == null) return
        val granted = JSONArray()
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        info.requestedPermissions?.forEach {
            if (context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED) granted.put(it)
        }
        json.put("permissions", granted)
    }
}
