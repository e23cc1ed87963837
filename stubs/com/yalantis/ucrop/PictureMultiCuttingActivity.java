// Stand-in for the picture selector's multi-image crop screen (com.yalantis.ucrop.PictureMultiCuttingActivity): shows the crop view only.
package com.yalantis.ucrop;

import android.os.Bundle;
import android.app.Activity;
import com.yalantis.ucrop.model.CutInfo;
import com.yalantis.ucrop.view.GestureCropImageView;
import java.util.ArrayList;

public class PictureMultiCuttingActivity extends Activity {
    public GestureCropImageView G;
    /** The images to crop; b0 is the shown one, c0 the one selected before. */
    public ArrayList<CutInfo> v = new ArrayList<>();
    public int b0;
    public int c0;
    public PicturePhotoGalleryAdapter t = new PicturePhotoGalleryAdapter(v);

    /** Shows image b0 in the crop view; the stand-in crop view shows no image. */
    public void l() {
        t.notifyItemChanged(b0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        G = new GestureCropImageView(this);
        setContentView(G);
    }
}
