// Stand-in for the GroMore GDT adapter's init config (com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig).
package com.bytedance.msdk.adapter.gdt.base.config;

import android.util.SparseArray;
import java.util.function.Function;

public class MediationInitConfig {
    public Function<SparseArray<Object>, Object> initCallback;
}
