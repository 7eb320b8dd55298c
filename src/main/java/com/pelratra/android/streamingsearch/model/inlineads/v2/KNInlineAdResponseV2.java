/*
 * Holds the parsed ad answer and carries it through a Parcel. Gson fills it through the private
 * no-argument constructor, so a field the answer leaves out keeps that constructor's value. The
 * getters turn a null ad list into an empty one and the policy string into a RepeatMode, and
 * writeContentToParcel writes the fields in the order the public Parcel constructor reads them.
 */
package com.pelratra.android.streamingsearch.model.inlineads.v2;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.streamingsearch.model.inlineads.KNInlineAdResponse;
import com.pelratra.android.streamingsearch.model.inlineads.RepeatMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The flight and car ads service's answer: the ads and where they go among the results.
 */
public class KNInlineAdResponseV2 extends KNInlineAdResponse {

    /**
     * Results between two ads when the answer has no coreResultsBetweenAds.
     */
    private static final int DEFAULT_CORE_RESULTS_BETWEEN_ADS = 5;

    @SerializedName("success")
    private final boolean success;
    @SerializedName("inlineAds")
    private final List<KNInlineAdV2> inlineAds;
    @SerializedName("coreResultsBetweenAds")
    private final int coreResultsBetweenAds;
    @SerializedName("coreResultsBeforeFirstAd")
    private final int coreResultsBeforeFirstAd;
    @SerializedName("inlineAdRepetitionCount")
    private final int inlineAdRepetitionCount;
    /**
     * A RepeatMode name; anything else repeats as DEFAULT_REPETITION_POLICY.
     */
    @SerializedName("inlineAdRepetitionPolicy")
    private final String inlineAdRepetitionPolicy;

    /**
     * For Gson: a field missing from the answer keeps these values.
     */
    private KNInlineAdResponseV2() {
        // An answer without a success field counts as successful.
        success = true;
        inlineAds = null;
        coreResultsBetweenAds = DEFAULT_CORE_RESULTS_BETWEEN_ADS;
        coreResultsBeforeFirstAd = 0;
        inlineAdRepetitionCount = 0;
        inlineAdRepetitionPolicy = null;
    }

    /**
     * Reads what writeContentToParcel wrote (after the base class's type marker).
     */
    public KNInlineAdResponseV2(Parcel in) {
        success = ParcelUtils.readBoolean(in);
        // A list written by writeContentToParcel is never null, so this reads back a list, empty
        // when no ads were held.
        inlineAds = in.createTypedArrayList(KNInlineAdV2.CREATOR);
        coreResultsBetweenAds = in.readInt();
        coreResultsBeforeFirstAd = in.readInt();
        inlineAdRepetitionCount = in.readInt();
        inlineAdRepetitionPolicy = in.readString();
    }

    @Override
    public boolean isSuccessful() {
        return success;
    }

    /**
     * Never null.
     */
    @Override
    public List<KNInlineAdV2> getInlineAds() {
        return inlineAds == null ? Collections.emptyList() : inlineAds;
    }

    @Override
    public int getCoreResultsBetweenAds() {
        return coreResultsBetweenAds;
    }

    @Override
    public int getCoreResultsBeforeFirstAd() {
        return coreResultsBeforeFirstAd;
    }

    @Override
    public int getInlineAdRepetitionCount() {
        return inlineAdRepetitionCount;
    }

    @Override
    public RepeatMode getInlineAdRepetitionPolicy() {
        if (inlineAdRepetitionPolicy != null) {
            // Exact, case-sensitive comparison with each constant's name, so "no_repetition" does
            // not match NO_REPETITION and falls through to the default.
            for (RepeatMode mode : RepeatMode.values()) {
                if (mode.name().equals(inlineAdRepetitionPolicy)) {
                    return mode;
                }
            }
        }
        return DEFAULT_REPETITION_POLICY;
    }

    @Override
    protected void writeContentToParcel(Parcel dest, int flags) {
        ParcelUtils.writeBoolean(dest, success);
        // A null list goes out as empty, so after a round trip inlineAds is an empty list instead
        // of null; getInlineAds gives the same result either way.
        dest.writeTypedList(inlineAds == null ? new ArrayList<KNInlineAdV2>() : inlineAds);
        dest.writeInt(coreResultsBetweenAds);
        dest.writeInt(coreResultsBeforeFirstAd);
        dest.writeInt(inlineAdRepetitionCount);
        // A null policy stays null through the Parcel and still maps to the default.
        dest.writeString(inlineAdRepetitionPolicy);
    }
}
