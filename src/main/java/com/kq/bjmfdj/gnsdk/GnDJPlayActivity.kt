/*
 * Runs a drama playback screen. onCreate binds the shared PlayerState singleton to this activity,
 * places a draggable countdown float, loads the DramaRecord whose id came with the intent, and
 * embeds the SDK drama-detail fragment in dj_content. Listeners and tasks registered here reach
 * back through the PlayerState, DramaSdkManager, SpeedChooser and RewardManager singletons, so
 * state.activity is set before any view or countdown setup reads it. onResume and onPause show and
 * hide the float. onDestroy releases the widget, saves the drama if episodes were played, and may
 * show a wait-time dialog on the main activity.
 */
package com.kq.bjmfdj.gnsdk

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.callback.LambdaObserver
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.kq.bjmfdj.GnApplication
import com.kq.bjmfdj.base.BaseActivity
import com.kq.bjmfdj.utils.UserSPUtils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.sh.jgdj.R
import app.drama.AppHelper
import core.DramaRecord
import core.DramaRecordStore
import app.drama.DramaSdkManager
import app.drama.EpisodeStatusTask
import core.PlayerAction
import core.PlayerClickListener
import app.drama.PlayerState
import core.SpeedChangeListener
import dialog.WaitTimeDialog
import app.reward.AppViewModels
import app.reward.CountdownState
import global.PostRecordTask
import app.reward.ViewUpdateLambda
import handlers.DramaCallback
import kotlinx.coroutines.launch
import listeners.MainClickListener
import prefs.EventLogger
import app.drama.CountdownFloatCallback
import reward.RewardManager
import reward.RewardStatus
import reward.RewardViewHolder
import screen.ScreenInfo
import speed.SpeedChooser
import app.callbacks.ViewCallbackLambda

