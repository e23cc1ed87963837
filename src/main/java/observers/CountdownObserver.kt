package observers

import android.widget.TextView
import com.sh.jgdj.R
import host.FloatItem
import java.util.Locale

/** Shows the remaining seconds of the box countdown as mm:ss on the float. */
class CountdownObserver(val kind: Int, private val item: FloatItem) : (Int?) -> Unit {
    override fun invoke(seconds: Int?) {
        val remaining = seconds ?: return
        item.floatView?.findViewById<TextView>(R.id.tvFloat)?.text = format(remaining)
    }

    companion object {
        fun format(seconds: Int): String =
            String.format(Locale.ROOT, "%02d:%02d", seconds.coerceAtLeast(0) / 60, seconds.coerceAtLeast(0) % 60)
    }
}
