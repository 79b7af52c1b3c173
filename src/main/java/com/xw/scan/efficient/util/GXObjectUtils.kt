/*
 * Counts null, and empty text, collections or maps, as empty; any other object, arrays included,
 * is not.
 */
package com.xw.scan.efficient.util

object GXObjectUtils {

    fun isEmpty(obj: Any?): Boolean = when (obj) {
        null -> true
        is CharSequence -> obj.isEmpty()
        is Collection<*> -> obj.isEmpty()
        is Map<*, *> -> obj.isEmpty()
        else -> false
    }
}
