/*
 * Reads and writes diary settings in one private preferences file reached through GXApp.context,
 * so GXApp.onCreate must have run first.
 */
package com.xw.scan.efficient.util

import android.content.Context
import android.content.SharedPreferences
import com.xw.scan.efficient.GXApp

fun gxSp(): SharedPreferences = GXApp.context.getSharedPreferences("gx_diary", Context.MODE_PRIVATE)

/** The last diary id used. */
fun getDiaryId(): Int = gxSp().getInt("diary_id", 0)

fun setDiaryId(id: Int) = gxSp().edit().putInt("diary_id", id).apply()
