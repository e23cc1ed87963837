package app.upgrade

/** Upload endpoint settings: base URL, and whether replies are encrypted with secretKey. */
class UploadEndpoint(val baseUrl: String, val encrypted: Boolean, val secretKey: String)
