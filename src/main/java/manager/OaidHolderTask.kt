package manager

import app.drama.OaidHolder

/** Kind 0: the server has no OAID data yet, so the OAID setup of [holder] is marked to run again. */
class OaidHolderTask(private val holder: OaidHolder, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            holder.initialized = false
        }
    }
}
