/*
 * Holds a date as three display strings plus the epoch-millisecond timestamp they came from. It
 * can be filled by Gson through the serialized field names, by formatting a timestamp, by copying
 * another instance, or by reading a Parcel. Parcel writing and reading must keep the same order:
 * three strings, then the long.
 */
package com.pelratra.android.trips.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.time.ZonedDateTimes;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.Locale;

/**
 * Model for displaying a date.
 */
public final class DisplayDate implements Parcelable {

    public static final Creator<DisplayDate> CREATOR = new Creator<DisplayDate>() {
        @Override
        public DisplayDate createFromParcel(Parcel in) {
            return new DisplayDate(in);
        }

        @Override
        public DisplayDate[] newArray(int size) {
            return new DisplayDate[size];
        }
    };

    @SerializedName("shortDayOfWeek")
    private String shortDayOfWeek;
    @SerializedName("shortMonth")
    private String shortMonth;
    @SerializedName("longDayOfMonth")
    private String longDayOfMonth;
    @SerializedName("dateTimestamp")
    private long dateTimestamp;

    public long getDateTimestamp() {
        return dateTimestamp;
    }

    public String getLongDayOfMonth() {
        return longDayOfMonth;
    }

    public String getShortDayOfWeek() {
        return shortDayOfWeek;
    }

    public String getShortMonth() {
        return shortMonth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The private Parcel constructor reads these in exactly this order (day of week, month,
        // day of month, timestamp), so reordering or adding a field must change both methods.
        dest.writeString(shortDayOfWeek);
        dest.writeString(shortMonth);
        dest.writeString(longDayOfMonth);
        dest.writeLong(dateTimestamp);
    }

    /**
     * Used by Gson, which then sets the fields from JSON; until then the strings are null and the
     * timestamp is 0.
     */
    public DisplayDate() {
        // default constructor
    }

    private DisplayDate(Parcel in) {
        shortDayOfWeek = in.readString();
        shortMonth = in.readString();
        longDayOfMonth = in.readString();
        dateTimestamp = in.readLong();
    }

    public DisplayDate(long dateTimestamp) {
        // The strings are computed once here with the current default locale and are not
        // recomputed if the locale changes later.
        ZonedDateTime zonedDateTime = ZonedDateTimes.ofMillis(dateTimestamp);
        Locale locale = Locale.getDefault();
        // Pattern "E" gives the short day name, which is then upper-cased; in an English locale
        // "Tue" becomes "TUE". Likewise "MMM" turns "Mar" into "MAR", and "dd" pads day 5 to "05".
        this.shortDayOfWeek = zonedDateTime
                .format(DateTimeFormatter.ofPattern("E"))
                .toUpperCase(locale);
        this.shortMonth = zonedDateTime.format(DateTimeFormatter.ofPattern("MMM")).toUpperCase(locale);
        this.longDayOfMonth = zonedDateTime.format(DateTimeFormatter.ofPattern("dd"));
        this.dateTimestamp = dateTimestamp;
    }

    /**
     * Copies field by field through the getters, so a null argument throws a NullPointerException.
     */
    public DisplayDate(DisplayDate displayDate) {
        this.shortDayOfWeek = displayDate.getShortDayOfWeek();
        this.shortMonth = displayDate.getShortMonth();
        this.longDayOfMonth = displayDate.getLongDayOfMonth();
        this.dateTimestamp = displayDate.getDateTimestamp();
    }
}
