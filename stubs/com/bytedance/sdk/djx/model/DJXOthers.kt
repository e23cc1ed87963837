// Stand-in for the DJX SDK's extra result info (com.bytedance.sdk.djx.model.DJXOthers), passed next to a result list.
package com.bytedance.sdk.djx.model

class DJXOthers(val hasMore: Boolean = false)
