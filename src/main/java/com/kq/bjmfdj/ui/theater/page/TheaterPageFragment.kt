/*
 * Shows one drama category in a two-column staggered grid. The category key comes from the
 * "content" argument and maps to an id in DramaHelper.djxCategoryGroups; that id selects a list
 * LiveData in an app-wide GnTheGetViewModel. onResume starts the first fetch if that LiveData has
 * no value yet, and loadMore asks for further pages. The observer pushes each emitted list into
 * the adapter and clears the loading and refresh flags. onCreateView must run before onResume or
 * loadMore, because both read the lateinit fields it sets.
 */
package com.kq.bjmfdj.ui.theater.page

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import holder.AppContextHolder
import app.callback.MultiCallbackRouter
import com.kq.bjmfdj.GnApplication
import com.kq.bjmfdj.data.GnTheGetViewModel
import com.kq.bjmfdj.databinding.FragmentTheaterPageBinding
import com.kq.bjmfdj.ui.theater.TheaterFragment
import app.drama.DramaHelper

class TheaterPageFragment : Fragment() {
    var binding: FragmentTheaterPageBinding? = null
    lateinit var mTheaterViewModel: GnTheGetViewModel
    var adapter: TheaterPageListAdapter? = null
    /**
     * Set by loadMore and cleared only when the list LiveData emits, so calls made before a
     * response arrives fetch nothing.
     */
    var isLoading = false
    var isLoaded = false
    var spanIds: IntArray? = null
    var lastVisible = 0
    lateinit var mkeyStr: String
    var lastCount = 0
    var parentTheater: TheaterFragment? = null
    /**
     * Page number of the latest emitted list, copied from its page field by the observer.
     */
    var pageIndex = 1
    var isRefresh = false

    fun loadMore(page: Int) {
        if (isLoading) {
            return
        }
        isLoading = true
        Log.i("zwt", "onLoadMore --> 更多")
        // Throws if mkeyStr has no entry in djxCategoryGroups.
        val id = DramaHelper.djxCategoryGroups[mkeyStr]!!
        // A pull (isRefresh) puts the page it fetches in front of the dramas shown.
        mTheaterViewModel.loadList(8, page, id, isRefresh)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val application = GnApplication.instance
        val storeOwner = application.appViewModelStoreOwner
        val clazz = GnTheGetViewModel::class.java
        // Scoped to the application's store owner, so every page fragment shares one
        // GnTheGetViewModel and a category's list outlives this fragment's view.
        mTheaterViewModel = ViewModelProvider(storeOwner).get(clazz)
        // Inflate the layout for this fragment
        val binding = FragmentTheaterPageBinding.inflate(inflater, container, false)
        this.binding = binding
        // With no arguments or no "content" entry, toString() gives the text "null", which is then
        // used as the category key.
        mkeyStr = arguments?.getString("content").toString()
        binding.recycleView.also {
            it.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = TheaterPageListAdapter(2) { DramaHelper.openItem(it) }
            it.adapter = adapter
            if (arguments != null) {
                if (parentFragment is TheaterFragment) {
                    parentTheater = parentFragment as TheaterFragment
                }
            }
            val layoutManager = it.layoutManager as StaggeredGridLayoutManager

            it.addOnScrollListener(EndlessScrollListener(layoutManager, this@TheaterPageFragment))
        }
        binding.pullToRefreshView.apply {
            val callback = MultiCallbackRouter(18, this@TheaterPageFragment)
            setOnRefreshListener(callback)
        }
        val id = DramaHelper.djxCategoryGroups.get(mkeyStr)!!
        // Observed with viewLifecycleOwner, so delivery stops at onDestroyView. Each emission
        // replaces the adapter's whole list, because updateItems defaults to a refresh. It then
        // unlocks loadMore and stops the refresh spinner.
        mTheaterViewModel.getListLiveData(id).observe(viewLifecycleOwner) {
            if (it != null) {
                adapter?.updateItems(it.listview)

                pageIndex = it.page
                isLoading = false
                isRefresh = false
                binding.pullToRefreshView.setRefreshing(false)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding and parent reference once the view is gone.
        binding = null
        parentTheater = null
    }

    override fun onResume() {
        val id = DramaHelper.djxCategoryGroups.get(mkeyStr)!!
        // Fetches only when this category's LiveData has no value yet, so returning to a page that
        // already has data sends no request. The default category uses refreshList, and the others
        // request page 1.
        mTheaterViewModel.getListLiveData(id).value ?: kotlin.run {
            if (mkeyStr == DramaHelper.defaultCategory) {
                mTheaterViewModel.refreshList(id, false)
            } else {
                loadMore(1)
            }
        }
        super.onResume()
    }
}
