package floatview

import com.lzf.easyfloat.EasyFloat
import host.FloatItem

/** When the box countdown ends the float, whose text now reads 立即领取, is laid out again. */
class TreasureBoxFinishAction(val kind: Int, private val item: FloatItem) : () -> Unit {
    override fun invoke() {
        EasyFloat.updateFloat(item.tag)
    }
}
