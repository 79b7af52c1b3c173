/*
 * A call's outcome: Success carries data, Error a thrown exception, ErrorMessage a server message.
 */
package com.xw.scan.efficient.bean.base

sealed class DDResultDataSup<out T> {
    data class Success<out T>(val data: T) : DDResultDataSup<T>()
    data class Error(val exception: Exception) : DDResultDataSup<Nothing>()
    data class ErrorMessage(val message: String) : DDResultDataSup<Nothing>()
}
