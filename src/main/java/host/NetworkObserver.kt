package host

import androidx.fragment.app.FragmentActivity
import java.util.Observable
import java.util.Observer

/**
 * Shows or hides the no-network page of the tab on show: the visible fragment's showNoNet() or
 * hideNoNet(), where it declares them.
 */
class NetworkObserver(private val activity: FragmentActivity) : Observer {

    override fun update(o: Observable?, arg: Any?) {
        val connected = arg as? Boolean ?: return
        activity.runOnUiThread {
            if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
            for (fragment in activity.supportFragmentManager.fragments) {
                if (!fragment.isAdded || fragment.isHidden) continue
                val name = if (connected) "hideNoNet" else "showNoNet"
                val method = fragment.javaClass.methods.firstOrNull { it.name == name && it.parameterTypes.isEmpty() }
                method?.invoke(fragment)
            }
        }
    }
}
