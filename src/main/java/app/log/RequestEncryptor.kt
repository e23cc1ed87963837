package app.log

/** Turns an AppLog request body into the bytes sent; the stand-in engine sends it as UTF-8. */
open class RequestEncryptor {
    open fun encrypt(body: String): ByteArray? = body.toByteArray(Charsets.UTF_8)
}
