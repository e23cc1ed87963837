package msaid

import android.os.Binder
import android.os.IBinder

// Service side of "com.zui.deviceidservice.IDeviceidInterface"; [code] is the transaction that answers the id.
abstract class ZuiDeviceIdStub : Binder(), ZuiDeviceIdInterface {
    init {
        attachInterface(this, "com.zui.deviceidservice.IDeviceidInterface")
    }

    override fun asBinder(): IBinder = this

    companion object {
        const val code = 1
    }
}
