package app.dialog

import android.app.Dialog
import android.content.Context
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.data.NextAward
import com.sh.jgdj.R

/**
 * The award dialog of a gold task: the claim plays the award sound (mediaPlayer) and, for the
 * sign-in task, shows the task's award; adView is the ad shown with its close button (imgAdClose).
 */
class CalendarDialog(context: Context) : Dialog(context) {
    var mediaPlayer: MediaPlayer? = null
    var goldCount: String = "0"
    var task: GoldTask? = null
    var baseData: GoldTask? = null
    var fragment: Fragment? = null
    var awardText: String = ""
    // Set when an award request is sent; the answer clears it (nextAward for the claim, pendingAward for the sign-in).
    var pendingRequest = false
    var awaitingAward = false
    var nextAward: NextAward? = null
    var pendingAward: NextAward? = null

    init {
        setContentView(R.layout.dialog_award)
    }

    val adView: View?
        get() = findViewById(R.id.flAdContainer)

    val actionView: TextView?
        get() = findViewById(R.id.tvAwardAction)
    val adContainer: ViewGroup?
        get() = findViewById(R.id.flAdContainer)

    fun ownerFragment(): Fragment = fragment!!

    fun getContextOrThrow(): Context = context

    /** Shows the award just granted together with the task's award text. */
    fun bindBaseData(data: GoldTask) {
        baseData = data
        findViewById<TextView>(R.id.tvAwardDetail).text = "+" + awardText + " " + data.award_show
        if (!isShowing) show()
    }

    fun showTaskDetail() {
        val current = task ?: return
        findViewById<TextView>(R.id.tvAwardDetail).text = current.award_show
        if (!isShowing) show()
    }
}
