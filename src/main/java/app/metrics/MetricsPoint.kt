package app.metrics

import org.json.JSONObject

/** One aggregated metric row: count, sum, values and interval over [startMs, endMs]; aggregation is a bit mask. */
class MetricsPoint(
    val name: String,
    val startMs: Long,
    val endMs: Long,
    val aggregation: Int,
    val count: Int,
    val sum: Double,
    val values: String,
    val interval: Long,
    val extras: JSONObject?
)
