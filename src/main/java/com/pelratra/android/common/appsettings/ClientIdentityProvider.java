/*
 * Supplies the client identity and session values that SessionSettings asks for: attribution and
 * advertising ids, a device id, the carrier name, a stored session token, a data-sharing opt-out
 * flag and in-memory GeoIpSettings. The session token lives in one private preferences file,
 * opened lazily and cached. The opt-out flag lives in a second file, opened on each call. Failures
 * in third-party or telephony calls are reported through KayakLogger.crashlytics and turned into a
 * null result, so callers must accept null from these getters.
 */
package com.pelratra.android.common.appsettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.pelratra.android.AttributionTracker;
import com.pelratra.android.common.location.DeviceIds;
import com.pelratra.android.core.config.SessionSettings;
import com.pelratra.android.core.session.GeoIpSettings;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.startup.AdvertisingIdHelper;
import org.koin.java.KoinJavaComponent;

public class ClientIdentityProvider implements SessionSettings {

    private static final String NAME_LOGIN = "com.pelratra.android.login.NAME_LOGIN";
    private static final String TOKEN_KEY = "com.pelratra.android.login.KEY_TOKEN";

    private final Context applicationContext;
    private SharedPreferences preferences;
    private GeoIpSettings geoIPSettings;

    public ClientIdentityProvider(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Opens the token preferences file on first use and caches it, so the token methods share one
     * instance.
     */
    private SharedPreferences getTokenPreferences() {
        if (preferences == null) {
            preferences = applicationContext.getSharedPreferences(NAME_LOGIN, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    @Override
    public String getAdjustDeviceTrackingId() {
        try {
            // Any exception thrown by the Adjust SDK here is reported and the method falls through
            // to return null.
            return Adjust.getAdid();
        } catch (Exception e) {
            KayakLogger.crashlytics(e);
        }
        return null;
    }

    @Override
    public String getAdjustTrackerName() {
        try {
            // Adjust.getAttribution can be null before attribution data arrives, and reading
            // trackerName then throws. That NullPointerException is reported only when
            // AttributionTracker says attribution is already established, so the expected early
            // miss stays out of crash logs.
            AdjustAttribution attribution = Adjust.getAttribution();
            return attribution.trackerName;
        } catch (NullPointerException e) {
            final AttributionTracker attributionTracker = (AttributionTracker) KoinJavaComponent.get(AttributionTracker.class);
            if (attributionTracker.isAttributionEstablished()) {
                KayakLogger.crashlytics(e);
            }
        } catch (Exception e) {
            KayakLogger.crashlytics(e);
        }
        return null;
    }

    @Override
    public String getAdvertisingId() {
        return AdvertisingIdHelper.getAdvertisingId(applicationContext);
    }

    @Override
    public String getDeviceId() {
        return DeviceIds.getDeviceID(applicationContext);
    }

    @Override
    public GeoIpSettings getGeoIPSettings() {
        // Held only in memory: it is null until setGeoIPSettings is called and is not persisted
        // across process restarts.
        return geoIPSettings;
    }

    @Override
    public String getNetworkOperatorName() {
        TelephonyManager tm = (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
        // getSystemService can return null, and a null manager yields a null carrier name instead
        // of an exception.
        return tm == null ? null : getCarrierName(tm);
    }

    @Override
    public String getSessionToken() {
        // Returns null when no token was stored or after an empty token cleared it.
        return getTokenPreferences().getString(TOKEN_KEY, null);
    }

    @Override
    public boolean isAuthDisabled() {
        return FeatureManager.get().Feature_Server_NoPersonalData();
    }

    @Override
    public boolean isDataSharingOptOut() {
        // Returns false when the flag has never been written.
        return applicationContext.getSharedPreferences(CCPA_PREFERENCES, Context.MODE_PRIVATE).getBoolean(KEY_DATA_SHARING, false);
    }

    @Override
    public void setDataSharingOutOut(boolean isOptOut) {
        applicationContext.getSharedPreferences(CCPA_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(KEY_DATA_SHARING, isOptOut).apply();
    }

    @Override
    public void setGeoIPSettings(GeoIpSettings geoIPSettings) {
        this.geoIPSettings = geoIPSettings;
    }

    private String getCarrierName(TelephonyManager telephonyManager) {
        try {
            return telephonyManager.getNetworkOperatorName();
        } catch (Exception e) {
            KayakLogger.crashlytics(e);
            return null;
        }
    }

    @Override
    public void storeSessionToken(String sessionToken) {
        final SharedPreferences.Editor edit = getTokenPreferences().edit();
        // An empty token removes the key instead of storing an empty value, so getSessionToken
        // then returns null.
        if (StringUtils.isEmpty(sessionToken)) {
            edit.remove(TOKEN_KEY);
        } else {
            edit.putString(TOKEN_KEY, sessionToken);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        edit.apply();
    }

    private static String CCPA_PREFERENCES = "CCPA_PREFERENCES";
    private static String KEY_DATA_SHARING = "KEY_DATA_SHARING";
}
