package app.oaid.model

/**
 * The OAID record cached under "oaid" in the device_register_oaid_refine preferences.
 */
data class OaidInfo(
    val oaid: String?,
    val requestId: String?,
    val isTrackLimited: Boolean?,
    val takeMs: Long?,
    val time: Long?,
    val queryTimes: Int?,
    val hwIdVersionCode: Long?
)
