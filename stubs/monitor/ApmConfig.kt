// Stand-in for APM-Insight's config state: the code of the settings it last loaded (0 = none).
package monitor

object ApmConfig {
    @JvmField
    var code: Int = 0
}
