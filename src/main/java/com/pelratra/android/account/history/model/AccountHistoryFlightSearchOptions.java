/*
 * Stores the cabin code and the count of each passenger type from a saved flight search. It turns
 * them into a CabinClass and a PtcParams for the flight request, and both are built again on each
 * call.
 */
package com.pelratra.android.account.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.search.flight.model.CabinClass;
import com.pelratra.android.streamingsearch.params.ptc.PtcParams;

public class AccountHistoryFlightSearchOptions implements Parcelable {

    public static final Creator<AccountHistoryFlightSearchOptions> CREATOR = new Creator<AccountHistoryFlightSearchOptions>() {
        @Override
        public AccountHistoryFlightSearchOptions createFromParcel(Parcel source) {
            return new AccountHistoryFlightSearchOptions(source);
        }

        @Override
        public AccountHistoryFlightSearchOptions[] newArray(int size) {
            return new AccountHistoryFlightSearchOptions[size];
        }
    };

    /**
     * Short API cabin code, converted by CabinClass.fromApiShortKey each time getCabinClass is
     * called.
     */
    @SerializedName("cabin")
    private final String cabinClassCode;

    @SerializedName("adults")
    private final int adultsCount;

    @SerializedName("students")
    private final int studentsCount;

    @SerializedName("seniors")
    private final int seniorsCount;

    @SerializedName("youths")
    private final int youthsCount;

    @SerializedName("children")
    private final int childrenCount;

    @SerializedName("infantsSeat")
    private final int seatInfantsCount;

    @SerializedName("infantsLap")
    private final int lapInfantsCount;

    public CabinClass getCabinClass() {
        return CabinClass.fromApiShortKey(cabinClassCode);
    }

    /**
     * Copies all seven counts into the builder. buildSafe receives PtcParams.singleAdult() as its
     * alternative value.
     */
    public PtcParams getPtcParams() {
        return new PtcParams.PtcParamsBuilder()
                .setAdultsCount(adultsCount)
                .setStudentsCount(studentsCount)
                .setSeniorsCount(seniorsCount)
                .setYouthsCount(youthsCount)
                .setChildrenCount(childrenCount)
                .setSeatInfantsCount(seatInfantsCount)
                .setLapInfantsCount(lapInfantsCount)
                .buildSafe(PtcParams.singleAdult());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The cabin code and then the seven counts, in the order the parcel constructor reads them
        // back.
        dest.writeString(cabinClassCode);
        dest.writeInt(adultsCount);
        dest.writeInt(studentsCount);
        dest.writeInt(seniorsCount);
        dest.writeInt(youthsCount);
        dest.writeInt(childrenCount);
        dest.writeInt(seatInfantsCount);
        dest.writeInt(lapInfantsCount);
    }

    private AccountHistoryFlightSearchOptions(final Parcel in) {
        cabinClassCode = in.readString();
        adultsCount = in.readInt();
        studentsCount = in.readInt();
        seniorsCount = in.readInt();
        youthsCount = in.readInt();
        childrenCount = in.readInt();
        seatInfantsCount = in.readInt();
        lapInfantsCount = in.readInt();
    }
}
