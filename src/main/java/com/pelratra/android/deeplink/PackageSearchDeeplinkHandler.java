/*
 * Turns package search deeplinks into intents, choosing the screen by the number of path segments.
 * One segment opens an empty packages search form, eight run a search, and nine or ten form a
 * details-style link whose extra hotel segment is removed before parsing. Both search paths build
 * the request with PackageSearchRequestParser. A request that fails validation goes back to a
 * prefilled search form with a message, and a valid one opens the packages web-view results.
 * handles admits only paths matching the build's package pattern, and only while the package
 * search feature flag is on.
 */
package com.pelratra.android.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelratra.android.BuildConfig;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.frontdoor.SearchVertical;
import com.pelratra.android.streamingsearch.model.packages.StreamingPackageSearchRequest;
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;
import com.pelratra.android.streamingsearch.results.list.packages.PackageSearchResultsWebViewActivity;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PackageSearchDeeplinkHandler extends DeepLinkHandler {

    private static final int INDEX_HOTEL_INFO = 2;
    private static final int INDEX_ORIGIN = 7;

    PackageSearchDeeplinkHandler(Context context) {
        super(context);
    }

    private Intent[] createDetailsIntent(List<String> pathSegments, String initialEncodedFilterState) {
        // The Uri's segment list is copied so that it can be changed without touching the
        // original.
        List<String> mutablePathSegments = new ArrayList<>(pathSegments);
        // Removing the hotel segment at index 2 shifts the rest down, so the list lines up with
        // the positions the parser reads for an eight-segment search. With ten segments the extra
        // one ends at index 8, which the parser never reads.
        String hotelInfo = mutablePathSegments.remove(INDEX_HOTEL_INFO);

        String origin = mutablePathSegments.get(INDEX_ORIGIN);
        // Everything from the first ';' onward is dropped, so "ABC;x" becomes "ABC".
        int modifierIndex = origin.indexOf(';');
        if (modifierIndex >= 0) {
            // Strip modifiers!
            mutablePathSegments.set(INDEX_ORIGIN, origin.substring(0, modifierIndex));
        }

        // The parser throws on malformed segments and nothing here catches it, so such errors
        // reach the caller of constructIntent.
        PackageSearchRequestParser parser = new PackageSearchRequestParser(mutablePathSegments, initialEncodedFilterState);
        StreamingPackageSearchRequest searchRequest = parser.buildRequest();

        String validationError = validateRequest(searchRequest);
        if (validationError != null) {
            Intent intent = SearchFormIntentHelper.INSTANCE.getPackageSearchFormIntentWithRequest(applicationContext, searchRequest, validationError);
            return asSingleIntentArray(intent);
        }

        Pattern pattern = Pattern.compile("-(\\d+)$");
        Matcher matcher = pattern.matcher(hotelInfo);
        if (!matcher.find()) {
            return asSingleIntentArray(PackageSearchResultsWebViewActivity.newIntent(applicationContext, searchRequest));
        } else {
            return asSingleIntentArray(PackageSearchResultsWebViewActivity.newIntent(applicationContext, searchRequest));
        }
    }

    private Intent[] createFrontdoorIntent() {
        return asSingleIntentArray(SearchFormIntentHelper.INSTANCE.getSearchFormIntent(applicationContext, SearchVertical.PACKAGES));
    }

    private Intent[] createSearchIntent(List<String> pathSegments, String initialEncodedFilterState) {
        PackageSearchRequestParser parser = new PackageSearchRequestParser(pathSegments, initialEncodedFilterState);
        StreamingPackageSearchRequest searchRequest = parser.buildRequest();
        String validationError = validateRequest(searchRequest);

        if (validationError != null) {
            Intent intent = SearchFormIntentHelper.INSTANCE.getPackageSearchFormIntentWithRequest(applicationContext, searchRequest, validationError);
            return asSingleIntentArray(intent);
        }

        return asSingleIntentArray(PackageSearchResultsWebViewActivity.newIntent(applicationContext, searchRequest));
    }

    /**
     * The start date is checked before the flex option, so only the first failure is reported.
     * Null means the request passed both checks.
     */
    private String validateRequest(StreamingPackageSearchRequest searchRequest) {
        if (searchRequest.getReferenceStartDate().isBefore(LocalDate.now())) {
            return applicationContext.getString(R.string.HOTEL_VALIDATION_CHECKIN_DATE_IN_PAST);
        }

        if (!searchRequest.getFlexOption().validate()) {
            return applicationContext.getString(R.string.PACKAGE_VALIDATION_DURATION_TOO_LONG);
        }
        return null;
    }

    @Override
    public Intent[] constructIntent(Uri deeplinkUri) {
        List<String> pathSegments = deeplinkUri.getPathSegments();
        // Any other count, such as two or eleven, is logged and yields null instead of an intent.
        switch (pathSegments.size()) {
            case 1:
                return createFrontdoorIntent();
            case 8:
                return createSearchIntent(pathSegments, deeplinkUri.getQueryParameter("fs"));
            case 9:
            case 10:
                return createDetailsIntent(pathSegments, deeplinkUri.getQueryParameter("fs"));
            default:
                KayakLogger.crashlyticsNoContext(new IllegalArgumentException("unsupported package search deeplink format: " + deeplinkUri));
                return null;
        }
    }

    @Override
    public boolean handles(Uri uri) {
        // The flag is checked first, so the path is never examined while the feature is off.
        return FeatureManager.get().Feature_Package_Search()
                && uri.getPath() != null
                && BuildConfig.DEEPLINK_PACKAGE_PATTERN.matcher(uri.getPath()).find();
    }
}
