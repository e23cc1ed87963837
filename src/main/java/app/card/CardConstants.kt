package app.card

import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.data.UserInfoEntity

/** The latest gold task and user info a card shows. */
class CardConstants {
    var task: GoldTask? = null
    var userInfo: UserInfoEntity? = null

    companion object {
        @JvmStatic
        fun onGoldTask(target: CardConstants, task: GoldTask?) {
            target.task = task
        }

        @JvmStatic
        fun onUserInfo(target: CardConstants, info: UserInfoEntity) {
            target.userInfo = info
        }
    }
}
