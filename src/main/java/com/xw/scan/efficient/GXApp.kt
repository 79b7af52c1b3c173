/*
 * Keeps the Application in a static context once onCreate runs, so code without a context can
 * reach one.
 */
package com.xw.scan.efficient

import android.app.Application
import android.content.Context

class GXApp : Application() {

    companion object {
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
    }
}
