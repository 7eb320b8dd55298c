/*
 * Static conversions between ZonedDateTime and the shared timestamp string that pass null through
 * unchanged, exposed to Java through JvmStatic; the private constructor prevents instances.
 */
package com.pelratra.android.kayakhotels.chat.timestamp

import java.time.ZonedDateTime

class TimeStamps private constructor() {

    companion object {

        @JvmStatic
        fun fromZonedDateTime(zonedDateTime: ZonedDateTime?): String? {
            if (zonedDateTime == null) return null
            return zonedDateTime.format(timeStampFormatter)
        }

        @JvmStatic
        fun toZonedDateTime(isoString: String?): ZonedDateTime? {
            if (isoString == null) return null
            // The xx offset accepts only the colonless form, so an input with +01:00 or without
            // milliseconds throws DateTimeParseException.
            return ZonedDateTime.parse(isoString, timeStampFormatter)
        }
    }
}
