package com.kq.bjmfdj.ui.welfare.average

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.callback.CallbackAdapter
import app.callbacks.ViewCallbackLambda
import app.dialog.TipDialog
import app.reward.AppStore
import app.reward.launchDivideTaskFlow
import app.reward.ViewModelHolder
import app.welfare.SharedCallback
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.data.GoldTask114
import com.sh.jgdj.R
import kotlinx.coroutines.launch

/**
 * The average-pool task page: holds its task (baseData) and the result path of its claim's reward ad (adLoader).
 * Its button runs the divide task (114); a divide the server accepts is then claimed. A share won is claimed
 * through its reward ad.
 */
class AverageTaskFragment : Fragment() {
    var baseData: GoldTask? = null
    var adLoader: Any? = CallbackAdapter(4, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_average_task, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppStore.treasureData.observe(viewLifecycleOwner) { task -> if (task != null) ViewCallbackLambda(17, this).invoke(task) }
        view.findViewById<TextView>(R.id.tvAverageTaskGet).setOnClickListener {
            if ((baseData?.detail as GoldTask114?)?.status?.toInt() == 5) return@setOnClickListener showClaimPrompt()
            val viewModel = ViewModelHolder.postViewModel
            viewModel.viewModelScope.launch { launchDivideTaskFlow(viewModel, CallbackAdapter(4, this@AverageTaskFragment)) }
        }
        AppStore.requestTask(null, 114)
    }

    /** The share won is claimed after its reward ad: the prompt's 看视频领取 plays it (SharedCallback 4), 取消 does nothing. */
    private fun showClaimPrompt() {
        val dialog = TipDialog(requireContext())
        dialog.title = getString(R.string.average_claim_title)
        dialog.setMessage(getString(R.string.average_claim_message))
        dialog.findViewById<TextView>(R.id.tvConfirm).setText(R.string.dialog_cancel)
        dialog.findViewById<TextView>(R.id.tvCancel).setText(R.string.average_claim_watch)
        dialog.onClickListener = SharedCallback(4, this)
        dialog.show()
    }

    /** Shows the task: 1 join, 2 today's check-in, 5 the share won; other states have nothing to do today. */
    fun bindTask(task: GoldTask) {
        baseData = task
        val view = view ?: return
        view.findViewById<TextView>(R.id.tvAverageTaskTitle).text = task.name
        val get = view.findViewById<TextView>(R.id.tvAverageTaskGet)
        get.text = when ((task.detail as GoldTask114?)?.status?.toInt()) {
            1 -> "立即参与"
            2 -> "去打卡"
            5 -> "立即领取"
            else -> "明日再来"
        }
    }
}
