package core

import flow.FlowSource

/** App-wide services looked up by role. */
object ServiceLocator {
    /** The tracker of the app's starts and foreground switches (first run included). */
    fun firstRunTracker(): FlowSource = FlowSource
}
