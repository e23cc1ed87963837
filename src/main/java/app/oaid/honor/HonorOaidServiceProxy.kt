package app.oaid.honor

import android.os.IBinder

// Client side of "com.hihonor.cloudservice.oaid.IOAIDService": callers transact on [remote] themselves.
class HonorOaidServiceProxy : HonorOaidService {
    lateinit var remote: IBinder

    override fun asBinder(): IBinder = remote
}
