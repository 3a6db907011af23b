/*
 * Returns false for every context; the context argument is never read.
 */
package com.zenvetia.core.utils

import android.content.Context

object AppUtils2 {
    @JvmStatic
    fun isEnabled(context: Context): Boolean {
        return false
    }
}
