/*
 * Hotel buzz request keyed by a city id, fetching through a repository resolved from Koin.
 */
package com.pelratra.android.dateselector.calendar.net

import com.pelratra.android.dateselector.calendar.net.buzz.BuzzRepository
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelBuzzRequest(
        private val cityId: String) : BuzzRequest {
    override fun fetchBuzz(): Single<BuzzResponse> {
        // Resolved at call time, so Koin must already be started.
        return KoinJavaComponent.get<BuzzRepository>(BuzzRepository::class.java)
                .fetchHotelBuzz(cityId)
    }
}
