// Stand-in for RollingTextView (com.yy.mobile:rollingtextview, not on Maven Central): a plain TextView, no rolling animation.
package com.yy.mobile.rollingtextview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class RollingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
