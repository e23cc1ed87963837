package com.kq.bjmfdj.ui.welfare.average

import androidx.fragment.app.Fragment
import com.kq.bjmfdj.data.GoldTask

/** The average-pool task page: holds its task (baseData) and the reward-ad loader its claim uses. */
class AverageTaskFragment : Fragment() {
    var baseData: GoldTask? = null
    var adLoader: Any? = null

    fun bindTask(task: GoldTask) {
        baseData = task
    }
}
