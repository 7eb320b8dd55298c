/*
 * Turns an incoming URI into a TaskStackBuilder of activities to open, or null when nothing claims
 * it. buildIntent first expands short URLs. For two app flavors it then tries one flavor-specific
 * handler. If that gives nothing and the host is one of the cached production server domains, it
 * walks an ordered list of handlers chosen by feature flags and takes the first that yields
 * intents. A "skipapp=true" query parameter makes every handler decline.
 */
package com.pelratra.android.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.models.ServerDomain;
import com.pelratra.android.common.servercache.ServerListCache;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.trips.checkin.service.AssistedCheckInController;
import com.pelratra.android.trips.details.TripsRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class DeepLinkRouter {
    /**
     * Boolean extra set to true on the top intent of each handled deep link.
     */
    public static final String KEY_LAUNCHED_FROM_DEEP_LINK = "com.pelratra.android.linking.KEY_LAUNCHED_FROM_DEEP_LINK";

    private DeepLinkRouter() {
        throw new AssertionError("static methods only");
    }

    /**
     * Returns null when no handler accepts the URI or the accepting handler returns no intents, so
     * callers must check before starting the stack. The flavor-specific handler runs whatever the
     * host, while the general list runs only for recognized hosts.
     */
    public static TaskStackBuilder buildIntent(Context context, Uri uri, Bundle extras, boolean isAppleAssociated) {
        // Short URLs are expanded before any check, so the handlers and the host test see the full
        // link.
        Uri expandedUri = ShortUrlExpander.isShortUrl(uri) ? new ShortUrlExpander().expand(uri) : uri;
        Intent[] intents = null;
        if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isCheapflights()) {
            intents = tryHandleDeeplink(new FlightsPathDeeplinkHandler(context), expandedUri, extras);
        } else if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isHotelscombined()) {
            AttributionDeeplinkHandler hotelsCombinedAttributionHandler = new AttributionDeeplinkHandler();
            if (hotelsCombinedAttributionHandler.intercepts(expandedUri)) {
                // Attribution is recorded as a side effect even when no handler ends up accepting
                // the link.
                hotelsCombinedAttributionHandler.setAttribution(expandedUri);
            }
            intents = tryHandleDeeplink(new FlightsFrontdoorDeeplinkHandler(context), expandedUri, extras);
        }
        // Also reached when a flavor handler declined, so one link can pass through both paths.
        if (intents == null && isRecognizedHost(expandedUri)) {
            intents = tryHandleDeeplink(context, expandedUri, extras, isAppleAssociated);
        }
        return getTaskStackBuilder(context, intents);
    }

    /**
     * Order matters: the first five handlers are always asked first, then the flag-gated ones in
     * the order added, and the first to accept wins, so a broad handler placed earlier shadows
     * later ones. A new list and new handler instances are built on each call. The magic-link
     * handler is left out when the boolean parameter is true, and the watchlist and trips handlers
     * also require the no-personal-data feature to be off.
     */
    private static List<DeepLinkHandler> getHandlers(Context context, boolean isAppleAssociated) {
        List<DeepLinkHandler> handlers = new ArrayList<>(Arrays.asList(new SearchFormDeepLinkHandler(context), new FeatureDeepLinkHandler(context), new HermesV2RedirectHandler(context), new HermesRedirectHandler(context), new AffiliateDeeplinkHandler(context)));
        if (!isAppleAssociated) {
            handlers.add(new MagicLinkDeeplinkHandler(context));
        }
        if (FeatureManager.get().Feature_Flights_Search()) {
            handlers.add(new FlightDeepLinkHandler(context));
        }
        if (FeatureManager.get().Feature_Watchlist() && !FeatureManager.get().Feature_Server_NoPersonalData()) {
            handlers.add(new WatchlistDeepLinkHandler(context));
        }
        if (FeatureManager.get().Feature_Hotels_Search()) {
            handlers.add(new HotelDeeplinkHandler(context));
        }
        if (FeatureManager.get().Feature_Cars_Search()) {
            handlers.add(new CarSearchDeeplinkHandler(context));
        }
        if (FeatureManager.get().Feature_Package_Search()) {
            handlers.add(new PackageSearchDeeplinkHandler(context));
        }
        if (FeatureManager.get().Feature_Ground_Transfer_Search()) {
            handlers.add(new GroundTransferDeeplinkHandler(context));
        }
        if (FeatureManager.get().Feature_Explore()) {
            handlers.add(new ExploreDeepLinkHandler(context));
        }
        if (FeatureManager.get().Feature_Trips() && !FeatureManager.get().Feature_Server_NoPersonalData()) {
            // The check-in handler goes before TripsDeepLinkHandler, so it gets the first claim on
            // trips URLs.
            handlers.add(new TripCheckInDeeplinkHandler(context, TripsRepository.newInstance(context), AssistedCheckInController.newInstance(context)));
            handlers.add(new TripsDeepLinkHandler(context));
            // A plain /trips-preferences link also starts with /trips, but TripsDeepLinkHandler's
            // regexes need "/trips" followed by "/", "?" or the end, so that handler declines and
            // this one is reached.
            handlers.add(new TripsPreferencesDeepLinkHandler(context));
            handlers.add(new FlightTrackerDeepLinkHandler(context));
        }
        if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isKayak()) {
            handlers.add(new GuidesDeeplinkHandler(context));
        }
        if (((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_At_Home() || ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_At_Home_Nav()) {
            handlers.add(new AtHomeDeeplinkHandler(context));
        }
        return handlers;
    }

    private static TaskStackBuilder getTaskStackBuilder(Context context, Intent[] intents) {
        // A null or empty intent array gives null rather than an empty builder.
        if (intents == null || intents.length <= 0) {
            return null;
        }
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        for (Intent intent : intents) {
            stackBuilder.addNextIntent(intent);
        }
        return stackBuilder;
    }

    public static boolean isRecognizedHost(Uri uri) {
        // getAuthority includes any user info or port, so "host:8080" does not equal a bare
        // domain; the comparison is also exact and case-sensitive.
        String host = uri == null ? null : uri.getAuthority();
        if (host != null) {
            for (ServerDomain serverDomain : ((ServerListCache) KoinJavaComponent.get(ServerListCache.class)).getProdServerList()) {
                if (host.equals(serverDomain.getDomain())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    private static boolean shouldBypassApp(Uri uri) {
        String skipapp = null;
        try {
            // getQueryParameter throws UnsupportedOperationException for opaque URIs such as
            // "mailto:x"; that case is logged and the link is not bypassed.
            skipapp = uri.getQueryParameter("skipapp");
        } catch (UnsupportedOperationException e) {
            KayakLogger.crashlytics(new Exception("Uri was" + uri.toString()));
        }
        // Only the exact lowercase value "true" bypasses; "TRUE" or "1" does not.
        return "true".equals(skipapp);
    }

    private static Intent[] tryHandleDeeplink(Context context, Uri uri, Bundle extras, boolean isAppleAssociated) {
        // getHandlers constructs every handler in the list before the first one is asked.
        for (DeepLinkHandler deeplinkHandler : getHandlers(context, isAppleAssociated)) {
            Intent[] intents2 = tryHandleDeeplink(deeplinkHandler, uri, extras);
            if (intents2 != null) {
                return intents2;
            }
        }
        return null;
    }

    private static Intent[] tryHandleDeeplink(DeepLinkHandler deepLinkHandler, Uri uri, Bundle extras) {
        // With skipapp=true no handler is asked at all, and the caller ends up with null.
        if (!shouldBypassApp(uri) && deepLinkHandler.handles(uri)) {
            Intent[] intents = deepLinkHandler.constructIntent(uri);
            if (intents == null || intents.length <= 0) {
                return null;
            }
            Intent lastIntent = intents[intents.length - 1];
            // setFlags replaces any flags the handler put on the last intent; clear-top together
            // with single-top reuses an existing instance of that activity instead of stacking a
            // copy.
            lastIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            lastIntent.putExtra(KEY_LAUNCHED_FROM_DEEP_LINK, true);
            if (extras != null) {
                // Caller extras go in after the marker, so an extra with the same key would
                // overwrite it.
                lastIntent.putExtras(extras);
            }
            return intents;
        }
        return null;
    }
}
