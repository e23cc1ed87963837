package app.reward

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.drama.ResultCallback
import app.flow.FlowHelper
import com.kq.bjmfdj.api.BaseResponse
import com.kq.bjmfdj.data.ApiDJInfo
import com.kq.bjmfdj.data.CashOutResult
import com.kq.bjmfdj.data.Duration
import com.kq.bjmfdj.data.GlobalConfig
import com.kq.bjmfdj.data.GnThePostViewModel
import com.kq.bjmfdj.data.GoldBonusCardPer
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.data.GoldTask113FinishTask
import com.kq.bjmfdj.data.GoldTask113Good
import com.kq.bjmfdj.data.GoldTaskAll
import com.kq.bjmfdj.data.NextAward
import com.kq.bjmfdj.data.UserInfoEntity
import com.kq.bjmfdj.data.UserMoney
import holder.AppContextHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The app-wide store of what the server sent: user, balances, the gold tasks by id, drama info and
 * the welfare screen's data, as LiveData. The refresh and task functions fetch through the
 * app-wide GnThePostViewModel (any context that is not one resolves to AppViewModels's).
 * CountdownState is this store under the name the welfare screens use.
 */
object AppStore {
    val djInfo = MutableLiveData<ApiDJInfo?>()
    val duration = MutableLiveData<Duration>()
    var globalConfig: GlobalConfig? = null
    var telegramLink: String = ""
    val countInfo = MutableLiveData<Any?>()
    val userInfo = MutableLiveData<UserInfoEntity?>()
    val userMoney = MutableLiveData<UserMoney?>()
    val cashOutResult = MutableLiveData<CashOutResult>()
    val treasureGoodsIds = MutableLiveData<List<*>?>()
    val broadcastList = MutableLiveData<List<*>?>()
    var treasureLogCount: Int = 0
    val treasureLogList = MutableLiveData<List<*>?>()
    val nextAwardData = MutableLiveData<NextAward?>()
    val resultData = MutableLiveData<Any?>()
    val goodData = MutableLiveData<GoldTask113Good>()
    val rewardSignal = MutableLiveData<Any?>()
    val goldTaskAll = MutableLiveData<GoldTaskAll?>()
    val bonusCards = MutableLiveData<List<GoldBonusCardPer>?>()
    /** The new-user task (116) as its step list's observer names it. */
    val xsjmLiveData get() = task116
    val searchLiveData = MutableLiveData<Any?>()
    val moneyLogList = MutableLiveData<List<*>?>()

    val task100 = MutableLiveData<GoldTask?>()
    val task101 = MutableLiveData<GoldTask?>()
    val task102 = MutableLiveData<GoldTask?>()
    val task103 = MutableLiveData<GoldTask?>()
    val task104 = MutableLiveData<GoldTask?>()
    val task105 = MutableLiveData<GoldTask?>()
    val task107 = MutableLiveData<GoldTask?>()
    val task109 = MutableLiveData<GoldTask?>()
    val task110 = MutableLiveData<GoldTask?>()
    val task111 = MutableLiveData<GoldTask?>()
    val task112 = MutableLiveData<GoldTask?>()
    val task113 = MutableLiveData<GoldTask113FinishTask?>()
    val task114 = MutableLiveData<GoldTask?>()
    val task115 = MutableLiveData<GoldTask?>()
    val task116 = MutableLiveData<GoldTask?>()
    val taskOther = MutableLiveData<GoldTask?>()

    /** Task 113 as the task list sends it (task113 holds the answer to finishing it). */
    val dailyData = MutableLiveData<GoldTask?>()

    // Names of the welfare screens for the same data.
    val nextAward get() = nextAwardData
    val moneyData get() = userMoney
    val cardData get() = bonusCards
    val signData get() = task100
    val goldTask get() = task100
    val countdownData get() = task102
    val taskData get() = task103
    val cardTaskData get() = task103
    val state get() = task104
    val mainStatus get() = task104
    val newUserData get() = task109
    val averageData get() = task110
    val lianFanData get() = task111
    val orderTaskData get() = task112
    val treasureData get() = task114
    val moneyTaskData get() = task115
    val quotaData get() = task116
    val dramaActionEvent get() = djInfo

    // Welfare-screen state: the gold ratio comes with the user info, the welfare rows with the
    // task list, the schedule with task 102; bonusData gets a bonus card's purchase answer.
    val ratioInfo get() = userInfo
    val bonusData = MutableLiveData<Any?>()
    val purpleData = MutableLiveData<Any?>()
    val welfareData get() = goldTaskAll
    val scheduleData get() = task102
    val drawerData = MutableLiveData<Any?>()
    val mainResult = MutableLiveData<Any?>()
    val rewardStatus = MutableLiveData<Any?>()
    val countdownText = MutableLiveData<String>()
    val countdownLive get() = countdownText

    fun getCountdownContent(): String = countdownText.value ?: ""

    fun postTask116(task: GoldTask?) {
        task116.postValue(task)
    }

    /** The LiveData of one task id, or null for an id without a slot. */
    fun taskSlot(baseId: Int): MutableLiveData<GoldTask?>? = when (baseId) {
        100 -> task100
        101 -> task101
        102 -> task102
        103 -> task103
        104 -> task104
        105 -> task105
        107 -> task107
        109 -> task109
        110 -> task110
        111 -> task111
        112 -> task112
        113 -> dailyData
        114 -> task114
        115 -> task115
        116 -> task116
        else -> null
    }

    /** Fetches one task and posts it to its slot. */
    fun requestTask(context: Any?, baseId: Int) {
        launch(context, "getTask") {
            val response = FlowHelper.api.getTask(baseId)
            if (response.code == 1) (taskSlot(baseId) ?: taskOther).postValue(response.data)
        }
    }

    fun postEvent(context: Any?, baseId: Int) = requestTask(context, baseId)

    fun notifyEvent(context: Any?, baseId: Int) = requestTask(context, baseId)

    fun post(context: Any?, baseId: Int) = requestTask(context, baseId)

    fun reloadTask(context: Any?, baseId: Int) = requestTask(context, baseId)

    fun refreshUser(context: Any?) {
        launch(context, "getUserInfo") { loadUser() }
    }

    fun refreshMoney(context: Any?) {
        launch(context, "getUserMoney") { loadMoney() }
    }

    /** Fetches every task and posts each to its slot. */
    fun refreshTaskState(context: Any?) {
        launch(context, "getTaskAll") { loadTasks() }
    }

    /** Balances and tasks, after an award. */
    fun refreshAward(context: Any?) {
        launch(context, "refreshAward") {
            loadMoney()
            loadTasks()
        }
    }

    /** User, balances and tasks, after something the server counts (a view, a claim). */
    fun refreshState(context: Any?) = refreshAll(context)

    fun refresh(context: Any?) = refreshAll(context)

    fun refreshAll(context: Any?) {
        launch(context, "refreshAll") {
            loadUser()
            loadMoney()
            loadTasks()
            val cards = FlowHelper.api.getGoldBonusCardExplain()
            if (cards.code == 1) bonusCards.postValue(cards.data)
        }
    }

    /**
     * Finishes (claims) a task; the answer goes to the task's slot, then user, balances and tasks
     * are fetched again. callback, when a ResultCallback, is told whether the claim succeeded.
     */
    fun completeTask(baseId: Int, context: Any?, callback: Any?) {
        launch(context, "finishTask") {
            val response = FlowHelper.api.finishTask(baseId)
            val success = response.code == 1
            if (success) {
                taskSlot(baseId)?.postValue(response.data)
                loadUser()
                loadMoney()
                loadTasks()
            } else {
                Log.w(TAG, "finishTask($baseId): ${response.msg}")
            }
            (callback as? ResultCallback)?.onResult(success)
            (callback as? app.feed.ResultObserver)?.handleResult(app.content.GoldResult(success, response.data))
        }
    }

    /**
     * Buys a bonus card with the in-app cash balance; a refusal shows the server's message. User,
     * balances and cards are fetched again either way.
     */
    fun buyBonusCard(context: Any?, id: Int) {
        launch(context, "buyGoldBonusCard") {
            val response = FlowHelper.api.buyGoldBonusCard(id)
            if (response.code != 1) {
                Toast.makeText(AppContextHolder.getAppContext(), response.msg, Toast.LENGTH_SHORT).show()
            } else {
                bonusData.postValue(response.data)
            }
            loadUser()
            loadMoney()
            val cards = FlowHelper.api.getGoldBonusCardExplain()
            if (cards.code == 1) bonusCards.postValue(cards.data)
        }
    }

    fun requestBaseAward(baseId: Int, context: Any?, callback: Any?) = completeTask(baseId, context, callback)

    fun track(baseId: Int, context: Any?, callback: Any?) = completeTask(baseId, context, callback)

    /** Claims the ad gold of a rewarded ad watched for a task; the answer is the next award. */
    fun receiveReward(context: Any?, baseId: Int) {
        val viewModel = viewModelOf(context)
        viewModel.viewModelScope.launch(block = FlowCollectCoroutine(viewModel, baseId))
    }

    fun finishTask(context: Any?, baseId: Int) = completeTask(baseId, context, null)

    private suspend fun loadUser() {
        val response = FlowHelper.api.getUserInfo()
        if (response.code == 1) userInfo.postValue(response.data)
    }

    private suspend fun loadMoney() {
        val response = FlowHelper.api.getUserMoney()
        if (response.code == 1) userMoney.postValue(response.data)
    }

    private suspend fun loadTasks() {
        val response: BaseResponse<GoldTaskAll> = FlowHelper.api.getTaskAll()
        val all = response.data
        if (response.code != 1 || all == null) return
        goldTaskAll.postValue(all)
        task100.postValue(all.task_100)
        task101.postValue(all.task_101)
        task102.postValue(all.task_102)
        task103.postValue(all.task_103)
        task104.postValue(all.task_104)
        task110.postValue(all.task_110)
        task111.postValue(all.task_111)
        task112.postValue(all.task_112)
        dailyData.postValue(all.task_113)
        task114.postValue(all.task_114)
        task115.postValue(all.task_115)
        for (baseId in intArrayOf(105, 109, 116)) {
            val task = FlowHelper.api.getTask(baseId)
            if (task.code == 1) taskSlot(baseId)?.postValue(task.data)
        }
    }

    private fun viewModelOf(context: Any?): GnThePostViewModel =
        context as? GnThePostViewModel ?: AppViewModels.postViewModel

    private fun launch(context: Any?, name: String, block: suspend () -> Unit) {
        viewModelOf(context).viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "$name failed", e)
            }
        }
    }

    private const val TAG = "AppStore"
}
