// Stand-in for EasyFloat's overlay-permission fragment (com.lzf.easyfloat.permission.PermissionFragment).
package com.lzf.easyfloat.permission

import android.provider.Settings
import androidx.fragment.app.Fragment

class PermissionFragment : Fragment() {
    var onPermissionResult: ((Boolean) -> Unit)? = null

    companion object {
        /** After the settings screen returns: reports whether overlays are allowed, then removes the fragment. */
        @JvmStatic
        fun a(fragment: PermissionFragment) {
            val activity = fragment.activity ?: return
            fragment.onPermissionResult?.invoke(Settings.canDrawOverlays(activity))
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }
}
