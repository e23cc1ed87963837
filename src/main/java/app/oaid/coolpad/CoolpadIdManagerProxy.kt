package app.oaid.coolpad

import android.os.IBinder

// Client side of "com.coolpad.deviceidsupport.IDeviceIdManager": callers transact on [remote] themselves.
class CoolpadIdManagerProxy : CoolpadIdManager {
    lateinit var remote: IBinder

    override fun asBinder(): IBinder = remote
}
