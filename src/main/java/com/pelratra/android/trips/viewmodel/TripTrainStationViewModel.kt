/*
 * Holds the station name and time text shown for one stop of a train trip.
 */
package com.pelratra.android.trips.viewmodel

data class TripTrainStationViewModel(val stationTitle: CharSequence?, val time: CharSequence?)
