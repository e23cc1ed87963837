/*
 * Shows each speed as text such as 1.5X, with the selected row in red and the others dark grey. A
 * click moves the selection, rebinds the old and new rows, and passes the speed to the callback.
 */
package speed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sh.jgdj.R

/** Playback-speed rows; the chosen one is red. A tap marks it and reports its speed. */
class SpeedListAdapter(val speeds: List<Float>, private val onSpeedSelected: (Float) -> Unit) :
    RecyclerView.Adapter<SpeedListAdapter.SpeedHolder>() {
    /**
     * Starts on row 4, which is 1.0X when speeds is SpeedChooser.speeds.
     */
    var selectedPosition = SpeedChooser.DEFAULT_POSITION

    /** Reports a speed given as its row text ("1.5X"). */
    val onClickItemCallback: (String) -> Unit = { value -> onSpeedSelected(value.removeSuffix("X").toFloat()) }

    override fun getItemCount(): Int = speeds.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedHolder =
        SpeedHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_speed, parent, false) as TextView)

    override fun onBindViewHolder(holder: SpeedHolder, position: Int) {
        holder.textView.text = speeds[position].toString() + "X"
        holder.textView.setTextColor(if (position == selectedPosition) Color.parseColor("#E0442E") else Color.parseColor("#333333"))
        holder.textView.setOnClickListener {
            val old = selectedPosition
            // The position is read at click time, because the position bound earlier can go stale
            // after list changes.
            selectedPosition = holder.adapterPosition
            // Both rows are notified, so the old row turns grey and the new row red.
            notifyItemChanged(old)
            notifyItemChanged(selectedPosition)
            onSpeedSelected(speeds[selectedPosition])
        }
    }

    class SpeedHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
