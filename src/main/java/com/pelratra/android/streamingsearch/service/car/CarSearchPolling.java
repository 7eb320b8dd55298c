/*
 * Starts a car search through CarSearchApi and keeps polling it until the server marks it
 * terminated, exposing every response as an RxJava Observable. observeCarSearch and
 * observeCarTypeSearch issue the start call and hand its response to the pollXFrom methods. Those
 * methods prepend the response and delegate to the pollXUntilDone loops. Each loop feeds the delay
 * named in the latest response back into a BehaviorSubject, so the next poll is scheduled only
 * after the previous one returns. Timers run on the computation scheduler taken from Koin, while
 * the start call is subscribed on the io scheduler.
 */
package com.pelratra.android.streamingsearch.service.car;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.frontdoor.SearchByCarTypeRequest;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.streamingsearch.model.ApiVersion;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.model.car.CarDateTimesData;
import com.pelratra.android.streamingsearch.model.car.CarPollResponse;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.streamingsearch.service.StreamingSearchHelper;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;
import org.koin.java.KoinJavaComponent;

public final class CarSearchPolling {

    /**
     * Throws even when reached by reflection; every member is static, so no instance is needed.
     */
    private CarSearchPolling() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    // Polls repeatedly, waiting before each poll for the delay the previous response asked for,
    // until the search is terminated.
    @SuppressLint("CheckResult")
    @VisibleForTesting
    static Observable<CarPollResponse> pollCarTypeSearchUntilDone(CarSearchApi carSearchApi, SearchByCarTypeRequest carTypeRequest,
                                                         CarPollResponse startResponse, Scheduler delayScheduler,
                                                         boolean allowedTerminated, String currencyCode) {
        // The subject is seeded with the start response's delay, so the first poll waits that
        // long; later values come from doOnNext. Example: a start response asking for 1000 ms
        // delays the first poll by one second on delayScheduler. A poll response asking for 500 ms
        // then makes the next poll wait half a second.
        BehaviorSubject<Long> delaySubject = BehaviorSubject.createDefault(StreamingSearchHelper.getPollDelayOrDefault(startResponse));
        // A null start response gives an empty stream, and so does a terminated one unless
        // allowedTerminated is true. In that case at least one poll is made and takeUntil checks
        // its result.
        if (startResponse == null || (StreamingPollResponse.isSearchTerminated(startResponse) && !allowedTerminated)) {
            return Observable.empty();
        } else {
            // Each delay value starts a timer, the tick triggers one poll, and that response's
            // delay is pushed back into the subject to start the next timer, so polls run one
            // after another. The price mode is read from AppSettings on every tick, so a change
            // applies at the next poll, while currencyCode stays as passed in. takeUntil emits the
            // terminated response itself and then completes, which ends the loop; an error from a
            // poll is passed downstream and ends the stream.
            return delaySubject.flatMap(delay -> Observable.timer(delay, TimeUnit.MILLISECONDS, delayScheduler))
                    .flatMapSingle(tick -> carSearchApi.pollCarTypeSearch(
                            startResponse.getSearchId(),
                            currencyCode,
                            AppSettings.getCarsPriceOption().getFilterPriceMode().getApiKey()).map(CarSearchPolling::ensureNonNull))
                    .doOnNext(carPollResponse -> delaySubject.onNext(StreamingSearchHelper.getPollDelayOrDefault(carPollResponse))).repeat()
                    .takeUntil(StreamingPollResponse::isSearchTerminated);
        }
    }

    /**
     * Prepends the start response so subscribers always see it first. When that response is
     * already terminated, the polling part is empty and only the start response is emitted.
     */
    static Observable<CarPollResponse> pollCarTypeSearchFrom(CarSearchApi carSearchApi, SearchByCarTypeRequest carTypeRequest,
                                                    CarPollResponse startResponse, String currencyCode) {
        Scheduler delayScheduler = ((SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class)).computation();
        return pollCarTypeSearchUntilDone(carSearchApi, carTypeRequest, startResponse, delayScheduler, false, currencyCode)
                .startWith(Observable.just(startResponse));
    }

