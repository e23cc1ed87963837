package y6

import android.view.View
import com.kq.bjmfdj.ui.my.GnDramaListPageFragment
import com.kq.bjmfdj.ui.my.MyFragment

/** Ties the My tab to its followed-dramas page. */
class DramaManager private constructor() {
    lateinit var myFragment: MyFragment
    var dramaListFragment: GnDramaListPageFragment? = null

    fun loadPage(fragment: GnDramaListPageFragment, page: Int) {
        fragment.loadPage(page)
    }

    /** The edit entry shows only while the followed list has items. */
    fun updateEmptyState(fragment: GnDramaListPageFragment) {
        val binding = myFragment.binding ?: return
        binding.linEdit.visibility = if (fragment.getListAdapter().dataList.isEmpty()) View.GONE else View.VISIBLE
        binding.clDeleteAll.visibility = View.GONE
    }

    companion object {
        @JvmStatic
        val instance by lazy { DramaManager() }
    }
}
