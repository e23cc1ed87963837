// Stand-in for the DJX SDK drama detail listener (com.bytedance.sdk.djx.IDJXDramaListener): episode plays and lock checks.
package com.bytedance.sdk.djx

import com.bytedance.sdk.djx.model.DJXDrama

interface IDJXDramaListener {
    /** An episode started playing; the map holds "drama_id" and "index". */
    fun onDJXVideoPlay(map: Map<String, Any?>) {}

    /** Whether the episode is locked for the user. */
    fun isNeedBlock(drama: DJXDrama, index: Int, map: Map<String, Any?>?): Boolean = false
}
