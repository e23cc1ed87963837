// The app's start: Robolectric stands in for the phone. Run through ./start.sh (see README), not by the tests.
// With the stand-in server on 127.0.0.1:8080, it creates the manifest's Application, launches the launcher
// activity, runs the main looper, starts the activities the app asks for, and after the launch and after each
// user step prints the foreground activity, the visible text of its window, and (on launch and on "shot") a PNG
// screenshot under target/screens/.
import android.app.Activity
import android.content.Intent
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.meizu.flyme.openidsdk.OpenIdProvider
import server.StandInServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private val app by lazy { RuntimeEnvironment.getApplication() }
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var shots = 0

    @Test
    fun start() {
        val server = StandInServer().start(8080)
        try {
            run()
        } finally {
            server.stop()
        }
    }

    private fun run() {
        Phone.setUp()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        System.getProperty("start.uri")?.takeIf { it.isNotEmpty() }?.let {
            launch.action = Intent.ACTION_VIEW
            launch.data = Uri.parse(it)
        }
        System.getProperty("start.extras").orEmpty().split('\n').filter { '=' in it }.forEach {
            val (key, value) = it.split('=', limit = 2)
            value.toIntOrNull()?.let { n -> launch.putExtra(key, n) } ?: launch.putExtra(key, value)
        }
        open(launch)
        settle(3000)
        report("launch", true)
        val steps = System.getProperty("start.steps")?.let { File(it) }?.takeIf { it.exists() }?.readLines().orEmpty()
        for (step in steps.filter { it.isNotBlank() }) {
            val (verb, arg) = (step.split(':', limit = 2) + "").let { it[0] to it[1] }
            val activity = top() ?: break
            when (verb) {
                "tap" -> find(activity.window.decorView, arg)?.let { clickable(it).performClick() }
                    ?: println("no view '$arg' to tap")
                "type" -> (activity.currentFocus as? EditText ?: views(activity.window.decorView)
                    .filterIsInstance<EditText>().firstOrNull { it.isShown })?.setText(arg) ?: println("no input to type into")
                "back" -> activity.onBackPressed()
                "wait" -> Unit
                "shot" -> Unit
                else -> println("unknown step '$step' (tap:, type:, back, wait:MS, shot)")
            }
            settle(if (verb == "wait") arg.toLongOrNull() ?: 1000 else 500)
            report(step, verb == "shot")
        }
    }

    private fun open(intent: Intent) {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        val cls = try {
            Class.forName(name!!).asSubclass(Activity::class.java)
        } catch (e: Throwable) {
            println("cannot start ${intent.component ?: intent}: $e"); return
        }
        top()?.let { stack.last().pause().stop() }
        stack.add(Robolectric.buildActivity(cls, intent).setup())
    }

    /** Lets [ms] of the phone's time pass, starting the activities that the app asked for and closing finished ones. */
    private fun settle(ms: Long) {
        var left = ms
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 100)))
            Thread.sleep(5)
            left -= 100
            while (true) open(shadowOf(app).nextStartedActivity ?: break)
            stack.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); stack.remove(it) }
            if (stack.isNotEmpty() && !stack.last().get().window.decorView.hasWindowFocus()) stack.last().resume()
            if (left <= 0) break
        }
    }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    private fun report(step: String, shot: Boolean) {
        val activity = top()
        println("== $step -> ${activity?.javaClass?.name ?: "no activity"}")
        activity ?: return
        val root = activity.window.decorView
        views(root).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }
            .forEach { println("   ${it.text.toString().replace('\n', ' ')}") }
        if (shot && root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/${shots++}-${step.replace(Regex("\\W+"), "_")}.png")
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot: $file")
        }
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun find(root: View, key: String): View? {
        val id = app.resources.getIdentifier(key, "id", app.packageName)
        return views(root).firstOrNull { it.isShown && ((id != 0 && it.id == id) || (it as? TextView)?.text?.toString() == key) }
    }

    private fun clickable(v: View): View = if (v.isClickable || v.parent !is View) v else clickable(v.parent as View)
}

/** The phone around the app: a connected network and the vendor OAID service a Flyme phone offers. */
object Phone {
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val info = ProviderInfo().apply {
            authority = "com.meizu.flyme.openidsdk"
            name = OpenIdProvider::class.java.name
            packageName = "com.meizu.flyme.openidsdk"
        }
        shadowOf(app.packageManager).addOrUpdateProvider(info)
        Robolectric.buildContentProvider(OpenIdProvider::class.java).create(info)
    }
}
