package com.kq.bjmfdj.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.sh.jgdj.R

/** No-network page shown over a tab; its retry button calls the host's callback. */
class NoNetFragment : Fragment() {

    var callback: View.OnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_no_net, container, false)
        view.requireViewById<View>(R.id.btnRetry).setOnClickListener { callback?.onClick(it) }
        return view
    }
}
