/*
 * Builds a web search URL from a stay request and logs it for crash reports. getUrl appends, in a
 * fixed order through SearchLocationUrlBuilder: the server URL from AppConfig, /hotels, a location
 * segment, check-in and check-out dates, the adult count, optional children with ages, and the
 * room count. With a hotel, the location segment names that hotel and its id; with null, it
 * describes only the search location. The three tracking methods pass the URL to the logger's
 * extra-log call, keyed by the caller's class simple name.
 */
package com.pelratra.android.hotels.search;

import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.search.hotels.model.HotelResult;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.searchui.SearchLocationUrlBuilder;

import org.koin.java.KoinJavaComponent;

public class HotelSearchUrls {

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private HotelSearchUrls() {}

    /**
     * Adds a segment such as "/2adults" for two adults.
     */
    private static void appendAdults(SearchLocationUrlBuilder urlBuilder, StaysSearchRequest search) {
        urlBuilder.append("/");
        urlBuilder.append(search.getPtc().getAdultCount());
        urlBuilder.append("adults");
    }

    /**
     * The segment is skipped when the child count is 0. Otherwise each non-null age follows with a
     * dash, so a count of 2 with ages ["5", null] gives "/2children-5".
     */
    private static void appendChildren(SearchLocationUrlBuilder urlBuilder, StaysSearchRequest search) {
        if (search.getPtc().getChildCount() != 0) {
            urlBuilder.append("/");
            urlBuilder.append(search.getPtc().getChildCount());
            urlBuilder.append("children");
            for (String age : search.getPtc().getChildAges()) {
                if (age != null) {
                    urlBuilder.append("-");
                    urlBuilder.append(age);
                }
            }
        }
    }

    /**
     * Each date is formatted by DateStrings.toString and gets its own path segment, check-in
     * first.
     */
    private static void appendDates(SearchLocationUrlBuilder urlBuilder, StaysSearchRequest search) {
        urlBuilder.append("/");
        urlBuilder.append(DateStrings.toString(search.getDates().getCheckIn()));
        urlBuilder.append("/");
        urlBuilder.append(DateStrings.toString(search.getDates().getCheckOut()));
    }

    /**
     * Produces "/" plus the location text built with the hotel name, then "-h", the hotel id and
     * "-details"; a hotel id of 123 ends the segment in "-h123-details".
     */
    private static void appendHotelLocation(SearchLocationUrlBuilder urlBuilder, StaysSearchRequestLocation searchLocation, HotelResult hotel) {
        urlBuilder.append("/");
        urlBuilder.append(searchLocation, hotel.getName());
        urlBuilder.append("-h");
        urlBuilder.append(hotel.getHotelId());
        urlBuilder.append("-details");
    }

    /**
     * A null hotel selects the plain search location, which is what the list and error tracking
     * calls pass.
     */
    private static void appendLocation(SearchLocationUrlBuilder urlBuilder, StaysSearchRequest search, HotelResult hotel) {
        if (hotel != null) {
            appendHotelLocation(urlBuilder, search.getLocation(), hotel);
        } else {
            appendSearchLocation(urlBuilder, search);
        }
    }

    private static void appendRoomsCount(SearchLocationUrlBuilder urlBuilder, StaysSearchRequest search) {
        urlBuilder.append("/");
        urlBuilder.append(search.getPtc().getRoomCount());
        urlBuilder.append("rooms");
    }

    private static void appendSearchLocation(SearchLocationUrlBuilder urlBuilder, StaysSearchRequest search) {
        urlBuilder.append("/");
        // Passes null as the name argument, unlike appendHotelLocation, which passes the hotel
        // name.
        urlBuilder.append(search.getLocation(), null);
    }

    /**
     * Example: 2 adults, no children, 1 room and no hotel give the server URL +
     * "/hotels/<location>/<check-in>/<check-out>/2adults/1rooms".
     */
    public static String getUrl(StaysSearchRequest search, HotelResult hotel) {
        SearchLocationUrlBuilder urlBuilder = new SearchLocationUrlBuilder();
        AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);

        urlBuilder.append(appConfig.getServerUrl());
        urlBuilder.append("/hotels");
        appendLocation(urlBuilder, search, hotel);
        appendDates(urlBuilder, search);
        appendAdults(urlBuilder, search);
        appendChildren(urlBuilder, search);
        appendRoomsCount(urlBuilder, search);

        return urlBuilder.toString();
    }

    /**
     * The activity is used only for its class simple name as the log key, so it must be non-null,
     * though any object works.
     */
    public static void trackDetailsActivityView(Object activity, StaysSearchRequest search, HotelResult hotel) {
        KayakLogger.crashlyticsLogExtra(activity.getClass().getSimpleName(), getUrl(search, hotel));
    }

    public static void trackListActivityView(Object activity, StaysSearchRequest search) {
        KayakLogger.crashlyticsLogExtra(activity.getClass().getSimpleName(), getUrl(search, null));
    }

    /**
     * Same as trackListActivityView except that the logged value gets a "Search URL: " prefix.
     */
    public static void trackServiceError(Object activity, StaysSearchRequest search) {
        KayakLogger.crashlyticsLogExtra(activity.getClass().getSimpleName(), "Search URL: " + getUrl(search, null));
    }

}
