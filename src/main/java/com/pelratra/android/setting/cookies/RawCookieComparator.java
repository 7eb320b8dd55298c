package com.pelratra.android.setting.cookies;

import java.util.Comparator;
import java.util.Locale;

import okhttp3.Cookie;

/**
 * Orders raw cookies as the cookie list shows them (see CookieListAdapter.compareRawCookies).
 */
public final class RawCookieComparator implements Comparator<Cookie> {
    public final Locale locale;

    public RawCookieComparator(Locale locale) {
        this.locale = locale;
    }

    @Override
    public final int compare(Cookie cookie, Cookie cookie1) {
        return CookieListAdapter.compareRawCookies(locale, cookie, cookie1);
    }
}
