/*
 * Shows the money log as one text row per entry in the linLog column, rebuilt whenever
 * AppStore.moneyLogList changes. It starts loading page 1 through launchPageFlow in the scope of
 * the shared post view model.
 */
package com.kq.bjmfdj.ui.income.detail

import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.reward.AppViewModels
import app.reward.AppStore
import app.reward.launchPageFlow
import com.kq.bjmfdj.data.UserGetMoneyPer
import com.sh.jgdj.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** Income detail screen; the "type" extra names the tab to open. Lists the money log, newest first. */
class InComeDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_in_come_detail)
        val list = findViewById<LinearLayout>(R.id.linLog)
        AppStore.moneyLogList.observe(this) { items ->
            list.removeAllViews()
            // All rows are removed before new ones are added, so each update replaces the whole
            // list. A null list leaves it empty.
            for (item in items.orEmpty()) {
                val row = TextView(this)
                // The sign is always printed: for example, 5.0 shows as +5.00元 and -1.5 as -1.50元.
                row.text = String.format("%+.2f元", (item as UserGetMoneyPer).money)
                row.setPadding(16, 12, 16, 12)
                list.addView(row)
            }
        }
        val viewModel = AppViewModels.postViewModel
        viewModel.viewModelScope.launch {
            try {
                launchPageFlow(viewModel, 1)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still ends when the scope is
                // cancelled. Any other failure is only logged.
                throw e
            } catch (e: Exception) {
                Log.e("InComeDetailActivity", "money log failed", e)
            }
        }
    }
}
