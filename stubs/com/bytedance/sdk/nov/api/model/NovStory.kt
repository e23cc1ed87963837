// Stand-in for the Nov SDK's novel model.
package com.bytedance.sdk.nov.api.model

class NovStory {
    var id: Long = 0L
    var title: String? = null
}
