/*
 * Decorates every outgoing request with a User-Agent built from the app's configured agent plus
 * device details, and with an Accept-Language taken from the default locale. When the
 * configuration reports business trip mode, it also adds a lowercased country-code header. The
 * configuration is read on each request, so changes to it apply to the next call.
 */
package com.pelratra.android.core.network.okhttp;

import android.os.Build;

import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.StringUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Add standard HTTP headers. Also present here is information on the current locale and, in business trip
 * mode, the country code.
 */
public class HeadersInterceptor implements Interceptor {

    private final AppConfig applicationSettings;

    public HeadersInterceptor(final AppConfig applicationSettings) {
        this.applicationSettings = applicationSettings;
    }

    private static String getAcceptLanguage() {
        final Locale locale = Locale.getDefault();
        // Joins language and country with a hyphen, so "en" and "US" give "en-US"; a locale with
        // no country yields "en-".
        return locale.getLanguage() + '-' + locale.getCountry();
    }

    private String getUserAgent() {
        // Locale.US keeps the API level in ASCII digits, and each device string is URL-encoded
        // before it goes into the parentheses.
        return String.format(
                Locale.US,
                "%s Android %s API %d (%s; %s; %s)",
                applicationSettings.getUserAgent(),
                StringUtils.urlEncodeUtf8(Build.VERSION.RELEASE),
                Build.VERSION.SDK_INT,
                StringUtils.urlEncodeUtf8(Build.MODEL),
                StringUtils.urlEncodeUtf8(Build.BRAND),
                StringUtils.urlEncodeUtf8(Build.MANUFACTURER));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request.Builder requestBuilder = chain.request().newBuilder()
                .addHeader("User-Agent", getUserAgent())
                .addHeader("Accept-Language", getAcceptLanguage());

        if (applicationSettings.isBusinessTripMode()) {
            // Lowercasing with Locale.ROOT keeps the result independent of the device locale's
            // casing rules.
            requestBuilder.addHeader("X-Kayak-Country-Code", applicationSettings.getCountryCode().toLowerCase(Locale.ROOT));
        }

        return chain.proceed(requestBuilder.build());
    }
}
