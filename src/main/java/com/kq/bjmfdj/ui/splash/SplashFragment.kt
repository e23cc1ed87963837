/*
 * Supplies the splash layout as a fragment inside SplashActivity and lays its container out full
 * screen behind the system bars.
 */
package com.kq.bjmfdj.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.kq.bjmfdj.databinding.FragmentSplashBinding
import com.sh.jgdj.R

class SplashFragment : Fragment() {

    /** 视图绑定 */
    private var binding: FragmentSplashBinding? = null

    /** 视图模型 */
    private val viewModel: SplashViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_splash, container, false)
        this.binding =FragmentSplashBinding.bind(root)
        binding!!.container.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        return binding!!.root
    }

    /**
     * The fragment can outlive its view, so the binding is valid only between onCreateView and
     * this call.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the old view hierarchy.
        this.binding = null
    }
}
