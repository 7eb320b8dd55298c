package com.pelratra.android.trips.network.services;

import com.pelratra.android.core.session.Cacheable;
import com.pelratra.android.trips.models.base.TripsResponse;
import com.pelratra.android.trips.models.preferences.SignedContent;

import g.b.m.b.d0;

import l.a0.o;
import l.a0.s;
import l.a0.t;

public interface InboxSubscriptionService {
    /**
     * The body is a SignedContent, the same type the initiate methods below return.
     */
    @o("/inbox/{platform}/subscribe")
    @Cacheable
    d0<TripsResponse> completeSubscription(@s("platform") String platform, @l.a0.a SignedContent signedContent);

    @o("/inbox/{platform}/unsubscribe")
    @Cacheable
    d0<TripsResponse> completeSubscriptionRemoval(@s("platform") String platform, @l.a0.a SignedContent signedContent);

    /**
     * Only here are platform and redirect_uri marked encoded = true. The other methods pass
     * platform without that flag.
     */
    @o("/k/run/inbox/requests/{platform}/subscription")
    @Cacheable
    d0<SignedContent> initiateSubscription(@s(value = "platform", encoded = true) String platform, @t("code") String authCode, @t(value = "redirect_uri", encoded = true) String redirectUri);

    @o("/k/run/inbox/requests/{platform}/unsubscription")
    @Cacheable
    d0<SignedContent> initiateSubscriptionRemoval(@s("platform") String platform, @t("email") String email);
}
