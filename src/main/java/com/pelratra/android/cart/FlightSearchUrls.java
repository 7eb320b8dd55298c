/*
 * Builds a web URL for a flight search and logs it as a crash-report extra, keyed by the caller's
 * class name. The path is the configured server URL, then a flights path read from a string
 * resource through Koin, then the legs, a cabin segment when the cabin is not economy, the
 * traveler components, and an optional "/f<resultId>" segment. The list and error trackers pass a
 * null result, so their URLs end before the result segment.
 */
package com.pelratra.android.cart;

import android.app.Service;
import android.content.Context;

import com.pelratra.android.search.flight.model.CabinClass;
import com.pelratra.android.searchui.SearchLocationUrlBuilder;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import org.koin.java.KoinJavaComponent;

public class FlightSearchUrls {

    private FlightSearchUrls() {
    }

    /**
     * Produces "/<origin>-<destination>" from the leg's values.
     */
    private static void appendAirports(SearchLocationUrlBuilder urlBuilder, StreamingFlightSearchRequestLeg requestLeg) {
        urlBuilder.append("/");
        urlBuilder.append(requestLeg.getOrigin());
        urlBuilder.append("-");
        urlBuilder.append(requestLeg.getDestination());
    }

    private static void appendCabinClass(SearchLocationUrlBuilder urlBuilder, StreamingFlightSearchRequest request) {
        // Economy is the implied default and is omitted, while any other cabin adds "/<query
        // value>".
        if (request.getCabinClass() != CabinClass.ECONOMY) {
            urlBuilder.append("/");
            urlBuilder.append(request.getCabinClass().getQueryValue());
        }
    }

    private static void appendDate(SearchLocationUrlBuilder urlBuilder, StreamingFlightSearchRequestLeg leg) {
        urlBuilder.append("/");
        urlBuilder.append(leg.getDepartureDate());
        // The flex key is appended right after the date with no separator.
        if (leg.getDepartureFlex().isFlexible()) {
            urlBuilder.append(leg.getDepartureFlex().getFriendlyUrlKey());
        }
    }

    private static void appendLegs(SearchLocationUrlBuilder urlBuilder, StreamingFlightSearchRequest request) {
        // Multi-city trips write every leg as airports plus date. Other trips write the first
        // leg's airports and date. A round trip then adds only the second leg's date, giving
        // "/A-B/<date1>/<date2>", so a round trip needs at least two legs and any other trip at
        // least one.
        if (request.getTripType() == StreamingFlightSearchRequest.TripType.MULTICITY) {
            for (StreamingFlightSearchRequestLeg leg : request.getLegs()) {
                appendAirports(urlBuilder, leg);
                appendDate(urlBuilder, leg);
            }

        } else {
            StreamingFlightSearchRequestLeg leg = request.getLegs().get(0);
            appendAirports(urlBuilder, leg);
            appendDate(urlBuilder, leg);
            if (request.getTripType() == StreamingFlightSearchRequest.TripType.ROUNDTRIP) {
                leg = request.getLegs().get(1);
                appendDate(urlBuilder, leg);
            }
        }
    }

    private static void appendResultId(SearchLocationUrlBuilder urlBuilder, MergedFlightSearchResult result) {
        if (result != null) {
            urlBuilder.append("/");
            urlBuilder.append("f");
            urlBuilder.append(result.getResultId());
        }
    }

    private static void appendTravelers(SearchLocationUrlBuilder urlBuilder, StreamingFlightSearchRequest request) {
        // No slash is added here, so the traveler components are used exactly as
        // toUrlPathComponents returns them.
        urlBuilder.append(request.getPtcParams().toUrlPathComponents());
    }

    public static String getUrl(StreamingFlightSearchRequest request, MergedFlightSearchResult result) {
        SearchLocationUrlBuilder urlBuilder = new SearchLocationUrlBuilder();
        urlBuilder.append(((AppConfig) KoinJavaComponent.get(AppConfig.class)).getServerUrl());
        // The Context comes from Koin, not from a caller, so this builder works from a service as
        // well as from an activity.
        urlBuilder.append(((Context) KoinJavaComponent.get(Context.class)).getString(R.string.FLIGHTS_PATH));
        appendLegs(urlBuilder, request);
        appendCabinClass(urlBuilder, request);
        appendTravelers(urlBuilder, request);
        appendResultId(urlBuilder, result);
        return urlBuilder.toString();
    }

    public static void trackDetailsActivityView(BaseDrawerActivity activity, StreamingFlightSearchRequest request, MergedFlightSearchResult result) {
        KayakLogger.crashlyticsLogExtra(activity.getClass().getSimpleName(), getUrl(request, result));
    }

    public static void trackListActivityView(BaseDrawerActivity activity, StreamingFlightSearchRequest request) {
        KayakLogger.crashlyticsLogExtra(activity.getClass().getSimpleName(), getUrl(request, null));
    }

    public static void trackServiceError(Service service, StreamingFlightSearchRequest request) {
        KayakLogger.crashlyticsLogExtra(service.getClass().getSimpleName(), "Search URL: " + getUrl(request, null));
    }
}
