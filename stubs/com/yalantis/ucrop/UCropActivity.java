// Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity): shows the crop view only.
package com.yalantis.ucrop;

import android.os.Bundle;
import android.app.Activity;
import com.yalantis.ucrop.view.GestureCropImageView;

public class UCropActivity extends Activity {
    public GestureCropImageView C;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C = new GestureCropImageView(this);
        setContentView(C);
    }
}
