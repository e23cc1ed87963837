package floatview

import android.widget.TextView
import com.lzf.easyfloat.EasyFloat
import com.sh.jgdj.R
import host.FloatItem
import observers.CountdownObserver

/** When the box countdown ends the float shows 00:00 and is laid out again. */
class TreasureBoxFinishAction(val kind: Int, private val item: FloatItem) : () -> Unit {
    override fun invoke() {
        item.floatView?.findViewById<TextView>(R.id.tvFloat)?.text = CountdownObserver.format(0)
        EasyFloat.updateFloat(item.tag)
    }
}
