// Stand-in for the DJX SDK episode status model (com.bytedance.sdk.djx.model).
package com.bytedance.sdk.djx.model

class DJXEpisodeStatus(val index: Int, val isLocked: Boolean)
