package com.pelratra.android.placesearch

import g.b.m.b.d0
import g.b.m.b.n
import l.a0.f_2
import l.a0.i_2
import l.a0.t

/**
 * Both calls send Mvg-Session-Token as a header, not a query parameter.
 */
interface PlaceSearchRetrofitService {

    @f_2("/mvg/marvelv3/auto")
    fun queryPlaces(
        @t("all") allSources: Boolean,
        @t("lc") languageCode: String,
        @t("lc_cc") countryCode: String,
        @t("q") query: String,
        @t("lat") lat: Double,
        @t("lng") lng: Double,
        @t("r") radius: Int,
        @t("sbli") locationId: String,
        @t("sblt") locationType: String,
        @i_2("Mvg-Session-Token") session: String
    ): n<PlaceSearch.QueryResult>

    /**
     * The typed query goes in the Mvg-Source-Query header, while id and src identify the chosen
     * prediction.
     */
    @f_2("/mvg/marvelv3/details")
    fun placeDetails(
        @t("id") id: String,
        @t("src") source: String,
        @t("lc") languageCode: String,
        @t("lc_cc") countryCode: String,
        @i_2("Mvg-Session-Token") session: String,
        @i_2("Mvg-Source-Query") query: String
    ): d0<PlaceSearch.Details>
}
