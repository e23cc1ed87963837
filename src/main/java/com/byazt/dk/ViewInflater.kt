package com.byazt.dk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates item layouts for the list adapters. */
object ViewInflater {
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)
}
