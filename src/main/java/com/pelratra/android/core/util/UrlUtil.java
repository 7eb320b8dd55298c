package com.pelratra.android.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.config.AppConfig;

import app.rx.SchedulerProvider;
import io.reactivex.rxjava3.core.Single;
import org.koin.java.KoinJavaComponent;

import java.util.regex.Matcher;

/**
 * Util related to the management of URL's
 **/
@SuppressWarnings("PMD.UseUtilityClass")
public final class UrlUtil {

    private static final String TAG = "UrlUtil";

    private UrlUtil() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * @param text text to look for a link
     * @return the first link found in a string
     */
    public static String gatherLink(String text) {
        // Stays null for null or empty text, or when no URL is found.
        String pattern = null;
        if (!TextUtils.isEmpty(text)) {
            Matcher m = Patterns.WEB_URL.matcher(text);
            if (m.find()) {
                // Only the first match is kept; later URLs in the text are ignored.
                pattern = text.substring(m.start(), m.end());
            }
        }
        return pattern;
    }

    /**
     *
     * @param url url to generate the complete URL.
     * @return a single emitting the complete server URL
     */
    public static Single<String> generateCompleteURL(final String url) {
        return Single.fromSupplier(() -> {
            KayakLogger.info(TAG, "onlineURL-before: " + url);
            String serverUrl = KoinJavaComponent.<AppConfig>get(AppConfig.class).getServerUrl(url);
            KayakLogger.info(TAG, "onlineURL-after: " + serverUrl);
            return serverUrl;
        });
    }

    /**
     * get the domain from the link
     * @param url The full link
     * @return The domain
     */
    public static String getDomain(String url) {
        return url.replaceAll("^https?:\\/\\/", "").split("/")[0];
    }

    /**
     * Opens a {@code url} on the context passed as parameter
     *
     * @param url      the URL to be opened
     * @param context  the opener context
     * @param fallback action to perform if no activity can open the URL
     */
    public static void openUrl(String url, Context context, Action0 fallback) {

        // A null url does nothing, and the fallback is not called.
        if (url == null) {
            return;
        }

        generateCompleteURL(url)
                .map((String s1) -> {
                        return (!s1.contains("http:") && !s1.contains("https:")) ? "http://" + s1 : s1;
                })
                .subscribeOn(KoinJavaComponent.<SchedulerProvider>get(SchedulerProvider.class).computation())
                .observeOn(KoinJavaComponent.<SchedulerProvider>get(SchedulerProvider.class).main())
                .subscribe((String s1) -> {
                        try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s1)));
                        } catch (ActivityNotFoundException e1) {
                                // Only ActivityNotFoundException runs the fallback, so fallback
                                // must be non-null whenever no activity handles the URL.
                                fallback.call();
                                KayakLogger.error(TAG, e1.getMessage(), e1);
                        }
                }, Rx3Utils.rx3LogExceptions());
    }
}
