package com.xw.scan.efficient.util

import android.app.Activity
import android.graphics.Color
import android.view.View

object GXStatusBarUtil {

    /** Room above the view for the status bar, which darkMode lays over it. */
    fun setPaddingSmart(activity: Activity, view: View) {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        view.setPadding(view.paddingLeft, view.paddingTop + activity.resources.getDimensionPixelSize(id), view.paddingRight, view.paddingBottom)
    }

    /** A transparent status bar, dark icons when dark. */
    fun darkMode(activity: Activity, dark: Boolean) {
        activity.window.statusBarColor = Color.TRANSPARENT
        val flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.decorView.systemUiVisibility = if (dark) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags
    }
}
