/*
 * Fixes the setup order for screens: the layout is set first, so initView can find its views, and
 * initData runs last.
 */
package com.xw.scan.efficient.ui.base

import android.app.Activity
import android.os.Bundle

abstract class GXBaseActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        initView(savedInstanceState)
        initData()
    }

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()
}
