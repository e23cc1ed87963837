/*
 * Handles row clicks for ten RecyclerView adapters through one View.OnClickListener: kind picks
 * the adapter type, and owner, payload and listener are cast to the types that kind expects, in an
 * order that differs per kind (kind 7 holds the item in owner and the adapter in listener). Most
 * branches read the holder's adapterPosition when the click happens and pass it, with the row's
 * data, to the adapter's callback. A kind that does not match the objects it was built with fails
 * with ClassCastException only when the row is clicked.
 */
package app.callback

import android.view.View
import app.reward.SearchHotItem
import app.core.PostCollectorHolder
import app.welfare.TurnCardItem
import app.welfare.WelfareController
import com.kq.bjmfdj.data.GoldTask104Per
import com.kq.bjmfdj.data.UserGetMoneyPer
import com.kq.bjmfdj.gnsdk.dialog.SelectWorksAdapter
import com.kq.bjmfdj.ui.continue_watch.ContinuePageEditListAdapter
import com.kq.bjmfdj.ui.income.IncomeZfAdapter
import com.kq.bjmfdj.ui.popCard.CardAdapter
import com.kq.bjmfdj.ui.search.CategoryListAdapter
import com.kq.bjmfdj.ui.search.SearchHistoryAdapter
import com.kq.bjmfdj.ui.search.SearchHotListAdapter
import com.kq.bjmfdj.ui.search.SearchResultListAdapter
import speed.SpeedListAdapter
import com.kq.bjmfdj.ui.welfare.TurnCardAdapter
import com.sh.jgdj.R

/**
 * 单击事件回调合并桥接。
 * kind 含义：
 *   0  CategoryListAdapter
 *   1  SearchHistoryAdapter
 *   2  SearchHotListAdapter
 *   3  SearchResultListAdapter
 *   4  SelectWorksAdapter
 *   5  SpeedListAdapter
 *   6  TurnCardAdapter
 *   7  ContinuePageEditListAdapter
 *   8  IncomeZfAdapter
 *   其他  CardAdapter
 */
class ClickRouter(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
    @JvmField val listener: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kinds 0, 5 and 8 share one pattern: store the clicked position as selectedPosition,
            // redraw every row so the previous selection loses its highlight, then hand the row's
            // data to the callback.
            0 -> run {
                val adapter = owner as CategoryListAdapter
                val holder = payload as CategoryListAdapter.MenuItemViewHolder
                val entry = listener as Map.Entry<String, String>
                // adapterPosition is read at click time, so a row that moved since binding reports
                // its current index; while the holder is being removed it is -1
                // (RecyclerView.NO_POSITION), and that value is passed on unchanged.
                adapter.selectedPosition = holder.adapterPosition
                adapter.notifyDataSetChanged()
                adapter.onClickItemCallback.invoke(entry)
            }
            1 -> run {
                val adapter = owner as SearchHistoryAdapter
                val text = payload as String
                val holder = listener as SearchHistoryAdapter.SearchHolder
                // Although this is the row's click listener, this branch calls the delete callback
                // with the entry's text and position.
                adapter.onClickDeleteCallback.invoke(text, holder.adapterPosition)
            }
            2 -> run {
                val adapter = owner as SearchHotListAdapter
                val item = payload as SearchHotItem
                val holder = listener as SearchHotListAdapter.MenuItemViewHolder
                adapter.onClickItemCallback.invoke(item, holder.adapterPosition)
            }
            3 -> run {
                val adapter = owner as SearchResultListAdapter
                val item = payload as SearchHotItem
                val holder = listener as SearchResultListAdapter.MenuItemViewHolder
                adapter.onClickItemCallback.invoke(item, holder.adapterPosition)
            }
            4 -> run {
                val adapter = owner as SelectWorksAdapter
                val text = payload as String
                val holder = listener as SelectWorksAdapter.SearchHolder
                adapter.onClickItemCallback.invoke(text, holder.adapterPosition)
            }
            5 -> run {
                val adapter = owner as SpeedListAdapter
                val holder = payload as SpeedListAdapter.SpeedHolder
                val value = listener as String
                adapter.selectedPosition = holder.adapterPosition
                adapter.notifyDataSetChanged()
                adapter.onClickItemCallback.invoke(value)
            }
            6 -> run {
                val adapter = owner as TurnCardAdapter
                val item = payload as TurnCardItem
                val holder = listener as TurnCardAdapter.SearchHolder
                // Kind 6 acts only when the adapter's callback is a PostCollectorHolder. A null
                // callback makes the click do nothing, and any other type throws. The clicked item
                // and position are not passed on; the controller only reloads its data.
                val callback = adapter.callback as PostCollectorHolder?
                if (callback != null) {
                    holder.adapterPosition
                    val controller = callback.target as WelfareController
                    controller.doGetData()
                }
            }
            7 -> run {
                val item = owner as SearchHotItem
                val holder = payload as ContinuePageEditListAdapter.MenuItemViewHolder
                val adapter = listener as ContinuePageEditListAdapter
                // Kind 7 flips the item's own selected flag and sets that row's icon directly,
                // without notifying the adapter. It then reports the item through a callback cast
                // unchecked to Function2.
                item.selected = !item.selected
                holder.chooseView.setImageResource(
                    if (item.selected) R.mipmap.ic_chose_select else R.mipmap.ic_chose_unselect
                )
                (adapter.onClickItemCallback as Function2<SearchHotItem, Int, Unit>).invoke(item, holder.adapterPosition)
            }
            8 -> run {
                val adapter = owner as IncomeZfAdapter
                val holder = payload as IncomeZfAdapter.SearchHolder
                val item = listener as UserGetMoneyPer
                adapter.selectedPosition = holder.adapterPosition
                adapter.notifyDataSetChanged()
                adapter.onClickItemCallback.invoke(item)
            }
            else -> run {
                // Every kind not listed above, negative values included, is treated as
                // CardAdapter.
                val adapter = owner as CardAdapter
                val item = payload as GoldTask104Per
                val holder = listener as CardAdapter.SearchHolder
                adapter.onClickItemCallback.invoke(item, holder.adapterPosition)
            }
        }
    }
}
