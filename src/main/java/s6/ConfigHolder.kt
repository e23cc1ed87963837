package s6

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import holder.AppContextHolder

/** Network state of the device, read when asked, and the handling of failed requests. */
object ConfigHolder {
    @JvmStatic
    val instance: ConfigHolder get() = this

    val isNetworkAvailable: Boolean
        get() {
            val manager = AppContextHolder.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

    /** A failed request of owner: the cause is logged; without a network, retry runs once the network is back. */
    fun handleError(owner: Any, cause: Throwable?, retry: Runnable) {
        Log.w("ConfigHolder", "request of ${owner.javaClass.simpleName} failed", cause)
        if (isNetworkAvailable) return
        val manager = AppContextHolder.getAppContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                manager.unregisterNetworkCallback(this)
                Handler(Looper.getMainLooper()).post(retry)
            }
        })
    }
}
