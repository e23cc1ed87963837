package app.task

import app.drama.ResultCallback

/** Answer of a task claim: keeps whether the last claim succeeded. */
class TaskCallback(@JvmField val kind: Int) : ResultCallback {
    var succeeded: Boolean? = null

    override fun onResult(result: Any?) {
        succeeded = result as? Boolean
    }
}
