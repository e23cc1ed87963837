package app.util

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import app.bridge.LooperPrinter

/** Small app-wide helpers: device id, text checks, byte copies and the main looper printer. */
object AppUtils {
    @JvmField
    var printerInstalled = false

    @JvmField
    var looperPrinter = LooperPrinter()

    /** The novel SDK the app reads stories with. */
    @JvmStatic
    fun getDramaSdk(): com.bytedance.sdk.nov.api.NovSdk = com.bytedance.sdk.nov.api.NovSdk

    @JvmStatic
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    @JvmStatic
    fun isValid(value: String): Boolean = !TextUtils.isEmpty(value)

    @JvmStatic
    fun matches(first: String, second: String): Boolean = TextUtils.equals(first, second)

    /** Copies [source] into [target] starting at [offset]. */
    @JvmStatic
    fun copyInto(target: ByteArray, offset: Int, source: ByteArray) {
        System.arraycopy(source, 0, target, offset, source.size)
    }
}
