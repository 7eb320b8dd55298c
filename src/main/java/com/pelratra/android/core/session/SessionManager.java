package com.pelratra.android.core.session;

import g.b.m.b.d0;
import g.b.m.b.e_2;

import java.util.Map;

public interface SessionManager {
    /**
     * Same value as SessionRepository.TAG, so both log under one tag.
     */
    String TAG = "SessionManager";

    /**
     * The affiliate overload lets a caller supply the affiliate. Refresh and update calls return
     * e_2.
     */
    d0<String> getSessionSingle();
    d0<String> getSessionSingle(String affiliate);
    e_2 forceRefreshSession();
    e_2 refreshSession(String affiliate);
    e_2 tryUpdateSessionForAffiliateAndPlacement(String affiliate, String placementV2);
    e_2 tryUpdateSessionForAdjustTracker(String adjustTracker, String adjustDeviceTrackingId);
    e_2 tryUpdateSessionForEmailXp(String emailXp);
    void onSessionRetryInvalidException(int statusCode, SessionErrorHandler.InvalidSessionException exception);
    e_2 tryUpdateSessionForDeeplinkAffiliateParams(Map<String, String> encodedDeepLinkTrackingParams);
    void onServerChange();
}
