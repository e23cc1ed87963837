/*
 * Hosts the episode page of the sheet: a wrapping flexbox list of episode titles and a six-column
 * grid. onViewCreated sets up the flexbox manager, binds a SelectWorksAdapter to it and observes
 * AppUtils.episodeLive through an EpisodeSheetFiller for this fragment. The sheet sets
 * dramaFragment and selectedIndex before the page is shown. The grid gets its layout manager and a
 * scroll listener, while itemAdapter is built with a ViewCallbackLambda.
 */
package com.kq.bjmfdj.gnsdk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.kq.bjmfdj.databinding.FragmentSelectWorksBinding

import app.callbacks.ViewCallbackLambda
import app.gold.CallbackObserver
import listeners.EpisodeSheetFiller
import util.AppUtils


class SelectWorksFragment : Fragment() {
    private lateinit var binding:FragmentSelectWorksBinding

    /**
     * Reference back to the sheet that built this page; null when the page is made some other way.
     */
    var dramaFragment: MyBottomSheetDialogFragment? = null
    lateinit var flexboxLayoutManager: ScrollFlexboxayoutManager
    var adapter: SelectWorksAdapter? = null
    var itemAdapter: SelectWorksItemAdapter? = null
    /**
     * Defaults to 1; the sheet overwrites it with its selectedEpisode when it builds the page.
     */
    var selectedIndex:Int=1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 加载布局
        binding = FragmentSelectWorksBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ROW with WRAP lays the titles out left to right and starts a new line when a row is
        // full.
        flexboxLayoutManager=ScrollFlexboxayoutManager(requireActivity())
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP

        binding.rvAllWorksList.layoutManager = flexboxLayoutManager

        val lambdaCallback: ItemClickCallback = ItemClickCallback(2, this)
        adapter = SelectWorksAdapter(lambdaCallback)
        val activityViewModel = AppUtils.getInstance()
        // Observed with viewLifecycleOwner, so updates stop reaching this page once its view is
        // destroyed.
        activityViewModel.episodeLive
            .observe(
                viewLifecycleOwner,
                CallbackObserver(EpisodeSheetFiller(this))
            )

        // When items already holds titles, the highlight goes to the first; an empty list leaves
        // selectedPosition as it was.
        if (adapter != null) {
            if (adapter!!.items.size > 0) {
                adapter!!.selectedPosition = 0
            }
        }
        val itemClickCallback = ViewCallbackLambda(15, this)
        itemAdapter = SelectWorksItemAdapter(itemClickCallback)
        binding.rvAllWorksList.adapter=adapter
        // Each row of the second list holds six items.
        binding.rvAllList.layoutManager = GridLayoutManager(requireContext(), 6)

        setEndlessScrollListener(binding.rvAllList)
    }

    /**
     * The cast throws unless recyclerView already has a GridLayoutManager, so this has to be
     * called after that manager is set.
     */
    private fun setEndlessScrollListener(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

}
