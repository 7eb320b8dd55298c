/*
 * Contract for obtaining, refreshing and updating the user session. The session comes back as a
 * String through Single, while refreshes and tracking-parameter updates report only completion or
 * error. The manager is also told about invalid-session retries, with their HTTP status, and about
 * server changes.
 */
package com.pelratra.android.core.session;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import java.util.Map;

public interface SessionManager {
    String TAG = "SessionManager";

    /**
     * The affiliate overload lets a caller supply the affiliate. Refresh and update calls return
     * Completable.
     */
    Single<String> getSessionSingle();
    Single<String> getSessionSingle(String affiliate);
    Completable forceRefreshSession();
    Completable refreshSession(String affiliate);
    Completable tryUpdateSessionForAffiliateAndPlacement(String affiliate, String placementV2);
    Completable tryUpdateSessionForAdjustTracker(String adjustTracker, String adjustDeviceTrackingId);
    Completable tryUpdateSessionForEmailXp(String emailXp);
    void onSessionRetryInvalidException(int statusCode, SessionErrorHandler.InvalidSessionException exception);
    Completable tryUpdateSessionForDeeplinkAffiliateParams(Map<String, String> encodedDeepLinkTrackingParams);
    void onServerChange();
}
