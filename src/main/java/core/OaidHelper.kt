package core

import android.content.Context
import android.text.TextUtils
import app.tasks.SwitchRunnable
import com.bytedance.applog.IOaidObserver
import holder.AppContextHolder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import prefs.SpStore

/**
 * AppLog's OAID lookup: SwitchRunnable 17 reads the cached record from [collector], asks [supplier],
 * caches the answer in device_register_oaid_refine and hands it to the observers and [callback].
 */
class OaidHelper(@JvmField val context: Context, @JvmField val supplier: OaidSupplier?) {
    @JvmField val collector = OaidCache(PrefsKvStore(context.getSharedPreferences("device_register_oaid_refine", 0)))
    @JvmField val lock = ReentrantLock()
    @JvmField var extra: Long? = null

    fun interface Callback {
        fun onOaid(params: Map<String, String>?)
    }

    companion object {
        @JvmField @Volatile var oaid: String? = null
        @JvmField @Volatile var oaidParams: Map<String, String>? = null
        @JvmField @Volatile var callback: Callback? = null
        private val observerList = CopyOnWriteArrayList<IOaidObserver>()

        fun observers(): List<IOaidObserver> = observerList

        fun notifyObservers(oaid: IOaidObserver.Oaid, observers: List<IOaidObserver>) {
            for (observer in observers) {
                observer.onOaidLoaded(oaid)
            }
        }

        /**
         * Starts the lookup on the drama task thread, so a report queued after it there reads the
         * id it found under "device_register_oaid_refine" in the default store.
         */
        fun start(context: Context) {
            if (observerList.isEmpty()) {
                observerList.add(object : IOaidObserver {
                    override fun onOaidLoaded(oaid: IOaidObserver.Oaid) {
                        if (!TextUtils.isEmpty(oaid.id)) {
                            SpStore.get("").putString("device_register_oaid_refine", oaid.id!!)
                        }
                    }
                })
            }
            val helper = OaidHelper(context.applicationContext, OaidProviderChain())
            AppContextHolder.dramaHelper().runTask(SwitchRunnable(17, helper))
        }
    }
}
