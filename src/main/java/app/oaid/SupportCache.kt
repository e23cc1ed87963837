package app.oaid

import android.content.Context

/**
 * Answers once per instance whether a vendor id source is present on the device:
 * type 2 checks Huawei's HMS core package, type 3 Meizu's OpenID provider; other types answer false.
 */
class SupportCache(private val type: Int) {
    @Volatile
    private var supported: Boolean? = null

    fun get(context: Context): Any {
        supported?.let { return it }
        val answer = when (type) {
            2 -> try {
                context.packageManager.getPackageInfo("com.huawei.hwid", 0) != null
            } catch (e: Exception) {
                false
            }
            3 -> context.packageManager.resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null
            else -> false
        }
        supported = answer
        return answer
    }
}