    /**
     * Runs the same delay-driven loop as pollCarTypeSearchUntilDone, but polls the full search and
     * forwards the request's filter state, coordinates and badges on every poll.
     */
    @SuppressLint("CheckResult")
    @VisibleForTesting
    static Observable<CarPollResponse> pollCarSearchUntilDone(CarSearchApi carSearchApi, StreamingCarSearchRequest request,
                                                     CarPollResponse startResponse, Scheduler delayScheduler,
                                                     boolean allowedTerminated, String currencyCode) {
        BehaviorSubject<Long> delaySubject = BehaviorSubject.createDefault(StreamingSearchHelper.getPollDelayOrDefault(startResponse));
        // Read once per call, so every poll in this loop sends the same filter history version
        // even if the setting changes in between.
        ApiVersion filterHistoryVersion = StreamingSearchHelper.getFilterHistorySetting();
        if (startResponse == null || (StreamingPollResponse.isSearchTerminated(startResponse) && !allowedTerminated)) {
            return Observable.empty();
        } else {
            return delaySubject.flatMap(delay -> Observable.timer(delay, TimeUnit.MILLISECONDS, delayScheduler))
                    .flatMapSingle(tick -> carSearchApi.pollCarSearch(
                            startResponse.getSearchId(),
                            currencyCode,
                            AppSettings.getCarsPriceOption().getFilterPriceMode().getApiKey(),
                            request != null ? request.getEncodedInitialFilterState() : null,
                            request != null ? request.getLatitude() : null,
                            request != null ? request.getLongitude() : null,
                            request != null ? request.getDisplayBadges() : null,
                            filterHistoryVersion).map(CarSearchPolling::ensureNonNull))
                    .doOnNext(carPollResponse -> delaySubject.onNext(StreamingSearchHelper.getPollDelayOrDefault(carPollResponse))).repeat()
                    .takeUntil(StreamingPollResponse::isSearchTerminated);
        }
    }

    private static Single<CarPollResponse> createByCarTypeSearchObservable(CarSearchApi carSearchApi, SearchByCarTypeRequest carTypeRequest) {
        // Uses the pickup address when it is non-empty and falls back to the airport code
        // otherwise; TextUtils.isEmpty treats null as empty too. The dropoff name on the next line
        // follows the same rule.
        String pickupLocationName = !TextUtils.isEmpty(carTypeRequest.getPickupLocation().getAddress()) ? carTypeRequest.getPickupLocation().getAddress() : carTypeRequest.getPickupLocation().getAirportCode();
        String dropoffLocationName = !TextUtils.isEmpty(carTypeRequest.getDropoffLocation().getAddress()) ? carTypeRequest.getDropoffLocation().getAddress() : carTypeRequest.getDropoffLocation().getAirportCode();
        // Date and hour are sent as separate parameters: the date part formatted by DateStrings
        // and the hour as an int, so minutes are dropped. Example: a 14:30 pickup sends
        // pickup_hour 14.
        CarDateTimesData startTime = carTypeRequest.getDates();
        return carSearchApi.startCarTypeSearch(
                pickupLocationName,
                DateStrings.toString(startTime.getPickupLocalDateTime().toLocalDate()),
                startTime.getPickupLocalDateTime().getHour(),
                dropoffLocationName,
                DateStrings.toString(startTime.getDropoffLocalDateTime().toLocalDate()),
                startTime.getDropoffLocalDateTime().getHour(),
                AppSettings.getCurrencyCode(),
                AppSettings.getCarsPriceOption().getFilterPriceMode().getApiKey(),
                carTypeRequest.getPickupLocation().getCityId(),
                carTypeRequest.getDropoffLocation().getCityId());
    }

