package openid

import android.os.Binder
import android.os.IBinder

// Service side of "com.asus.msa.SupplementaryDID.IDidAidlInterface"; [code] is the transaction that answers the id.
abstract class AsusDidStub : Binder(), AsusDidInterface {
    init {
        attachInterface(this, "com.asus.msa.SupplementaryDID.IDidAidlInterface")
    }

    override fun asBinder(): IBinder = this

    companion object {
        const val code = 3
    }
}
