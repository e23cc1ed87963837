package app.card

import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.data.UserInfoEntity

/** The latest gold task and user info a card shows. */
class CardState {
    var task: GoldTask? = null
    var userInfo: UserInfoEntity? = null

    companion object {
        @JvmStatic
        fun onGoldTask(target: CardState, task: GoldTask?) {
            target.task = task
        }

        @JvmStatic
        fun onUserInfo(target: CardState, info: UserInfoEntity) {
            target.userInfo = info
        }
    }
}
