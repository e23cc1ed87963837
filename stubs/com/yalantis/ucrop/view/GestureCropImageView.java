// Stand-in for uCrop's crop image view (com.yalantis.ucrop.view.GestureCropImageView): keeps scale and rotation only.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.RectF;
import android.widget.ImageView;

public class GestureCropImageView extends ImageView {
    public final RectF p = new RectF();
    private float currentScale = 1f;
    private float maxScale = 10f;
    private float minScale = 1f;
    private float rotation;

    public GestureCropImageView(Context context) {
        super(context);
    }

    public float getCurrentScale() {
        return currentScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public float getMinScale() {
        return minScale;
    }

    public float getCurrentAngle() {
        return rotation;
    }

    /** Cancels running animations (none in the stand-in). */
    public void f() {
    }

    /** Rotates by the given degrees. */
    public void i(float degrees) {
        rotation += degrees;
    }

    /** Scales by the given ratio around (x, y). */
    public void j(float ratio, float x, float y) {
        currentScale = Math.max(minScale, Math.min(maxScale, currentScale * ratio));
    }

    /** Zooms in to the given scale around (x, y). */
    public void k(float scale, float x, float y) {
        if (scale <= maxScale) {
            currentScale = scale;
        }
    }

    public void setImageToWrapCropBounds(boolean animate) {
        currentScale = Math.max(minScale, Math.min(maxScale, currentScale));
    }
}
