// Stand-in for the picture selector's multi-image crop screen (com.yalantis.ucrop.PictureMultiCuttingActivity): shows the crop view only.
package com.yalantis.ucrop;

import android.os.Bundle;
import android.app.Activity;
import com.yalantis.ucrop.view.GestureCropImageView;

public class PictureMultiCuttingActivity extends Activity {
    public GestureCropImageView G;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        G = new GestureCropImageView(this);
        setContentView(G);
    }
}
