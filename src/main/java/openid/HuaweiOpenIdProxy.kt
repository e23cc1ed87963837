package openid

import android.os.IBinder

// Client side of "com.uodis.opendevice.aidl.OpenDeviceIdentifierService": callers write the interface token and transact on [remote] themselves.
class HuaweiOpenIdProxy : HuaweiOpenIdService {
    lateinit var remote: IBinder

    override fun asBinder(): IBinder = remote
}
