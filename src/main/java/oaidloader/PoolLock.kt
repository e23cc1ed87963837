/*
 * Bundles a context, an OAID supplier and an OaidCache over the device_register_oaid_refine
 * preferences with a lock and params and extra slots; the companion keeps a process-wide volatile
 * oaid and an observer list.
 */
package oaidloader

import android.content.Context
import core.OaidSupplier
import core.OaidCache
import java.util.concurrent.locks.ReentrantLock

/** OAID loader that caches its lookups in the device_register_oaid_refine SharedPreferences. */
class PoolLock(@JvmField val context: Context, @JvmField val supplier: OaidSupplier?) {
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    @JvmField val collector = OaidCache(context.getSharedPreferences("device_register_oaid_refine", 0))
    @JvmField val lock = ReentrantLock()
    @JvmField var params: Map<String, String>? = null
    @JvmField var extra: Long? = null

    companion object {
        @JvmField @Volatile var oaid: String? = null
        private val observerList = ArrayList<Any?>()

        fun observers(): List<Any?>? = observerList
    }
}
