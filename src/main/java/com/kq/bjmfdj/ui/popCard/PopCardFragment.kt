/*
 * A fragment that shows a four-column grid of cards above an ad slot, with a switch that adds or
 * removes four daily meal reminders in the device calendar. onCreateView builds the view, sets the
 * switch from the calendar event ids saved earlier, and wires the click, LiveData and ad
 * callbacks. Toggling the switch goes through requestCalendarPermission. If permission is missing,
 * onRequestPermissionsResult resumes the work with request code 10 (add) or 11 (remove). Event ids
 * are kept in SpStore under four keys so that removal deletes exactly the events that were added,
 * and the MediaPlayer is released in onDestroy.
 */
package com.kq.bjmfdj.ui.popCard

import app.callback.LambdaObserver

import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.kq.bjmfdj.databinding.PopCardFragmentBinding
import com.sh.jgdj.R

import permissions.PermissionUtils

import app.reward.CountdownState
import app.reward.AppViewModels

import app.feed.FeedCallback

import ads.FeedAdLoader

import holder.AppContextHolder
import app.core.PostCollectorHolder

import utils.CalendarConfig
import utils.CalendarHelper
import device.ScreenUtils as StatusBarUtils

import prefs.SpStore

import app.welfare.MealTaskManager

import config.GnConfigProvider

import app.welfare.MealTaskCallback
import app.welfare.TaskRunnable

import cards.CardItems
import cards.PopCardClickListener
import cards.PopCardObserver

class PopCardFragment : Fragment() {
    var binding: PopCardFragmentBinding? = null
    var adapter: CardAdapter? = null

    /**
     * Read from the application context when the fragment is constructed, so it is available
     * before the fragment is attached.
     */
    val accentColor: Int = AppContextHolder.getContext().getColor(R.color.purple_200)

    val defaultColor: Int = -1

    /**
     * Created per view in onCreateView and released in onDestroy.
     */
    var player: MediaPlayer? = null

    /**
     * Stops addCalendarReminders from running again while it is already running, for example if
     * its own setChecked(true) fires the switch listener.
     */
    var isAddingCalendar = false
    /**
     * Set to true just before a permission request and to false when its result arrives.
     */
    var isRequestingPermission = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = PopCardFragmentBinding.inflate(inflater, container, false)
        binding = inflated
        // feedCallback is declared at the end of the class but initialised at construction, so it
        // already exists here.
        feedCallback.attachFragment(this)


        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        // Pads the root by the status bar height so the content starts below the status bar.
        binding!!.root.setPadding(0, statusBarHeight, 0, 0)

        // 初始化音效 (the player of an earlier view is released first)
        player?.release()
        player = MediaPlayer.create(requireContext(), R.raw.mixkit_clinking_coins_1993)

        // 设置点击事件
        binding!!.imgClose.setOnClickListener(PopCardClickListener(this, 0))
        // The second argument selects which action the shared listener class performs: 0 for the
        // close icon, 1 for the card button, 2 for the switch row.
        binding!!.tvCardBnt.setOnClickListener(PopCardClickListener(this, 1))


        val flowOperators = GnConfigProvider.getFlowOperators()
        flowOperators.bindAdContainer(binding!!.flAD)
        binding!!.cyCardList.layoutManager = GridLayoutManager(requireContext(), 4)
        adapter = CardAdapter(CardItems.items).apply {
            // Marks the adapter as large-font when the system font scale is above 1.0, for example
            // at 1.15.
            isLargeFont = resources.configuration.fontScale > 1.0f
        }
        binding!!.cyCardList.adapter = adapter
        binding!!.flAD.visibility = View.GONE
        binding!!.linSwitch.setOnClickListener(PopCardClickListener(this, 2))

