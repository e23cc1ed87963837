package openid

import android.os.IBinder

// Client side of "com.samsung.android.deviceidservice.IDeviceIdService": callers write the interface token and transact on [remote] themselves.
class SamsungDeviceIdProxy : SamsungDeviceIdService {
    lateinit var remote: IBinder

    override fun asBinder(): IBinder = remote
}