    private static Single<CarPollResponse> createCarSearchObservable(CarSearchApi carSearchApi, StreamingCarSearchRequest request) {
        // Applies the same address-or-airport-code rule as the car type start, then adds driver
        // age, initial filter state, coordinates, page type and badges from the request.
        String pickupLocationName = !TextUtils.isEmpty(request.getPickupLocation().getAddress()) ? request.getPickupLocation().getAddress() : request.getPickupLocation().getAirportCode();
        String dropoffLocationName = !TextUtils.isEmpty(request.getDropoffLocation().getAddress()) ? request.getDropoffLocation().getAddress() : request.getDropoffLocation().getAirportCode();
        ApiVersion filterHistoryVersion = StreamingSearchHelper.getFilterHistorySetting();
        return carSearchApi.startCarSearch(
                request.getPickupLocation().getCityId(),
                pickupLocationName,
                DateStrings.toString(request.getPickupDate()),
                request.getPickupTime().getHour(),
                request.getDropoffLocation().getCityId(),
                dropoffLocationName,
                DateStrings.toString(request.getDropoffDate()),
                request.getDropoffTime().getHour(),
                request.getDriverAge(),
                AppSettings.getCurrencyCode(),
                AppSettings.getCarsPriceOption().getFilterPriceMode().getApiKey(),
                request.getEncodedInitialFilterState(),
                request.getLatitude(),
                request.getLongitude(),
                request.getPageType().getApiKey(),
                request.getDisplayBadges(),
                filterHistoryVersion);
    }

    /**
     * Emits the start response first, then polls until termination, as pollCarTypeSearchFrom does
     * for car type searches.
     */
    static Observable<CarPollResponse> pollCarSearchFrom(CarSearchApi carSearchApi, StreamingCarSearchRequest request, CarPollResponse startResponse, String currencyCode) {
        Scheduler delayScheduler = ((SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class)).computation();
        return pollCarSearchUntilDone(carSearchApi, request, startResponse, delayScheduler, false, currencyCode)
                .startWith(Observable.just(startResponse));
    }

    /**
     * Emits only poll responses, without the start response. Because allowedTerminated is true, it
     * polls even when the given start response is already terminated; a null start response still
     * yields an empty stream.
     */
    static Observable<CarPollResponse> pollCarSearchIncludingTerminated(CarSearchApi carSearchApi, StreamingCarSearchRequest request, CarPollResponse startResponse, String currencyCode) {
        Scheduler delayScheduler = ((SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class)).computation();
        return pollCarSearchUntilDone(carSearchApi, request, startResponse, delayScheduler, true, currencyCode);
    }

    @NonNull
    private static CarPollResponse ensureNonNull(@Nullable CarPollResponse response) {
        // Swaps a null poll body for CarPollResponse.createEmpty(), so doOnNext and takeUntil
        // always receive an object.
        return response == null ? CarPollResponse.createEmpty() : response;
    }

    static Observable<CarPollResponse> observeCarTypeSearch(CarSearchApi carSearchApi, SearchByCarTypeRequest carTypeRequest, String currencyCode) {
        SchedulerProvider schedulerProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
        // Nothing runs until subscription. The start request is subscribed on the io scheduler,
        // and its single response is expanded into the polling stream. A failed start call ends
        // the stream with its error, and no polls are made.
        return createByCarTypeSearchObservable(carSearchApi, carTypeRequest)
                .flatMapObservable(startResponse -> pollCarTypeSearchFrom(carSearchApi, carTypeRequest, startResponse, currencyCode))
                .subscribeOn(schedulerProvider.io());
    }

    static Observable<CarPollResponse> observeCarSearch(CarSearchApi carSearchApi, StreamingCarSearchRequest request, String currencyCode) {
        SchedulerProvider schedulerProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
        // Follows the same start-then-poll flow for the full search, with the start call
        // subscribed on io.
        return createCarSearchObservable(carSearchApi, request)
                .flatMapObservable(startResponse -> pollCarSearchFrom(carSearchApi, request, startResponse, currencyCode))
                .subscribeOn(schedulerProvider.io());
    }

}
