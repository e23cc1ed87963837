package v1

import com.bytedance.sdk.djx.DJXSdk

/** Whether the user services can be asked: the drama SDK has started. */
object LoginChecker {
    @JvmStatic
    fun isAvailable(): Boolean = DJXSdk.isStartSuccess()
}
