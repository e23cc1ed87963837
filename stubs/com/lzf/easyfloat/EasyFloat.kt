// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, JitPack only): floats are plain views on the activity's decor view.
package com.lzf.easyfloat

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView

class EasyFloat {

    class Builder(private val activity: Activity) {
        private var tag: String? = null
        private var layoutId = 0
        private var invokeView: OnInvokeView? = null
        private var callbacks: OnFloatCallbacks? = null
        private var gravity = Gravity.START or Gravity.TOP
        private var offsetX = 0
        private var offsetY = 0
        var sidePattern = SidePattern.DEFAULT
            private set
        var showPattern = ShowPattern.CURRENT_ACTIVITY
            private set

        fun setTag(tag: String?): Builder = apply { this.tag = tag }

        fun setLayout(layoutId: Int, invokeView: OnInvokeView? = null): Builder = apply {
            this.layoutId = layoutId
            this.invokeView = invokeView
        }

        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0): Builder = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        /**
         * The side pattern is stored but never applied, and these floats cannot be dragged, while
         * EasyFloat floats can be dragged and snap to a side by this pattern.
         */
        fun setSidePattern(sidePattern: SidePattern): Builder = apply { this.sidePattern = sidePattern }

        fun setShowPattern(showPattern: ShowPattern): Builder = apply { this.showPattern = showPattern }

        /**
         * The animator is ignored, so floats appear and vanish at once, where EasyFloat animates
         * them with the one given.
         */
        fun setAnimator(animator: Any?): Builder = this

        fun registerCallback(callbacks: OnFloatCallbacks): Builder = apply { this.callbacks = callbacks }

        fun show() {
            val floatTag = tag ?: activity.componentName.className
            val existing = floats[floatTag]
            if (existing != null && existing.activity.isDestroyed) {
                floats.remove(floatTag)
            } else if (existing != null) {
                callbacks?.createdResult(false, "Tag exception. You need to set different EasyFloat tag.", null)
                return
            }
            val decor = activity.window.decorView as ViewGroup
            val view = LayoutInflater.from(activity).inflate(layoutId, decor, false)
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                gravity or Gravity.TOP
            )
            params.topMargin = offsetY
            if (Gravity.getAbsoluteGravity(gravity, view.layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.RIGHT) {
                params.rightMargin = offsetX
            } else {
                params.leftMargin = offsetX
            }
            decor.addView(view, params)
            floats[floatTag] = FloatRecord(activity, view, callbacks)
            invokeView?.invoke(view)
            callbacks?.createdResult(true, null, view)
            callbacks?.show(view)
        }
    }

    private class FloatRecord(val activity: Activity, val view: View, val callbacks: OnFloatCallbacks?)

    companion object {
        private val floats = LinkedHashMap<String, FloatRecord>()

        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)

        @JvmStatic
        fun show(tag: String?) {
            val record = floats[tag] ?: return
            record.view.visibility = View.VISIBLE
            record.callbacks?.show(record.view)
        }

        @JvmStatic
        fun hide(tag: String?) {
            val record = floats[tag] ?: return
            record.view.visibility = View.GONE
            record.callbacks?.hide(record.view)
        }

        @JvmStatic
        fun updateFloat(tag: String?) {
            floats[tag]?.view?.requestLayout()
        }
    }
}
