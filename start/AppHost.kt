// The app on the phone stand-in: runs it as the start does; the start and the tests drive it.
package phone

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import java.time.Duration

/**
 * Runs the app as the start does: the stand-in server on 127.0.0.1:8080 (the default api_base_url), the phone
 * set up, the launcher activity started, and each activity the app starts brought up in turn.
 */
class AppHost {
    val server = StandInServer().start(8080)
    val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()

    init {
        Phone.setUp()
        ArchTaskExecutor.getInstance().setDelegate(MainThreadPosts)
        MainThreadPosts.redeliver()
        // What the app posted while it was created (the drama SDK's start) runs first, as on the phone.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts [intent]; on a first start the user agreement is accepted, as the user does, unless [agree] is false. */
    fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!, agree: Boolean = true): AppHost {
        open(intent)
        if (agree) ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            views(dialog.window!!.decorView).firstOrNull { (it as? TextView)?.text?.toString() == "同意" }?.performClick()
        }
        settle(3000)
        return this
    }

    val top: Activity get() = stack.last().get()

    /** Lets [ms] of the phone's time pass, starting what the app asked for and closing what finished. */
    fun settle(ms: Long = 1000) {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            left -= 100
            // Finished activities beneath the top are gone before the next one comes up, as on the phone.
            close { it !== stack.last() }
            while (true) open(shadowOf(app).nextStartedActivity ?: break)
            close { stack.size > 1 }
        }
    }

    /** Lets the phone run, [times] steps at most, until [done] (real time passes too, for the server's answers). */
    fun settleUntil(times: Int = 40, done: () -> Boolean) {
        repeat(times) { if (done()) return; settle(200); Thread.sleep(100) }
    }

    private fun close(which: (ActivityController<out Activity>) -> Boolean) {
        val finished = stack.filter { it.get().isFinishing && which(it) }
        // As on the phone, the one beneath comes back before the finished ones stop, so the app never seems to leave.
        finished.forEach { it.pause(); stack.remove(it) }
        if (finished.isNotEmpty()) stack.last().restart().resume()
        finished.forEach { it.stop().destroy() }
    }

    private fun open(intent: Intent) {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        // A singleTask activity already open gets the intent, and the activities above it close.
        val singleTask = app.packageManager.getActivityInfo(ComponentName(app, name), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
        val open = stack.lastOrNull { it.get().javaClass.name == name && !it.get().isFinishing }
        if (singleTask && open != null) {
            stack.subList(stack.indexOf(open) + 1, stack.size).forEach { it.get().finish() }
            open.newIntent(intent)
            return
        }
        val below = stack.lastOrNull()?.pause()
        stack.add(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup())
        below?.stop()
    }

    /** Sends the app to the background (the home button), lets [ms] pass, and brings it back from the launcher. */
    fun backgroundAndBack(ms: Long = 1000) {
        val below = stack.last()
        below.pause().stop()
        settle(ms)
        below.restart().resume()
        settle()
    }

    /** The top activity is made again from its saved state, as the phone does on a rotation. */
    fun recreate() {
        stack.last().recreate()
        settle()
    }

    /** The visible texts of the top activity's window (or of another window, [v]). */
    fun texts(v: View = top.window.decorView): List<String> = views(v).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** The window of the dialog shown over the screen, if one is. */
    val dialog: View? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    fun views(v: View = top.window.decorView): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The shown view with this id name or this text: on the screen, else in the dialog shown over it. */
    fun find(key: String): View? {
        val id = app.resources.getIdentifier(key, "id", app.packageName)
        return (views() + dialog?.let { views(it) }.orEmpty())
            .firstOrNull { it.isShown && ((id != 0 && it.id == id) || (it as? TextView)?.text?.toString() == key) }
    }

    /** Taps the view (or its nearest clickable parent) and lets a second pass. */
    fun click(view: View) {
        clickable(view).performClick()
        settle()
    }

    fun tap(key: String) = click(find(key) ?: error("no view '$key' on ${top.javaClass.simpleName}"))

    /** Closes the activities, as the phone does when the app goes away, and stops the server. */
    fun stop() {
        stack.asReversed().forEach {
            runCatching { it.pause() }
            runCatching { it.stop() }
            runCatching { it.destroy() }
        }
        stack.clear()
        server.stop()
    }


    private fun clickable(v: View): View = if (v.isClickable || v.parent !is View) v else clickable(v.parent as View)
}

/**
 * Hands what the app posts to the main thread (LiveData's postValue) to the phone's main queue and keeps each post
 * until it has run. The app's objects and threads outlive one phone when several run in one process (the tests), but
 * the queue does not: a LiveData whose post was dropped with it would take no later post, so the next phone delivers it.
 */
private object MainThreadPosts : DefaultTaskExecutor() {
    private val main = Handler(Looper.getMainLooper())
    private val waiting = HashMap<Runnable, Runnable>()

    override fun postToMainThread(runnable: Runnable) {
        synchronized(waiting) {
            val delivery = object : Runnable {
                override fun run() {
                    synchronized(waiting) { waiting.remove(runnable, this) }
                    runnable.run()
                }
            }
            waiting[runnable] = delivery
            main.post(delivery)
        }
    }

    /** Posts again what the last phone's queue dropped. */
    fun redeliver() = synchronized(waiting) {
        waiting.values.filterNot { main.hasCallbacks(it) }.forEach { main.post(it) }
    }
}
