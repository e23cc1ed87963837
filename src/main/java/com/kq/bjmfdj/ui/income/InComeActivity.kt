package com.kq.bjmfdj.ui.income

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.flow.FlowHelper
import app.reward.AppViewModels
import app.reward.AppStore
import app.reward.ResponseCollector
import com.kq.bjmfdj.api.BaseResponse
import com.sh.jgdj.R
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Income screen; opened with a "type" extra. Shows the cash balance and withdraws it to the bound
 * Alipay account; the answer (its order number) comes through ResponseCollector.cashOutCollector.
 */
class InComeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_in_come)
        val tvMoney = findViewById<TextView>(R.id.tvMoney)
        val tvResult = findViewById<TextView>(R.id.tvResult)
        AppStore.userMoney.observe(this) { tvMoney.text = String.format("%.2f", it?.money ?: 0.0) }
        AppStore.cashOutResult.observe(this) {
            tvResult.text = getString(R.string.income_cash_out_done, it.order_no)
            AppStore.refreshMoney(null)
        }
        findViewById<View>(R.id.tvCashOut).setOnClickListener { cashOut(AppStore.userMoney.value?.money ?: 0.0) }
        AppStore.refreshMoney(null)
    }

    /** Asks the server to pay [money] yuan out; a refusal shows the server's message. */
    private fun cashOut(money: Double) {
        val viewModel = AppViewModels.postViewModel
        viewModel.viewModelScope.launch {
            val answers = FlowHelper.requestFlow(viewModel, true, true) { it.cashOut(money) }.onEach {
                val response = it as BaseResponse<*>
                if (response.code != 1) Toast.makeText(this@InComeActivity, response.msg, Toast.LENGTH_SHORT).show()
            }
            FlowHelper.catchError(answers) { Log.e("InComeActivity", "cashOut failed", it) }
                .collect(ResponseCollector.cashOutCollector)
        }
    }

    companion object {
        /** Extra key of the tab to open. */
        const val marker = "type"
    }
}
