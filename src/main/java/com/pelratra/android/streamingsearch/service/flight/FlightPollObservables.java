/*
 * Builds the RxJava streams for a streaming flight search: a Single that starts a search from the
 * request's leg and passenger query maps, and an Observable that keeps polling the search id of a
 * previous response until a response reports the search terminated. The wait before each poll
 * comes from the previous response and is fed back through a BehaviorSubject. Each new reply
 * therefore sets the delay before the next request. Both the start and poll paths write the
 * request's round-trip departure and return dates into the response's filter data before emitting
 * it.
 */
package com.pelratra.android.streamingsearch.service.flight;

import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.PriceOption;
import com.pelratra.android.streamingsearch.model.ApiVersion;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.streamingsearch.params.ptc.PtcParams;
import com.pelratra.android.streamingsearch.service.StreamingSearchHelper;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.koin.java.KoinJavaComponent;

public final class FlightPollObservables {

    /**
     * Prefix for the numbered passenger entries built in getPtcParams, giving keys such as
     * childAge1, childAge2 and so on.
     */
    private static final String CHILD_AGE = "childAge";

    /**
     * Throwing here means even a reflective constructor call cannot produce an instance.
     */
    private FlightPollObservables() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * Returns an empty stream when there is no previous response, or when that response is already
     * terminated and this is not a repoll. A repoll can therefore begin polling again for a search
     * that had finished. Otherwise the subject's current delay starts a timer on
     * schedulerForDelays, and the timer triggers one poll call. The response pushes its own delay
     * back into the subject, which starts the next timer and poll. takeUntil passes on the
     * terminated response itself and then completes. A null request sends false for carry-on fee,
     * 0 bags and null filter states.
     */
    static io.reactivex.rxjava3.core.Observable<FlightPollResponse> buildPollObservable(
            FlightSearchApi searchApi,
            StreamingFlightSearchRequest request,
            FlightPollResponse latestResponse,
            io.reactivex.rxjava3.core.Scheduler schedulerForDelays,
            boolean firingFromRepoll,
            String currencyCode) {

        // Seeded with the delay taken from latestResponse, so even the first poll waits before it
        // is sent.
        BehaviorSubject<Long> pollDelayVectorSubject =
                BehaviorSubject.createDefault(StreamingSearchHelper.getPollDelayOrDefault(latestResponse));
        // Read once when the stream is built, so every poll in this stream sends the same
        // filterHistory value even if the setting changes later.
        ApiVersion filterHistorySetting = StreamingSearchHelper.getFilterHistorySetting();

        // The null check must come first because the terminated check and getSearchId both
        // dereference latestResponse.
        return (latestResponse == null || (StreamingPollResponse.isSearchTerminated(latestResponse) && !firingFromRepoll)) ?
                io.reactivex.rxjava3.core.Observable.<FlightPollResponse>empty() :
                pollDelayVectorSubject
                        .flatMap((Function<Long, io.reactivex.rxjava3.core.ObservableSource<Long>>) pollDelay -> io.reactivex.rxjava3.core.Observable.timer(pollDelay, TimeUnit.MILLISECONDS, schedulerForDelays))
                        .flatMapSingle(delay -> searchApi.pollFlightSearch(latestResponse.getSearchId(), currencyCode,
                                PfcPaymentHelper.isPfcRequested(), request != null && request.includeCarryOnFee(), PfcPaymentHelper.getPfcKeys(),
                                PriceOption.getFlightsPriceOption().getFilterPriceMode().getApiKey(),
                                request != null ? request.getCheckedBagsCount() : 0,
                                request != null ? request.getEncodedDeeplinkFilterState() : null,
                                request != null ? request.getEncodedClientFilterState() : null,
                                ((AppConfig) KoinJavaComponent.get(AppConfig.class)).isFlightCovidHealthEnabled(),
                                ((AppConfig) KoinJavaComponent.get(AppConfig.class)).isFlightCovidHealthEnabled(), filterHistorySetting)
                                .map(FlightPollObservables::ensureNonNull)
                                .doOnSuccess(pollResponse -> setRequestReferenceDatesOnFilterData(request, pollResponse)))
                        .doOnNext(flightPollResponse -> pollDelayVectorSubject
                                .onNext(StreamingSearchHelper.getPollDelayOrDefault(flightPollResponse)))
                        .repeat()
                        .takeUntil(StreamingPollResponse::isSearchTerminated);
    }

    /**
     * Normal polling entry: delays run on the computation scheduler from SchedulerProvider, and a
     * search that is already terminated yields no polls.
     */
    public static io.reactivex.rxjava3.core.Observable<FlightPollResponse> createFlightPollObservable(
            FlightSearchApi searchApi,
            StreamingFlightSearchRequest request,
            FlightPollResponse latestResponse,
            String currencyCode) {

        return FlightPollObservables.buildPollObservable(searchApi, request, latestResponse,
                ((SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class)).computation(), false, currencyCode);
    }

    /**
     * Repoll entry: the same as createFlightPollObservable except firingFromRepoll is true, so a
     * terminated latestResponse still starts a new polling cycle.
     */
    public static io.reactivex.rxjava3.core.Observable<FlightPollResponse> createFlightRepollObservable(
            FlightSearchApi searchApi,
            StreamingFlightSearchRequest request,
            FlightPollResponse latestResponse,
            String currencyCode) {

        return FlightPollObservables.buildPollObservable(searchApi, request, latestResponse,
                ((SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class)).computation(), true, currencyCode);
    }

