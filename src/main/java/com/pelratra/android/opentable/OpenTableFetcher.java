/*
 * Requests nearby OpenTable restaurants for a hotel. It picks kilometres or miles from the app
 * unit setting, subscribes on the IO scheduler and delivers on the main scheduler, with schedulers
 * looked up from Koin on each call.
 */
package com.pelratra.android.opentable;

import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.preferences.AppSettings;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;

import org.koin.java.KoinJavaComponent;

class OpenTableFetcher {
    private OpenTableApi openTableService = ServiceFactory.newService(OpenTableApi.class);

    public Single<OpenTableResponse> getOpenTables(String hid, String searchDateTime) {
        SchedulerProvider sp = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
        // KILOMETERS is the value the results view compares against when it picks distance
        // strings.
        String distanceUnits = AppSettings.isMetricUnits() ? "KILOMETERS" : "MILES";
        return openTableService.getOpenTables(hid, distanceUnits, searchDateTime)
                .subscribeOn(sp.io())
                .observeOn(sp.main());
    }
}
