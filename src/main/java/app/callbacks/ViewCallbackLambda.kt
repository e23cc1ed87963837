/*
 * Runs one of many small callbacks, picked by the integer kind fixed at construction, against the
 * captured target and the single input passed to invoke. Each branch casts target and input to the
 * exact types it expects, so a wrong pairing fails with ClassCastException at call time. Several
 * branches handle errors by clearing loading flags or posting failure results. The others push
 * fetched data into dialogs, list adapters, views or a metrics handler. Any kind outside 0–20
 * falls to the final logout-error branch.
 */
package app.callbacks

import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bridge.CallbackBridge
import app.callback.CallbackAdapter
import app.drama.AppHelper
import app.drama.DramaHelper
import app.drama.DramaSdkManager
import app.drama.PlayerState
import app.drama.ResultCallback
import host.FloatItem
import utils.CalendarHelper
import app.log.PrefsWriter
import app.metrics.MetricsPoint
import app.reward.AppStore
import app.reward.SearchHotItem
import app.share.ShareHolder
import app.shared.MetricsSender
import app.core.PostCollectorHolder
import app.shared.ReportEventImpl
import app.tasks.SwitchRunnable
import app.welfare.CalendarClickListener
import app.dialog.CalendarDialog
import app.welfare.CountdownTimer
import app.welfare.TreasureLogState
import callbacks.DeviceIdSupplier
import com.bytedance.sdk.djx.model.DJXEpisodeStatus
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.data.NextAward
import com.kq.bjmfdj.data.UserInfoEntity
import com.kq.bjmfdj.databinding.LayoutNewUserWelfareBinding
import com.kq.bjmfdj.gnsdk.dialog.SelectWorksFragment
import com.kq.bjmfdj.ui.my.MyViewModel
import com.kq.bjmfdj.ui.setting.web.WebViewModel
import com.kq.bjmfdj.ui.theater.page.TheaterPageFragment
import com.kq.bjmfdj.ui.welfare.average.AverageTaskFragment
import com.sh.jgdj.R

/**
 * Single-method callbacks collected as small lambdas.
 * Selected by the captured [kind].
 */
