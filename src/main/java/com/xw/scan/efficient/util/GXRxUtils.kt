/*
 * Guards a view's clicks with a one-second gap measured on the monotonic clock, so bursts of taps
 * start a single action.
 */
package com.xw.scan.efficient.util

import android.os.SystemClock
import android.view.View

object GXRxUtils {

    private const val INTERVAL = 1000L

    interface OnEvent {
        fun onEventClick()
    }

    /** One click per INTERVAL: a quicker second tap is dropped. */
    fun doubleClick(view: View, event: OnEvent) {
        // Starts one full interval back, so the very first tap always passes; each doubleClick
        // call keeps its own last time.
        var last = -INTERVAL
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= INTERVAL) {
                last = now
                event.onEventClick()
            }
        }
    }
}
