package com.pelratra.android.streamingsearch.model.inlineads;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.streamingsearch.model.inlineads.v2.KNInlineAdResponseV2;

import java.util.List;

/**
 * The inline ads of a search and how to place them among the results: how many results come
 * before the first ad and between two ads, and whether the ads repeat.
 */
public abstract class KNInlineAdResponse implements Parcelable {

    public static final RepeatMode DEFAULT_REPETITION_POLICY = RepeatMode.NO_REPETITION;

    /**
     * Which subclass a parcel holds; written first by writeToParcel.
     */
    private static final int PARCEL_EMPTY = 0;
    private static final int PARCEL_V2 = 1;

    public abstract boolean isSuccessful();

    public abstract List<? extends KNInlineAd> getInlineAds();

    public abstract int getCoreResultsBetweenAds();

    public abstract int getCoreResultsBeforeFirstAd();

    public abstract int getInlineAdRepetitionCount();

    public abstract RepeatMode getInlineAdRepetitionPolicy();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this instanceof KNInlineAdResponseV2 ? PARCEL_V2 : PARCEL_EMPTY);
        writeContentToParcel(dest, flags);
    }

    /**
     * The subclass's own fields, read back by its Parcel constructor.
     */
    protected abstract void writeContentToParcel(Parcel dest, int flags);

    public static final Creator<KNInlineAdResponse> CREATOR = new Creator<KNInlineAdResponse>() {
        @Override
        public KNInlineAdResponse createFromParcel(Parcel source) {
            return source.readInt() == PARCEL_V2 ? new KNInlineAdResponseV2(source) : new EmptyAdResponse();
        }

        @Override
        public KNInlineAdResponse[] newArray(int size) {
            return new KNInlineAdResponse[size];
        }
    };
}
