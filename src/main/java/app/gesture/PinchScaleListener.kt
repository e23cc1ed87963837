package app.gesture

/** Pinch-zoom step around a focus point. */
interface PinchScaleListener {
    fun scale(factor: Float, focusX: Float, focusY: Float)
}
