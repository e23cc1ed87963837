package openid

import android.os.IBinder

// Client side of "com.asus.msa.SupplementaryDID.IDidAidlInterface": callers write the interface token and transact on [remote] themselves.
class AsusDidProxy : AsusDidInterface {
    lateinit var remote: IBinder

    override fun asBinder(): IBinder = remote
}
