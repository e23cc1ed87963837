// Stand-in for OkHttp 5's AsyncDns (okhttp3.AsyncDns; OkHttp 4.12 on the class path has none).
package okhttp3

import java.net.InetAddress

interface AsyncDns {
    fun query(hostname: String): List<InetAddress>

    companion object {
        /** The addresses every resolver finds for the host, in resolver order. */
        fun a(resolvers: Array<AsyncDns>, hostname: String): List<InetAddress> = resolvers.flatMap { it.query(hostname) }
    }
}
