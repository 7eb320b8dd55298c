/*
 * Declares the contract for car promos: search dates derived from a given location, and an
 * asynchronous pickup and drop-off location pair that may be absent.
 */
package com.pelratra.android.frontdoor.stays

import com.pelratra.android.streamingsearch.model.car.CarDateTimesData
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import io.reactivex.rxjava3.core.Maybe

interface CarsPromosGenerator {

    fun generateDatesForCarsPromos(carSearchLocation: CarSearchLocationParams): CarDateTimesData

    fun generateLocationForCarsPromos(): Maybe<Pair<CarSearchLocationParams, CarSearchLocationParams>>

}
