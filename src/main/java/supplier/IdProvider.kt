package supplier

import android.os.IBinder

/**
 * Reads an id over a vendor's Binder service: [asInterface] wraps the bound binder,
 * [getIdFromProxy] runs the transactions on what it returned.
 */
interface IdProvider {
    fun asInterface(service: IBinder?): Any?

    fun getIdFromProxy(supplierProxy: Any?): Any?
}
