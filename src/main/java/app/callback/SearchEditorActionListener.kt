/*
 * Runs a search on every editor action, whatever its id or key event, and returns true to mark the
 * action as handled.
 */
package app.callback

import android.view.KeyEvent
import android.widget.TextView
import com.kq.bjmfdj.ui.search.SearchFragment

class SearchEditorActionListener(
    private val fragment: SearchFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        fragment.performSearch()
        return true
    }
}
