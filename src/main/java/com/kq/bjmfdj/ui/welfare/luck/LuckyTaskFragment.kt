package com.kq.bjmfdj.ui.welfare.luck

import androidx.fragment.app.Fragment
import com.kq.bjmfdj.data.GoldTask

/** The lucky-draw task page: baseData is its task. */
class LuckyTaskFragment : Fragment() {
    var baseData: GoldTask? = null

    companion object {
        /** The cancel of the lucky-draw dialog leaves the page. */
        fun handleCancel(fragment: LuckyTaskFragment) {
            fragment.activity?.finish()
        }
    }
}
