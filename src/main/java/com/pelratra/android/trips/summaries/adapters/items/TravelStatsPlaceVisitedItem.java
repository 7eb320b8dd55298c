/*
 * Parcelable display values for one visited place in travel stats, built from either a country or
 * a city. The visit count is formatted once with the default locale's NumberFormat, so it is
 * stored and parceled as text.
 */
package com.pelratra.android.trips.summaries.adapters.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.trips.models.stats.VisitedCity;
import com.pelratra.android.trips.models.stats.VisitedCountry;

import java.text.NumberFormat;

public class TravelStatsPlaceVisitedItem implements Parcelable {

    public static final Creator<TravelStatsPlaceVisitedItem> CREATOR = new Creator<TravelStatsPlaceVisitedItem>() {
        public TravelStatsPlaceVisitedItem createFromParcel(Parcel in) {
            return new TravelStatsPlaceVisitedItem(in);
        }

        public TravelStatsPlaceVisitedItem[] newArray(int size) {
            return new TravelStatsPlaceVisitedItem[size];
        }
    };

    private final String placeName;
    private final String countryCode;
    private final String flagUrl;
    private final String visitsCountFormatted;

    public String getCountryCode() {
        return countryCode;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getVisitsCountFormatted() {
        return visitsCountFormatted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; adding or
        // reordering a field needs both changed together.
        dest.writeString(placeName);
        dest.writeString(countryCode);
        dest.writeString(flagUrl);
        dest.writeString(visitsCountFormatted);
    }

    public TravelStatsPlaceVisitedItem(VisitedCountry place) {
        this.placeName = place.getCountryName();
        this.countryCode = place.getCountryCode();
        this.flagUrl = place.getFlagUrl();
        // For example 1234 visits formats as "1,234" in an English locale.
        this.visitsCountFormatted = NumberFormat.getInstance().format(place.getNumVisits());
    }

    public TravelStatsPlaceVisitedItem(VisitedCity place) {
        this.placeName = place.getDisplayName();
        // A city row has no country code or flag, so both stay null and readers must handle that.
        this.countryCode = null;
        this.flagUrl = null;
        this.visitsCountFormatted = NumberFormat.getInstance().format(place.getNumVisits());
    }

    /**
     * Reads the four strings in the order writeToParcel wrote them; CREATOR calls this.
     */
    private TravelStatsPlaceVisitedItem(Parcel in) {
        this.placeName = in.readString();
        this.countryCode = in.readString();
        this.flagUrl = in.readString();
        this.visitsCountFormatted = in.readString();
    }
}
