package com.pelratra.android.streamingsearch.results.details.car;

import com.pelratra.android.core.session.RetryOnFailure;
import com.pelratra.android.streamingsearch.model.car.CarDetailsResponse;

import g.b.m.b.d0;

import l.a0.f_2;
import l.a0.t;

public interface CarDetailsApi {

    /**
     * showlogos=true is fixed in the path, so every call asks for logos.
     */
    @RetryOnFailure
    @f_2("/api/search/V8/car/detail?showlogos=true")
    d0<CarDetailsResponse> fetchCarDetails(@t("searchid") String searchId,
                                           @t("resultid") String resultId,
                                           @t("currency") String currencyCode,
                                           @t("pricemode") String priceMode);

}
