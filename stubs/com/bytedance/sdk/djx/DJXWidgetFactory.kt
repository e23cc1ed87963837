// Stand-in for the DJX SDK widget factory (com.bytedance.sdk.djx): the drama detail widget is a plain fragment, the drama feed a plain list.
package com.bytedance.sdk.djx

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import server.StandInData

class DJXWidgetFactory {
    fun createDramaDetail(params: DJXWidgetDramaDetailParams): IDJXWidget = IDJXWidget(DJXDramaDetailFragment(params))

    /** The drama feed: one row a drama of the catalogue, by title; a tapped row's drama goes to [onClick]. */
    fun createDramaFeed(context: Context, onClick: (DJXDrama) -> Unit): View {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        for (item in StandInData.dramas().filter { !it.story }) {
            val drama = DJXDrama(item.id, item.title, item.cover, item.category, item.total, item.description)
            val row = TextView(context)
            row.text = drama.title
            row.setTextColor(Color.WHITE)
            row.textSize = 16f
            row.setPadding(48, 40, 48, 40)
            row.setOnClickListener { onClick(drama) }
            list.addView(row)
        }
        val feed = ScrollView(context)
        feed.setBackgroundColor(Color.BLACK)
        feed.addView(list)
        return feed
    }
}
