/*
 * Callback pair for a dialog's positive and negative buttons, each receiving a string.
 */
package dialog

interface DialogListener {
    fun onPositiveButton(positive: String)

    fun onNegativeButton(negative: String)
}
