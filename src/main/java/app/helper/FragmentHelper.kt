package app.helper

import androidx.fragment.app.Fragment

/** The fragment a welfare action shows its dialogs over. */
class FragmentHelper(@JvmField val fragment: Fragment)
