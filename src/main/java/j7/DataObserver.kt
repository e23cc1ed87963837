package j7

import app.reward.SearchHotItem
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.ui.theater.TheaterFragment

/** kind 0: a theater list result fills the marquee (first 10 titles); kind 1: task 102's award on tvToWelfare. */
class DataObserver(private val fragment: TheaterFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val binding = fragment._binding ?: return
        when (kind) {
            0 -> {
                val items = (value as? List<*>)?.filterIsInstance<SearchHotItem>() ?: return
                if (items.isNotEmpty()) binding.marqueeView.setData(items.take(10))
            }
            else -> {
                val award = (value as? GoldTask)?.award_show.orEmpty()
                binding.tvToWelfare.text = "福利$award"
            }
        }
    }
}
