package com.pelratra.android.core.session;

import g.b.m.b.d0;

import java.util.Map;

import l.a0.c_2;
import l.a0.d_2;
import l.a0.e_2;
import l.a0.o;
import l.t;

public interface SessionApi {

    /**
     * getSession and registerDevice post to the same path. registerDevice adds platform and
     * deviceType as query values and sends secureHash and osVersion instead of authToken.
     */
    @e_2
    @o(value = "/a/api/device/session")
    d0<t<SessionResponse>> getSession(
            @c_2("udid") String udid,
            @c_2("authToken") String authToken,
            @c_2("model") String deviceModel,
            @c_2("appId") String appId,
            @c_2("appDist") String deviceType,
            @c_2("tz") String timezone,
            @c_2("locale") String userLocale,
            @c_2("carrierName") String carrierName,
            @c_2("connectionType") String connectionType,
            @c_2("advertisingId") String advertisingId,
            @c_2("adjustTracker") String adjustTracker,
            @c_2("adjustDeviceId") String adjustDeviceId,
            @c_2("a") String p,
            @c_2("dataSharingOptOut") boolean dataSharingOptOut);

    /**
     * The parameter order differs from getSession, so callers must pass arguments by position with
     * care.
     */
    @e_2
    @o(value = "/a/api/device/session?platform=Android&deviceType=android")
    d0<t<SessionResponse>> registerDevice(
            @c_2("udid") String androidId,
            @c_2("secureHash") String secureHash,
            @c_2("model") String model,
            @c_2("osVersion") String osVersion,
            @c_2("appId") String appId,
            @c_2("appDist") String appDist,
            @c_2("tz") String timeZone,
            @c_2("locale") String localeString,
            @c_2("carrierName") String carrierName,
            @c_2("connectionType") String connectionType,
            @c_2("advertisingId") String advertisingId,
            @c_2("a") String a,
            @c_2("dataSharingOptOut") boolean dataSharingOptOut,
            @c_2("adjustTracker") String adjustTracker,
            @c_2("adjustDeviceId") String adjustDeviceId);

    /**
     * The three updateSessionId overloads share one endpoint, differ only in the fields they send,
     * and are all marked RetryOnFailure.
     */
    @e_2
    @o(value = "/a/api/session/update")
    @RetryOnFailure
    d0<SessionResponse2> updateSessionId(@c_2("a") String affiliate,
                                         @c_2("p") String placementCode,
                                         @c_2("adjustTracker") String adjustTracker,
                                         @c_2("adjustDeviceId") String adjustDeviceId,
                                         @c_2("dataSharingOptOut") boolean dataSharingOptOut);

    @e_2
    @o(value = "/a/api/session/update")
    @RetryOnFailure
    d0<SessionResponse2> updateSessionId(@c_2("hermesxp") final String xpValue);

    @e_2
    @o(value = "/a/api/session/update")
    @RetryOnFailure
    d0<SessionResponse2> updateSessionId(@d_2 final Map<String, String> encodedDeeplinkTrackingParams);

}
