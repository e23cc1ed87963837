package app.gesture

/** Pinch-zoom step around a focus point. */
interface ResultHandler {
    fun scale(factor: Float, focusX: Float, focusY: Float)
}
