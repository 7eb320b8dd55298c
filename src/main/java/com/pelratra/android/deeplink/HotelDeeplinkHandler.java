/*
 * Turns stay-search deep-link URIs into activity intents. handles() accepts the stay path prefixes
 * unless the URI is a survey. constructIntent() parses the URI into StaysUriParams and lets it
 * fill in names from the server, then builds and validates a StaysSearchRequest and saves it when
 * it is valid. It blocks until it can return one intent: the search form with an error, the stay
 * details page, or the results list. URIs without a usable location get an empty hotel search form
 * under the deeplinks prefixes and null elsewhere.
 */
package com.pelratra.android.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.frontdoor.SearchVertical;
import com.pelratra.android.search.hotels.model.HotelsPTCData;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;
import com.pelratra.android.streamingsearch.results.details.hotel.HotelResultDetailsActivity;
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivity;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Maybe;

import java.time.LocalDate;

import org.koin.java.KoinJavaComponent;

import kotlin.Pair;

public class HotelDeeplinkHandler extends DeepLinkHandler {

    public HotelDeeplinkHandler(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * Four prefixes count on every build; "/hotel-search" counts only when the FlavorChecker
     * flavor check returns true.
     */
    private boolean isStayPath(Uri uri) {
        boolean isStayPath = pathStartsWith(uri, "/deeplinks/hotels") || pathStartsWith(uri, "/deeplinks/stays") ||
                pathStartsWith(uri, "/hotels") || pathStartsWith(uri, "/stays");
        isStayPath |= KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isMomondo() && pathStartsWith(uri, "/hotel-search");
        return isStayPath;
    }

    /**
     * Returns a localized message for the first rule broken, or null when all pass, so at most one
     * error reaches the form. A null date skips the checks that need it. The per-room check uses
     * integer division: 7 guests in 2 rooms counts as 3 per room and passes a limit of 3. Guest
     * totals include children, while the final room check compares adults only.
     */
    private static String validate(Context ctx, StaysUriParams params) {
        if (params.getCheckInDate() != null && params.getCheckInDate().isBefore(LocalDate.now())) {
            return ctx.getString(R.string.HOTEL_VALIDATION_CHECKIN_DATE_IN_PAST);
        }

        if (params.getCheckoutDate() != null && params.getCheckInDate() != null && params.getCheckoutDate().compareTo(params.getCheckInDate()) <= 0) {
            return ctx.getString(R.string.HOTEL_VALIDATION_CHECKOUT_BEFORE_CHECKIN);
        }

        if (params.getCheckoutDate() != null && params.getCheckoutDate().isBefore(LocalDate.now())) {
            return ctx.getString(R.string.HOTEL_VALIDATION_CHECKOUT_DATE_IN_PAST);
        }

        int maxAdults = HotelsPTCData.MAXIMUM_GUEST_COUNT;
        if (params.getGuestCount() > maxAdults) {
            // The limit both picks the plural form and is formatted into the message.
            return ctx.getResources().getQuantityString(R.plurals.HOTEL_VALIDATION_ERROR_GUESTS_COUNT, maxAdults, maxAdults);
        }

        int maxRooms = HotelsPTCData.MAXIMUM_ROOM_COUNT;
        if (params.getRoomCount() > maxRooms) {
            return ctx.getResources().getQuantityString(R.plurals.HOTEL_VALIDATION_ERROR_ROOMS_COUNT, maxRooms, maxRooms);
        }
        int maxGuestsPerRoom = HotelsPTCData.getMaxGuestsPerRoom(KoinJavaComponent.get(AppConfig.class));
        // A zero room count skips this check, so the division never divides by zero; such params
        // with at least one adult then pass validation.
        if (params.getRoomCount() > 0 && params.getGuestCount() / params.getRoomCount() > maxGuestsPerRoom) {
            return ctx.getResources().getQuantityString(R.plurals.HOTEL_VALIDATION_ERROR_GUEST_PER_ROOM_COUNT, maxGuestsPerRoom, maxGuestsPerRoom);
        }
        // zero adults, or fewer adults than rooms, is reported as too many rooms
        if (params.getAdultCount() != 0 && params.getAdultCount() >= params.getRoomCount()) {
            return null;
        }

        return ctx.getString(R.string.HOTEL_VALIDATION_TOO_MANY_ROOMS);
    }

    @Override
    public boolean handles(Uri uri) {
        // Survey URIs are refused even when they sit on a stay path.
        return isStayPath(uri) && !isSurvey(uri);
    }

    @Override
    public Intent[] constructIntent(Uri uri) {
        StaysUriParams params = StaysUriParams.parseUri(uri);

        // This check runs before any network call, so a link with no location never triggers a
        // server lookup.
        if (params.isRequestPossible()) {
            SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);
            SearchRequestPersister searchRequestPersister = KoinJavaComponent.get(SearchRequestPersister.class);
            Intent[] result = null;
            // blockingGet waits on the calling thread for the lookup and the mapping. Any
            // exception in the chain, including an IllegalStateException from buildRequest, is
            // logged and leaves result null.
            try {
                // the pair holds the built request and a validation error, empty when the request is valid
                result = params
                        .complementParsingWithDataFromTheServer()
                        .observeOn(schedulerProvider.computation())
                        .andThen(Maybe.fromCallable(() -> {
                            // Re-checked because the lookup swallows its errors and may leave
                            // names unset. Returning null empties the Maybe, which skips
                            // persisting and mapping and ends in the empty array from
                            // defaultIfEmpty.
                            if (params.isRequestPossibleAfterComplementing()) {
                                String validationError = validate(applicationContext, params);
                                // The request is built even when validation failed, so the search
                                // form can show the rejected values next to the message.
                                StaysSearchRequest searchRequest = params.buildRequest();
                                return new Pair<>(searchRequest, validationError == null ? "" : validationError);
                            } else {
                                return null;
                            }
                        }))
                        .doOnSuccess(pair -> {
                            // Only requests without an error are saved; rejected ones are only
                            // shown in the form.
                            if (pair.getSecond().isEmpty()) {
                                searchRequestPersister.persistStaysRequest(pair.getFirst());
                            }
                        })
                        .map(pair -> {
                            StaysSearchRequest request = pair.getFirst();
                            String validationError = pair.getSecond();

                            if (!validationError.isEmpty()) {
                                Intent intent = SearchFormIntentHelper.INSTANCE.getHotelSearchFormIntentWithRequest(applicationContext, request, validationError);
                                return asSingleIntentArray(intent);
                            } else if (params.isStaySpecificLocation() && params.isForceDetailsPage()) {
                                // Reached when the URI named a stay id and its id tokens carried
                                // the details suffix, so no results list is shown first.
                                Intent intent = HotelResultDetailsActivity.buildIntentWithFilterTransferOption(applicationContext, request, false, null, null);
                                return asSingleIntentArray(intent);
                            } else {
                                Intent intent = new Intent(applicationContext, HotelSearchResultsActivity.class);
                                intent.putExtra("HotelSearchResultsActivity.EXTRA_STAYS_REQUEST", request);
                                return asSingleIntentArray(intent);
                            }
                        })
                        .defaultIfEmpty(new Intent[0])
                        .blockingGet();
            } catch (Exception e) {
                KayakLogger.crashlytics(e);
            }
            return result;
        } else if (pathStartsWith(uri, "/deeplinks/hotels") || pathStartsWith(uri, "/deeplinks/stays")) {
            // No search is possible, but links under the deeplinks prefixes still open an empty
            // hotel search form.
            return asSingleIntentArray(SearchFormIntentHelper.INSTANCE.getSearchFormIntent(applicationContext, SearchVertical.HOTELS));
        } else {
            return null;
        }
    }
}
