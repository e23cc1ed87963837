package app.config

/** The app-wide configuration, made on first use. */
class ConfigHolder {
    companion object {
        @JvmField
        val instance: Lazy<ConfigHolder> = lazy { ConfigHolder() }
    }
}
