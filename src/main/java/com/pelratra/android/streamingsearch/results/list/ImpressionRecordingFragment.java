/*
 * Sends ad impression pings as fire-and-forget GET requests from a retained fragment.
 * recordImpression hands a lazily built request to the connectivity helper. When that request
 * runs, a regular expression splits the impression URL into a base URL, a path and query pairs.
 * The code then builds an ImpressionApi service for that base URL and subscribes on the I/O
 * scheduler. A URL that does not match is reported to Crashlytics and replaced by an already
 * completed call. Request errors other than EOFException are reported as well.
 */
package com.pelratra.android.streamingsearch.results.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.session.Deprecatable;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Completable;

import java.io.EOFException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import static com.pelratra.android.core.connectivity.NetworkUtils.performActionBasedOnConnectivity;
import static com.pelratra.android.core.util.KayakLogger.crashlytics;
import static com.pelratra.android.core.util.Rx3Utils.RX3_DO_NOTHING;
import static org.koin.java.KoinJavaComponent.get;

public class ImpressionRecordingFragment extends Fragment {

    public static final String TAG = "StreamingSearchResultsNetworkFragment.TAG";

    /**
     * Group 1 becomes the service base URL, optional group 2 becomes the request path and optional
     * group 3 holds the query string.
     */
    private static final Pattern URL_DECOMPOSING_PATTERN = Pattern.compile("(http(?:s)?\\x3A\\x2F\\x2F[^\\x2F\\x3F]+)([\\x2F](?:[^\\x3F])*)?(?:\\x3F(.+))?");

    private static final Pattern QUERY_PARAMETER_DECOMPOSING_PATTERN = Pattern.compile("([^\\x3D]+)\\x3D(.+)");

    private final SchedulerProvider schedulersProvider = get(SchedulerProvider.class);

    public interface ImpressionApi {

        /**
         * Both the path and the query map are marked encoded, so Retrofit sends them as taken from
         * the URL instead of percent-encoding them again.
         */
        @Deprecatable
        @GET("{queryPath}")
        Completable recordImpression(
            @Path(value = "queryPath", encoded = true) String queryPath,
            @QueryMap(encoded = true) Map<String, String> queryParams);

    }

    private Completable prepareImpressionURLCall(String impressionUrl) {
        final Matcher matcher = URL_DECOMPOSING_PATTERN.matcher(impressionUrl);
        if (matcher.matches()) {
            final String apiURL = matcher.group(1);
            // A URL with no path, or an empty one, is requested at "/".
            final String queryPath = matcher.group(2) == null || matcher.group(2).isEmpty() ? "/" : matcher.group(2);
            final String[] queryParameters = matcher.group(3) == null ? new String[0] : matcher.group(3).split("\\x26");

            final Map<String, String> qmap = new HashMap<>();
            for (String part : queryParameters) {
                final Matcher parameterMatcher = QUERY_PARAMETER_DECOMPOSING_PATTERN.matcher(part);
                if (parameterMatcher.matches()) {
                    // Parts that do not match the name-value pattern are dropped, and a repeated
                    // name keeps the last value seen.
                    qmap.put(parameterMatcher.group(1), parameterMatcher.group(2));
                }
            }
            return ServiceFactory.newService(ImpressionApi.class, apiURL).recordImpression(queryPath, qmap);
        } else {
            crashlytics(new IllegalArgumentException("Invalid impressionURL: " + impressionUrl));
            return Completable.complete();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /**
     * Sends a request to the given impression URL, depending on connectivity.
     */
    public void recordImpression(String impressionUrl) {
        performActionBasedOnConnectivity(this, () -> prepareImpressionURLCall(impressionUrl)
                .subscribeOn(schedulersProvider.io())
                .subscribe(RX3_DO_NOTHING, throwable -> {
                    if (!(throwable instanceof EOFException)) {
                        crashlytics(throwable);
                    }
                }), null, null);
    }
}
