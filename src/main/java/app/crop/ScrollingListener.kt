package app.crop

/** Gestures of the crop screen: snap the image back into the crop bounds, zoom by a scroll delta, reset. */
interface ScrollingListener {
    fun fitCropBounds()

    fun zoomBy(delta: Float)

    fun resetCrop()
}
