// Stand-in for AppLog's OAID observer (com.bytedance.applog.IOaidObserver).
package com.bytedance.applog

interface IOaidObserver {
    fun onOaidLoaded(oaid: Oaid)

    class Oaid(@JvmField val id: String?)
}
