/*
 * Captures a multi-city search as ordered legs plus passenger counts keyed by passenger type.
 */
package com.pelratra.android.appbase.tracking

import java.io.Serializable

data class MultiCityFlightSearchFormData(
    val legs: List<MultiCityFlightSearchFormDataLeg>,
    val ptc: Map<PassengerType, Int>
) : Serializable
