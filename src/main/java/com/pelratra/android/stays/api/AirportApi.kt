package com.pelratra.android.stays.api

import g.b.m.b.n
import l.a0.f_2
import l.a0.t

interface AirportApi {

    /**
     * Looks up one airport, sending the code under the name apcode.
     */
    @f_2("/a/api/airports/v2/airportData")
    fun getAirportDetails(@t("apcode") airportCode: String?): n<AirportDetails>

}
