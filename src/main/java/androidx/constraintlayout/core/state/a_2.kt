package androidx.constraintlayout.core.state

import android.view.View
import com.kq.bjmfdj.utils.MessageEvent
import com.lzf.easyfloat.interfaces.OnInvokeView

/** Float layout hook (case 16): sets up a float's view once it is inflated. */
class a_2(val kind: Int) : OnInvokeView {
    override fun invoke(view: View) {
        // The red-packet float (layout_my_hb) leads to the Welfare tab (event 8).
        if (view.tag == "layout_my_hb") view.setOnClickListener { cb.e_2.b().post(MessageEvent(8)) }
    }
}
