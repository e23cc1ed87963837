package floatview

import android.view.View
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import host.FloatItem

/** Keeps the float's view on its item and applies the item's hidden flag once it exists. */
open class FloatItemCallback(private val item: FloatItem) : OnFloatCallbacks {
    override fun createdResult(isCreated: Boolean, msg: String?, view: View?) {
        if (isCreated) {
            item.floatView = view
            if (item.hidden) item.applyVisibility()
        }
    }

    override fun show(view: View) {}

    override fun hide(view: View) {}

    override fun dismiss() {
        item.floatView = null
    }
}
