/*
 * Acts only after each edit, switching the search screen's views through the fragment's binding.
 */
package app.callback

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.kq.bjmfdj.ui.search.SearchFragment

/** Shows the delete icon while the field has text; an emptied field brings back the history/hot overlay. */
class SearchTextWatcher(val kind: Int, private val fragment: SearchFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null binding leaves the views untouched.
        val binding = fragment.binding ?: return
        // Null text and empty text both count as an emptied field.
        if (s.isNullOrEmpty()) {
            binding.deleteIcon.visibility = View.GONE
            binding.conNoSearch.visibility = View.VISIBLE
        } else {
            binding.deleteIcon.visibility = View.VISIBLE
            // Typed text hides the marquee and stops its flipping.
            binding.marqueeView.visibility = View.GONE
            binding.marqueeView.stopFlipping()
        }
    }
}
