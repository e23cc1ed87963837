package app.welfare

import android.view.View
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.data.GoldTask100

/**
 * Sign-in task (100) → the sign-in row: its award and button; a signed day (status 1) takes the
 * row's click away.
 */
class SignDataHandler(@JvmField val controller: WelfareController, @JvmField val listener: View.OnClickListener) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val task = value as GoldTask? ?: return
        val binding = controller.mFragment.welfareBinding ?: return
        val daily = binding.welfareDaily
        daily.tvQdPrice.text = task.award_show
        val detail = task.detail as GoldTask100? ?: return
        if (detail.status == 1) {
            controller.mFragment.styleButton(2, "明日再来", daily.tvQdGet)
            daily.conQd.setOnClickListener(null)
        } else {
            controller.mFragment.styleButton(1, "立即签到", daily.tvQdGet)
            daily.conQd.setOnClickListener(listener)
        }
    }
}
