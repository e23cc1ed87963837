package app.media

/** Mime checks of the local media query. */
object MediaMimeHelper {
    /** True for video and audio entries, the ones with a playing time that duration limits apply to. */
    fun isValidMime(mimeType: String?): Boolean =
        mimeType != null && (mimeType.startsWith("video") || mimeType.startsWith("audio"))
}
