// Stand-in for PictureSelector's external preview screen (com.luck.picture.lib.PictureExternalPreviewActivity; R8 names).
package com.luck.picture.lib;

import android.app.Activity;

public class PictureExternalPreviewActivity extends Activity {
    /** Runs the exit transition once the screen has finished. */
    public void C() {
        overridePendingTransition(0, 0);
    }

    /** The preview pager's adapter; this$0 is its screen. */
    public static class SimpleFragmentAdapter {
        public final PictureExternalPreviewActivity this$0;

        public SimpleFragmentAdapter(PictureExternalPreviewActivity activity) {
            this.this$0 = activity;
        }
    }
}