        // 检查日历是否已添加（以最后一个已保存的提醒为准）
        val calendarIdBreakfast = SpStore.getInstance("").prefs.getLong("add_calendar_id_breakfast", 0L)
        // Breakfast counts only if its id is non-zero. Each later non-zero id overwrites the
        // result, so dinner is decisive when it is saved. Example: the breakfast event exists, but
        // the dinner id points to a deleted event, so isAdded ends up false.
        var isAdded = calendarIdBreakfast != 0L && CalendarHelper.hasEvent(context, calendarIdBreakfast)
        val calendarIdLunch = SpStore.getInstance("").prefs.getLong("add_calendar_id_lunch", 0L)
        if (calendarIdLunch != 0L) {
            isAdded = CalendarHelper.hasEvent(context, calendarIdLunch)
        }
        val calendarIdNight = SpStore.getInstance("").prefs.getLong("add_calendar_id_night", 0L)
        if (calendarIdNight != 0L) {
            isAdded = CalendarHelper.hasEvent(context, calendarIdNight)
        }
        val calendarIdDinner = SpStore.getInstance("").prefs.getLong("add_calendar_id_dinner", 0L)
        if (calendarIdDinner != 0L) {
            isAdded = CalendarHelper.hasEvent(context, calendarIdDinner)
        }
        // Set before the listener below is attached, so restoring the switch state does not
        // trigger an add or a remove.
        binding!!.switchRemind.isChecked = isAdded

