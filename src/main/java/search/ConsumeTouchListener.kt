package search

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Swallows touches so they don't reach the results list under the overlay. */
class ConsumeTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
