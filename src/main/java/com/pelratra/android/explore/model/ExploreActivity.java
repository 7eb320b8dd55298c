/*
 * Defines the activity tags that Gson reads from the JSON strings in the @SerializedName
 * annotations. Each tag carries a tracking id, an API key, a label string resource, a visibility
 * flag and two drawable ids. getDisplayString turns the label resource into text through the
 * Context the caller passes in. The other getters return the constructor values unchanged.
 */
package com.pelratra.android.explore.model;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.checkfelix.R;

public enum ExploreActivity {

    /**
     * Gson matches the JSON text against the SerializedName value, not the constant name. In every
     * entry, the tracking id, the API key and the JSON value are the same string.
     */
    @SerializedName(value="beach")
    BEACH("beach", "beach", R.string.EXPLORE_ACTIVITY_BEACH, true, R.drawable.ic_explore_beaches_brand, R.drawable.ic_explore_beaches_white),

    @SerializedName(value="family")
    FAMILY("family", "family", R.string.EXPLORE_ACTIVITY_FAMILY, true, 0, 0),

    @SerializedName(value="gambling")
    GAMBLING("gambling", "gambling", R.string.EXPLORE_ACTIVITY_GAMBLING, true, R.drawable.ic_explore_casino_brand, R.drawable.ic_explore_casino_white),

    @SerializedName(value="golf")
    GOLF("golf", "golf", R.string.EXPLORE_ACTIVITY_GOLF, true, R.drawable.ic_explore_golf_brand, R.drawable.ic_explore_golf_white),

    @SerializedName(value="nude")
    NUDE("nude", "nude", R.string.EXPLORE_ACTIVITY_NUDE, false, 0, 0),

    @SerializedName(value="island")
    ISLAND("island", "island", R.string.EXPLORE_ACTIVITY_ISLAND, false, 0, 0),

    @SerializedName(value="romantic")
    ROMANTIC("romantic", "romantic", R.string.EXPLORE_ACTIVITY_ROMANTIC, false, 0, 0),

    @SerializedName(value="ski")
    SKI("ski", "ski", R.string.EXPLORE_ACTIVITY_SKI, true, R.drawable.ic_explore_ski_brand, R.drawable.ic_explore_ski_white);

    private final String trackingId;
    private final String apiKey;
    private final int stringId;
    /**
     * This flag is only stored and returned here, so what a hidden entry means is left to callers.
     */
    private final boolean isVisible;
    /**
     * Entries given no icon pass 0 for both drawable ids, and the getters return that 0 unchanged.
     */
    private final int brandDrawableId;
    private final int whiteDrawableId;

    ExploreActivity(String trackingId, String apiKey, @StringRes int stringId, boolean isVisible, @DrawableRes int brandDrawableId, @DrawableRes int whiteDrawableId) {
        this.trackingId = trackingId;
        this.apiKey = apiKey;
        this.stringId = stringId;
        this.isVisible = isVisible;
        this.brandDrawableId = brandDrawableId;
        this.whiteDrawableId = whiteDrawableId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public int getBrandDrawableId() {
        return brandDrawableId;
    }

    /**
     * Looks the resource up on every call, so the text follows the given Context's current
     * configuration, such as its locale.
     */
    @NonNull
    public String getDisplayString(Context context) {
        return context.getString(stringId);
    }

    public String getTrackingId() {
        return trackingId;
    }

    public int getWhiteDrawableId() {
        return whiteDrawableId;
    }

    public boolean isVisible() {
        return isVisible;
    }
}
