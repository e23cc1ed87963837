package sdk

import com.bytedance.sdk.openadsdk.TTCustomController

/** Privacy controller handed to the CSJ ad SDK at init. */
class CustomController : TTCustomController()
