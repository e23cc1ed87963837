package app.common

import app.welfare.WelfareState

/** The app's screen-state singletons. */
object Controllers {
    fun welfare(): WelfareState = WelfareState.lazyHolder.value
}
