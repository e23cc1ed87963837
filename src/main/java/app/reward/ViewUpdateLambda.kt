/*
 * Dispatches on caseIndex to five unrelated jobs, casting owner and argument to whatever the
 * chosen case needs. Case 0 forwards a failure to ConfigHolder with a retry task, and case 1 fills
 * the drama player header from ApiDJInfo. Case 2 shows a server error toast and resets the live
 * status, while case 3 compares a selector's result with a fixed value. Case 4 updates the daily
 * small-video welfare task, and any other index renders the reward widget. The constructor
 * arguments must match the types the chosen case casts to, or invoke throws ClassCastException.
 */
package app.reward

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.kq.bjmfdj.GnApplication
import com.kq.bjmfdj.api.ServerStatus
import com.kq.bjmfdj.data.ApiDJInfo
import com.kq.bjmfdj.data.GnTheGetViewModel
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.data.GoldTask102
import com.kq.bjmfdj.gnsdk.GnDJPlayActivity
import com.kq.bjmfdj.ui.main.MainActivity
import com.sh.jgdj.R
import com.yy.mobile.rollingtextview.RollingTextView
import app.drama.AppHelper
import play.PlayController
import app.drama.PlayerState
import app.welfare.WelfareClickListener
import app.welfare.WelfareController
import s6.ConfigHolder
import play.ServerStatusManager.Companion.mServerStatusLiveData
import reward.RewardInfo
import app.drama.PlayerCountdown

