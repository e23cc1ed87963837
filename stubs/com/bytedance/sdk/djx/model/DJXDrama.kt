// Stand-in for the DJX SDK drama model (com.bytedance.sdk.djx.model.DJXDrama).
package com.bytedance.sdk.djx.model

class DJXDrama(
    val id: Long,
    val title: String,
    val coverImage: String,
    val type: String,
    val total: Int,
    val desc: String = "",
) {
    var index: Int = 1
    var isPotential: Boolean = false
    var levelLabel: Int = 0
    var createTime: Long = 0L
    var actionTime: Long = 0L
}
