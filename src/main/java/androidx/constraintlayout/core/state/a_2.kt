package androidx.constraintlayout.core.state

import android.view.View
import com.lzf.easyfloat.interfaces.OnInvokeView

/** Float layout hook (case 16): the float views need no set-up when inflated. */
class a_2(val kind: Int) : OnInvokeView {
    override fun invoke(view: View) {}
}
