// Stand-in for APM-Insight's default HTTP sender: posts the body to the URL and returns the answer text.
package flow

import java.net.HttpURLConnection
import java.net.URL

object DefaultHttpSender {
    @JvmStatic
    fun request(url: String?, headers: HashMap<Any, Any>?, body: ByteArray?): String {
        if (url == null) return ""
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            headers?.forEach { (key, value) -> connection.setRequestProperty(key.toString(), value.toString()) }
            if (body != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.outputStream.use { it.write(body) }
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
