/*
 * Casts owner and extra according to type only when invoked, so a mismatched pairing throws
 * ClassCastException at that point. Types 0 and 1 read extra as an activity, and every other type
 * reads owner as a MetricsRepository and extra as a CallbackAdapter.
 */
package app.gold

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import app.drama.ResultCallback
import app.metrics.MetricsRepository
import app.metrics.MetricsStore
import device.DeviceParams
import app.callback.CallbackAdapter
import com.kq.bjmfdj.data.GnThePostViewModel
import com.kq.bjmfdj.local.UserDatabase
import java.util.ArrayList

/**
 * 参数化 lambda 适配器：
 * type=0: 创建 UserDao
 * type=1: 提交请求参数
 * 其他: 读出并清空 metrics 表，再把结果交给回调
 */
class LazyInitLambda(
    private val type: Int,
    private val owner: Any,
    private val extra: Any
) : () -> Any? {

    override fun invoke(): Any? = when (type) {
        0 -> {
            val applicationContext = (extra as FragmentActivity).applicationContext
            Room.databaseBuilder(applicationContext, UserDatabase::class.java, "user.db")
                .build().userDao()
        }
        1 -> {
            val params = DeviceParams.build(extra as Activity, false)
            (owner as GnThePostViewModel).postParams(params, false)
            Unit
        }
        else -> {
            val store = (owner as MetricsRepository).store
            val c = store.helper.readableDatabase.rawQuery("SELECT * FROM metrics", null)
            val list = ArrayList<Any?>()
            // use closes the cursor even if row mapping throws.
            c.use {
                while (c.moveToNext()) {
                    list.add(MetricsStore.fromCursor(c))
                }
            }
            // Rows are deleted only after all of them have been read, and then the in-memory cache
            // is cleared. The callback receives the list, which is empty if the table had no rows.
            store.helper.writableDatabase.delete("metrics", null, null)
            store.cache.items.clear()
            val adapter = extra as CallbackAdapter
            (adapter.obj as ResultCallback).onResult(list)
            Unit
        }
    }
}
