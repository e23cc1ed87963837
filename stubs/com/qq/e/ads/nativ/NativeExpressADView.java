// Stand-in for the Tencent GDT ad SDK's NativeExpressADView (an ad view; no ads are served here).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }
}
