// Stand-in for the GroMore GDT adapter's ad bridge (com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge).
package com.bytedance.msdk.adapter.gdt.base.proto;

import android.util.SparseArray;
import java.util.function.Function;

/**
 * Reward getters read protected fields, by default zero and empty.
 */
public abstract class MediationBaseAdBridge {
    public Function<SparseArray<Object>, Object> mGMAd;
    protected int rewardAmount;
    protected String rewardName = "";

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }
}
