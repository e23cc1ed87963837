package s6

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import holder.AppContextHolder

/** Network state of the device, read when asked. */
object ConfigHolder {
    val isNetworkAvailable: Boolean
        get() {
            val manager = AppContextHolder.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
}
