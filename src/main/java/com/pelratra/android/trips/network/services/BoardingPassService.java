package com.pelratra.android.trips.network.services;

import com.pelratra.android.trips.models.boardingpass.BoardingPassImage;

import g.b.m.b.d0;

import l.a0.s;

public interface BoardingPassService {

    /**
     * Fetches one boarding pass image, selected by bcbpId.
     */
    @l.a0.f_2("/a/api/trips/v3/bcbp/{bcbpId}")
    d0<BoardingPassImage> getBoardingPass(@s("bcbpId") String bcbpId);

}
