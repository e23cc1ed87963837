// Stand-in for EasyFloat's float window root view (com.lzf.easyfloat.widget.ParentFrameLayout).
package com.lzf.easyfloat.widget

import android.content.Context
import android.widget.FrameLayout

class ParentFrameLayout(context: Context) : FrameLayout(context)
