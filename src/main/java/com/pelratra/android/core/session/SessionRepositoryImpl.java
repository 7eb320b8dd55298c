/*
 * Builds session requests from device, locale, network and configuration values and sends them
 * through a SessionApi resolved from Koin on every call. Session creation and device registration
 * both pass their raw Retrofit responses through mapSessionError, which yields the SessionResponse
 * or turns the status and body into a NullPointerException, SessionException or HttpException.
 * Session ID updates return the API's Single unchanged. All request values are read when each
 * method is called, not when the returned Single is subscribed.
 */
package com.pelratra.android.core.session;

import android.content.Context;
import android.os.Build;

import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.config.SessionSettings;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.error.ApiErrorResponse;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.StringUtils;

import io.reactivex.rxjava3.core.Single;

import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.koin.java.KoinJavaComponent;

import retrofit2.HttpException;
import retrofit2.Response;

class SessionRepositoryImpl implements SessionRepository {
    private final Context applicationContext;
    private final AppConfig applicationSettings;
    private final SessionSettings sessionSettings;

    SessionRepositoryImpl(Context applicationContext, AppConfig applicationSettings, SessionSettings sessionSettings) {
        this.applicationContext = applicationContext;
        this.applicationSettings = applicationSettings;
        this.sessionSettings = sessionSettings;
    }

    /**
     * Returns null unless assignment suppression or the test-mode flag is set, in which case the
     * fixed test affiliate is used.
     */
    private String getAffiliate() {
        String affiliate = null;
        if (applicationSettings.suppressXpAssignment() || applicationSettings.isEspressoTest()) {
            affiliate = "mobiletests";
        }

        return affiliate;
    }

    private String getAppDistribution() {
        // The match is case-sensitive: a build type of "debug" gives "adhoc", but "qaDebug" gives
        // "store".
        return applicationSettings.getBuildType().contains("debug") ? "adhoc" : "store";
    }

    private Single<UpdateSessionIdResponse> getUpdateSessionIdSingle(String affiliate, String placement, String adjustTracker, String adjustDeviceTrackingId) {
        // The data-sharing opt-out is read at call time and sent with every session ID update
        // built here.
        return KoinJavaComponent.<SessionApi>get(SessionApi.class).updateSessionId(affiliate, placement, adjustTracker, adjustDeviceTrackingId, sessionSettings.isDataSharingOptOut());
    }

    private Single<SessionResponse> mapSessionError(Single<Response<SessionResponse>> responseSingle) {
        // Success, 401 and every other status are handled in that order, and only a successful
        // response with a non-null body emits a value.
        return responseSingle.flatMap(response -> {
            if (response.isSuccessful()) {
                // success
                SessionResponse sessionResponse = response.body();
                if (sessionResponse == null) {
                    return Single.error(new NullPointerException("Null body"));
                } else if (sessionResponse.getEmailAddress() != null && sessionResponse.getEmailAddress().startsWith("delete+")) {
                    return Single.error(new SessionException("User account deleted", true, "{}"));
                } else {
                    return Single.just(sessionResponse);
                }
            } else if (response.code() == 401) {
                // unauthorized
                ApiErrorResponse apiErrorResponse = ApiErrorResponse.fromResponse(response);

                // The status is logged for every 401 before the error code is examined.
                KayakLogger.crashlyticsLogExtra(TAG, "Session error code: " + response.code());
                String errorMessage = apiErrorResponse.getErrorMessage();
                // Only INVALID_AUTH_TOKEN sets the logout flag and logs the invalid-token event;
                // any other 401 code gives a SessionException that leaves the user logged in.
                boolean isErrorCodeInvalidToken = ERROR_CODE_INVALID_TOKEN.equals(apiErrorResponse.getErrorCode());
                if (isErrorCodeInvalidToken) {
                    SessionInvalidReason.INVALID_TOKEN.logEvent(applicationContext);
                    KayakLogger.crashlyticsLogExtra(TAG, "Server reported invalid token: " + errorMessage);
                }
                return Single.error(new SessionException(errorMessage, isErrorCodeInvalidToken, apiErrorResponse));
            } else {
                // other error
                return Single.error(new HttpException(response));
            }
        });
    }

