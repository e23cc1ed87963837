package y6

import com.kq.bjmfdj.ui.my.MyFragment

/** Observers of the My tab: 0 user info, 1 account, 2 user status, 3 login state, 4 refresh event. */
class LiveDataObserver(val fragment: MyFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (fragment.binding == null) return
        when (kind) {
            0 -> fragment.showUserInfo()
            1 -> fragment.showUserInfo()
            2 -> fragment.showUserInfo()
            3 -> fragment.onLoginChanged(value == true)
            4 -> if (value == true) fragment.refreshData()
        }
    }
}
