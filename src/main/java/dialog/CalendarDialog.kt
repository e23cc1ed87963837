package dialog

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.widget.Switch
import android.widget.TextView
import app.reward.AppStore
import androidx.fragment.app.Fragment
import com.kq.bjmfdj.data.GoldBaseData
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.ui.welfare.WelfareFragment
import permissions.PermissionUtils
import prefs.SpStore
import tasks.CardAdapter2
import tasks.IntCallback
import utils.CalendarHelper

/**
 * The daily sign-in calendar dialog: the sign-in task's award, a confirm that claims it, and a
 * reminder switch that adds (or deletes) a daily calendar event. Without calendar permission the
 * welfare fragment asks for it (request 0 on, 1 off) and resumes through continueOpenReminder /
 * continueCloseReminder.
 */
class CalendarDialog(context: Context) : Dialog(context) {
    var intCallback: IntCallback? = null
    var cardAdapter: CardAdapter2? = null
    var valueText = ""
    var welfareFragment: WelfareFragment? = null
    var goldTask: GoldTask? = null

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

    /** Ad slot the sign-in reward ad loads into (none until an ad loader sets it). */
    var adSlot: Any? = null

    /** The sign-in task whose award the dialog claims. */
    val baseData: GoldBaseData? get() = goldTask

    fun ownerFragment(): Fragment = welfareFragment!!

    fun getReminderSwitch(): Switch? = findViewById(com.sh.jgdj.R.id.swReminder)

    fun refreshView() {
        val task = goldTask
        findViewById<TextView>(com.sh.jgdj.R.id.tvContent)!!.text = task?.award_show ?: valueText
        cardAdapter?.postValue(task)
    }

    fun continueOpenReminder() {
        val id = CalendarHelper.addEvent(context, context.getString(com.sh.jgdj.R.string.welfare_sign_in_title), 0, 10, REMINDER_TIME)
        SpStore.getInstance("").putString(KEY_EVENT, id.toString())
        getReminderSwitch()?.isChecked = id != 0L
        intCallback?.invoke(REMINDER_TASK)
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
