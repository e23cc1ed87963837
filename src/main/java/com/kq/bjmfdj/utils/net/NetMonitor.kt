/*
 * Only the one lazily created instance from getInstance is used, so each registration shares one
 * observable. Each connectivity broadcast becomes exactly one notifyConnected call.
 */
package com.kq.bjmfdj.utils.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import netstate.NetObservable

/** Receives CONNECTIVITY_CHANGE and passes the connected state to its observable. */
class NetMonitor private constructor() : BroadcastReceiver() {

    lateinit var observable: NetObservable

    override fun onReceive(context: Context, intent: Intent) {
        // Other actions are ignored. Broadcasts that arrive before observable is assigned are
        // dropped, not queued.
        if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION || !::observable.isInitialized) return
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        // A null active network counts as disconnected.
        observable.notifyConnected(info != null && info.isConnected)
    }

    companion object {
        private val monitor by lazy { NetMonitor() }

        @JvmStatic
        fun getInstance(): NetMonitor = monitor
    }
}
