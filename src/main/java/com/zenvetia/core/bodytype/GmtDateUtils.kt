/*
 * Formats a Date as an RFC-1123 string in GMT.
 */
package com.zenvetia.core.bodytype

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** RFC-1123 GMT dates for the gateway's x-date header. */
object GmtDateUtils {

    @JvmStatic
    fun getGmtTime(date: Date): String {
        // Locale.US keeps day and month names in English whatever the device locale is. Building a
        // new formatter on each call means no SimpleDateFormat is shared between threads.
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("GMT")
        return format.format(date)
    }
}
