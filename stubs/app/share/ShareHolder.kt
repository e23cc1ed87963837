// Stand-in for the APM SDK's shared holder whose feed callback reposts its runnable on its handler (debounced work).
package app.share

class ShareHolder {
    val share = Share()

    class Share {
        val feedCallback = FeedCallback()
    }

    class FeedCallback {
        var handler: Any? = null
        var runnable: Any? = null
    }
}
