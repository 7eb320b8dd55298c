package com.pelratra.android.setting.feedback;

import g.b.m.b.n;

import l.a0.l_2;
import l.a0.o;
import l.a0.q;

/**
 * Consent is a boxed Boolean so null can be passed when no consent was asked.
 */
public interface FeedbackService {

    @l_2
    @o("/k/feedback")
    n<String> feedback(
            @q("posted") boolean posted,
            @q("rating") int rating,
            @q("username") String username,
            @q("trackedFlights") String encryptedTrackedFlights,
            @q("body") String body,
            @q("consent") Boolean shareConsent
    );

}
