package msaid

import android.os.Binder
import android.os.IBinder

// Service side of "com.bun.lib.MsaIdInterface"; [code] is the transaction that answers the id.
abstract class MsaIdStub : Binder(), MsaIdInterface {
    init {
        attachInterface(this, "com.bun.lib.MsaIdInterface")
    }

    override fun asBinder(): IBinder = this

    companion object {
        const val code = 1
    }
}
