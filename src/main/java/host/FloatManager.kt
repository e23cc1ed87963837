package host

import androidx.fragment.app.FragmentActivity

class FloatManager private constructor() {
    lateinit var mActivity: FragmentActivity
    var halfHeight: Int = 0
    val redPacketFloat = FloatItem("GnEasyRedPacket")
    val treasureBoxFloat = FloatItem("GnEasyTreasureBox")
    var floatMode = FloatMode.None
        private set

    // The names the float visibility task uses: the red packet is the main window, the treasure box the extra one.
    val floatType: FloatMode get() = floatMode
    val mainFloat: FloatItem get() = redPacketFloat
    val extraFloat: FloatItem get() = treasureBoxFloat

    fun switchMode(mode: FloatMode) {
        floatMode = mode
        redPacketFloat.hidden = mode != FloatMode.JC
        treasureBoxFloat.hidden = mode != FloatMode.BX
        redPacketFloat.applyVisibility()
        treasureBoxFloat.applyVisibility()
    }

    companion object {
        @JvmStatic
        val instance by lazy { FloatManager() }
    }
}