class GnDJPlayActivity: BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_djplay)
        // finish() only schedules closing and the rest of onCreate still runs; isStarted() is
        // checked again below, so no detail widget is built in that case.
        if (!DramaSdkManager.instance.repository.isStarted()){
            finish()
        }
        // These layout flags let the content extend under the transparent status bar set next.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        //设置状态栏和导航栏颜色（以沉浸式效果为例）
        window.setStatusBarColor(Color.TRANSPARENT)
        window.setNavigationBarColor(getColor(R.color.dark_bg))
        val state = PlayerState.instance
        state.activity = this
        SpeedChooser.speedListener = SpeedChangeListener(state)
        // the floating countdown sits higher when the system font is enlarged
        val locationY = if (resources.configuration.fontScale == 1.3f) {
            ScreenInfo.instance.screenHeight - 120
        } else {
            ScreenInfo.instance.screenHeight - 60
        }
        val activity = state.activity!!
        val countdown = state.countdown
        Log.i("zwt", "GnEasyCountdown --> locationY = $locationY")
        countdown.mActivity = activity
        RewardManager.instance.attach(countdown.mActivity)
        // The float's y offset is screenHeight minus 140 when fontScale is exactly 1.3 and minus
        // 80 otherwise; for a 2400 px screen that is 2260 or 2320, and a scale such as 1.15 takes
        // the second branch.
        countdown.locationY = locationY - 20
        // The shared counter makes each tag distinct per opening, such as the local class name
        // followed by GnEasyCountdown3, and floatTag is the key later passed to EasyFloat.show.
        RewardViewHolder.count++
        countdown.floatTag = countdown.mActivity.localClassName + "GnEasyCountdown" + RewardViewHolder.count
        val pattern = SidePattern.RESULT_SIDE
        EasyFloat.with(countdown.mActivity)
            .setTag(countdown.floatTag)
            .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
            .setSidePattern(pattern)
            .setGravity(Gravity.RIGHT, 0, countdown.locationY)
            .setAnimator(null)
            .setLayout(R.layout.layout_index_hb, androidx.constraintlayout.core.state.FloatViewSetup(16))
            .setSidePattern(pattern)
            .registerCallback(CountdownFloatCallback(countdown))
            .show()

        val player = PlayerState.instance
        val flagId = intent.getIntExtra("DJFlag_id", 0)
        // Cleared so that onDestroy saves the record only if episodes were played during this
        // visit.
        player.playedEpisodes.clear()
        // With no DJFlag_id extra the lookup uses id 0, and onDestroy never saves a drama whose id
        // is 0.
        val record = DramaRecordStore.instance.getRecord(flagId)
        player.drama = record
        val startIndex = record.index
        val host = player.activity
        if (host != null) {
            // Any enlargement above 1.0 triggers this, unlike the exact 1.3 check used for the
            // float position.
            if (host.resources.configuration.fontScale > 1.0f) {
                // The episode label is pinned at 12sp when the font is enlarged.
                host.findViewById<TextView>(R.id.tv_select_index).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
            }
            host.findViewById<TextView>(R.id.tv_des_open).setOnClickListener(player.desOpenClickListener)
            host.findViewById<LinearLayout>(R.id.lin_ji).setOnClickListener(player.episodeClickListener)
            val backListener = player.backClickListener
            host.findViewById<ImageView>(R.id.iv_back).setOnClickListener(backListener)
            host.findViewById<TextView>(R.id.tv_back_text).setOnClickListener(backListener)
            player.showEpisode(startIndex)
            // The icon and its text label share one listener, so tapping either one does the same
            // thing; the same applies to the favour pair below.
            val likeListener = PlayerClickListener(player, 3)
            host.findViewById<ImageView>(R.id.btn_like).setOnClickListener(likeListener)
            host.findViewById<TextView>(R.id.tv_like).setOnClickListener(likeListener)
            val favorListener = PlayerClickListener(player, 4)
            host.findViewById<ImageView>(R.id.btn_Favor).setOnClickListener(favorListener)
            host.findViewById<TextView>(R.id.tv_save).setOnClickListener(favorListener)
            // Observing with the host as lifecycle owner ties this subscription to this activity's
            // lifecycle.
            CountdownState.dramaActionEvent.observe(host, LambdaObserver(5, ViewUpdateLambda(1, host, player)))
            host.findViewById<ImageView>(R.id.dj_more)
                .setOnClickListener(com.bytedance.sdk.nov.core.reader.end.MoreClickListener(2))
        }
        player.refreshState(true)
        val sdk = DramaSdkManager.instance
        val recordId = record.id
        // The SDK takes a Long drama id, and the starting episode is the record's saved index, the
        // same index the label shows.
        val dramaId = recordId.toLong()
        val episodeIndex = record.index
        val repository = sdk.repository
        // When the repository is not started the fragment stays null, and every SDK step guarded
        // by the null check below is skipped.
        val fragment: Fragment? = if (!repository.isStarted()) {
            null
        } else {
            val params = DJXWidgetDramaDetailParams.obtain(dramaId, episodeIndex, repository.createListener())
            val widget = DJXSdk.factory().createDramaDetail(params)
            // The widget is kept on the repository so that onDestroy can destroy it and clear the
            // reference.
            repository.widget = widget
            widget.fragment
        }
        player.fragment = fragment
        if (fragment != null) {
            DramaSdkManager.instance.repository.activity = player.activity
            AppHelper.instance.showFragment(player.activity!!, player.fragment, R.id.dj_content)
            val current = player.activity
            if (current != null) {
                DramaSdkManager.instance.episodeEvents.observe(current, LambdaObserver(5, ViewCallbackLambda(8, player)))
                val postViewModel = AppViewModels.postViewModel
                // The post task runs on the view model's scope, not the activity's.
                postViewModel.viewModelScope.launch(block = PostRecordTask(postViewModel, recordId, null))
            }
            val unlockSdk = DramaSdkManager.instance
            unlockSdk.enqueue(androidx.profileinstaller.DramaQueryTask(recordId, unlockSdk, DramaCallback(20)))
            val statusSdk = DramaSdkManager.instance
            // Zero is used when user info has not been loaded yet.
            val freeNum = CountdownState.userInfo.value?.free_num ?: 0
            statusSdk.enqueue(EpisodeStatusTask(statusSdk, dramaId, freeNum))
            val floatCountdown = player.countdown
            floatCountdown.hidden = false
            // The float is shown by tag only if its view already exists; toShowing runs either
            // way.
            if (floatCountdown.floatView != null) {
                EasyFloat.show(floatCountdown.floatTag)
            }
            floatCountdown.toShowing()
        }
        // Moves the speed selection back to position 4 and redraws the old and new rows; with 2
        // selected, rows 2 and 4 are refreshed, and when 4 is already selected nothing changes.
        if (SpeedChooser.speedDialog != null) {
            val adapter = SpeedChooser.speedAdapter
            if (adapter != null) {
                val selected = adapter.selectedPosition
                if (4 != selected) {
                    adapter.selectedPosition = 4
                    adapter.notifyItemChanged(selected)
                    adapter.notifyItemChanged(4)
                }
            }
        }
        SpeedChooser.speedAction = PlayerAction(1)
        findViewById<LinearLayout>(R.id.dj_speed).setOnClickListener(androidx.navigation.OpenClickListener(11, this))
        // Keeps the display on during playback; onPause clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        PlayerState.instance.countdown.toShowing()
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        PlayerState.instance.countdown.toHiding()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Receives the stored record with the same id, if one exists, so that it can be replaced.
        var existing: DramaRecord? = null
        // SpeedChooser is shared, so the action installed in onCreate is dropped with this screen.
        SpeedChooser.speedAction = null
        val player = PlayerState.instance
        // A non-null fragment means a widget was created, so it is destroyed, unset and the
        // repository's release hook runs.
        if (player.fragment != null) {
            val repository = DramaSdkManager.instance.repository
            repository.widget?.destroy()
            repository.widget = null
            repository.onRelease?.invoke()
        }
        // Replaces or appends: with a list of A(5) and B(9) and a drama with id 5, A is removed
        // and the current drama goes last, giving B(9) then the new id-5 entry.
        if (player.playedEpisodes.isNotEmpty()) {
            val store = DramaRecordStore.instance
            val drama = player.drama!!
            var id = drama.id
            if (id != 0) {
                for (item in store.dramaList) {
                    if (item.id == id) {
                        existing = item
                        break
                    }
                }
                val list = store.dramaList
                if (existing != null) {
                    list.remove(existing)
                }
                list.add(drama)
            }
        }
        // offer the wait-time dialog at most once a day while the reward can still be claimed
        if (!player.countdown.rewardReceived) {
            val rewardState = RewardManager.instance.rewardInfo.value
            if (rewardState != null && rewardState.status == RewardStatus.CAN_GET) {
                val mainActivity = GnApplication.instance.mainActivity
                if (mainActivity != null) {
                    val curIcon = rewardState.coins.toString()
                    val endDate = UserSPUtils.getCurrentDate()
                    // An empty stored date means the dialog has never been offered, which skips
                    // the same-day check.
                    val waitDialogTime = EventLogger.get("").sp.getString("WaitDialogTime", "")!!
                    if (waitDialogTime.length > 0) {
                        val openDay = UserSPUtils.getDaysDifference(waitDialogTime, endDate)
                        Log.i("zwt", "getShowWaitTimeDialog --> waitDialogTime = " + waitDialogTime + " , endDate =" + endDate)
                        Log.i("zwt", "getShowWaitTimeDialog --> openDay = " + openDay)
                        // A difference of zero days means it was already offered today, so
                        // onDestroy returns early.
                        if (openDay == 0L) {
                            Log.i("zwt", "getShowWaitTimeDialog --> \u4eca\u5929\u5f39\u8fc7")
                            return
                        }
                    }
                    // The date is saved before the CheckWaitDialog test, so the day counts as used
                    // even when that flag suppresses the dialog.
                    EventLogger.get("").putString("WaitDialogTime", UserSPUtils.getCurrentDate())
                    if (!EventLogger.get("").sp.getBoolean("CheckWaitDialog", false)) {
                        // The dialog is built once and then reused on the main activity; its icon
                        // text is the reward's coin count.
                        if (mainActivity.waitDialog == null) {
                            val dialog = WaitTimeDialog(mainActivity)
                            dialog.curIcon = ""
                            dialog.clickListener = MainClickListener(23, mainActivity)
                            dialog.curIcon = curIcon
                            mainActivity.waitDialog = dialog
                        }
                        mainActivity.waitDialog?.show()
                    }
                }
            }
        }
    }

}
