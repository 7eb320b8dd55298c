/*
 * One tops-and-flops review category as received from JSON: a name, an integer score, a sentiment
 * code and a list of subcategories. The sentiment code stays a raw string until getSentiment
 * converts it once and caches the enum.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular.topsflops;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopsFlopsCategory implements Parcelable {

    public static final Parcelable.Creator<TopsFlopsCategory> CREATOR = new Parcelable.Creator<TopsFlopsCategory>() {
        @Override
        public TopsFlopsCategory createFromParcel(Parcel source) {
            return new TopsFlopsCategory(source);
        }

        @Override
        public TopsFlopsCategory[] newArray(int size) {
            return new TopsFlopsCategory[size];
        }
    };

    @SerializedName("category_name")
    private final String categoryName;

    @SerializedName("score")
    private final int score;

    @SerializedName("sentiment")
    private final String sentimentCode;

    @SerializedName("sub_category_list")
    private final List<TopsFlopsSubCategory> subcategoryList;

    /**
     * Transient, so Gson skips it and it is not written to the Parcel. It starts null and is
     * filled on first use.
     */
    private transient Sentiment sentiment;

    public String getName() {
        return categoryName;
    }

    public int getScore() {
        return score;
    }

    /**
     * The first call resolves the code through Sentiment.fromCode and caches the result. Because
     * fromCode never returns null, later calls reuse the cache, and an unknown or null code yields
     * UNKNOWN.
     */
    public Sentiment getSentiment() {
        if (sentiment == null) {
            sentiment = Sentiment.fromCode(sentimentCode);
        }
        return sentiment;
    }

    /**
     * @return The subcategories.
     */
    public List<TopsFlopsSubCategory> getSubCategories() {
        return subcategoryList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is score, name, sentiment code, then subcategories, matching the reading
        // constructor. The cached sentiment is not written and is rebuilt after unparceling.
        dest.writeInt(this.score);
        dest.writeString(this.categoryName);
        dest.writeString(this.sentimentCode);
        dest.writeTypedList(this.subcategoryList);
    }

    /**
     * Gson can build instances through this constructor and then fill the fields. Absent keys
     * leave null, or 0 for the score.
     */
    private TopsFlopsCategory() {
        this.score = 0;
        this.categoryName = null;
        this.sentimentCode = null;
        this.subcategoryList = null;
    }

    private TopsFlopsCategory(Parcel in) {
        this.score = in.readInt();
        this.categoryName = in.readString();
        this.sentimentCode = in.readString();
        this.subcategoryList = in.createTypedArrayList(TopsFlopsSubCategory.CREATOR);
    }
}
