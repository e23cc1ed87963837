// Stand-in for the Nov SDK's story model (com.bytedance.sdk.nov.api.model.NovStory).
package com.bytedance.sdk.nov.api.model

class NovStory(
    val id: Long,
    val title: String,
    val coverImage: String,
    val total: Int,
) {
    var index: Int = 1
    var actionTime: Long = 0L
}
