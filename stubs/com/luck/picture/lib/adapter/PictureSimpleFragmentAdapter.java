// Stand-in for PictureSelector's preview pager adapter (com.luck.picture.lib.adapter.PictureSimpleFragmentAdapter; R8 names): activity is its screen.
package com.luck.picture.lib.adapter;

import android.app.Activity;

public class PictureSimpleFragmentAdapter {
    public Activity activity;
}
