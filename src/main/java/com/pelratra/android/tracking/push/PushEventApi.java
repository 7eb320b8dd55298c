package com.pelratra.android.tracking.push;

import com.pelratra.android.core.session.Deprecatable;

import g.b.m.b.e_2;

import l.a0.o;
import l.a0.t;

/**
 * Both calls take the same seven strings in the same order. Callers pass them by position, so
 * reordering parameters changes which value goes under each name.
 */
public interface PushEventApi {
    @Deprecatable
    @o("/a/api/impression/push/dismiss")
    e_2 logDismiss(@t("pushType") String pushType, @t("pushId") String pushId,
            @t("url") String url, @t("hermesxp") String hermesxp, @t("vertical") String vertical,
            @t("affiliate") String affiliate, @t("campaign") String campaign);

    @Deprecatable
    @o("/a/api/impression/push")
    e_2 logImpression(@t("pushType") String pushType, @t("pushId") String pushId,
            @t("url") String url, @t("hermesxp") String hermesxp, @t("vertical") String vertical,
            @t("affiliate") String affiliate, @t("campaign") String campaign);
}
