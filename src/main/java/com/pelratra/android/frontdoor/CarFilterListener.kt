/*
 * Callbacks that report new car class selections and a driver age, which may be null.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.serverproperties.CarClassType

interface CarFilterListener {
    fun onCarTypesUpdated(carTypes: MutableList<CarClassType>)
    fun onDriverAgeUpdated(driverAge: Int?)
}
