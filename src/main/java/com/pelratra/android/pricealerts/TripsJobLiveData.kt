/*
 * A read-only LiveData of trip price update state, left open for a mutable subclass.
 */
package com.pelratra.android.pricealerts

import androidx.lifecycle.LiveData

import com.pelratra.android.trips.network.job.TripPriceUpdateState

open class TripsJobLiveData : LiveData<TripPriceUpdateState>()
