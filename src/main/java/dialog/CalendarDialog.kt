package dialog

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.media.MediaPlayer
import android.widget.Switch
import android.widget.TextView
import app.callback.CallbackAdapter
import app.callback.MultiClickListener
import app.feed.ResultObserver
import app.reward.AppStore
import app.reward.PostViewModelHolder
import androidx.fragment.app.Fragment
import com.kq.bjmfdj.data.Award
import com.kq.bjmfdj.data.GoldBaseData
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.data.GoldTask100
import com.kq.bjmfdj.ui.welfare.WelfareFragment
import permissions.PermissionUtils
import prefs.SpStore
import tasks.RewardResult
import tasks.ReminderTaskCallback
import utils.CalendarHelper
import kotlin.jvm.internal.Ref

/**
 * The daily sign-in calendar dialog: the sign-in task's award, a confirm that claims it, an ad award
 * (a reward ad, then the award is claimed and the dialog shows the claimed task), and a reminder switch that adds (or deletes) a daily calendar event. Without calendar permission the
 * welfare fragment asks for it (request 0 on, 1 off) and resumes through continueOpenReminder /
 * continueCloseReminder.
 */
class CalendarDialog(context: Context) : Dialog(context) {
    var reminderCallback: ReminderTaskCallback? = null
    var rewardResult: RewardResult? = null
    var valueText = ""
    var welfareFragment: WelfareFragment? = null
    var goldTask: GoldTask? = null
    // The claim's answer plays the award sound, toasts goldCount and shows the claimed task.
    var mediaPlayer: MediaPlayer? = MediaPlayer.create(context, com.sh.jgdj.R.raw.mixkit_clinking_coins_1993)
    var goldCount = "0"
    var task: GoldTask? by ::goldTask

    init {
        setContentView(com.sh.jgdj.R.layout.dialog_calendar)
        val reminder = getReminderSwitch()!!
        reminder.isChecked = eventId() != 0L
        reminder.setOnCheckedChangeListener { _, checked ->
            if (checked == (eventId() != 0L)) return@setOnCheckedChangeListener
            val requestCode = if (checked) 0 else 1
            if (PermissionUtils.hasPermissions(context, CALENDAR_PERMISSIONS)) {
                if (checked) continueOpenReminder() else continueCloseReminder()
            } else {
                welfareFragment?.requestPermissions(CALENDAR_PERMISSIONS, requestCode)
            }
        }
        findViewById<TextView>(com.sh.jgdj.R.id.tvConfirm)!!.setOnClickListener {
            val task = goldTask
            if (task != null) AppStore.completeTask(task.base_id, null, null)
            dismiss()
        }
    }

    /** Where the sign-in reward ad hands its result: a watched ad claims the award. */
    var adSlot: Any? = ResultObserver { rewarded ->
        val base = baseData
        if (rewarded == true && base != null) {
            AppStore.requestBaseAward(base.base_id, PostViewModelHolder.viewModel, CallbackAdapter(12, this))
        }
    }

    /** The sign-in task whose award the dialog claims. */
    val baseData: GoldBaseData? get() = goldTask

    fun ownerFragment(): Fragment = welfareFragment!!

    fun getReminderSwitch(): Switch? = findViewById(com.sh.jgdj.R.id.swReminder)

    fun refreshView() {
        val task = goldTask
        findViewById<TextView>(com.sh.jgdj.R.id.tvContent)!!.text = task?.award_show ?: valueText
        goldCount = task?.base_award?.toString() ?: "0"
        val adAward = findViewById<TextView>(com.sh.jgdj.R.id.tvAdAward)!!
        val claimed = (task?.detail as? GoldTask100)?.status == 1
        adAward.text = if (claimed) "已领取" else context.getString(com.sh.jgdj.R.string.see_ad_can_get_gold, goldCount)
        adAward.isEnabled = !claimed
        val award = Ref.ObjectRef<Any?>()
        award.element = Award().apply { this.award = task?.base_award?.toInt() ?: 0; is_ad = 1 }
        adAward.setOnClickListener(MultiClickListener(9, award, this))
        rewardResult?.postValue(task)
    }

    fun showTaskDetail() = refreshView()

    fun continueOpenReminder() {
        val id = CalendarHelper.addEvent(context, context.getString(com.sh.jgdj.R.string.welfare_sign_in_title), 0, 10, REMINDER_TIME)
        SpStore.getInstance("").putString(KEY_EVENT, id.toString())
        getReminderSwitch()?.isChecked = id != 0L
        reminderCallback?.invoke(REMINDER_TASK)
    }

    fun continueCloseReminder() {
        val id = eventId()
        if (id != 0L) CalendarHelper.deleteEvent(context, id)
        SpStore.getInstance("").putString(KEY_EVENT, "0")
        getReminderSwitch()?.isChecked = false
        AppStore.requestTask(null, REMINDER_TASK)
    }

    private fun eventId(): Long =
        SpStore.getInstance("").sp.getString(KEY_EVENT, "0")?.toLongOrNull() ?: 0L

    companion object {
        private const val KEY_EVENT = "sign_calendar_event_id"
        private const val REMINDER_TIME = "09:00"
        private const val REMINDER_TASK = 112
        private val CALENDAR_PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    }
}
