package com.xw.scan.efficient.util

import com.xw.scan.efficient.bean.base.DDResultDataSup

/** A call that throws becomes Error. */
suspend fun <T> safeApiCall(call: suspend () -> DDResultDataSup<T>): DDResultDataSup<T> =
    try {
        call()
    } catch (e: Exception) {
        DDResultDataSup.Error(e)
    }
