// Stand-in for the Nov novel SDK entry point (com.bytedance.sdk.nov.api.NovSdk).
package com.bytedance.sdk.nov.api

import android.content.Context

object NovSdk {
    private var settingFile: String? = null
    private var config: NovSdkConfig? = null

    @JvmStatic
    fun init(context: Context, settingFile: String, config: NovSdkConfig) {
        this.settingFile = settingFile
        this.config = config
    }

    @JvmStatic
    fun service(): NovService? = if (config != null) NovService else null

    /** The story the reader was last opened on. */
    var openedStory: com.bytedance.sdk.nov.api.model.NovStory? = null

    /** Opens the reader on [story]; the stand-in has no reader, so it notes the story and logs the request. */
    @JvmStatic
    fun openNovel(story: com.bytedance.sdk.nov.api.model.NovStory) {
        openedStory = story
        android.util.Log.i("NovSdk", "openNovel " + story.id)
    }
}
