/*
 * Sends the trimmed feedback text to the server from a coroutine bound to the fragment's
 * lifecycle. The outcome goes to CallbackBridge 9 as a boolean. Blank input sends nothing. A reply
 * with code 1 counts as kept and clears the box, while any other code or a thrown error counts as
 * not kept.
 */
package com.kq.bjmfdj.ui.setting.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.bridge.CallbackBridge
import app.flow.FlowHelper
import com.sh.jgdj.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The feedback screen: the typed text goes to the server, and a kept one brings the success tip. */
class FeedBackFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_feedback, container, false)
        val input = view.findViewById<EditText>(R.id.etFeedback)
        view.findViewById<View>(R.id.tvSubmit).setOnClickListener {
            val content = input.text.toString().trim()
            if (content.isEmpty()) return@setOnClickListener
            lifecycleScope.launch {
                val kept = try {
                    FlowHelper.api.feedback(content).code == 1
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    false
                }
                if (kept) input.setText("")
                CallbackBridge(9, this@FeedBackFragment).onResult(kept)
            }
        }
        return view
    }
}
