// Stand-in for the Honor ads identifier service connection (R8 name com.hihonor.ads.identifier.b).
package com.hihonor.ads.identifier

import android.os.IBinder

class b {
    var binder: IBinder? = null

    companion object {
        @JvmStatic
        fun a(connection: b, binder: IBinder) {
            connection.binder = binder
        }
    }
}
