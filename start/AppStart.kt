// The app's start: Robolectric stands in for the phone. Run through ./start.sh (see README), not by the tests.
// With the stand-in server on 127.0.0.1:8080, it creates the manifest's Application, launches the launcher
// activity, runs the main looper, starts the activities the app asks for, and after the launch and after each
// user step prints the foreground activity, the visible text of its window and of a dialog shown over it, and
// (on launch and on "shot") a PNG screenshot under target/screens/.
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.KeyEvent
import android.widget.EditText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import phone.AppHost
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private var shots = 0

    @Test
    fun start() {
        val host = AppHost()
        try {
            run(host)
        } finally {
            host.stop()
        }
    }

    private fun run(host: AppHost) {
        val launch = host.app.packageManager.getLaunchIntentForPackage(host.app.packageName)!!
        System.getProperty("start.uri")?.takeIf { it.isNotEmpty() }?.let {
            launch.action = Intent.ACTION_VIEW
            launch.data = Uri.parse(it)
        }
        System.getProperty("start.extras").orEmpty().split('\n').filter { '=' in it }.forEach {
            val (key, value) = it.split('=', limit = 2)
            value.toIntOrNull()?.let { n -> launch.putExtra(key, n) } ?: launch.putExtra(key, value)
        }
        host.launch(launch)
        report(host, "launch", true)
        val steps = System.getProperty("start.steps")?.let { File(it) }?.takeIf { it.exists() }?.readLines().orEmpty()
        for (step in steps.filter { it.isNotBlank() }) {
            val (verb, arg) = (step.split(':', limit = 2) + "").let { it[0] to it[1] }
            val activity = host.top
            when (verb) {
                "tap" -> host.find(arg)?.let { host.click(it) } ?: println("no view '$arg' to tap")
                "type" -> (activity.currentFocus as? EditText ?: host.views().filterIsInstance<EditText>()
                    .firstOrNull { it.isShown })?.setText(arg) ?: println("no input to type into")
                // The back key, pressed and released, as the phone sends it.
                "back" -> listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { activity.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
                "background" -> host.backgroundAndBack()
                "rotate" -> host.recreate()
                "wait", "shot" -> Unit
                else -> println("unknown step '$step' (tap:, type:, back, background, rotate, wait:MS, shot)")
            }
            host.settle(if (verb == "wait") arg.toLongOrNull() ?: 1000 else 500)
            report(host, step, verb == "shot")
        }
    }

    private fun report(host: AppHost, step: String, shot: Boolean) {
        println("== $step -> ${host.top.javaClass.name}")
        (host.texts() + host.dialog?.let { host.texts(it) }.orEmpty()).filter { it.isNotBlank() }.forEach { println("   ${it.replace('\n', ' ')}") }
        val root = host.top.window.decorView
        if (shot && root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/${shots++}-${step.replace(Regex("\\W+"), "_")}.png")
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot: $file")
        }
    }
}
