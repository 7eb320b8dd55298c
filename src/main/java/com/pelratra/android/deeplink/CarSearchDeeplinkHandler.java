/*
 * Turns a car deeplink into the intents to launch. constructIntent parses the URI with
 * CarSearchUriParser. A link it can't complete goes to an empty cars search form, and an invalid
 * one goes to a prefilled form carrying the first validation message. A valid request is persisted
 * through the SearchRequestPersister taken from Koin, and the saved copy opens a result's details
 * screen when the link named a result, or the results list otherwise. handles accepts paths under
 * "/deeplinks/cars" or "/cars" unless isSurvey rejects them.
 */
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
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;
import com.pelratra.android.streamingsearch.results.details.car.StreamingCarResultDetailsActivity;
import com.pelratra.android.streamingsearch.results.list.car.StreamingCarSearchResultsActivity;

import java.time.LocalDate;

import org.koin.java.KoinJavaComponent;

public class CarSearchDeeplinkHandler extends DeepLinkHandler {

    public CarSearchDeeplinkHandler(Context context) {
        super(context);
    }

    private boolean isCarPath(Uri uri) {
        return pathStartsWith(uri, "/deeplinks/cars") || pathStartsWith(uri, "/cars");
    }

    /**
     * Checks run in order and the first failure wins, so a link with a pickup in the past and a
     * dropoff before it reports only the past pickup. Null means every check passed.
     */
    private @Nullable String validate(@NonNull StreamingCarSearchRequest request) {
        if (request.getPickupDate().isBefore(LocalDate.now())) {
            return applicationContext.getString(R.string.ERROR_MSG_PICK_UP_DATE_IN_PAST);
        }

        if (request.getDropoffDate().isBefore(request.getPickupDate())) {
            return applicationContext.getString(R.string.ERROR_MSG_DROP_OFF_BEFORE_PICK_UP_DATE);
        }

        // On the same day the dropoff time must be strictly later, so pickup and dropoff both at
        // 12:00, the parser's default, are rejected.
        if (request.getDropoffDate().equals(request.getPickupDate())
                && !request.getDropoffTime().isAfter(request.getPickupTime())) {
            return applicationContext.getString(R.string.ERROR_MSG_DROP_OFF_BEFORE_PICK_UP_TIME);
        }

        // Either date falling after today plus one year fails; a date exactly one year ahead still
        // passes.
        if (request.getPickupDate().isAfter(LocalDate.now().plusYears(1))
                || request.getDropoffDate().isAfter(LocalDate.now().plusYears(1))) {
            return applicationContext.getString(R.string.ERROR_MSG_PICKUP_DATE_TOO_FAR);
        }

        return null;
    }

    @Override
    public Intent[] constructIntent(Uri deeplinkUri) {
        // The parser does all its work in its constructor, so an hour above 23 in the link throws
        // here, outside the try below.
        CarSearchUriParser parser = new CarSearchUriParser(deeplinkUri);
        StreamingCarSearchRequest request = parser.buildRequest();

        if (request == null) {
            return asSingleIntentArray(SearchFormIntentHelper.INSTANCE.getSearchFormIntent(applicationContext, SearchVertical.CARS));
        }
        String errorMessage = validate(request);
        if (errorMessage != null) {
            return asSingleIntentArray(SearchFormIntentHelper.INSTANCE.getCarSearchFormIntentWithRequest(applicationContext, request, errorMessage));
        }

        // blockingGet makes this method wait on the calling thread until the request is persisted
        // and mapped. Any error from persisting or mapping lands in the catch, is logged and
        // yields null.
        SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);
        try {
            SearchRequestPersister persister = KoinJavaComponent.get(SearchRequestPersister.class);
            return persister.updateAndPersistCarsRequest(request)
                    // uses the computation scheduler
                    .observeOn(schedulerProvider.computation())
                    // map request (in single) to desired intent
                    .map(savedRequest -> {
                        // The parser is read again inside the lambda, after persistence, to choose
                        // between the details screen and the results list.
                        String resultId = parser.getResultId();
                        if (resultId != null) {
                            return StreamingCarResultDetailsActivity.buildIntent(applicationContext, savedRequest, resultId, null);
                        } else {
                            Intent intent = new Intent(applicationContext, StreamingCarSearchResultsActivity.class);
                            intent.putExtra("StreamingCarSearchResultsActivity.EXTRA_CAR_REQUEST", savedRequest);
                            return intent;
                        }
                    })
                    .map(this::asSingleIntentArray)
                    // get the resulting intents
                    .blockingGet();
        } catch (Exception e) {
            KayakLogger.crashlytics(e);
            return null;
        }
    }

    @Override
    public boolean handles(Uri uri) {
        return isCarPath(uri) && !isSurvey(uri);

    }
}
