package com.pelratra.android.core.session;

import g.b.m.b.d0;

import java.util.Map;

@SuppressWarnings("WeakerAccess")
public interface SessionRepository {
    /**
     * Compared with the error code of a 401 response. Only this code makes the resulting
     * SessionException ask for logout.
     */
    String ERROR_CODE_INVALID_TOKEN = "INVALID_AUTH_TOKEN";
    /**
     * Same value as SessionManager.TAG, so both log under one tag.
     */
    String TAG = "SessionManager";

    /**
     * Each call builds a new request, and errors surface through the returned d0.
     */
    d0<SessionResponse> getGetSessionSingle(String uid, String affiliate);

    d0<SessionResponse> getRegisterDeviceSingle(String affiliate);

    d0<UpdateSessionResponse> getUpdateSessionIdSingleForAdjustReset(String adjustTracker, String adjustDeviceTrackingId);

    d0<UpdateSessionResponse> getUpdateSessionIdSingleForAffiliateAndPlacement(String affiliate, String placementV2);

    d0<UpdateSessionResponse> getUpdateSessionIdSingleForEmailXP(String affiliate);

    d0<UpdateSessionResponse> getUpdateSessionIdSingleForEncodedDeeplinkTrackingParams(Map<String, String> encodedDeepLinkTrackingParams);
}
