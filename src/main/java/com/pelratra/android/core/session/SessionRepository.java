/*
 * Contract for the session network calls: creating a session, registering the device and updating
 * the session ID with several kinds of tracking parameters.
 */
package com.pelratra.android.core.session;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

@SuppressWarnings("WeakerAccess")
public interface SessionRepository {
    /**
     * Error code in a 401 body that marks the token invalid; SessionRepositoryImpl sets the logout
     * flag only for this code.
     */
    String ERROR_CODE_INVALID_TOKEN = "INVALID_AUTH_TOKEN";
    String TAG = "SessionManager";

    /**
     * Each call builds a new request, and errors surface through the returned Single.
     */
    Single<SessionResponse> getGetSessionSingle(String uid, String affiliate);

    Single<SessionResponse> getRegisterDeviceSingle(String affiliate);

    Single<UpdateSessionIdResponse> getUpdateSessionIdSingleForAdjustReset(String adjustTracker, String adjustDeviceTrackingId);

    Single<UpdateSessionIdResponse> getUpdateSessionIdSingleForAffiliateAndPlacement(String affiliate, String placementV2);

    Single<UpdateSessionIdResponse> getUpdateSessionIdSingleForEmailXP(String affiliate);

    Single<UpdateSessionIdResponse> getUpdateSessionIdSingleForEncodedDeeplinkTrackingParams(Map<String, String> encodedDeepLinkTrackingParams);
}
