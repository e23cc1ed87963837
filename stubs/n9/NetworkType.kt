// Stand-in for Fetch2's NetworkType (com.tonyodev.fetch2, JitPack only).
package n9

enum class NetworkType {
    GLOBAL_OFF,
    ALL,
    WIFI_ONLY,
    UNMETERED
}
