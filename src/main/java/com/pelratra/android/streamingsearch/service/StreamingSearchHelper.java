/*
 * Static helpers for streaming search. One picks the filter API version from a feature flag in the
 * injected app config. The others resolve the poll delay, where a missing response or a missing
 * sleep value falls back to 1000 ms.
 */
package com.pelratra.android.streamingsearch.service;

import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.streamingsearch.model.ApiVersion;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;

import org.koin.java.KoinJavaComponent;

public class StreamingSearchHelper {

    private static final long DEFAULT_POLL_SLEEP_MILLIS = 1000;

    public static ApiVersion getFilterHistorySetting() {
        // The config is fetched from Koin on every call, so the result follows the flag's value at
        // call time: V2 when Feature_Contextual_Filters is on, otherwise V1.
        return ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Contextual_Filters() ? ApiVersion.V2 : ApiVersion.V1;
    }

    public static long getPollDelayOrDefault(StreamingPollResponse pollResponse) {
        // A null response is treated the same as a response without a sleep value.
        return getPollDelayOrDefault(pollResponse == null ? null : pollResponse.getPollSleepMillis());
    }

    public static long getPollDelayOrDefault(Long pollSleepTimeMs) {
        return pollSleepTimeMs == null ? DEFAULT_POLL_SLEEP_MILLIS : pollSleepTimeMs;
    }

    private StreamingSearchHelper() {
        // prevent instantiation
    }

}
