/*
 * Abstract base for a clicked result in a history search, holding the vertical, click id and
 * result id that every click type shares. Subclasses add display text and a details intent. They
 * call super first in both writeToParcel and the Parcel constructor, so these three strings lead
 * the parcel.
 */
package com.pelratra.android.account.history.model;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public abstract class AccountHistoryClickBase implements Parcelable {

    @SerializedName("type")
    private final String vertical;

    @SerializedName("clickId")
    private final String clickId;

    /**
     * Protected so subclasses can pass it to their details screens.
     */
    @SerializedName("resultId")
    protected final String resultId;

    public abstract String getBrandText();

    public String getClickId() {
        return clickId;
    }

    public abstract String getPriceText();

    public String getResultId() {
        return resultId;
    }

    public abstract Intent getResultDetailsIntent(AccountHistorySearchBase searchBase, Context context);

    public String getVertical() {
        return vertical;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(vertical);
        parcel.writeString(clickId);
        parcel.writeString(resultId);
    }

    protected AccountHistoryClickBase(Parcel in) {
        this.vertical = in.readString();
        this.clickId = in.readString();
        this.resultId = in.readString();
    }
}
