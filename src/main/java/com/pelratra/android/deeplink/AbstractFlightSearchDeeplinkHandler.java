package com.pelratra.android.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.rx.SchedulerProvider;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.frontdoor.SearchVertical;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;
import com.pelratra.android.streamingsearch.results.details.flight.StreamingFlightResultDetailsActivity;
import com.pelratra.android.streamingsearch.results.list.StreamingSearchResultsIntents;

import java.time.LocalDate;

import org.koin.java.KoinJavaComponent;

/**
 * Abstract base class for flight search deeplink handling that contains common logic.
 */
public abstract class AbstractFlightSearchDeeplinkHandler extends DeepLinkHandler {

    /**
     * Constructor.
     *
     * @param context The application context.
     */
    protected AbstractFlightSearchDeeplinkHandler(Context context) {
        super(context);
    }

    /**
     * Builds a flight search request from the provided deeplink URI.
     *
     * @param deeplinkUri The full deeplink URI.
     * @return A new flight search request.
     */
    protected abstract StreamingFlightSearchRequest buildRequest(Uri deeplinkUri);

    /**
     * Return the ID of the target result if available.
     *
     * @return target result ID
     */
    @Nullable
    protected abstract String getTargetResultId();

    /**
     * Returns the first validation message for the legs in order, or null when every leg passes;
     * an empty leg list yields null. Each leg is checked for matching airport codes, then a past
     * departure, then a departure earlier than the previous leg's.
     */
    private @Nullable String validate(@NonNull StreamingFlightSearchRequest request) {
        StreamingFlightSearchRequestLeg previousLeg = null;
        for (StreamingFlightSearchRequestLeg leg : request.getLegs()) {

            if (leg.getOrigin().getAirportCode().equals(leg.getDestination().getAirportCode())) {
                return applicationContext.getString(R.string.FLIGHT_VALIDATION_SAME_LOCATIONS);
            }
            if (leg.getDepartureDate().isBefore(LocalDate.now())) {
                return applicationContext.getString(R.string.FLIGHT_VALIDATION_DEPARTURE_DATE_IN_PAST);
            }
            // Legs must be non-decreasing by departure date. Equal dates pass because only
            // isBefore fails, so a leg on day 10 after one on day 12 is rejected, but two legs on
            // day 12 are not.
            if (previousLeg != null && leg.getDepartureDate().isBefore(previousLeg.getDepartureDate())) {
                return applicationContext.getString(R.string.FLIGHT_VALIDATION_RETURN_BEFORE_DEPARTURE);
            }

            previousLeg = leg;
        }
        return null;
    }

    @Override
    public Intent[] constructIntent(Uri deeplinkUri) {
        StreamingFlightSearchRequest request = buildRequest(deeplinkUri);

        // A request that could not be built opens the empty flight search form instead of failing.
        if (request == null) {
            return asSingleIntentArray(SearchFormIntentHelper.INSTANCE.getSearchFormIntent(applicationContext, SearchVertical.FLIGHTS));
        }
        String errorMessage = validate(request);
        // An invalid request still opens the form, prefilled with the request and the message, so
        // the user can correct it.
        if (errorMessage != null) {
            return asSingleIntentArray(SearchFormIntentHelper.INSTANCE.getFlightSearchFormIntentWithRequest(applicationContext, request, errorMessage));
        }

        SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);
        try {
            SearchRequestPersister persister = KoinJavaComponent.get(SearchRequestPersister.class);
            return persister.updateAndPersistFlightsRequest(request)
                    // uses the computation scheduler
                    .observeOn(schedulerProvider.computation())
                    // map request (in single) to desired result intent
                    .map(savedRequest -> {
                        // With a target result ID the details screen opens; without one the
                        // results list opens with circular-reveal extras.
                        String targetResultId = getTargetResultId();
                        if (targetResultId != null) {
                            return getIntentForResultDetails(savedRequest, targetResultId);
                        } else {
                            Intent intent = StreamingSearchResultsIntents.createBaseIntent(applicationContext, savedRequest);
                            StreamingSearchResultsIntents.addCircularRevealExtras(intent);
                            return intent;
                        }
                    })
                    .map(this::asSingleIntentArray)
                    // get the resulting intents
                    .blockingGet();
        } catch (Exception e) {
            // Any failure while persisting or mapping is reported and yields null instead of an
            // intent array.
            KayakLogger.crashlytics(e);
            return null;
        }
    }

    /**
     * Get the intent for the flight result details.
     *
     * @param request The flight search request.
     * @param resultId The flight result ID.
     * @return The intent for launching the result details.
     */
    protected Intent getIntentForResultDetails(StreamingFlightSearchRequest request, String resultId) {
        // Subclasses may override this to open a different details screen.
        return StreamingFlightResultDetailsActivity.buildIntent(applicationContext, request, resultId, null);
    }
}
