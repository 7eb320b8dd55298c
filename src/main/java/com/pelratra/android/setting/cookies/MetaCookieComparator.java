/*
 * Orders meta cookies by name, case-insensitively in the given locale. It delegates to
 * CookieListAdapter.compareMetaCookies, so the adapter's sort and this comparator share one rule.
 */
package com.pelratra.android.setting.cookies;

import java.util.Comparator;
import java.util.Locale;

public final class MetaCookieComparator implements Comparator<MetaCookie> {
    public final Locale locale;

    public MetaCookieComparator(Locale locale) {
        this.locale = locale;
    }

    @Override
    public final int compare(MetaCookie metaCookie, MetaCookie metaCookie1) {
        return CookieListAdapter.compareMetaCookies(locale, metaCookie, metaCookie1);
    }
}
