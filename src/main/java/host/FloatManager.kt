package host

import androidx.fragment.app.FragmentActivity

class FloatManager private constructor() {
    lateinit var mActivity: FragmentActivity
    var halfHeight: Int = 0
    val redPacketFloat = FloatItem("GnEasyRedPacket")
    val treasureBoxFloat = FloatItem("GnEasyTreasureBox")
    var floatMode = FloatMode.None
        private set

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
