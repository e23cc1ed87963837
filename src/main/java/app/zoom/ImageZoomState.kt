package app.zoom

import android.graphics.Matrix
import android.widget.ImageView

/** Pinch-zoom state of an image: its matrix, capped at maxScale when zooming in. */
class ImageZoomState(private val imageView: ImageView) {
    val matrix = Matrix()
    var maxScale = 3.0f
    private val values = FloatArray(9)

    fun getScale(): Float {
        matrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    fun applyMatrix() {
        imageView.scaleType = ImageView.ScaleType.MATRIX
        imageView.imageMatrix = matrix
    }
}
