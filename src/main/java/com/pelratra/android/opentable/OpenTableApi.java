package com.pelratra.android.opentable;

import com.pelratra.android.core.session.RetryOnFailure;

import g.b.m.b.d0;

import l.a0.f_2;
import l.a0.t;

/**
 * The OpenTable endpoint.
 */
public interface OpenTableApi {

    /**
     * distanceUnits is "KILOMETERS" or "MILES", and searchDateTime is a local date with a fixed
     * 19:00:00 time, as the fetcher and fragment build them.
     */
    @RetryOnFailure
    @f_2("/api/staticdata/openTable")
    d0<OpenTableResponse> getOpenTables(@t("hid") String hotelId,
                                                               @t("distanceUnits") String distanceUnits,
                                                               @t("searchDateTime") String searchDateTimes);

}
