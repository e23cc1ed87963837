// Stand-in for PictureSelector's preview pager adapter (com.luck.picture.lib.adapter.PictureSimpleFragmentAdapter; R8 names): b_3 its screen.
package com.luck.picture.lib.adapter;

import android.app.Activity;

public class PictureSimpleFragmentAdapter {
    public Activity b_3;
}
