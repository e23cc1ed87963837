/*
 * Wires up the welfare screen. bindFragment stores the fragment and hands it to the shared welfare
 * state. It then subscribes a handler or updater to each CountdownState LiveData and attaches
 * click listeners to the daily and new-user views. Most observers follow the fragment's view
 * lifecycle, while those bound to the main activity are registered only when that activity exists.
 * bindFragment must run before observeData or doGetData, since both read the lateinit fragment.
 * Its final step registers doGetData as the data refresher's callback, which either starts the
 * post flow or claims the current task.
 */
package app.welfare

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.gold.UpdateCallbackAdapter
import app.callback.CallbackAdapter
import app.callback.LambdaObserver
import config.GnConfigProvider
import holder.AppContextHolder
import app.core.PostCollectorHolder
import app.feed.FeedCallback
import app.flow.FlowHelper
import app.helper.FragmentHelper
import app.result.TimerResultCallback
import app.reward.CountdownState
import app.reward.launchPostFlow
import app.reward.ViewModelHolder
import app.reward.ViewUpdateLambda
import app.common.Controllers
import com.kq.bjmfdj.data.GoldTask101Per
import com.kq.bjmfdj.data.GoldTask103
import com.kq.bjmfdj.ui.welfare.DailyBiAdapter
import com.kq.bjmfdj.ui.welfare.WelfareFragment
import com.sh.jgdj.R
import kotlinx.coroutines.launch
import task.WelfareTaskManager

class WelfareController {
    @JvmField
    var currentTask: GoldTask101Per? = null

    @JvmField
    var previousTask: GoldTask101Per? = null

    @JvmField
    var listener: WelfareClickListener? = null

    /**
     * Receives the fragment through attachFragment during bindFragment.
     */
    @JvmField
    var presenter = FeedCallback()

    @JvmField
    var count = 0

