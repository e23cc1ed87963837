package app.drama

import app.bridge.CallbackBridge
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXError

/** DJX logout result, handed to the bridge; an error counts as not logged out. */
class LogoutCallback(val bridge: CallbackBridge) : IDJXService.IDJXCallback<Boolean> {
    override fun onSuccess(data: Boolean) {
        bridge.onStateChanged(data)
    }

    override fun onError(error: DJXError) {
        bridge.onStateChanged(false)
    }
}
