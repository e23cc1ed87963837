package login

import androidx.lifecycle.MutableLiveData

class LoginStateManager private constructor() {
    var loginState: LoginType = LoginType.DevLogin
    val loginStateLiveData = MutableLiveData<LoginType>()

    /** A tab to select when the main screen resumes; -1 means none. */
    var pendingTab: Int = -1

    companion object {
        @JvmStatic
        val instance by lazy { LoginStateManager() }
    }
}
