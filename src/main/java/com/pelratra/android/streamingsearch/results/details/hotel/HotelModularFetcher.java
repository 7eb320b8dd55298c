/*
 * Fetches one round of hotel modular data on a background scheduler and reports the outcome
 * through a LiveData as a ModularResult. fetchModular builds the API client, reads the scheduler
 * and app config from Koin, joins the excluded facet ids into one comma-separated value and
 * subscribes. The success and error callbacks both post to the same LiveData, so observers receive
 * exactly one result per call. The returned Disposable lets the caller cancel a request still in
 * flight.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.common.BaseAppConfig;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularResponse;
import com.pelratra.android.streamingsearch.service.hotel.HotelModularApi;

import app.rx.SchedulerProvider;
import io.reactivex.rxjava3.disposables.Disposable;

import org.koin.java.KoinJavaComponent;

import java.util.List;

class HotelModularFetcher {

    /**
     * Holds either a response or a failure. Each constructor sets one field and leaves the other
     * null.
     */
    static class ModularResult {
        private final HotelModularResponse modularResponse;
        private final Throwable failureThrowable;

        public Throwable getFailureThrowable() {
            return failureThrowable;
        }

        public HotelModularResponse getModularResponse() {
            return modularResponse;
        }

        public boolean isSuccessful() {
            // A response the server marked as unsuccessful still counts as a failure, even though
            // getFailureThrowable() is null in that case.
            return modularResponse != null && modularResponse.isSuccessful();
        }

        private ModularResult(final HotelModularResponse modularResponse) {
            this.modularResponse = modularResponse;
            this.failureThrowable = null;
        }

        private ModularResult(Throwable failureThrowable) {
            this.modularResponse = null;
            this.failureThrowable = failureThrowable;
        }
    }

    Disposable fetchModular(final MutableLiveData<ModularResult> resultLiveData,
                            final String searchId, final int pollingNumber, final String currencyCode,
                            final List<String> excludeFacetIds) {

        final HotelModularApi api = ServiceFactory.newService(HotelModularApi.class);
        final SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);
        final BaseAppConfig appConfig = KoinJavaComponent.get(ExtendedAppConfig.class);

        // An empty list is sent as null rather than an empty string, and ["a","b"] becomes "a,b".
        // The list itself must not be null.
        final String excludeIds = excludeFacetIds.isEmpty() ? null : StringUtils.join(",", excludeFacetIds);
        // The two trailing Boolean.TRUE arguments are fixed request flags. Only the
        // preferred-stays flag comes from config.
        return api.fetchHotelModular(
                searchId,
                pollingNumber,
                currencyCode,
                excludeIds,
                appConfig.Feature_Kayak_Preferred_Stays(),
                Boolean.TRUE,
                Boolean.TRUE
        ).subscribeOn(schedulerProvider.io())
                .subscribe((modularResponse) -> {
                    // postValue is used because the callback runs off the main thread, on the io
                    // scheduler. LiveData delivers the value on the main thread.
                    resultLiveData.postValue(new ModularResult(modularResponse));
                }, (error) -> {
                    resultLiveData.postValue(new ModularResult(error));
                });
    }
}
