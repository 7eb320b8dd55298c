/*
 * Holds the attributes of one hotel room type, filled by Gson from the serialized names on its
 * fields and carried between Android components as a Parcelable. Bed types arrive as a JSON object
 * that maps bed names to counts, which BedTypeListAdapter turns into a list of BedTypeAndCount
 * entries; the nested class parcels each entry itself. writeToParcel and the Parcel constructor
 * must handle the eight fields in the same order.
 */
package com.pelratra.android.search.hotels.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.pelratra.android.core.util.ParcelUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HotelRoomTypeData implements Parcelable {

    /**
     * Each flag is a nullable Boolean that Gson leaves null when its key is absent, and the
     * getters below report null as false.
     */
    @SerializedName("breakfastIncluded")
    private final Boolean freeBreakfast;
    @SerializedName("freeCancellation")
    private final Boolean freeCancellation;
    @SerializedName("internetIncluded")
    private final Boolean freeInternet;
    @SerializedName("freeParking")
    private final Boolean freeParking;
    @SerializedName("roomName")
    private final String roomName;
    @SerializedName("postPay")
    private final Boolean postPay;
    @SerializedName("bedTypes")
    @JsonAdapter(BedTypeListAdapter.class)
    private final List<BedTypeAndCount> bedTypes;
    @SerializedName("isBedOr")
    private final Boolean bedTypesSelfExcludingOptions;

    public enum BedType {
        KING,
        QUEEN,
        DOUBLE,
        TWIN,
        SOFA,
        BUNK,
        OTHER
    }

    /**
     * One bed kind with its count; it is built only by BedTypeListAdapter or from a Parcel,
     * because both constructors are private.
     */
    public static class BedTypeAndCount implements Parcelable {

        private final BedType bedType;
        private final int count;

        public BedType getBedType() {
            return bedType;
        }

        public int getCount() {
            return count;
        }

        public static final Creator<BedTypeAndCount> CREATOR = new Creator<BedTypeAndCount>() {
            public BedTypeAndCount createFromParcel(Parcel source) {
                return new BedTypeAndCount(source);
            }

            public BedTypeAndCount[] newArray(int size) {
                return new BedTypeAndCount[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the enum first and then the count; the Parcel constructor below reads them
            // back in that order.
            ParcelUtils.writeEnum(dest, bedType);
            dest.writeInt(count);
        }

        private BedTypeAndCount(BedType bedType, int count) {
            this.bedType = bedType;
            this.count = count;
        }

        private BedTypeAndCount(Parcel in) {
            this.bedType = ParcelUtils.readEnum(in, BedType.class);
            this.count = in.readInt();
        }
    }

    public String getRoomName() {
        return roomName;
    }

    public boolean isFreeBreakfast() {
        // Null-safe unboxing: an absent flag (null) yields false instead of a
        // NullPointerException.
        return freeBreakfast != null && freeBreakfast;
    }

    public boolean isFreeCancellation() {
        return freeCancellation != null && freeCancellation;
    }

    public boolean isFreeInternet() {
        return freeInternet != null && freeInternet;
    }

    public boolean isFreeParking() {
        return freeParking != null && freeParking;
    }

    public boolean isPostPay() {
        return postPay != null && postPay;
    }

    public static final Creator<HotelRoomTypeData> CREATOR = new Creator<HotelRoomTypeData>() {
        public HotelRoomTypeData createFromParcel(Parcel source) {
            return new HotelRoomTypeData(source);
        }

        public HotelRoomTypeData[] newArray(int size) {
            return new HotelRoomTypeData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeBooleanObject(dest, freeBreakfast);
        ParcelUtils.writeBooleanObject(dest, freeCancellation);
        ParcelUtils.writeBooleanObject(dest, freeInternet);
        ParcelUtils.writeBooleanObject(dest, freeParking);
        dest.writeString(roomName);
        ParcelUtils.writeBooleanObject(dest, postPay);
        // A null list is written as a -1 length marker, which createTypedArrayList in the Parcel
        // constructor turns back into null.
        dest.writeTypedList(bedTypes);
        ParcelUtils.writeBooleanObject(dest, bedTypesSelfExcludingOptions);
    }

    /**
     * Gives Gson a no-argument constructor to call; every field starts null and is then set
     * reflectively from the matching JSON keys.
     */
    public HotelRoomTypeData() {
        this.freeBreakfast = null;
        this.freeCancellation = null;
        this.freeInternet = null;
        this.freeParking = null;
        this.roomName = null;
        this.postPay = null;
        this.bedTypes = null;
        this.bedTypesSelfExcludingOptions = null;
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every value
     * that follows.
     */
    private HotelRoomTypeData(Parcel in) {
        this.freeBreakfast = ParcelUtils.readBooleanObject(in);
        this.freeCancellation = ParcelUtils.readBooleanObject(in);
        this.freeInternet = ParcelUtils.readBooleanObject(in);
        this.freeParking = ParcelUtils.readBooleanObject(in);
        this.roomName = in.readString();
        this.postPay = ParcelUtils.readBooleanObject(in);
        this.bedTypes = in.createTypedArrayList(BedTypeAndCount.CREATOR);
        this.bedTypesSelfExcludingOptions = ParcelUtils.readBooleanObject(in);
    }

    private static class BedTypeListAdapter extends TypeAdapter<List<BedTypeAndCount>> {

        @Override
        public void write(JsonWriter out, List<BedTypeAndCount> value) throws IOException {
            // Null and empty lists both serialize to JSON null, so an empty list does not survive
            // a round trip: reading null gives back null.
            if (value == null || value.isEmpty()) {
                out.nullValue();
            } else {
                out.beginObject();
                for (BedTypeAndCount bedTypeAndCount : value) {
                    // Keys are the enum constant names, so KING with count 1 is written as
                    // "KING":1.
                    out.name(bedTypeAndCount.getBedType().name());
                    out.value(bedTypeAndCount.getCount());
                }
                out.endObject();
            }
        }

        @Override
        public List<BedTypeAndCount> read(final JsonReader reader) throws IOException {
            if (!reader.hasNext() || !reader.peek().equals(JsonToken.BEGIN_OBJECT)) {
                return null;
            }
            reader.beginObject();
            // An empty object {} is consumed fully and yields null, which matches how write
            // encodes an empty list.
            if (!reader.hasNext() || reader.peek().equals(JsonToken.END_OBJECT)) {
                if (reader.peek().equals(JsonToken.END_OBJECT)) {
                    reader.endObject();
                }
                return null;
            }

            final List<BedTypeAndCount> bedTypes = new ArrayList<>();
            while (reader.hasNext()) {
                final String bedTypeName = reader.nextName();
                // Starts as OTHER, so an unrecognised name such as "FUTON":1 becomes an OTHER
                // entry with count 1 instead of failing the whole parse.
                BedType bedType = BedType.OTHER;
                try {
                    bedType = BedType.valueOf(bedTypeName);
                } catch (Exception ignored) {
                    // unknown bed type names stay OTHER
                }
                // Each count is read as an int right after its name, so names and counts stay
                // paired in list order.
                final int count = reader.nextInt();
                bedTypes.add(new BedTypeAndCount(bedType, count));
            }
            reader.endObject();
            return bedTypes;
        }
    }

}
