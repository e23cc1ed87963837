/*
 * Looks up a package's PackageInfo, turning NameNotFoundException into null so callers check for
 * null instead of catching.
 */
package packages

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

object PackageUtils {
    @JvmStatic
    fun getPackageInfo(context: Context, packageName: String, flags: Int): PackageInfo? = try {
        context.packageManager.getPackageInfo(packageName, flags)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
