package app.preview

/** Back from a picture preview. */
interface PreviewCallback {
    fun onBack()
}
