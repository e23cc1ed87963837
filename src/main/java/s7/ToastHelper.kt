package s7

import android.widget.Toast

/** The one award toast, reused so a new award replaces the previous text. */
object ToastHelper {
    @JvmField
    var toast: Toast? = null
}
