/*
 * Retrofit endpoint that fetches baggage dimension limits as a single RxJava result, in imperial
 * or metric units.
 */
package com.android.kayak.arbaggage.service

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface BaggageDimensionsService {
	@GET("/a/api/bagDimensions/v1")
	fun fetchBaggageDimensions(
		@Query("imperial") useImperial: Boolean
	): Single<BaggageDimensionsResponse>
}