    @Override
    public Single<SessionResponse> getGetSessionSingle(String uid, String affiliate) {
        // Every request field is captured here, so settings changed after this call do not alter
        // the request.
        boolean marketingOptOut = sessionSettings.isDataSharingOptOut();
        String deviceId = sessionSettings.getDeviceId();
        String model = Build.MODEL;
        String flavor = applicationSettings.getFlavor();
        String distribution = getAppDistribution();
        String timezone = TimeZone.getDefault().getID();
        String locale = Locale.getDefault().toString();
        String carrierName = sessionSettings.getNetworkOperatorName();
        String connectionType = NetworkUtils.getConnectionTypeName(applicationContext);
        String adId = sessionSettings.getAdvertisingId();
        String adjustDevId = sessionSettings.getAdjustDeviceTrackingId();

        // A null affiliate falls back to getAffiliate, which is itself null unless one of the test
        // flags is set.
        if (affiliate == null) {
            affiliate = getAffiliate();
        }

        String adjustTracker = sessionSettings.getAdjustTrackerName();

        // compose hands the raw Response Single to mapSessionError, so callers see a
        // SessionResponse or one of its errors.
        return KoinJavaComponent.<SessionApi>get(SessionApi.class)
                .getSession(deviceId, uid, model, flavor, distribution, timezone, locale, carrierName, connectionType,
                        adId, adjustTracker, adjustDevId, affiliate, marketingOptOut)
                .compose(this::mapSessionError);
    }

    @Override
    public Single<SessionResponse> getRegisterDeviceSingle(String affiliate) {
        String deviceId = sessionSettings.getDeviceId();
        String deviceIdHash;
        try {
            // A missing hash algorithm is passed to Single.error instead of propagating from this method.
            deviceIdHash = HashUtils.getSecureHash(deviceId);
        } catch (NoSuchAlgorithmException e) {
            return Single.error(e);
        }

        boolean marketingOptOut = sessionSettings.isDataSharingOptOut();
        String model = Build.MODEL;
        // Only the OS version goes through urlEncodeUtf8; the other values are passed as read.
        String osVersion = StringUtils.urlEncodeUtf8(Build.VERSION.RELEASE);
        String flavor = applicationSettings.getFlavor();
        String distribution = getAppDistribution();
        String timezone = TimeZone.getDefault().getID();
        String locale = Locale.getDefault().toString();
        String carrierName = sessionSettings.getNetworkOperatorName();
        String connectionType = NetworkUtils.getConnectionTypeName(applicationContext);
        String adId = sessionSettings.getAdvertisingId();

        if (affiliate == null) {
            affiliate = getAffiliate();
        }

        String adjustTracker = sessionSettings.getAdjustTrackerName();
        String adjustDevId = sessionSettings.getAdjustDeviceTrackingId();

        return KoinJavaComponent.<SessionApi>get(SessionApi.class)
                .registerDevice(deviceId, deviceIdHash, model, osVersion, flavor, distribution, timezone, locale, carrierName,
                        connectionType, adId, affiliate, marketingOptOut, adjustTracker, adjustDevId)
                .compose(this::mapSessionError);
    }

    @Override
    public Single<UpdateSessionIdResponse> getUpdateSessionIdSingleForAdjustReset(String adjustTracker, String adjustDeviceTrackingId) {
        // The affiliate comes from getAffiliate and no placement is sent, while the tracker values
        // come from the caller instead of from settings.
        String affiliate = getAffiliate();
        String placementV2 = null;
        return getUpdateSessionIdSingle(affiliate, placementV2, adjustTracker, adjustDeviceTrackingId);
    }

    @Override
    public Single<UpdateSessionIdResponse> getUpdateSessionIdSingleForAffiliateAndPlacement(String affiliate,
                                                                                      String placementV2) {
        // Here affiliate and placement come from the caller, and the tracker values come from the
        // stored settings.
        String adjustTracker = sessionSettings.getAdjustTrackerName();
        String adjustDeviceTrackingId = sessionSettings.getAdjustDeviceTrackingId();
        return getUpdateSessionIdSingle(affiliate, placementV2, adjustTracker, adjustDeviceTrackingId);
    }

    @Override
    public Single<UpdateSessionIdResponse> getUpdateSessionIdSingleForEmailXP(String affiliate) {
        // Unlike the other updates, this one sends only the affiliate, without the opt-out flag.
        return KoinJavaComponent.<SessionApi>get(SessionApi.class)
                .updateSessionId(affiliate);
    }

    @Override
    public Single<UpdateSessionIdResponse> getUpdateSessionIdSingleForEncodedDeeplinkTrackingParams(Map<String, String> encodedDeepLinkTrackingParams) {
        // The caller's map is sent as given, with no stored settings added.
        return KoinJavaComponent.<SessionApi>get(SessionApi.class)
                .updateSessionId(encodedDeepLinkTrackingParams);
    }
}
