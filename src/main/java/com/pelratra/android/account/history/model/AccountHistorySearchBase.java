/*
 * Common base for vertical-specific history searches. It holds the search id and vertical name and
 * declares the display, click and navigation hooks each vertical implements.
 */
package com.pelratra.android.account.history.model;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class AccountHistorySearchBase extends AccountHistoryItem implements Parcelable {

    /**
     * Same string as the JSON name of the vertical field.
     */
    public static final String VERTICAL_FIELD_KEY = "vertical";

    @SerializedName("vertical")
    private final String vertical;
    @SerializedName("searchId")
    private final String searchId;

    /**
     * Reads searchId then vertical, the order writeToParcel writes them. Subclasses must call this
     * before reading their own fields.
     */
    protected AccountHistorySearchBase(Parcel in) {
        searchId = in.readString();
        vertical = in.readString();
    }

    public abstract List<? extends AccountHistoryClickBase> getClicks();

    public abstract int getIconDrawableId();

    public abstract String getDatesText(Context context);

    public abstract String getLocationsText(Context context);

    public abstract Intent getSearchResultsIntent(Context context, View icon);

    public String getSearchId() {
        return searchId;
    }

    public String getVertical() {
        return vertical;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchId);
        dest.writeString(vertical);
    }
}
