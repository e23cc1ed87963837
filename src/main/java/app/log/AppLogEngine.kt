package app.log

import javax.net.ssl.SSLSocketFactory

/** One AppLog instance: its app id, network settings, logger and request monitor. */
class AppLogEngine(@JvmField val appId: String) {

    /** Network settings of the engine. */
    class NetworkConfig {
        var sslSocketFactory: SSLSocketFactory? = null
    }

    var initConfig: NetworkConfig? = null

    val logger = AppLogger("AppLog-$appId")

    var monitor: Any? = null
}
