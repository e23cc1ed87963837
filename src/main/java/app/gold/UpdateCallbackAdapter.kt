/*
 * Routes a LiveData value to a handler on the captured target, casting both the target and the
 * value according to typeId. Several ids share one handler, and any id above 12 behaves like 12.
 */
package app.gold

import android.widget.TextView
import com.kq.bjmfdj.api.GnTimeCalcAndDone
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.data.GoldTaskAll
import com.kq.bjmfdj.data.UserInfoEntity
import com.sh.jgdj.R
import app.card.CardState
import app.card.GoldCardBinder
import app.welfare.CallbackRegistry
import app.welfare.DailyWelfareTaskList
import app.welfare.WelfareController

/**
 * 按 typeId 把参数分派给捕获的 target 的 Function1 适配器
 */
class UpdateCallbackAdapter(
    private val typeId: Int,
    private val target: Any
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (typeId) {
            // p1 may be any Number and is widened to Long before the minute callback.
            0 -> (target as GnTimeCalcAndDone).doMinuteCallback((p1 as Number).toLong())
            // Writes the string straight into the tvXsjmTime view under the binder's root.
            1 -> (target as GoldCardBinder).rootView().findViewById<TextView>(R.id.tvXsjmTime).text = p1 as String
            2 -> GoldCardBinder.onGoldTask(target as GoldCardBinder, p1 as GoldTask?)
            3 -> GoldCardBinder.onGoldTask(target as GoldCardBinder, p1 as GoldTask?)
            4 -> (target as GoldCardBinder).rootView().findViewById<TextView>(R.id.tvXsjmTime).text = p1 as String
            5 -> CardState.onGoldTask(target as CardState, p1 as GoldTask?)
            6 -> CardState.onUserInfo(target as CardState, p1 as UserInfoEntity)
            7 -> CardState.onGoldTask(target as CardState, p1 as GoldTask?)
            8 -> CardState.onUserInfo(target as CardState, p1 as UserInfoEntity)
            9 -> DailyWelfareTaskList.bindTasks(target as DailyWelfareTaskList, p1 as GoldTaskAll)
            10 -> DailyWelfareTaskList.bindTasks(target as DailyWelfareTaskList, p1 as GoldTaskAll)
            // The string value is only cast, so a wrong type fails right away; each registered
            // Runnable then runs in list order.
            11 -> { p1 as String; for (callback in (target as CallbackRegistry).callbacks) callback.run() }
            // The number is cast and converted but not used; only the display call runs.
            12 -> { (p1 as Number).toLong(); WelfareController.showGoldBonusTime(target as WelfareController) }
            else -> { (p1 as Number).toLong(); WelfareController.showGoldBonusTime(target as WelfareController) }
        }
    }
}
