package app.floatview

import com.lzf.easyfloat.EasyFloat
import host.FloatItem

/** Shows the float window of [item] again (kind 0). */
class ReloadRunnable(val item: FloatItem, val kind: Int) : Runnable {
    override fun run() {
        if (!item.hidden) EasyFloat.show(item.tag)
    }
}
