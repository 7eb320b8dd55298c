/*
 * Car search form values: nullable pickup and drop-off locations, non-null pickup and drop-off
 * date-times, Java-serializable.
 */
package com.pelratra.android.appbase.tracking

import java.io.Serializable
import java.time.LocalDateTime

data class CarSearchFormData(
    val pickup: SearchFormDataLocation?,
    val dropOff: SearchFormDataLocation?,
    val pickupDate: LocalDateTime,
    val dropOffDate: LocalDateTime
) : Serializable
