/*
 * Shows a list of SearchHotItem rows with a title, a 小说 or 短剧 flag and a cover, and opens the item
 * through DramaHelper on tap. Callers fill the list through dataList (items is the same list) and
 * must notify the adapter after changing it. Binding never reads kind or manager.
 */
package x6

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.CoverOrDramaTask
import app.drama.ContentType
import app.drama.DramaHelper
import app.reward.SearchHotItem
import com.byazt.dk.ViewInflater
import com.kq.bjmfdj.utils.view.RoundedImageView
import com.sh.jgdj.R
import holder.AppContextHolder
import y6.DramaManager

/** List of dramas (title, cover, 短剧/小说 flag); a tap resumes the drama. */
open class DramaAdapter(val kind: Int, val manager: DramaManager) : RecyclerView.Adapter<DramaAdapter.Holder>() {
    val dataList = ArrayList<SearchHotItem>()
    val items: ArrayList<SearchHotItem> get() = dataList

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(parent)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = dataList[position]
        holder.titleView.text = item.title
        // Every view is set on each bind because holders are recycled. The edit-mode checkbox is
        // always hidden here.
        holder.typeFlagView.visibility = View.VISIBLE
        holder.typeFlagView.text = if (item.contentType == ContentType.Story) "小说" else "短剧"
        holder.chooseView.visibility = View.GONE
        val iconView = holder.itemView.findViewById<RoundedImageView>(R.id.img_icon)
        // The cover loads only when the layout has img_icon and the item has a url, through a task
        // posted via AppContextHolder.
        if (iconView != null && item.imageUrl.isNotEmpty()) {
            AppContextHolder.getInstance().post(CoverOrDramaTask(iconView, holder.itemView, item.imageUrl))
        }
        // The listener captures this row's item, and each rebind replaces it.
        holder.itemView.setOnClickListener { DramaHelper.openItem(item) }
    }

    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        ViewInflater.inflate(parent, R.layout.countinue_layout_item_edit_view, parent, false)
    ) {
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val typeFlagView: TextView = itemView.findViewById(R.id.tv_type_flag)
        val chooseView: ImageView = itemView.findViewById(R.id.img_chose)
    }
}
