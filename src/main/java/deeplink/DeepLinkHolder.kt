package deeplink

import app.drama.ContentType

/** The content a deep link asked to open. */
class DeepLinkHolder {
    var contentType: ContentType = ContentType.DJ
    var dramaId: Long = 0L
    var fromScheme = false

    companion object {
        val instance: DeepLinkHolder by lazy { DeepLinkHolder() }
    }
}
