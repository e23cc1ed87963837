/*
 * Clipping follows the outline, which the provider rebuilds as a rounded rectangle over the whole
 * view using the current cornerRadius.
 */
package com.kq.bjmfdj.utils.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/** Image view clipped to a rectangle with rounded corners (cover images). */
class RoundedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Defaults to 6 dp in pixels, for example 18 px at density 3. Setting it invalidates the
     * outline so the new radius takes effect.
     */
    var cornerRadius: Float = 6f * resources.displayMetrics.density
        set(value) {
            field = value
            invalidateOutline()
        }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        // Without this, the outline would shape only the shadow, not the drawn image.
        clipToOutline = true
    }
}
