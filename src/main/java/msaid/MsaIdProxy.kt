package msaid

import android.os.IBinder

// Client side of "com.bun.lib.MsaIdInterface": callers write the interface token and transact on [remote] themselves.
class MsaIdProxy : MsaIdInterface {
    lateinit var remote: IBinder

    override fun asBinder(): IBinder = remote
}
