/*
 * Stays change handed to processors: old and new filter data, search id, sign-in status and a
 * nullable request.
 */
package com.pelratra.android.cart.filter

import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.StaysSearchRequest

data class StaysFilterChange(val previousState: HotelFilterData?, val newState: HotelFilterData, val searchId: String, val isLoggedIn: Boolean, val request: StaysSearchRequest?)
