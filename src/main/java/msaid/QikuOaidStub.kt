package msaid

import android.os.Binder
import android.os.IBinder

// Service side of "com.qiku.id.IOAIDInterface"; [code] is the transaction that answers the id.
abstract class QikuOaidStub : Binder(), QikuOaidInterface {
    init {
        attachInterface(this, "com.qiku.id.IOAIDInterface")
    }

    override fun asBinder(): IBinder = this

    companion object {
        const val code = 3
    }
}
