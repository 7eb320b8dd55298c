package com.pelratra.android.opentable;

import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.preferences.AppSettings;

import app.rx.SchedulerProvider;

import g.b.m.b.d0;

import k.b.f.a;

class OpenTableFetcher {
    private OpenTableApi openTableService = ServiceFactory.newService(OpenTableApi.class);

    public d0<OpenTableResponse> getOpenTables(String hid, String searchDateTime) {
        SchedulerProvider sp = (SchedulerProvider) a.a(SchedulerProvider.class);
        // These exact strings are what OpenTableResultsView compares against to choose kilometre
        // or mile labels.
        String distanceUnits = AppSettings.isMetricUnits() ? "KILOMETERS" : "MILES";
        return openTableService.getOpenTables(hid, distanceUnits, searchDateTime)
                .V(sp.io())
                .I(sp.main());
    }
}