class ViewCallbackLambda(@JvmField val kind: Int, @JvmField val target: Any?) : Function1<Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(input: Any?): Any? = when (kind) {
    0 -> run {
      // Only the cause's message is logged, so a throwable without a cause logs the text null.
      val th = input as Throwable
      Log.e("app_log", "login --> catchError = " + th.cause?.message)
      (target as WebViewModel).loginResult.postValue(null)
    }
    1 -> run {
      (target as ResultCallback).setLoading(false)
    }
    2 -> run {
      (target as CallbackAdapter).handleResult(false)
    }
    3 -> run {
      val th = input as Throwable
      PrefsWriter.create("").put("order_no", "")
      AppHelper.logTagged("Error occurred: ${th.message}", th, false)
      (target as ResultCallback).setLoading(false)
    }
    4 -> run {
      val th = input as Throwable
      (target as DeviceIdSupplier).setLimitAdTracking(false)
      AppHelper.logTagged("Error occurred: ${th.message}", th, false)
    }
    5 -> run {
      val it = input as NextAward?
      val dialogFragment = target as CalendarDialog
      // pendingRequest works as a one-shot guard: it is cleared before the award is applied, so a
      // repeated delivery is ignored. With a null award, or with baseData missing, the dialog is
      // not bound, no sound plays and no signal is posted.
      if (dialogFragment.pendingRequest) {
        dialogFragment.pendingRequest = false
        if (it != null) {
          dialogFragment.awardText = it.next_award.toString()
          dialogFragment.nextAward = it
          val baseData = dialogFragment.baseData
          if (baseData != null) {
            dialogFragment.bindBaseData(baseData)
            dialogFragment.mediaPlayer?.start()
            AppStore.rewardSignal.postValue(null)
          }
        }
      }
    }
    6 -> run {
      val it = input as NextAward?
      val dialogFragment = target as CalendarDialog
      if (it != null) {
        // The same one-shot guard uses awaitingAward; returning from run here also skips the
        // awardText fallback at the end of this branch.
        if (!dialogFragment.awaitingAward) return@run
        dialogFragment.awaitingAward = false
        dialogFragment.awardText = it.award.toString()
        dialogFragment.mediaPlayer?.start()
        dialogFragment.pendingAward = it
        dialogFragment.actionView?.text =
          String.format(dialogFragment.getContextOrThrow().getString(R.string.see_ad_can_get_gold), dialogFragment.pendingAward?.next_award ?: dialogFragment.baseData?.upgrade_award)
        // A next_award of zero changes the button text and replaces its click listener with
        // CalendarClickListener kind 5.
        if (dialogFragment.pendingAward!!.next_award == 0) {
          dialogFragment.actionView?.text = "继续赚钱"
          dialogFragment.actionView?.setOnClickListener(CalendarClickListener(dialogFragment, 5))
        }
        (AppStore.userInfo.value as UserInfoEntity?)?.let { user ->
          user.getRatioGold(dialogFragment.awardText.toInt()).let {
            if (it != 0) {
              CalendarHelper.showMessage("恭喜你获得${dialogFragment.awardText}金币+${it}额外金币（加成卡）")
            } else
              CalendarHelper.showMessage("恭喜你获得${dialogFragment.awardText}金币")
          }
        }
        AppStore.rewardSignal.postValue(null)
      }
      // When no award has been stored yet, awardText falls back to baseData's upgrade_award.
      if (dialogFragment.pendingAward == null)
        dialogFragment.awardText = (dialogFragment.baseData?.upgrade_award).toString()
    }
    7 -> run {
      val list = input as ArrayList<Any?>?
      val logState = target as TreasureLogState
      // loading is cleared on both paths, so a null result also ends the load.
      logState.loading = false
      if (list != null) {
        logState.adapter?.let { adapter ->
          val clean = logState.mode == 1
          val size = adapter.items.size
          if (clean) {
            adapter.items.clear()
          }
          adapter.items.addAll(list)
          if (clean) adapter.notifyDataSetChanged()
          else adapter.notifyItemRangeInserted(size, list.size)
        }
      } else {
        logState.adapter?.let {
          it.items.clear()
          it.notifyDataSetChanged()
        }
      }
      Unit
    }
    8 -> run {
      (target as PlayerState).apply {
        // The flag is stored first; the icon changes only while activity is non-null.
        favorState.favored = input as Boolean
        activity?.run {
          if (favorState.favored) {
            findViewById<ImageView>(R.id.btn_Favor).setImageResource(R.mipmap.dj_save)
          } else {
            findViewById<ImageView>(R.id.btn_Favor).setImageResource(R.mipmap.dj_un_save)
          }
        }
      }
      Unit
    }
    9 -> run {
      val list = input as List<SearchHotItem>?
      val theaterPageFragment = target as TheaterPageFragment
      // binding!! needs the fragment's view binding to exist when the result arrives; refreshing
      // stops whether or not data came back.
      theaterPageFragment.binding!!.pullToRefreshView.setRefreshing(false)
      list?.let {
        // isRefresh is passed before the reset below; the second argument is true only for the
        // default category.
        theaterPageFragment.adapter?.updateItems(it, theaterPageFragment.mkeyStr == DramaHelper.defaultCategory, theaterPageFragment.isRefresh)
        theaterPageFragment.parentTheater?.run {
          val viewData = mutableListOf<SearchHotItem>()
          // Only the first 10 items reach the marquee, so 25 items give a 10-item marquee.
          it.forEach { item ->
            if (viewData.size < 10) {
              viewData.add(item)
            }
          }

          marqueeView.setData(viewData)
        }
      }
      theaterPageFragment.isLoading = false
      theaterPageFragment.isRefresh = false
    }
    10 -> run {
      // The identity check stops a collection that contains itself from recursing while it is
      // turned into text.
      if (input === target as AbstractCollection<*>) "(this Collection)" else input.toString()
    }
    11 -> run {
      (target as ArrayList<String>).add(input as String)
      Unit
    }
    12 -> run {
      // Accepts no value: null is rejected, anything else fails the cast.
      if (input == null) throw NullPointerException("Parameter specified as non-null is null: parameter it")
      throw ClassCastException()
    }
    13 -> run {
      // Each metrics point becomes one ReportEventImpl, attached to the session's reporter before
      // its payload is built.
      val points = input as List<MetricsPoint>
      val list = java.util.ArrayList<ReportEventImpl>()
      val iterator = points.iterator()
      val sender = target as MetricsSender
      while (iterator.hasNext()) {
        val mMetricsPoint = iterator.next()
        val event = ReportEventImpl()
        sender.session.reporter.attach(sender.session.context, event)
        val payload = org.json.JSONObject()

        // Extras are copied first, so the fixed metrics_ keys written after them overwrite any
        // extra with the same name. If copying fails, the error is printed and the point is still
        // reported.
        mMetricsPoint.extras?.let { extras ->
          try {
            val keys = extras.keys()
            while (keys.hasNext()) {
              val key = keys.next()
              payload.put(key, extras.opt(key))
            }
          } catch (ex: Throwable) {
            ex.printStackTrace()
          }
        }
        payload.put("metrics_start_ms", mMetricsPoint.startMs)
        payload.put("metrics_end_ms", mMetricsPoint.endMs)
        payload.put("metrics_aggregation", mMetricsPoint.aggregation)
        payload.put("metrics_count", mMetricsPoint.count)
        // aggregation is a bit mask: 2 adds the sum, 4 the average, 8 the values and 0x10 the
        // interval. For example, aggregation 6 with sum 30 and count 3 adds metrics_sum 30 and
        // metrics_avg 10.
        if ((mMetricsPoint.aggregation and 2) > 0) {
          payload.put("metrics_sum", mMetricsPoint.sum)
        }
        if ((mMetricsPoint.aggregation and 4) > 0) {
          payload.put("metrics_avg", mMetricsPoint.sum / mMetricsPoint.count)
        }
        if ((mMetricsPoint.aggregation and 8) > 0) {
          payload.put("metrics_values", mMetricsPoint.values)
        }
        if ((mMetricsPoint.aggregation and 0x10) > 0) {
          payload.put("metrics_interval", mMetricsPoint.interval)
        }
        event.payload = payload
        list.add(event)
      }
      // The batch goes out as message 1 carrying the list, followed by message 2, in that order on
      // the handler's queue.
      sender.handler.sendMessage(sender.handler.obtainMessage(1, list))
      sender.handler.sendEmptyMessage(2)
      Unit
    }
    14 -> run {
      (target as ShareHolder).let {
        it.share.feedCallback.apply {
          (handler as Handler).apply {
            // Removing before posting keeps at most one pending SwitchRunnable, so repeated calls
            // within 100 ms restart the delay instead of stacking runs.
            removeCallbacks(runnable as SwitchRunnable)
            postDelayed(runnable as SwitchRunnable, 100)
          }
        }
      }
      Unit
    }
    15 -> run {
      val drama = input as DJXEpisodeStatus
      val manager = DramaSdkManager.instance
      val index = drama.index
      // The index is read before the work moves onto the SDK, and the dialog is dismissed without
      // waiting for the selection.
      manager.runOnSdk { manager.sdkSel(index) }

      (target as SelectWorksFragment).dramaFragment?.dismiss()
      Unit
    }
    16 -> run {
      val btn = input as String?
      (target as LayoutNewUserWelfareBinding).tvXjGet.text = btn
    }
    17 -> run {
      val task = input as GoldTask
      (target as AverageTaskFragment).bindTask(task)
    }
    18 -> run {
      val txt = input as String?
      val holder = target as FloatItem
      holder.view?.let { v ->
        when (CountdownTimer.lazyTimer.value.timerState.ordinal) {
          0, 1 -> v.findViewById<TextView>(R.id.tvFloat).setText("${txt}后开启")
          2 -> v.findViewById<TextView>(R.id.tvFloat).setText("立即领取")
          else -> {}
        }
      }
      // The label update needs a non-null text.
      holder.label?.update(txt!!)
      Unit
    }
    19 -> run {
      val it = input as Boolean
      (target as View).run {
        if (it)
          findViewById<TextView>(R.id.tvFloat)?.setText("看剧赚钱")
        else
          findViewById<TextView>(R.id.tvFloat)?.setText("登录赚钱")
      }
      Unit
    }
    20 -> run {
      (target as CallbackBridge).onStateChanged(false)
    }
    else -> run {
      // This branch needs a Throwable input; it posts false as the logout result before logging
      // the cause.
      val th = input as Throwable
      (target as MyViewModel).logoutResult.postValue(false)
      Log.e("app_log", "logout --> catchError = " + (th.cause?.message))
      Unit
    }
  }
}
