package sdk

import com.bytedance.sdk.djx.IDJXPrivacyController
import com.bytedance.sdk.nov.api.INovPrivacyController

/** Privacy controller for the content SDKs: [type] 0 is DJX, 1 is Nov. */
class ContentPrivacyController(val type: Int) : IDJXPrivacyController, INovPrivacyController
