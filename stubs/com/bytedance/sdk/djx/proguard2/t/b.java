// Stand-in for a DJX SDK internal click callback of the Nov reader (com.bytedance.sdk.djx.proguard2.t.b; R8 names).
package com.bytedance.sdk.djx.proguard2.t;

import android.view.View;

public interface b {
    void a(View view);
}
