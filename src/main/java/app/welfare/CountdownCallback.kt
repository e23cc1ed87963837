/*
 * Reacts to two kinds of asynchronous results for a shared CountdownTimer, chosen by kind. Kind 0
 * takes a GoldTask, stores it and recomputes the remaining seconds and the timer state from the
 * task's last claim time. Any other kind takes a NextAward. It reacts only when the owner's
 * pendingAward flag is set: it plays the global player, shows a gold toast at the top of the
 * screen and clears the stored award.
 */
package app.welfare

import android.media.MediaPlayer
import android.view.Gravity
import android.widget.Toast
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.data.GoldTask105
import com.kq.bjmfdj.data.NextAward
import com.kq.bjmfdj.data.UserInfoEntity
import app.reward.AppStore
import holder.AppContextHolder
import s7.ToastHelper
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class CountdownCallback(val owner: CountdownTimer, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val task = value as GoldTask?
                owner.task = task
                if (task != null) {
                    val detail = task.detail as GoldTask105?
                    if (detail != null) {
                        owner.intervalSeconds = detail.interval_duration
                        // An empty last_time means there was no previous claim, so the reward can
                        // be claimed at once.
                        if (detail.last_time != "") {
                            val start = LocalDateTime.parse(detail.last_time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                            val now = LocalDateTime.of(LocalDate.now(), LocalTime.now())
                            // These are the seconds elapsed since the last claim. For example,
                            // with an interval of 600 and a claim 120 s ago, remaining is 480,
                            // which shows as 8:00. A negative elapsed time or one at or past the
                            // interval falls through to CanGet.
                            val durationSec = ChronoUnit.SECONDS.between(start, now)
                            if (0 <= durationSec && durationSec < owner.intervalSeconds) {
                                owner.remainingSeconds = (owner.intervalSeconds - durationSec).toInt()
                                // The state changes only when it was CanGet. WaitButJL is set
                                // first and becomes Wait when the task has no upgrade award, so
                                // any other state stays as it is.
                                if (CountdownState.CanGet == owner.timerState) {
                                    owner.timerState = CountdownState.WaitButJL
                                    if (task.upgrade_award == 0) {
                                        owner.timerState = CountdownState.Wait
                                    }
                                }
                                owner.updateCountdownText()
                                // The return skips the CanGet reset below, because the text has
                                // already been posted.
                                return
                            }
                            owner.remainingSeconds = 0
                            owner.timerState = CountdownState.CanGet
                        } else {
                            owner.remainingSeconds = 0
                            owner.timerState = CountdownState.CanGet
                        }
                    }
                }
                // This line is also reached when task or detail is null, and it then reposts the
                // unchanged remainingSeconds.
                owner.updateCountdownText()
            }
            else -> {
                val nextAward = value as NextAward?
                if (owner.pendingAward) {
                    owner.pendingAward = false
                    if (nextAward != null) {
                        if (owner.timerState == CountdownState.WaitButJL) {
                            owner.timerState = CountdownState.Wait
                            owner.updateCountdownText()
                        }
                        val player = AppContextHolder.getGlobalHandler().mediaPlayer.value as MediaPlayer
                        player.start()
                        var msg = String.format("恭喜获得%d金币", nextAward.award)
                        val userInfo = AppStore.userInfo.value as UserInfoEntity?
                        if (userInfo != null) {
                            // A nonzero bonus from the user's ratio switches to the longer
                            // message, which names both amounts.
                            val extraGold = userInfo.getRatioGold(nextAward.award)
                            if (extraGold != 0) {
                                msg = String.format("恭喜获得%d金币+%d额外金币(加成卡)"
                                    , nextAward.award, extraGold
                                )
                            }
                        }
                        // The Toast stored in ToastHelper is created on first use and then reused
                        // with new text.
                        if (ToastHelper.toast == null) {
                            ToastHelper.toast = Toast.makeText(AppContextHolder.getAppContext(), "", Toast.LENGTH_SHORT)
                        }
                        val toast = ToastHelper.toast
                        if (toast != null) {
                            toast.setText(msg)
                            toast.setGravity(Gravity.TOP, 0, 0)
                            toast.duration = Toast.LENGTH_SHORT
                            toast.show()
                        }
                        // The stored award is reset to null. This callback ignores a null value,
                        // so the reset shows nothing.
                        AppStore.nextAward.postValue(null)
                    }
                }
            }
        }
    }
}
