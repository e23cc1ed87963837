package netstate

import android.content.Context
import java.util.Observable

/** Tells its observers whether the device is connected (the argument is a Boolean). */
class NetObservable : Observable() {
    var context: Context? = null

    fun notifyConnected(connected: Boolean) {
        setChanged()
        notifyObservers(connected)
    }
}
