package core

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import supplier.IdProvider

/**
 * Binds the vendor service named by [intent], reads the id through [provider] and unbinds.
 * Blocks the calling thread while the service connects, so it must not run on the main thread.
 */
class CoreHelper(
    private val context: Context,
    private val intent: Intent,
    private val provider: IdProvider
) {
    fun bind(): Any? {
        val binders = LinkedBlockingQueue<IBinder>(1)
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                if (service != null) {
                    binders.offer(service)
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        val bound = try {
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: SecurityException) {
            false
        }
        if (!bound) {
            return null
        }
        try {
            val binder = binders.poll(BIND_TIMEOUT_SECONDS, TimeUnit.SECONDS) ?: return null
            return provider.getIdFromProxy(provider.asInterface(binder))
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            try {
                context.unbindService(connection)
            } catch (ignored: Exception) {
            }
        }
    }

    companion object {
        private const val BIND_TIMEOUT_SECONDS = 3L

        /** The crash-report assembler kept under this name by the crash protector. */
        @JvmStatic
        fun getInstance(): CrashAssembler = CrashAssembler
    }
}
