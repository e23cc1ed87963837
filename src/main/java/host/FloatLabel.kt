package host

import android.widget.TextView

/** The countdown text of a float window. */
class FloatLabel(val textView: TextView) {
    fun update(text: String) {
        textView.text = text
    }
}
