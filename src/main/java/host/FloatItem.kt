package host

import androidx.fragment.app.FragmentActivity
import android.view.View
import com.lzf.easyfloat.EasyFloat

/** One EasyFloat window of the main screen; tag is its EasyFloat tag. */
class FloatItem(var tag: String) {
    lateinit var mActivity: FragmentActivity
    var offsetY: Int = 0
    var floatView: View? = null
    var hidden: Boolean = false

    val floatTag: String get() = tag
    val view: View? get() = floatView
    var label: FloatLabel? = null

    fun applyVisibility() {
        if (hidden) EasyFloat.hide(tag) else EasyFloat.show(tag)
    }
}
