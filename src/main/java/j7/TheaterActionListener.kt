package j7

import android.content.Intent
import android.view.View
import app.drama.DramaHelper
import com.kq.bjmfdj.ui.main.MainActivity
import com.kq.bjmfdj.ui.search.SearchActivity
import com.kq.bjmfdj.ui.theater.TheaterFragment
import com.kq.bjmfdj.utils.view.MarqueeView
import s6.ConfigHolder

/**
 * Theater clicks. 0 resume the last-watched drama, 1 close the continue-watching bar, 2 open search
 * (top bar and marquee), 3 switch to the Welfare tab, 4 retry on the no-network page.
 */
class TheaterActionListener(private val fragment: TheaterFragment, private val code: Int) :
    View.OnClickListener, MarqueeView.OnItemClickListener {

    override fun onClick(v: View?) {
        when (code) {
            0 -> fragment.searchHotItem?.let { DramaHelper.openItem(it) }
            1 -> fragment.hideBottomPop()
            2 -> openSearch()
            3 -> (fragment.activity as? MainActivity)?.selectTab(3)
            else -> if (ConfigHolder.isNetworkAvailable) {
                fragment.hideNoNet()
                fragment.refreshData()
            }
        }
    }

    override fun onItemClick(position: Int) {
        openSearch()
    }

    private fun openSearch() {
        val activity = fragment.activity ?: return
        activity.startActivity(Intent(activity, SearchActivity::class.java))
    }
}
