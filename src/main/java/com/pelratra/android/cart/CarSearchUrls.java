/*
 * Builds a web URL for a car search and logs it as a crash-report extra, keyed by the calling
 * activity or service class name. Each getter starts from the configured server URL plus "/cars"
 * and then appends segments in a fixed order: pickup location, dropoff location when the trip is
 * one-way, pickup and dropoff date-hour, and an optional result id. The two getters differ only in
 * their request type and in how they decide round trip.
 */
package com.pelratra.android.cart;

import android.app.Service;

import com.pelratra.android.searchui.SearchLocationUrlBuilder;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.frontdoor.SearchByCarTypeRequest;
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import org.koin.java.KoinJavaComponent;

public class CarSearchUrls {

    private CarSearchUrls() {
    }

    /**
     * Writes "/<date>-<hour>h" using the date's own string form and only the hour, so a 14:30 time
     * becomes "-14h" and the minutes are dropped.
     */
    private static void appendDateTime(SearchLocationUrlBuilder urlBuilder, LocalDate startDate, LocalTime startTime) {
        urlBuilder.append("/");
        urlBuilder.append(startDate);
        urlBuilder.append("-");
        urlBuilder.append(startTime.getHour());
        urlBuilder.append("h");
    }

    /**
     * Same "/<date>-<hour>h" shape as appendDateTime, read straight from the streaming request's
     * dropoff fields.
     */
    private static void appendDropoffDateTime(SearchLocationUrlBuilder urlBuilder, StreamingCarSearchRequest request) {
        urlBuilder.append("/");
        urlBuilder.append(request.getDropoffDate());
        urlBuilder.append("-");
        urlBuilder.append(request.getDropoffTime().getHour());
        urlBuilder.append("h");
    }

    /**
     * The dropoff location is written only when isRoundTrip is false. Otherwise the path goes
     * straight from the pickup location to the dates.
     */
    private static void appendDropoffLocation(SearchLocationUrlBuilder urlBuilder, boolean isRoundTrip, CarSearchLocationParams travelPoint) {
        if (!isRoundTrip) {
            urlBuilder.append("/");
            urlBuilder.append(travelPoint);
        }
    }

    /**
     * Pickup counterpart of appendDropoffDateTime, with the same format.
     */
    private static void appendPickupDateTime(SearchLocationUrlBuilder urlBuilder, StreamingCarSearchRequest request) {
        urlBuilder.append("/");
        urlBuilder.append(request.getPickupDate());
        urlBuilder.append("-");
        urlBuilder.append(request.getPickupTime().getHour());
        urlBuilder.append("h");
    }

    private static void appendPickupLocation(SearchLocationUrlBuilder urlBuilder, CarSearchLocationParams travelPoint) {
        urlBuilder.append("/");
        urlBuilder.append(travelPoint);
    }

    /**
     * A null id leaves the URL ending at the dates, which is how the list and error trackers build
     * their URLs.
     */
    private static void appendResultInfo(SearchLocationUrlBuilder urlBuilder, String resultInfo) {
        if (resultInfo != null) {
            urlBuilder.append("/");
            urlBuilder.append("crid-");
            urlBuilder.append(resultInfo);
        }
    }

    public static String getCarTypeSearchUrl(SearchByCarTypeRequest request, String resultId) {
        SearchLocationUrlBuilder urlBuilder = new SearchLocationUrlBuilder();
        urlBuilder.append(((AppConfig) KoinJavaComponent.get(AppConfig.class)).getServerUrl());
        urlBuilder.append("/cars");
        appendPickupLocation(urlBuilder, request.getPickupLocation());
        // Round trip is inferred from pickup and dropoff being equal under Objects.equals, so two
        // null locations also count as a round trip and skip the dropoff segment.
        appendDropoffLocation(urlBuilder, java.util.Objects.equals(request.getPickupLocation(), request.getDropoffLocation()), request.getDropoffLocation());
        final LocalDateTime pickupLocalDateTime = request.getDates().getPickupLocalDateTime();
        appendDateTime(urlBuilder, pickupLocalDateTime.toLocalDate(), pickupLocalDateTime.toLocalTime());
        final LocalDateTime dropoffLocalDateTime = request.getDates().getDropoffLocalDateTime();
        appendDateTime(urlBuilder, dropoffLocalDateTime.toLocalDate(), dropoffLocalDateTime.toLocalTime());
        appendResultInfo(urlBuilder, resultId);
        return urlBuilder.toString();
    }

    /**
     * Unlike getCarTypeSearchUrl, round trip here comes from the request's own flag rather than
     * from comparing locations.
     */
    public static String getUrl(StreamingCarSearchRequest request, String resultId) {
        SearchLocationUrlBuilder urlBuilder = new SearchLocationUrlBuilder();
        urlBuilder.append(((AppConfig) KoinJavaComponent.get(AppConfig.class)).getServerUrl());
        urlBuilder.append("/cars");
        appendPickupLocation(urlBuilder, request.getPickupLocation());
        appendDropoffLocation(urlBuilder, request.isRoundTrip(), request.getDropoffLocation());
        appendPickupDateTime(urlBuilder, request);
        appendDropoffDateTime(urlBuilder, request);
        appendResultInfo(urlBuilder, resultId);
        return urlBuilder.toString();
    }

    public static void trackDetailsActivityView(BaseDrawerActivity activity, StreamingCarSearchRequest request, String resultId) {
        // The result id is included, so the logged URL ends with the "/crid-" segment when the id
        // is non-null.
        KayakLogger.crashlyticsLogExtra(activity.getClass().getSimpleName(), getUrl(request, resultId));
    }

    public static void trackListActivityView(BaseDrawerActivity activity, StreamingCarSearchRequest request) {
        KayakLogger.crashlyticsLogExtra(activity.getClass().getSimpleName(), getUrl(request, null));
    }

    public static void trackServiceError(Service service, StreamingCarSearchRequest request) {
        // Prefixed with "Search URL: " so the logged value differs in form from the activity
        // trackers, which log the bare URL.
        KayakLogger.crashlyticsLogExtra(service.getClass().getSimpleName(), "Search URL: " + getUrl(request, null));
    }
}
