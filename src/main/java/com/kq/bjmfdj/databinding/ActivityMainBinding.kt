/*
 * Holds the main screen's permission panel and a bottom bar of five tabs, each a LinearLayout with
 * an icon and a label. Every field is looked up once in the constructor, so the binding must be
 * built from a fully inflated activity_main tree. inflate and bind both end there.
 */
package com.kq.bjmfdj.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sh.jgdj.R

/** View binding of activity_main.xml. */
class ActivityMainBinding private constructor(val root: LinearLayout) {
    /**
     * Initializers run top to bottom. requireViewById searches root and all its descendants and
     * throws IllegalArgumentException on the first id it cannot find, so construction stops at
     * that field.
     */
    val conPermission: ConstraintLayout = root.requireViewById(R.id.conPermission)
    val linBottom: LinearLayout = root.requireViewById(R.id.linBottom)
    val llHome: LinearLayout = root.requireViewById(R.id.llHome)
    val llTheater: LinearLayout = root.requireViewById(R.id.llTheater)
    val llStory: LinearLayout = root.requireViewById(R.id.llStory)
    val llContinue: LinearLayout = root.requireViewById(R.id.llContinue)
    val llSetting: LinearLayout = root.requireViewById(R.id.llSetting)
    val imgHome: ImageView = root.requireViewById(R.id.imgHome)
    val imgTheater: ImageView = root.requireViewById(R.id.imgTheater)
    val imgStory: ImageView = root.requireViewById(R.id.imgStory)
    val imgContinue: ImageView = root.requireViewById(R.id.imgContinue)
    val imgSetting: ImageView = root.requireViewById(R.id.imgSetting)
    val txtHome: TextView = root.requireViewById(R.id.txtHome)
    val txtTheater: TextView = root.requireViewById(R.id.txtTheater)
    val txtStory: TextView = root.requireViewById(R.id.txtStory)
    val txtContinue: TextView = root.requireViewById(R.id.txtContinue)
    val txtSetting: TextView = root.requireViewById(R.id.txtSetting)

    companion object {
        // Inflates with no parent, so the root's layout_ attributes are not applied until a
        // container, such as the activity window, adds the view.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding =
            bind(inflater.inflate(R.layout.activity_main, null, false))

        @JvmStatic
        fun bind(view: View): ActivityMainBinding = ActivityMainBinding(view as LinearLayout)
    }
}
