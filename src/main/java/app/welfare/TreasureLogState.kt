package app.welfare

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The treasure-box record list: a page request is loading; mode 1 replaces the rows, other modes append. */
class TreasureLogState {
    var loading = false
    var mode = 1
    var adapter: LogAdapter? = null

    class LogAdapter : RecyclerView.Adapter<LogAdapter.LogHolder>() {
        val items = ArrayList<Any?>()

        class LogHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogHolder = LogHolder(TextView(parent.context))

        override fun onBindViewHolder(holder: LogHolder, position: Int) {
            holder.textView.text = items[position]?.toString() ?: ""
        }

        override fun getItemCount(): Int = items.size
    }
}
