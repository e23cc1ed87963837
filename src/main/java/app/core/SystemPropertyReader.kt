package app.core

/** Reads an Android system property through android.os.SystemProperties; null when it can't. */
object SystemPropertyReader {
    @JvmStatic
    fun readProperty(name: String?): String? {
        if (name == null) return null
        return try {
            val properties = Class.forName("android.os.SystemProperties")
            properties.getMethod("get", String::class.java).invoke(null, name) as String?
        } catch (e: Throwable) {
            null
        }
    }
}
