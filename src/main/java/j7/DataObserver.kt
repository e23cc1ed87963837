package j7

import app.reward.SearchHotItem
import com.kq.bjmfdj.ui.theater.TheaterFragment
import java.util.Locale

/** kind 0: a theater list result fills the marquee (first 10 titles); kind 1: the welfare countdown on tvToWelfare. */
class DataObserver(private val fragment: TheaterFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val binding = fragment._binding ?: return
        when (kind) {
            0 -> {
                val items = (value as? List<*>)?.filterIsInstance<SearchHotItem>() ?: return
                if (items.isNotEmpty()) binding.marqueeView.setData(items.take(10))
            }
            else -> {
                val seconds = (value as? Number)?.toInt()
                binding.tvToWelfare.text = if (seconds != null && seconds > 0) String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60) else "福利"
            }
        }
    }
}
