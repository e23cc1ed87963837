/*
 * build fills an insertion-ordered map, so the keys always come out in the order written here.
 * Screen size in pixels is added only when withScreen is true.
 */
package device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.executor.ApmUtil

/** The device parameters sent with install registration, login by code and exit reports. */
object DeviceParams {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun build(context: Context, withScreen: Boolean): Map<String, Any?> {
        val params = LinkedHashMap<String, Any?>()
        // ANDROID_ID is sent under the key code.
        params["code"] = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        params["brand"] = Build.BRAND
        params["model"] = Build.MODEL
        params["os_version"] = Build.VERSION.RELEASE
        params["package"] = context.packageName
        // Version name and code come from this app's own package info.
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        params["version_name"] = info.versionName
        params["version_code"] = info.longVersionCode
        params["network"] = ApmUtil.getNetworkName(ApmUtil.getNetworkType(context))
        // The first matching check wins, so a device that matches several is labelled by the
        // earliest. A device matching none gets an empty string.
        params["rom"] = when {
            ApmUtil.isHuawei() -> "huawei"
            ApmUtil.isHonor() -> "honor"
            ApmUtil.isMiui() -> "miui"
            ApmUtil.isOppoOrRealme() -> "oppo"
            ApmUtil.isFlyme() -> "flyme"
            else -> ""
        }
        if (withScreen) {
            val metrics = context.resources.displayMetrics
            params["screen_width"] = metrics.widthPixels
            params["screen_height"] = metrics.heightPixels
        }
        return params
    }
}
