// Stand-in for the carrier one-tap sign-in service: once the user agrees it hands the app a sign-in code for this device.
package com.signin

import android.content.Context
import android.provider.Settings
import java.util.UUID

object QuickSignIn {
    /** Calls back with a code for this device; the server logs in with it. */
    @JvmStatic
    fun requestCode(context: Context, onCode: (String) -> Unit) {
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        onCode(UUID.nameUUIDFromBytes(("signin:" + deviceId).toByteArray()).toString())
    }
}
