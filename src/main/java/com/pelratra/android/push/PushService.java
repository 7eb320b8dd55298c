package com.pelratra.android.push;

import com.pelratra.android.core.session.Cacheable;

import g.b.m.b.d0;

import l.a0.c_2;
import l.a0.e_2;
import l.a0.o;

public interface PushService {

    /**
     * deviceType=android is fixed in the query string, so only the named fields change from one
     * call to the next.
     */
    @o("/a/api/device/updatepushtoken?deviceType=android")
    @Cacheable
    @e_2
    d0<PushResponse> updatePushToken(@c_2("udid") String udid, @c_2("secureHash") String secureHash, @c_2("appId") String appId, @c_2("appDist") String appDist, @c_2("pushToken") String pushToken);

    @o("/a/api/installTracking/pushPing")
    @e_2
    g.b.m.b.e_2 sendDeviceId(@c_2("udid") String udid, @c_2("pushId") String pushId);
}
