package com.pelratra.android.trips.network.services;

import com.pelratra.android.trips.models.AccountTraveler;
import com.pelratra.android.trips.models.checkin.CheckInTemplate;

import g.b.m.b.d0;

import l.a0.t;

public interface CheckInService {

    /**
     * legNum is a boxed Integer here and may be null. fetchCheckInTemplates takes a primitive int
     * instead.
     */
    @l.a0.f_2("/a/api/trips/v3/checkin/traveler")
    d0<AccountTraveler> getCheckInProfile(
            @t("tripEventId") long eventId,
            @t("legNum") Integer legNum);

    @l.a0.f_2("/a/api/trips/v3/checkin/javascriptTemplates")
    d0<CheckInTemplate> fetchCheckInTemplates(@t("tripEventId") long eventId, @t("legNum") int legNum);

}
