package msaid

import android.os.IBinder

// Client side of "com.qiku.id.IOAIDInterface": callers write the interface token and transact on [remote] themselves.
class QikuOaidProxy : QikuOaidInterface {
    lateinit var remote: IBinder

    override fun asBinder(): IBinder = remote
}
