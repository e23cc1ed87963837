package app.oaid

/**
 * An OAID read from one vendor source; [type] tags the source that produced it.
 */
open class OaidResult(@JvmField val type: Int) {
    var oaid: String? = null
    var limitAdTracking: Boolean? = null

    override fun toString(): String = "OaidResult(type=$type, oaid=$oaid, limitAdTracking=$limitAdTracking)"
}
