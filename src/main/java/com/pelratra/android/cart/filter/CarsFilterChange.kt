/*
 * Holds one cars filter change: the prior filter state (null when there was none), the new state,
 * and the search it applies to.
 */
package com.pelratra.android.cart.filter

import com.pelratra.android.streamingsearch.model.car.CarFilterData
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest

data class CarsFilterChange(val previousState: CarFilterData?, val newState: CarFilterData, val searchId: String,
                       val isLoggedIn: Boolean, val request: StreamingCarSearchRequest?)
