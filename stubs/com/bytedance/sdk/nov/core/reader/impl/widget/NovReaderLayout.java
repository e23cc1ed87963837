// Stand-in for the Nov SDK's reader layout (com.bytedance.sdk.nov.core.reader.impl.widget.NovReaderLayout; R8 names).
package com.bytedance.sdk.nov.core.reader.impl.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NovReaderLayout extends FrameLayout {
    public NovReaderLayout(Context context) {
        super(context);
    }

    /** A click on the reader's menu passes the view to the callback. */
    public static void w(com.bytedance.sdk.djx.proguard2.t.b callback, NovReaderLayout layout, View view) {
        callback.a(view);
    }
}