    /**
     * Starts a search from a non-null request; the request is dereferenced directly for cabin,
     * bags, filter states and page type. The currency comes from AppSettings here, while the poll
     * methods use the code their caller passes in.
     */
    public static io.reactivex.rxjava3.core.Single<FlightPollResponse> createFlightSearchSingle(
            FlightSearchApi searchApi, StreamingFlightSearchRequest request) {
        ApiVersion filterHistorySetting = StreamingSearchHelper.getFilterHistorySetting();

        return searchApi.startFlightSearch(
                getLegParams(request), getPtcParams(request), request.getCabinClass().getApiShortKey(), AppSettings.getCurrencyCode(),
                PfcPaymentHelper.isPfcRequested(),
                request.includeCarryOnFee(), PfcPaymentHelper.getPfcKeys(), PriceOption.getFlightsPriceOption().getFilterPriceMode().getApiKey(),
                request.getCheckedBagsCount(), request.getEncodedDeeplinkFilterState(), request.getEncodedClientFilterState(), request.getPageType().getApiKey(),
                ((AppConfig) KoinJavaComponent.get(AppConfig.class)).isFlightCovidHealthEnabled(),
                ((AppConfig) KoinJavaComponent.get(AppConfig.class)).isFlightCovidHealthEnabled(), filterHistorySetting)
                .doOnSuccess(pollResponse -> setRequestReferenceDatesOnFilterData(request, pollResponse));
    }

    /**
     * Replaces a null poll result with an empty response, so the date step, the delay lookup and
     * the termination check downstream always get an object.
     */
    private static FlightPollResponse ensureNonNull(FlightPollResponse response) {
        return response == null ? FlightPollResponse.createEmpty() : response;
    }

    /**
     * Numbers each leg's keys from 1 in request order, with seven keys per leg. A two-leg trip
     * gives origin1 through depart_date_flex1, then origin2 through depart_date_flex2, 14 entries
     * in all. A request with no legs gives an empty map.
     */
    private static Map<String, String> getLegParams(StreamingFlightSearchRequest request) {
        Map<String, String> params = new HashMap<>();
        int legNo = 1;
        for (StreamingFlightSearchRequestLeg leg : request.getLegs()) {
            params.put("origin" + legNo, leg.getOrigin().getDestinationCode());
            params.put("nearbyO" + legNo, Boolean.toString(leg.getOrigin().isIncludeNearbyAirports()));
            params.put("destination" + legNo, leg.getDestination().getDestinationCode());
            params.put("nearbyD" + legNo, Boolean.toString(leg.getDestination().isIncludeNearbyAirports()));
            params.put("depart_date_canon" + legNo, DateStrings.toString(leg.getDepartureDate()));
            // The same fixed value "a" is sent for every leg.
            params.put("depart_time" + legNo, "a");
            params.put("depart_date_flex" + legNo, leg.getDepartureFlex().getApiKey());
            legNo++;
        }
        return params;
    }

    /**
     * Adds adults, students and seniors only when their counts are positive. "children" is set to
     * getMinorsTotal, and one numbered childAge entry follows for each youth, child, seat infant
     * and lap infant, in that order. Example: 2 youths and 1 lap infant with a minors total of 3
     * give children=3, childAge1=17, childAge2=17 and childAge3=1L. When the minors total is 0, no
     * childAge keys are written, whatever the group counts are.
     */
    private static Map<String, String> getPtcParams(StreamingFlightSearchRequest request) {
        PtcParams ptcParams = request.getPtcParams();
        Map<String, String> params = new HashMap<>();

        int adults = ptcParams.getAdultsCount();

        if (adults > 0) {
            params.put("adults", String.valueOf(adults));
        }

        int students = ptcParams.getStudentsCount();

        if (students > 0) {
            params.put("students", String.valueOf(students));
        }

        int seniors = ptcParams.getSeniorsCount();

        if (seniors > 0) {
            params.put("seniors", String.valueOf(seniors));
        }

        // Only minors is initialised here; the other four are assigned inside the branch below.
        int youth, children, seatInfants, lapInfants, minors = ptcParams.getMinorsTotal();

        // A single counter shared by all four loops, so numbering continues from one group to the
        // next instead of restarting.
        int childAgePid = 1;

        if (minors > 0) {
            params.put("children", String.valueOf(minors));

            youth = ptcParams.getYouthsCount();

            for (int i = 0; i < youth; i++) {
                params.put(CHILD_AGE + childAgePid, "17");
                childAgePid++;
            }

            children = ptcParams.getChildrenCount();

            for (int i = 0; i < children; i++) {
                params.put(CHILD_AGE + childAgePid, "11");
                childAgePid++;
            }

            seatInfants = ptcParams.getSeatInfantsCount();

            for (int i = 0; i < seatInfants; i++) {
                params.put(CHILD_AGE + childAgePid, "1S");
                childAgePid++;
            }

            lapInfants = ptcParams.getLapInfantsCount();

            for (int i = 0; i < lapInfants; i++) {
                params.put(CHILD_AGE + childAgePid, "1L");
                childAgePid++;
            }
        }
        return params;
    }

    /**
     * Runs in doOnSuccess for both the start and poll calls and changes the response object in
     * place. It returns without effect when the response, its filter data or the request is null,
     * or when the trip is not ROUNDTRIP.
     */
    private static void setRequestReferenceDatesOnFilterData(StreamingFlightSearchRequest request, FlightPollResponse response) {
        FlightFilterData flightFilterData = response == null ? null : response.getFilterData();
        if (flightFilterData == null || request == null) {
            return;
        }

        if (request.getTripType() != StreamingFlightSearchRequest.TripType.ROUNDTRIP) {
            return;
        }

        flightFilterData.setSearchDepartureDate(request.getDepartureDate());
        flightFilterData.setSearchReturnDate(request.getReturnDate());
    }

}
