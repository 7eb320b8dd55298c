/*
 * Gson model of a session response: token, session ID and user ID, plus email address, experiment
 * list, config overrides and geo-IP settings, each read from the JSON key in its annotation. The
 * public constructor sets only the first three and leaves the rest null. SessionRepositoryImpl
 * checks the email address to detect deleted accounts, and the getters return the fields as
 * stored.
 */
package com.pelratra.android.core.session;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class SessionResponse {

    @SerializedName("token")
    private final String token;

    @SerializedName("sid")
    private final String sessionId;

    @SerializedName("uid")
    private final String uid;

    @SerializedName("emailAddress")
    private final String emailAddress;

    @SerializedName("experiments")
    private final List<String> experiments;

    @SerializedName("configOverrides")
    private final Map<String, Object> configOverrides;

    @SerializedName("geoIPSettings")
    private final GeoIpSettings geoIPSettings;

    public SessionResponse(String token, String sessionId, String uid) {
        this.token = token;
        this.sessionId = sessionId;
        this.uid = uid;

        this.emailAddress = null;
        this.experiments = null;
        this.configOverrides = null;
        this.geoIPSettings = null;
    }

    public Map<String, Object> getConfigOverrides() {
        return configOverrides;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public List<String> getExperiments() {
        return experiments;
    }

    public GeoIpSettings getGeoIPSettings() {
        return geoIPSettings;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }
}