    /**
     * Set first thing in bindFragment; any method here that runs earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFragment: WelfareFragment

    @JvmField
    var readerEnd: com.bytedance.sdk.nov.core.reader.end.MoreClickListener? = null

    /**
     * Triggers a reload only when a refresh callback is registered and the task manager asks for
     * one or ratioInfo holds no value yet. Because bindFragment registers doGetData as that
     * callback, calling this after bindFragment can lead straight into doGetData.
     */
    fun observeData() {
        val event = GnConfigProvider.dataRefresher().callback
        if (event != null) {
            if (WelfareTaskManager.instance.needsReload || CountdownState.ratioInfo.value == null) {
                event.invoke()
            }
        }
        // Tied to the view lifecycle, so the observer is dropped when the fragment's view is
        // destroyed and added again on the next call.
        GnConfigProvider.dataRefresher().statusData.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, WelfareDataHandler(this, 0))
        )
    }

    fun bindFragment(f: WelfareFragment) {
        // Assigned before anything else because every later step reads the fragment's binding or
        // view lifecycle owner.
        mFragment = f
        val welfareState = Controllers.welfare()
        welfareState.fragment = f
        welfareState.helper = FragmentHelper(f)

        val taskFlow = MealTaskManager.lazyHolder.value
        val mainActivity = AppContextHolder.getInstance().mainActivity
        // Skipped when no main activity is held, so mainStatus is then left unobserved; this
        // observer lives as long as the activity rather than the view.
        if (mainActivity != null) {
            CountdownState.mainStatus.observe(mainActivity, LambdaObserver(9, TaskFlowObserver(taskFlow, 0)))
        }

        presenter.attachFragment(f)

        CountdownState.moneyData.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, WelfareTaskUpdater.moneyTask)
        )
        CountdownState.cardData.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, WelfareTaskUpdater.additionCardTask)
        )
        CountdownState.quotaData.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, WelfareTaskUpdater.newUserTask)
        )
        // One instance is shared by the new-user views and the countdown updater below, so every
        // path reaches the same listener state.
        val taskListener = WelfareClickListener(this, 0)
        CountdownState.newUserData.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, WelfareTaskUpdater.watchTask)
        )
        // setOnClickListener keeps only the most recent listener. Further down, tvXspGet and
        // conXsp are given taskListener directly, and that replaces the dispatchers set here.
        mFragment.welfareBinding!!.welfareDaily.tvXspGet.setOnClickListener(
            WelfareClickDispatcher(this, taskListener, 0)
        )
        CountdownState.lianFanData.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, WelfareTaskUpdater.lianFanTask)
        )

        mFragment.welfareBinding!!.welfareDaily.tvFdGet.setOnClickListener(
            WelfareClickListener(this, 2)
        )
        CountdownState.bonusData.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, WelfareDataHandler(this, 7))
        )
        mFragment.welfareBinding!!.welfareDaily.tvYyGet.setOnClickListener(
            WelfareClickListener(this, 3)
        )
        mFragment.welfareBinding!!.welfareDaily.conYy.setOnClickListener(WelfareClickListener(this, 3))
        CountdownState.orderTaskData.observe(mFragment.viewLifecycleOwner, LambdaObserver(11, WelfareTaskUpdater.orderTask))
        CountdownState.dailyData.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, WelfareTaskUpdater.dailyTask)
        )
        CountdownState.averageData.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, WelfareTaskUpdater.lianDayTask)
        )
        CountdownState.treasureData.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, WelfareTaskUpdater.averageTask)
        )
        CountdownState.moneyTaskData.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, WelfareTaskUpdater.treasureTask)
        )
        mFragment.welfareBinding!!.welfareDaily.conXsp.setOnClickListener(
            WelfareClickDispatcher(this, taskListener, 1)
        )

        CountdownState.userInfo.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, WelfareDataHandler(this, 1))
        )
        // The bonus-time bar counts down: PeriodicRefreshLambda ticks each second while the view lives.
        val ticker = CallbackRegistry()
        // The registry's only callback redraws the bonus-time bar, which showGoldBonusTime hides
        // and shows again on every run.
        ticker.callbacks.add(Runnable { showGoldBonusTime(this) })
        ticker.liveData.observe(mFragment.viewLifecycleOwner, LambdaObserver(11, UpdateCallbackAdapter(11, ticker)))
        // The loop runs in the view's lifecycleScope, so it is cancelled together with the view
        // and cannot touch a destroyed binding.
        mFragment.viewLifecycleOwner.lifecycleScope.launch { PeriodicRefreshLambda(ticker).run() }

        CountdownState.purpleData.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, WelfareDataHandler(this, 2))
        )

        // Shared by tvGetJm, conJm and the welfare state's xsjmClickListener, which calls onClick
        // with a null view. Any change here must therefore tolerate v == null.
        val rewardListener = WelfareClickListener(this, 4)
        mFragment.welfareBinding!!.welfareNew.tvGetJm.setOnClickListener(
            rewardListener
        )
        mFragment.welfareBinding!!.welfareNew.conJm.setOnClickListener(
            rewardListener
        )
        // The new-user row and its steps claim task 116 through the same listener.
        Controllers.welfare().xsjmClickListener = { rewardListener.onClick(null) }

        val signListener = WelfareClickListener(this, 5)
        // SignDataHandler gets the same listener that the two sign views use, so updates and
        // clicks act through one instance.
        CountdownState.signData.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, SignDataHandler(this, signListener))
        )

        mFragment.welfareBinding!!.welfareDaily.tvQdGet.setOnClickListener(
            signListener
        )
        mFragment.welfareBinding!!.welfareNew.tvXjParent.setOnClickListener(
            signListener
        )
        CountdownState.welfareData.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, WelfareDataHandler(this, 3))
        )
        val dailyBiListener = WelfareClickListener(this, 6)
        mFragment.welfareBinding!!.welfareDaily.conDjBi.setOnClickListener(
            dailyBiListener
        )
        mFragment.welfareBinding!!.welfareDaily.tvXjGet.setOnClickListener(
            dailyBiListener
        )
        // The cast throws if the adapter is unset or of another type, so the list's adapter has to
        // be attached before this method runs.
        val adapter1 = mFragment.welfareBinding!!.welfareDaily.cyDailyBi.adapter as DailyBiAdapter
        adapter1.clickListener = DailyBiClickHandler(0, dailyBiListener)
        CountdownState.task101.observe(mFragment.viewLifecycleOwner, LambdaObserver(11, WelfareTaskUpdater.dailyBiTask))

        CountdownState.scheduleData.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, WelfareDataHandler(this, 4))
        )
        CountdownState.drawerData.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, DrawerDataHandler(this))
        )
        mFragment.welfareBinding!!.welfareDaily.tvXspGet.setOnClickListener(
            taskListener
        )
        mFragment.welfareBinding!!.welfareDaily.conXsp.setOnClickListener(
            taskListener
        )
        CountdownState.countdownData.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, ViewUpdateLambda(4, this, taskListener))
        )

        // Skipped when the fragment has no turn-card adapter.
        mFragment.turnCardAdapter?.callback = PostCollectorHolder(5, this)

        mFragment.welfareBinding!!.welfareDaily.tvFkGet.setOnClickListener(
            WelfareClickListener(this, 7)
        )

        CountdownState.taskData.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, TaskDataHandler(this))
        )
        MealTaskManager.lazyHolder.value.liveStatus.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, WelfareDataHandler(this, 5))
        )
        Controllers.welfare().stateData.observe(
            mFragment.viewLifecycleOwner,
            LambdaObserver(11, WelfareDataHandler(this, 6))
        )

        val timer = CountdownTimer.lazyTimer.value
        val resultActivity = AppContextHolder.getInstance().mainActivity
        if (resultActivity != null) {
            // Both countdown callbacks share the single lazily created timer and differ only by
            // their index. They are registered only when a main activity exists.
            CountdownState.task105.observe(resultActivity, LambdaObserver(10, CountdownCallback(timer, 0)))
        }
        MealTaskManager.lazyHolder.value.resultHolder = TimerResultCallback(6, timer)
        val rewardActivity = AppContextHolder.getInstance().mainActivity
        if (rewardActivity != null) {
            CountdownState.nextAward.observe(rewardActivity, LambdaObserver(10, CountdownCallback(timer, 1)))
        }
        timer.rewardInfo.observe(null, CallbackAdapter(26, timer))

        // Registered last, after every observer is in place, so a refresh started through
        // observeData finds the screen fully wired.
        GnConfigProvider.dataRefresher().callback = this::doGetData
    }

    /**
     * Proceeds only when the refresher is idle and either there is no turn-card adapter or that
     * adapter is loading. It also needs task data whose detail is a GoldTask103; the cast throws
     * if detail is some other non-null type.
     */
    fun doGetData() {
        if (GnConfigProvider.dataRefresher().isLoading()) {
            return
        }
        val turnCardAdapter = mFragment.turnCardAdapter
        if (turnCardAdapter != null && !turnCardAdapter.loading) {
            return
        }

        val taskData = CountdownState.taskData
        val task = taskData.value ?: return
        val detail = task.detail as GoldTask103? ?: return
        // A schedule of 0 always starts the post flow and skips the ad checks.
        if (detail.schedule == 0) {
            val viewModel = ViewModelHolder.postViewModel
            val callback = TaskCallback(1, this)
            viewModel.viewModelScope.launch { launchPostFlow(viewModel, callback) }
        } else {
            val card = detail.detail ?: return
            // Looks for an unfinished ad task, checking thousands, hundreds and tens in turn
            var hasAdTask = card.thousands != null && card.thousands?.status == 0 && card.thousands?.is_ad == true
            // Example: thousands has status 1 and hundreds has status 0 with is_ad true, so
            // hasAdTask becomes true here and the tens check is skipped.
            if (!hasAdTask) {
                hasAdTask = card.hundreds != null && card.hundreds?.status == 0 && card.hundreds?.is_ad == true
            }
            if (!hasAdTask) {
                hasAdTask = card.tens != null && card.tens?.status == 0 && card.tens?.is_ad == true
            }
            if (hasAdTask) {
                val viewModel = ViewModelHolder.postViewModel
                val callback = TaskCallback(1, this)
                viewModel.viewModelScope.launch { launchPostFlow(viewModel, callback) }
            } else {
                // Reached when no slot holds an unfinished ad task, for example when every slot is
                // null or already has a nonzero status.
                Controllers.welfare().claimTask(taskData.value!!)
            }
        }
    }

    companion object {
        @JvmField
        val lazyHolder = lazy { WelfareController() }

        @JvmStatic
        fun hideNewWelfareIfEmpty(controller: WelfareController) {
            val b = controller.mFragment.welfareBinding!!
            // Only GONE counts here. A view set to INVISIBLE keeps the new-welfare section
            // showing.
            if (b.welfareNew.conJm.visibility == View.GONE &&
                b.welfareNew.tvXjParent.visibility == View.GONE
            ) {
                // Looked up through the activity rather than the binding, so it needs the fragment
                // to be attached.
                controller.mFragment.requireActivity().findViewById<View>(R.id.welfareNew).visibility = View.GONE
            }
        }

        @JvmStatic
        fun showGoldBonusTime(controller: WelfareController) {
            // Hidden first so the bar disappears whenever userInfo is missing or its remaining
            // time is empty.
            controller.mFragment.welfareBinding!!.welfareAdditionTop.conAdditionTop.visibility = View.GONE
            val userInfo = CountdownState.userInfo.value
            if (userInfo != null) {
                val remainingGoldRatioTime = userInfo.remainingGoldRatioTime
                // Example: an empty remaining time leaves the bar hidden, while a non-empty one is
                // placed in the message and the bar is shown.
                if (remainingGoldRatioTime.length > 0) {
                    val textView = controller.mFragment.welfareBinding!!.welfareAdditionTop.tvAdditionTime
                    textView.text = String.format("金币加成卡生效中，剩余时间为%s", remainingGoldRatioTime)
                    controller.mFragment.welfareBinding!!.welfareAdditionTop.conAdditionTop.visibility = View.VISIBLE
                }
            }
        }
    }

}
