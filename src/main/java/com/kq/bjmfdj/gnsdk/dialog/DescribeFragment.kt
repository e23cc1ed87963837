/*
 * Shows a drama's description as one page of the bottom sheet: the owner sets description before
 * the view is created, and onCreateView copies it into the layout's text view.
 */
package com.kq.bjmfdj.gnsdk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.kq.bjmfdj.databinding.FragmentDescribeBinding

class DescribeFragment : Fragment() {

    lateinit var binding:FragmentDescribeBinding
    /**
     * Read only in onCreateView, so a change made after the view exists is not shown; left empty,
     * the page shows blank text.
     */
    var description: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 加载布局
        binding = FragmentDescribeBinding.inflate(inflater, container, false)
        binding.tvDes.text = description // ✅ 显示传入的描述文本

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


}
