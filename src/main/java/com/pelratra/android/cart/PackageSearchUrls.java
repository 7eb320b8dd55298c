/*
 * Builds web URLs for package searches and package hotel details and logs them as crash-report
 * extras. Both getters write the server URL and "/packages", then the destination, then dates,
 * travelers and origin airport code in that order. The details URL alone adds a
 * "/hotel-details-<id>" segment right after the destination. The trackers use the details URL for
 * detail views and the search URL for list views and service errors.
 */
package com.pelratra.android.cart;

import android.app.Service;

import com.pelratra.android.searchui.SearchLocationUrlBuilder;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.streamingsearch.model.packages.StreamingPackageSearchRequest;
import com.pelratra.android.streamingsearch.model.packages.calendar.FrenchFlexDaysStrategy;
import org.koin.java.KoinJavaComponent;

public class PackageSearchUrls {

    private PackageSearchUrls() {
    }

    /**
     * Writes "/<start>/<end or flex days>/<duration>". With a FrenchFlexDaysStrategy the middle
     * part is the flex day count, for example "/<start>/3/<duration>" for three flex days. Any
     * other flex option puts the API end date there instead.
     */
    private static void appendDates(SearchLocationUrlBuilder urlBuilder, StreamingPackageSearchRequest request) {
        urlBuilder.append('/')
                .append(request.getApiStartDate())
                .append('/');
        if (request.getFlexOption() instanceof FrenchFlexDaysStrategy) {
            urlBuilder.append(request.getFlexDays().intValue());
        } else {
            urlBuilder.append(request.getApiEndDate());
        }
        urlBuilder.append('/')
                .append(request.getApiDuration());
    }

    private static void appendDestination(SearchLocationUrlBuilder urlBuilder, StreamingPackageSearchRequest request) {
        urlBuilder.append('/');
        urlBuilder.append(request.getDestination());
    }

    private static void appendHotelInfo(SearchLocationUrlBuilder urlBuilder, String hotelId) {
        // The hotel id is appended as given. A null id is written by the builder's append, not
        // skipped.
        urlBuilder.append("/hotel-details-").append(hotelId);
    }

    private static void appendOrigin(SearchLocationUrlBuilder urlBuilder, StreamingPackageSearchRequest request) {
        // The origin's airport code is always the last path segment of both URLs.
        urlBuilder.append('/').append(request.getOrigin().getAirportCode());
    }

    /**
     * Writes "/<adults>/<child1>,<child2>,<child3>". All three child values are always written, so
     * two adults give "/2/" followed by the three child values joined by commas.
     */
    private static void appendTravelers(SearchLocationUrlBuilder urlBuilder, StreamingPackageSearchRequest request) {
        urlBuilder.append('/')
                .append(request.getAdults())
                .append('/').append(request.getChild1())
                .append(',').append(request.getChild2())
                .append(',').append(request.getChild3());
    }

    public static String getDetailsUrl(StreamingPackageSearchRequest request, String hotelId) {
        SearchLocationUrlBuilder urlBuilder = new SearchLocationUrlBuilder();
        urlBuilder.append(((AppConfig) KoinJavaComponent.get(AppConfig.class)).getServerUrl());
        urlBuilder.append("/packages");
        appendDestination(urlBuilder, request);
        appendHotelInfo(urlBuilder, hotelId);
        appendDates(urlBuilder, request);
        appendTravelers(urlBuilder, request);
        appendOrigin(urlBuilder, request);
        return urlBuilder.toString();
    }

    public static String getSearchUrl(StreamingPackageSearchRequest request) {
        SearchLocationUrlBuilder urlBuilder = new SearchLocationUrlBuilder();
        urlBuilder.append(((AppConfig) KoinJavaComponent.get(AppConfig.class)).getServerUrl());
        urlBuilder.append("/packages");
        appendDestination(urlBuilder, request);
        appendDates(urlBuilder, request);
        appendTravelers(urlBuilder, request);
        appendOrigin(urlBuilder, request);
        return urlBuilder.toString();
    }

    public static void trackDetailsActivityView(BaseDrawerActivity activity, StreamingPackageSearchRequest request, String hotelId) {
        KayakLogger.crashlyticsLogExtra(activity.getClass().getSimpleName(), getDetailsUrl(request, hotelId));
    }

    public static void trackListActivityView(BaseDrawerActivity activity, StreamingPackageSearchRequest request) {
        KayakLogger.crashlyticsLogExtra(activity.getClass().getSimpleName(), getSearchUrl(request));
    }

    /**
     * Prefixed with "Search URL: " and built from the search URL, not the details URL.
     */
    public static void trackServiceError(Service service, StreamingPackageSearchRequest request) {
        KayakLogger.crashlyticsLogExtra(service.getClass().getSimpleName(), "Search URL: " + getSearchUrl(request));
    }

}
