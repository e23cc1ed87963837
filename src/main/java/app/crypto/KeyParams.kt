package app.crypto

/**
 * Key material of CallbackAdapter.encrypt: key = base^exponent mod modulus (decimal strings).
 * The values are set before the first encrypt.
 */
object KeyParams {
    lateinit var base: String
    lateinit var exponent: String
    lateinit var modulus: String

    @Volatile
    var cachedKey: ByteArray? = null
}
