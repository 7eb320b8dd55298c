/*
 * Declares access to session-wide values: a stored session token, device and advertising
 * identifiers, two tracker values, the network operator name, geo-IP settings and a data-sharing
 * opt-out, some of them writable.
 */
package com.pelratra.android.core.config;

import com.pelratra.android.core.session.GeoIpSettings;

/**
 * Exposes the global session values.
 */
public interface SessionSettings {

    boolean isAuthDisabled();

    void storeSessionToken(String sessionToken);

    String getSessionToken();

    String getDeviceId();

    String getAdvertisingId();

    String getAdjustDeviceTrackingId();

    String getAdjustTrackerName();

    GeoIpSettings getGeoIPSettings();

    void setGeoIPSettings(GeoIpSettings geoIpSettings);

    String getNetworkOperatorName();

    boolean isDataSharingOptOut();

    void setDataSharingOutOut(boolean dataSharingOptOut);
}
