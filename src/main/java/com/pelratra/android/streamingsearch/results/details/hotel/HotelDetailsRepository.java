/*
 * Fetches the hotel details for one search result over HTTP and hands the outcome to a LiveData as
 * a wrapper that holds either the parsed response or the error. fetchDetails builds a Retrofit
 * service for each call and runs the request on the io scheduler. For a response with no providers
 * that is not one of the expected error kinds, it adds extra crash-log keys before posting the
 * response. The returned Disposable is the caller's handle for cancelling the request.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.session.RetryOnFailure;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.search.hotels.model.HotelPriceMode;
import com.pelratra.android.streamingsearch.model.ErrorDetails;
import com.pelratra.android.streamingsearch.model.hotel.HotelDetailsResponse;
import com.pelratra.android.streamingsearch.results.details.common.GsonConverterHolder;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import org.koin.java.KoinJavaComponent;

import retrofit2.http.GET;
import retrofit2.http.Query;

class HotelDetailsRepository {

    private interface HotelDetailsApi {

        @RetryOnFailure
        @GET("/api/search/V8/hotel/detail?showlogos=true")
        Single<HotelDetailsResponse> fetchHotelDetails(
                @Query("searchid") String searchId,
                @Query("resultid") String resultId,
                @Query("currency") String currency,
                @Query("sortpricemode") String sortPriceMode,
                @Query("explodedBookingOptions") boolean explodedBookingOptions,
                @Query("privateLockedBookingOptions") boolean privateLockedBookingOptions);
    }

    /**
     * Exactly one of the two fields is non-null, because each private constructor sets one field
     * and nulls the other.
     */
    static class DetailsResultWrapper {
        private final HotelDetailsResponse detailsResponse;
        private final Throwable failureThrowable;

        public HotelDetailsResponse getDetailsResponse() {
            return detailsResponse;
        }

        public Throwable getFailureThrowable() {
            return failureThrowable;
        }

        /**
         * Returns false both when a throwable was captured and when a response arrived but reports
         * itself unsuccessful. Callers must check getFailureThrowable to tell those two cases
         * apart.
         */
        public boolean isSuccessful() {
            return detailsResponse != null && detailsResponse.isSuccessful();
        }

        private DetailsResultWrapper(HotelDetailsResponse detailsResponse) {
            this.detailsResponse = detailsResponse;
            this.failureThrowable = null;
        }

        private DetailsResultWrapper(Throwable failureThrowable) {
            this.detailsResponse = null;
            this.failureThrowable = failureThrowable;
        }
    }

    /**
     * There is no observeOn, so both callbacks run on the io thread. That is why results go
     * through postValue, which hands the value to the main thread, rather than setValue.
     */
    Disposable fetchDetails(MutableLiveData<DetailsResultWrapper> liveData, String searchId, String resultId,
                            boolean explodedBookingOptions, boolean privateLockedBookingOptions) {
        HotelDetailsApi hotelDetailsApi = ServiceFactory.newService(HotelDetailsApi.class, GsonConverterHolder.INSTANCE.getGsonConverter());
        app.rx.SchedulerProvider schedulerProvider = (app.rx.SchedulerProvider) KoinJavaComponent.get(app.rx.SchedulerProvider.class);

        HotelPriceMode priceMode = AppSettings.getHotelsPriceOption();
        return hotelDetailsApi.fetchHotelDetails(searchId, resultId, AppSettings.getCurrencyCode(), priceMode.getSortPriceModeKey(), explodedBookingOptions, privateLockedBookingOptions)
                .subscribeOn(schedulerProvider.io())
                .subscribe(
                        response -> {
                            // Logging is skipped only when providers are present, or when the
                            // response failed with error details marked result-not-found,
                            // search-expired or session. For example, an unsuccessful response
                            // whose details say search-expired logs nothing, while a successful
                            // response with null providers logs searchId, resultId and
                            // errorResponse=false.
                            if (response.getProviders() == null &&
                                    (response.isSuccessful() ||
                                            !response.isSuccessful() && response.getErrorDetails() == null ||
                                            !response.isSuccessful() && response.getErrorDetails() != null && !response.getErrorDetails().isResultNotFoundError() && !response.getErrorDetails().isSearchExpiredError() && !response.getErrorDetails().isSessionError())) {
                                KayakLogger.crashlyticsLogExtra("searchId", searchId);
                                KayakLogger.crashlyticsLogExtra("resultId", resultId);
                                KayakLogger.crashlyticsLogExtra("errorResponse", Boolean.toString(!response.isSuccessful()));
                                if (!response.isSuccessful()) {
                                    final ErrorDetails errorDetails = response.getErrorDetails();
                                    if (errorDetails != null) {
                                        KayakLogger.crashlyticsLogExtra("errorDetails", errorDetails);
                                    }
                                }
                            }
                            // The response is posted whether or not it was logged, so observers
                            // also receive unsuccessful responses.
                            liveData.postValue(new DetailsResultWrapper(response));
                        },
                        throwable -> {
                            // The error is wrapped rather than rethrown, so observers see failures
                            // through isSuccessful and getFailureThrowable.
                            liveData.postValue(new DetailsResultWrapper(throwable));
                        }
                );
    }
}