// Shared callback; caseIndex selects which update is performed.
class ViewUpdateLambda(
    private val caseIndex: Int,
    private val owner: Any?,
    private val argument: Any?
) : Function1<Any?, Any?> {

    /**
     * Every branch returns Unit except case 3, whose Int result lets an instance act as a
     * comparison step.
     */
    override fun invoke(p: Any?): Any? = when (caseIndex) {
        0 -> {
            // Only the throwable's cause is handed on, so a throwable without a cause passes null.
            val e = p as Throwable
            val handler = ConfigHolder.instance
            val cause = e.cause
            // The retry task wraps the view model held in argument, while the error is reported
            // against the view model held in owner.
            val retry = androidx.constraintlayout.helper.widget.DramaSdkReadyTask(19, argument as GnTheGetViewModel)
            handler.handleError(owner as GnTheGetViewModel, cause, retry)
            Unit
        }
        1 -> {
            val info = p as ApiDJInfo?
            if (info != null) {
                val activity = owner as GnDJPlayActivity
                // Any is_like value other than 1 shows the unliked icon.
                if (info.is_like == 1) {
                    activity.findViewById<ImageView>(R.id.btn_like).setImageResource(R.mipmap.dj_fav)
                } else {
                    activity.findViewById<ImageView>(R.id.btn_like).setImageResource(R.mipmap.dj_un_fav)
                }
                activity.findViewById<TextView>(R.id.tv_title).text = info.title
                activity.findViewById<TextView>(R.id.tv_des).text = info.desc
                val selectView = activity.findViewById<TextView>(R.id.tv_select_index)
                val playerState = argument as PlayerState
                // Takes the current episode from playerState and the total from info; for example,
                // episode 3 of 80 puts 3 and 80 into the two %d slots.
                selectView.text = String.format(
                    "选集｜第%d集 • 全%d集（永久免费）",
                    playerState.episodeInfo.episode,
                    info.total
                )
                // Storing the total on playerState keeps it in step with the count just shown.
                playerState.totalEpisodes = info.total
                val hotFlag = activity.findViewById<TextView>(R.id.tv_hot_flag)
                hotFlag.visibility = View.VISIBLE
                // is_hot takes precedence over is_new, and when neither flag equals 1 the badge is
                // hidden.
                if (info.is_hot == 1) {
                    hotFlag.setBackgroundResource(R.drawable.item_hot_bg_shape)
                    hotFlag.text = "爆剧"
                    hotFlag.visibility = View.VISIBLE
                } else if (info.is_new == 1) {
                    hotFlag.setBackgroundResource(R.drawable.item_new_bg_shape)
                    hotFlag.text = "新剧"
                    hotFlag.visibility = View.VISIBLE
                } else {
                    hotFlag.visibility = View.GONE
                }
                val likeView = activity.findViewById<TextView>(R.id.tv_like)
                // Shows the like count in units of ten thousand with one decimal; 12345 becomes
                // 1.2 before the suffix, and 5000 becomes 0.5.
                likeView.text = String.format("%.1f万", info.like_num / 10000.0)
            }
            Unit
        }
        2 -> {
            val status = p as ServerStatus
            val logger = AppHelper.instance
            val mainState = owner as PlayController
            // Every status change is logged, including the reset status posted below.
            logger.logWarning(mainState.mMainActivity, "mServerStatusLiveData.observe:$status")
            // A zero code is treated as normal and shows nothing.
            if (status.code != 0) {
                // Without an application instance, both the toast and the reset are skipped, so
                // the non-zero status stays in the live data.
                if (GnApplication.instance != null) {
                    GnApplication.showToast(
                        status.msg +
                                (argument as MainActivity).getString(R.string.server_error)
                    )
                    // Reset the observed status so the error is shown only once
                    val resetStatus = ServerStatus()
                    resetStatus.code = 0
                    mServerStatusLiveData.postValue(resetStatus)
                }
            }
            Unit
        }
        // Applies owner as a selector to p and compares the result with argument through
        // compareValues, where null sorts before any value; the result is a negative, zero or
        // positive Int.
        3 -> compareValues(
            (owner as Function1<Any?, Any?>).invoke(p) as Comparable<*>?,
            argument as Comparable<*>?
        )
        4 -> {
            val task = p as GoldTask?
            if (task != null) {
                val gnController = owner as WelfareController
                // The welfare binding must be present here, because a null binding throws.
                val welfareBinding = gnController.mFragment.welfareBinding!!
                welfareBinding.welfareDaily.tvXspPrice.text = task.award_show
                // Without GoldTask102 detail, only the price text is updated.
                val goldTask = task.detail as GoldTask102?
                if (goldTask != null) {
                    val dailyBinding = welfareBinding.welfareDaily
                    // Shows progress as schedule over the number of awards, for example 2/5 after
                    // two of five rewards.
                    dailyBinding.tvXspTag.text =
                        "观看小视频，得丰厚金币奖励（${goldTask.schedule}/${goldTask.award!!.size}）"
                    val schedule = goldTask.schedule
                    val size = goldTask.award!!.size
                    val button = dailyBinding.tvXspGet
                    // Once schedule reaches the award count, for example 5 of 5, the button takes
                    // style 2 and both the button and its container stop responding to clicks.
                    if (schedule >= size) {
                        gnController.mFragment.styleButton(
                            2,
                            gnController.mFragment.getString(R.string.welfare_daily_bnt_next),
                            button
                        )
                        gnController.mFragment.welfareBinding!!.welfareDaily.tvXspGet.setOnClickListener(null)
                        gnController.mFragment.welfareBinding!!.welfareDaily.conXsp.setOnClickListener(null)
                    } else {
                        // While awards remain, style 1 is applied and the listener from argument
                        // is set on both the button and its container, so either one can start the
                        // task.
                        gnController.mFragment.styleButton(
                            1,
                            gnController.mFragment.getString(R.string.welfare_new_bnt),
                            button
                        )
                        val listener = argument as WelfareClickListener
                        gnController.mFragment.welfareBinding!!.welfareDaily.tvXspGet.setOnClickListener(listener)
                        gnController.mFragment.welfareBinding!!.welfareDaily.conXsp.setOnClickListener(listener)
                    }
                }
            }
            Unit
        }
        else -> {
            val info = p as RewardInfo
            val rewardViewHolder = owner as PlayerCountdown
            // currentState is updated before rendering so it matches the widget that is shown.
            rewardViewHolder.currentState = info.status
            val view = argument as View
            // The gold GIF is loaded for every state, including the one that hides its view.
            Glide.with(rewardViewHolder.mActivity)
                .asGif()
                .load(R.drawable.ic_hb_gif_gold)
                .into(view.findViewById<ImageView>(R.id.img_hb_gold))
            // Update the red-packet widget according to the reward state
            when (info.status.ordinal) {
                // Ordinal 0 shows the counter and progress ring without the floating label; an
                // ordinal outside 0 to 4 changes no visibility at all.
                0 -> {
                    view.findViewById<View>(R.id.rollingTv).visibility = View.VISIBLE
                    view.findViewById<View>(R.id.circularProgressBar).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tvFloat).visibility = View.GONE
                    view.findViewById<View>(R.id.img_hb_gold).visibility = View.VISIBLE
                    Glide.with(rewardViewHolder.mActivity)
                        .asGif()
                        .load(R.drawable.ic_hb_gif)
                        .into(view.findViewById<ImageView>(R.id.img_hb))
                    view.findViewById<View>(R.id.tv_tomorrow).visibility = View.GONE
                }
                // Ordinals 1 and 4 share one layout with a floating claim label.
                1, 4 -> {
                    view.findViewById<View>(R.id.rollingTv).visibility = View.VISIBLE
                    view.findViewById<View>(R.id.circularProgressBar).visibility = View.VISIBLE
                    Glide.with(rewardViewHolder.mActivity)
                        .asGif()
                        .load(R.drawable.ic_hb_gif)
                        .into(view.findViewById<ImageView>(R.id.img_hb))
                    view.findViewById<View>(R.id.img_hb_gold).visibility = View.VISIBLE
                    view.findViewById<View>(R.id.tv_tomorrow).visibility = View.GONE
                    view.findViewById<TextView>(R.id.tvFloat).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tvFloat).text = "立即领取"
                }
                // Ordinal 2 hides the counter, progress ring and gold image, shows the tomorrow
                // text and replaces the GIF with a static image.
                2 -> {
                    view.findViewById<View>(R.id.rollingTv).visibility = View.GONE
                    view.findViewById<View>(R.id.circularProgressBar).visibility = View.GONE
                    view.findViewById<View>(R.id.tv_tomorrow).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.img_hb).setImageResource(R.mipmap.ic_hb_no_text)
                    view.findViewById<View>(R.id.img_hb_gold).visibility = View.GONE
                    view.findViewById<View>(R.id.tvFloat).visibility = View.GONE
                }
                // Ordinal 3 uses the same layout as the claim state but with different floating
                // label text.
                3 -> {
                    view.findViewById<View>(R.id.rollingTv).visibility = View.VISIBLE
                    view.findViewById<View>(R.id.circularProgressBar).visibility = View.VISIBLE
                    view.findViewById<View>(R.id.tv_tomorrow).visibility = View.GONE
                    Glide.with(rewardViewHolder.mActivity)
                        .asGif()
                        .load(R.drawable.ic_hb_gif)
                        .into(view.findViewById<ImageView>(R.id.img_hb))
                    view.findViewById<View>(R.id.img_hb_gold).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tvFloat).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tvFloat).text = "登录赚钱"
                }
            }
            // Runs for every state, so the coin count is set even when the counter is hidden; the
            // safe call skips it if the layout has no rollingTv.
            val rollingView: RollingTextView? = view.findViewById(R.id.rollingTv)
            rollingView?.setText(info.coins.toString())
            Unit
        }
    }
}
