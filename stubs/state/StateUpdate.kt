// Stand-in for the SDK's deferred state update: applies the holder's pending state.
package state

class StateUpdate(val holder: Holder) {
    class Holder {
        var state: Any? = null
        var pendingState: Any? = null

        fun applyState(value: Any?) {
            state = value
        }
    }
}
