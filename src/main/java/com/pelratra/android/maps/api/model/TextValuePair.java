/*
 * A display string paired with a numeric value, such as a distance or duration. Gson maps it from
 * JSON and it is passed through Parcel as a string followed by a long.
 */
package com.pelratra.android.maps.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TextValuePair implements Parcelable {

    @SerializedName("text")
    private final String text;

    /**
     * A long, so large values from the JSON fit, and 0 when the key is absent.
     */
    @SerializedName("value")
    private final long value;

    /**
     * Text starts as null and value as 0 until Gson fills them.
     */
    public TextValuePair() {
        text = null;
        value = 0;
    }

    public String getText() {
        return text;
    }

    public long getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null. The long must follow the
        // string in both directions.
        dest.writeString(this.text);
        dest.writeLong(this.value);
    }

    protected TextValuePair(Parcel in) {
        this.text = in.readString();
        this.value = in.readLong();
    }

    public static final Creator<TextValuePair> CREATOR = new Creator<TextValuePair>() {
        @Override
        public TextValuePair createFromParcel(Parcel source) {
            return new TextValuePair(source);
        }

        @Override
        public TextValuePair[] newArray(int size) {
            return new TextValuePair[size];
        }
    };
}
