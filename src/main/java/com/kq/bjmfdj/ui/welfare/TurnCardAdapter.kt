/*
 * Shows the turn cards held in courses, each with its name and either its coin count or a question
 * mark, styled by DailyBiAdapter.stateBackground. setCoins writes the four digit tiers into the
 * first cards in thousands-to-units order and redraws. A tap passes the card to
 * onClickItemCallback and then to the optional callback.
 */
package com.kq.bjmfdj.ui.welfare

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.welfare.TurnCardItem
import com.sh.jgdj.R

/**
 * The four turn cards (千/百/十/个位) of task 103. A turned card (state 3) shows its coins.
 */
class TurnCardAdapter(val onClickItemCallback: (TurnCardItem) -> Unit) :
    RecyclerView.Adapter<TurnCardAdapter.SearchHolder>() {
    val courses = ArrayList<TurnCardItem>()
    var largeFont = false
    var loading = false
    var callback: ((TurnCardItem) -> Unit)? = null

    class SearchHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCoin: TextView = view.findViewById(R.id.tvCoin)!!
        val tvName: TextView = view.findViewById(R.id.tvName)!!
    }

    /**
     * Puts each tier's coins on its card: courses run thousands, hundreds, tens, units.
     */
    fun setCoins(units: Int, tens: Int, hundreds: Int, thousands: Int, schedule: Int) {
        // Example: setCoins with units 3, tens 2, hundreds 1 and thousands 0 gives courses 0 to 3
        // the coins 0, 1, 2 and 3. With only two courses, just 0 and 1 are written.
        val coins = intArrayOf(thousands, hundreds, tens, units)
        for (i in 0 until minOf(coins.size, courses.size)) {
            courses[i].coin = coins[i]
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder =
        SearchHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_turn_card, parent, false))

    override fun getItemCount(): Int = courses.size

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        val item = courses[position]
        holder.tvName.text = item.name
        holder.tvCoin.text = if (item.state == 3) item.coin.toString() else "?"
        // When largeFont is set, the coin text uses 16sp; otherwise it uses 20sp.
        holder.tvCoin.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (largeFont) 16f else 20f)
        holder.itemView.setBackgroundResource(DailyBiAdapter.stateBackground(item.state))
        holder.itemView.setOnClickListener {
            onClickItemCallback(item)
            callback?.invoke(item)
        }
    }
}
