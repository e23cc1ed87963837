package openid

import android.os.Binder
import android.os.IBinder

// Service side of "com.uodis.opendevice.aidl.OpenDeviceIdentifierService"; [code] is the transaction that answers the id.
abstract class HuaweiOpenIdStub : Binder(), HuaweiOpenIdService {
    init {
        attachInterface(this, "com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
    }

    override fun asBinder(): IBinder = this

    companion object {
        const val code = 1
    }
}
