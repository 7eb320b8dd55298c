package com.pelratra.android.streamingsearch.model.inlineads;

import android.os.Parcel;

import java.util.Collections;
import java.util.List;

/**
 * The answer when no ads are asked for or the ad request failed: no ads to place.
 */
public class EmptyAdResponse extends KNInlineAdResponse {

    @Override
    public boolean isSuccessful() {
        return true;
    }

    @Override
    public List<KNInlineAd> getInlineAds() {
        return Collections.emptyList();
    }

    @Override
    public int getCoreResultsBetweenAds() {
        return 0;
    }

    @Override
    public int getCoreResultsBeforeFirstAd() {
        return 0;
    }

    @Override
    public int getInlineAdRepetitionCount() {
        return 0;
    }

    @Override
    public RepeatMode getInlineAdRepetitionPolicy() {
        return DEFAULT_REPETITION_POLICY;
    }

    @Override
    protected void writeContentToParcel(Parcel dest, int flags) {
        // nothing to write
    }
}
