package app.drama

import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.kq.bjmfdj.base.BaseActivity
import app.main.MainController
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppHelper {
    val mainHandler = Handler(Looper.getMainLooper())
    val scope = CoroutineScope(Dispatchers.Default)
    var fragmentIndex: Int = 0
    var delayed: Boolean = false
    val stateLazy: Lazy<Any> = lazy(LazyInitializers.appHelperState)

    fun postMain(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    fun launchBackground(runnable: Runnable) {
        scope.launch(block = RunnableTask(runnable))
    }

    fun runDelayed(runnable: Runnable) {
        // The flag is cleared before each launch. DelayedTask gets this helper, the task and a
        // 1000 ms delay.
        delayed = false
        scope.launch(block = DelayedTask(1000L, this, runnable))
    }

    /**
     * Shows the given fragment in the specified container, adding it first if it has no tag yet.
     */
    fun showFragment(activity: BaseActivity, fragment: Fragment?, containerId: Int) {
        if (fragment == null) return
        val fm = activity.supportFragmentManager
        val ft = fm.beginTransaction()
        // A fragment without a tag has not been added yet. Its new tag is the class name, a
        // running counter and "fl". For example, the third fragment added gets "...2fl", so two
        // instances of one class never share a tag.
        if (fragment.tag == null) {
            ft.add(containerId, fragment, fragment.javaClass.name + (fragmentIndex++) + "fl")
                .show(fragment)
            // Unlike commit(), this does not throw after the activity state is saved, but the
            // change can be lost if the activity is restored.
            ft.commitAllowingStateLoss()
        } else {
            ft.show(fragment)
            ft.commitAllowingStateLoss()
        }
    }

    fun logWarning(obj: Any, slog: String) {
        logTagged(slog, obj, false)
    }

    companion object {
        /**
         * Logs a message tagged with the class name of [obj], cut at the first '$'.
         * @param slog The message to log.
         * @param obj The object whose class name is used as the tag.
         * @param debug Logs at debug level when true, as a warning otherwise.
         */
        fun logTagged(slog: String, obj: Any, debug: Boolean) {
            var name = obj.javaClass.name
            // Cutting at '$' logs inner and anonymous classes under their outer class, so a.B$1
            // becomes a.B.
            if (name.contains("$")) {
                name = name.substringBefore("$")
            }
            if (debug) {
                Log.d(name, "GnLog[" + name + "：" + slog + "]")
            } else {
                Log.w(name, "GnLog[" + name + "：" + slog + "]")
            }
        }

        /**
         * Creates a Snackbar with the given view and message, dismissed after the given seconds.
         * Adjusts its width and position based on the message length.
         *
         * @param view The view to attach the Snackbar to.
         * @param message The message to display in the Snackbar.
         * @param seconds How long the Snackbar stays before it is dismissed.
         */
        fun showSnackbar(view: View, message: String, seconds: Int) {
            val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
            val snackbarView = snackbar.view

            val textPaint = TextPaint()
            // 15 dp converted to pixels, so text on a density-3 screen is measured at 45 px.
            textPaint.textSize = 15 * view.resources.displayMetrics.density

            val textWidth = textPaint.measureText(message)
            // 16 dp on each side. At density 3 this adds 96 px to the measured text width.
            val padding = 16 * view.resources.displayMetrics.density * 2
            val totalWidth = textWidth + padding

            // This cast throws unless the snackbar view sits in a FrameLayout-compatible parent.
            val layoutParams = snackbarView.layoutParams as FrameLayout.LayoutParams
            layoutParams.gravity = Gravity.CENTER
            // This margin is in raw pixels and is not scaled by density.
            layoutParams.topMargin = -380
            layoutParams.width = totalWidth.toInt()
            snackbarView.layoutParams = layoutParams

            snackbar.show()

            // A new main-thread scope is created on every call and is not cancelled here.
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch(block = SnackbarDismissTask(seconds, snackbar))

        }

        var mainInstance: MainController? = null

        /**
         * 获取系统的属性
         * @param property 属性名
         */
        fun getSystemProperty(property: String?): String? {
            // Lookup order is JVM system properties, then android.os.SystemProperties by
            // reflection, then the getprop command. An empty result at the first two steps falls
            // through to the next step.
            var value: String? = System.getProperty(property)
            if (value != null && value.length != 0) {
                return value
            }
            try {
                val result = Class.forName("android.os.SystemProperties")
                    .getMethod("get", *arrayOf<Class<*>>(String::class.java, String::class.java))
                    .invoke(null, *arrayOf<Any>(property!!, ""))
                value = result as String
                if (value.length > 0) {
                    return value
                }
            } catch (e: Exception) {
            }
            val process: Process?
            try {
                // Returns the first output line, which is null when getprop prints nothing. Any
                // failure returns null.
                process = Runtime.getRuntime().exec("getprop $property")
                BufferedReader(InputStreamReader(process.inputStream)).use { reader ->
                    value = reader.readLine()
                }
                process.destroy()
                return value
            } catch (e: Exception) {
            }
            return null
        }

        val lazyHandlerHolder: Lazy<Any> = lazy(LazyInitializers.appHelper)
        val instance: AppHelper get() = lazyHandlerHolder.value as AppHelper
    }
}
