package msaid

import android.os.IBinder

// Client side of "com.zui.deviceidservice.IDeviceidInterface": callers write the interface token and transact on [remote] themselves.
class ZuiDeviceIdProxy : ZuiDeviceIdInterface {
    lateinit var remote: IBinder

    override fun asBinder(): IBinder = remote
}
