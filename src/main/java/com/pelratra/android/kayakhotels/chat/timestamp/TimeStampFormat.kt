/*
 * The one timestamp pattern that TimeStamps and ZonedDateTimeAdapter both use: milliseconds plus a
 * colonless offset such as +0100.
 */
package com.pelratra.android.kayakhotels.chat.timestamp

import java.time.format.DateTimeFormatter

internal val timeStampFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx")
