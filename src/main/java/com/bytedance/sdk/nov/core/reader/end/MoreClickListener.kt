package com.bytedance.sdk.nov.core.reader.end

import android.view.View
import app.drama.PlayerState

/** Click listeners of the player. 2: the "more" button opens the episode sheet on its description tab. */
class MoreClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> PlayerState.instance.openSheet(0)
        }
    }
}
