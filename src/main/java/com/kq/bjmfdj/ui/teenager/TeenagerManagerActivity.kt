/*
 * Builds a vertical list of hot dramas for teenager mode and opens a tapped one through
 * DramaHelper. It observes the hot-search LiveData first and only then asks for a fetch, so the
 * observer is in place when the data arrives. Each emission replaces the whole list.
 */
package com.kq.bjmfdj.ui.teenager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.drama.DramaHelper
import app.reward.AppViewModels
import app.reward.SearchHotItem
import com.sh.jgdj.R

/** Teenager-mode manager, opened at start instead of the main screen while a teenager password is set. */
class TeenagerManagerActivity : AppCompatActivity() {

    /** Lists the server's hot dramas; a tapped one opens in the player. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teenager)
        val adapter = TeenagerListAdapter { DramaHelper.openItem(it) }
        val list = findViewById<RecyclerView>(R.id.rvTeenager)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val viewModel = AppViewModels.getViewModel
        viewModel.getHotSearchData("").observe(this) { items ->
            adapter.items.clear()
            // A null emission leaves the list empty, and entries that are not SearchHotItem are
            // dropped.
            items?.filterIsInstance<SearchHotItem>()?.let { adapter.items.addAll(it) }
            adapter.notifyDataSetChanged()
        }
        viewModel.fetchHotSearch("", false)
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, TeenagerManagerActivity::class.java)
            // Starting an activity from a non-Activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
