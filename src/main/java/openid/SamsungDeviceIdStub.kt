package openid

import android.os.Binder
import android.os.IBinder

// Service side of "com.samsung.android.deviceidservice.IDeviceIdService"; [code] is the transaction that answers the id.
abstract class SamsungDeviceIdStub : Binder(), SamsungDeviceIdService {
    init {
        attachInterface(this, "com.samsung.android.deviceidservice.IDeviceIdService")
    }

    override fun asBinder(): IBinder = this

    companion object {
        const val code = 1
    }
}
