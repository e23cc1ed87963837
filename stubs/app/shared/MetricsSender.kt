// Stand-in for the APM SDK's metrics sender: its handler receives the batches of report events built from metric rows.
package app.shared

import android.os.Handler
import android.os.Looper

class MetricsSender(val session: Session) {
    val handler = Handler(Looper.getMainLooper())

    class Session(val context: Any?, val reporter: Reporter)

    interface Reporter {
        fun attach(context: Any?, event: ReportEventImpl)
    }
}
