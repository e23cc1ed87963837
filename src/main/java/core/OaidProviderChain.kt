package core

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.callback.CallbackAdapter
import app.oaid.OaidResult
import app.oaid.VendorIdProvider
import callbacks.DeviceIdSupplier

/**
 * The device's OAID sources in turn (Meizu's OpenID provider, Nubia's identity provider, Huawei's
 * settings/service on Huawei and Honor phones); the first non-empty id wins.
 */
class OaidProviderChain : OaidSupplier {
    override fun fetch(context: Context): OaidResult? {
        val meizu = CallbackAdapter(context)
        if (meizu.isSupported(context)) {
            val result = meizu.getOaid(context)
            if (!TextUtils.isEmpty(result?.oaid)) return result
        }
        val nubia = VendorIdProvider(21)
        if (nubia.isSupported(context)) {
            val result = nubia.getNubiaOaid(context)
            if (!TextUtils.isEmpty(result?.oaid)) return result
        }
        if ("HUAWEI".equals(Build.MANUFACTURER, true) || "HONOR".equals(Build.MANUFACTURER, true)) {
            val result = DeviceIdSupplier(3).getOaidFromPpsOrHuawei(context)
            if (!TextUtils.isEmpty(result?.oaid)) return result
        }
        return null
    }
}
