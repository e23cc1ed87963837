package com.kq.bjmfdj.ui.welfare.treasure

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.reward.AppViewModels
import app.reward.AppStore

/** The treasure-box task page (task 115): the box is opened once it is ready. */
class TreasureTaskFragment : Fragment() {
    var binding: Binding? = null

    /** Opening the box claims the treasure task; the box waits again until the next one. */
    fun openBox() {
        binding?.boxView?.isReady = false
        AppStore.completeTask(TREASURE_TASK, AppViewModels.viewModel, null)
    }

    fun canShowAd(type: Int): Boolean = isAdded && activity != null

    class Binding(val root: View, val boxView: BoxView)

    class BoxView(context: Context) : View(context) {
        var isReady = false
    }

    companion object {
        const val TREASURE_TASK = 115
    }
}
