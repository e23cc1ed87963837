// Stand-in for the DJX drama detail player: shows the drama, episode and speed as text, reports plays and locks, records history.
package com.bytedance.sdk.djx

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import server.StandInData

/** One the system makes again (a rotation) has no params: it plays nothing, and the activity adds a new player. */
class DJXDramaDetailFragment(private val params: DJXWidgetDramaDetailParams? = null) : Fragment() {
    private var textView: TextView? = null
    private var episode = 0
    private var locked = false

    /** The playback speed; a speed other than 1.0 shows after the episode. */
    var speed = 1.0f
        set(value) {
            field = value
            show()
        }
    private val drama: DJXDrama by lazy {
        val item = StandInData.dramas().firstOrNull { it.id == params?.dramaId }
        DJXDrama(params?.dramaId ?: 0, item?.title ?: "", item?.cover ?: "", item?.category ?: "", item?.total ?: 0, item?.description ?: "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(inflater.context)
        text.gravity = Gravity.CENTER
        text.setTextColor(Color.WHITE)
        textView = text
        return text
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        params?.let { play(it.index.coerceAtLeast(1)) }
    }

    private fun show() {
        textView?.text = drama.title + " 第" + episode + "集" + (if (locked) "（未解锁）" else "") + (if (speed != 1.0f) " ${speed}X" else "")
    }

    /** Plays the episode unless the listener blocks it; a played episode goes to the watch history. */
    fun play(index: Int) {
        val listener = params?.listener
        locked = listener?.isNeedBlock(drama, index, null) ?: false
        episode = index
        show()
        if (locked) return
        drama.index = index
        drama.actionTime = System.currentTimeMillis() / 1000
        DJXService.recordHistory(drama)
        listener?.onDJXVideoPlay(mapOf("drama_id" to drama.id, "index" to index))
    }
}
