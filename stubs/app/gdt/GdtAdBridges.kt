// Stand-ins for the GroMore GDT adapter's ad bridges (native, reward video and video ads report to GroMore through mGMAd).
package app.gdt

import android.util.SparseArray
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge

class NativeAdBridge : MediationBaseAdBridge() {
    fun notifyOnClickAd() {
        mGMAd?.apply(SparseArray<Any?>().apply { put(-99999987, 1009) })
    }

    fun notifyOnShowAd() {
        mGMAd?.apply(SparseArray<Any?>().apply { put(-99999987, 1008) })
    }
}

class RewardVideoBridge : MediationBaseAdBridge() {
    fun setReward(amount: Int, name: String) {
        rewardAmount = amount
        rewardName = name
    }
}

