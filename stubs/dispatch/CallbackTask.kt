// Stand-in for the ByteDance SDK's task that reports completion to its callback.
package dispatch

class CallbackTask(val callback: Callback) {
    fun interface Callback {
        fun onComplete()
    }
}
