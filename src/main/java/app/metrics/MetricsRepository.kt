package app.metrics

import android.content.Context

/** Owner of the metrics store that LazyInitLambda drains. */
class MetricsRepository(context: Context) {
    val store = MetricsStore(context)
}
