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
import app.reward.AppStore
import app.reward.DivideTaskFlowLauncher
import app.reward.ViewModelHolder
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.data.GoldTask114
import com.sh.jgdj.R
import kotlinx.coroutines.launch

/**
 * The average-pool task page: holds its task (baseData) and the reward-ad loader its claim uses.
 * Its button runs the divide task (114); a divide the server accepts is then claimed.
 */
class AverageTaskFragment : Fragment() {
    var baseData: GoldTask? = null
    var adLoader: Any? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_average_task, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppStore.treasureData.observe(viewLifecycleOwner) { task -> if (task != null) ViewCallbackLambda(17, this).invoke(task) }
        view.findViewById<TextView>(R.id.tvAverageTaskGet).setOnClickListener {
            val viewModel = ViewModelHolder.postViewModel
            viewModel.viewModelScope.launch { DivideTaskFlowLauncher(viewModel, CallbackAdapter(4, this@AverageTaskFragment)) }
        }
        AppStore.requestTask(null, 114)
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