        // 监听开关变化
        binding!!.switchRemind.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Codes 10 and 11 match the branches in onRequestPermissionsResult. On false, the
                // work continues there after the user answers.
                if (requestCalendarPermission(10)) {
                    addCalendarReminders()
                }
            } else {
                if (requestCalendarPermission(11)) {
                    removeCalendarReminders()
                }
            }
        }
        CountdownState.state.observe(viewLifecycleOwner, LambdaObserver(20, PopCardObserver(this, 0)))

        val taskManager = MealTaskManager.lazyHolder.value
        // Bound to the view's lifecycle, so a recreated view adds no second observer.
        CountdownState.state.observe(viewLifecycleOwner, LambdaObserver(9, MealTaskCallback(taskManager, 1)))
        MealTaskManager.lazyHolder.value.liveStatus.observe(viewLifecycleOwner, LambdaObserver(20, PopCardObserver(this, 1)))

        adManager.callback = PostCollectorHolder(29, this)
        adManager.load("YOUR_AD_SLOT_ID", requireActivity(), binding!!.flAD, true, 0)

        return inflated.root
    }

    fun setOverlayVisible(visible: Boolean) {
        // Every add, remove and denial path hides this overlay.
        binding!!.conPermission.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Inserts events at 07:00, 11:00, 17:00 and 21:00. A returned id of 0 is treated as no event,
     * so the key is left untouched and any id stored earlier under it remains.
     */
    fun addCalendarReminders() {
        if (isAddingCalendar) return
        isAddingCalendar = true

        setOverlayVisible(false)

        var calendarId = CalendarHelper.addEvent(
            requireContext(),
            "【${getString(R.string.app_name)}】领取早餐补贴啦，祝你开开心心又一天",
            2,
            90,
            "07:00"
        )
        if (calendarId != 0L) {
            SpStore.getInstance("")
                .put("add_calendar_id_breakfast", calendarId)
        }

        calendarId = CalendarHelper.addEvent(
            requireContext(),
            "【${getString(R.string.app_name)}】领取午餐补贴啦，午饭要吃饱",
            3,
            90,
            "11:00"
        )
        if (calendarId != 0L) {
            SpStore.getInstance("")
                .put("add_calendar_id_lunch", calendarId)
        }

        calendarId = CalendarHelper.addEvent(
            requireContext(),
            "【${getString(R.string.app_name)}】领取晚餐补贴啦，晚饭要吃好",
            3,
            90,
            "17:00"
        )
        if (calendarId != 0L) {
            SpStore.getInstance("")
                .put("add_calendar_id_dinner", calendarId)
        }

        calendarId = CalendarHelper.addEvent(
            requireContext(),
            "【${getString(R.string.app_name)}】领取宵夜补贴啦，顺便来看看短剧吧",
            3,
            90,
            "21:00"
        )
        if (calendarId != 0L) {
            SpStore.getInstance("")
                .put("add_calendar_id_night", calendarId)
        }
        // Brings the switch in line with the result when this runs from the permission callback
        // rather than from the switch itself.
        binding!!.switchRemind.setChecked(true)
        CalendarHelper.showMessage(getString(R.string.open_calendar_success_fb))


        isAddingCalendar = false
    }

    /**
     * For each of the four keys, deletes the stored event when its id is non-zero, then removes
     * the key regardless, so no stale id survives.
     */
    fun removeCalendarReminders() {
        setOverlayVisible(false)

        val savedId1 = SpStore.getInstance("")
            .prefs.getLong("add_calendar_id_breakfast", 0L)
        if (savedId1 != 0L) {
            CalendarHelper.deleteEvent(
                requireContext(),
                savedId1
            )
        }
        SpStore.getInstance("")
            .remove("add_calendar_id_breakfast")

        val savedId2 = SpStore.getInstance("")
            .prefs.getLong("add_calendar_id_lunch", 0L)
        if (savedId2 != 0L) {
            CalendarHelper.deleteEvent(
                requireContext(),
                savedId2
            )
        }
        SpStore.getInstance("")
            .remove("add_calendar_id_lunch")

        val savedId3 = SpStore.getInstance("")
            .prefs.getLong("add_calendar_id_night", 0L)
        if (savedId3 != 0L) {
            CalendarHelper.deleteEvent(
                requireContext(),
                savedId3
            )
        }
        SpStore.getInstance("")
            .remove("add_calendar_id_night")

        val savedId4 = SpStore.getInstance("")
            .prefs.getLong("add_calendar_id_dinner", 0L)
        if (savedId4 != 0L) {
            CalendarHelper.deleteEvent(
                requireContext(),
                savedId4
            )
        }
        SpStore.getInstance("")
            .remove("add_calendar_id_dinner")
        // A CompoundButton notifies its listener only when the state actually changes, so this
        // does not fire when the switch is already off.
        binding!!.switchRemind.setChecked(false)
        CalendarHelper.showMessage(getString(R.string.close_calendar_success_fb))
    }

    /**
     * Returns true at once when the calendar permissions are held. Otherwise it requests them,
     * posts a task on the switch to run 800 ms later and returns false, leaving the rest to
     * onRequestPermissionsResult.
     */
    fun requestCalendarPermission(requestCode: Int): Boolean {
        if (!PermissionUtils.hasPermissions(
                requireContext(),
                CalendarConfig.PERMISSIONS
            )
        ) {
            isRequestingPermission = true
            requestPermissions(CalendarConfig.PERMISSIONS, requestCode)
            binding!!.switchRemind.postDelayed(TaskRunnable(11, this), 800L)
            return false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released here, not in onDestroyView, because the player field outlives the view.
        // onCreateView also releases any earlier player before creating a new one.
        player?.release()
        player = null

        CountdownState.post(AppViewModels, 105)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is never cleared, so it can still be used here as the view is torn down.
        setOverlayVisible(false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        isRequestingPermission = false

        // A single non-granted entry counts as a denial. An empty grantResults, as with a
        // cancelled request, gives false, so the add or remove branch runs.
        val isDenied = grantResults.any { it != PackageManager.PERMISSION_GRANTED }
        if (isDenied) {
            setOverlayVisible(false)
            val isChecked: Boolean = binding!!.switchRemind.isChecked
            // Picks the message from the current switch position: off means the user was trying to
            // close the reminders, on means they were trying to open them.
            if (!isChecked) {
                CalendarHelper.showMessage(getString(R.string.close_calendar_premiss))
            } else {
                CalendarHelper.showMessage(getString(R.string.open_calendar_premiss))
            }
        } else {
            // Request codes other than 10 and 11 are ignored.
            when (requestCode) {
                10 -> {
                    Log.i("PopCardFragment", " ----onRequestPermissionsResult isHas=$isDenied requestCode =$requestCode")
                    addCalendarReminders()
                }
                11 -> removeCalendarReminders()
            }
        }

    }

    /**
     * Initialised at construction, before onCreateView, even though it is declared after it.
     */
    val feedCallback: FeedCallback = FeedCallback(25)
    val adManager: FeedAdLoader = FeedAdLoader()
}
