package com.pelratra.android.trips.network.services;

import g.b.m.b.n;

import l.a0.t;
import l.a0.w;

import okhttp3.ResponseBody;

public interface BookingReceiptService {

    /**
     * The caller receives the raw receipt body and must read and close the ResponseBody.
     */
    @l.a0.f_2("/a/api/trips/v3/bookingReceipts")
    @w
    n<ResponseBody> downloadBookingReceipt(@t("eventId") int eventId);

}
