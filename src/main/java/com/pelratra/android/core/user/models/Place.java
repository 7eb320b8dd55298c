/*
 * Holds one saved place, filled by Gson from the JSON fields named in the annotations and passed
 * between Android components as a Parcelable. The parcel constructor must read the fields in
 * exactly the order writeToParcel writes them: name, user request, the two display names, city id,
 * location id, place type, image URL. The place type travels as its constant name through
 * ParcelUtils, so a null type comes back as null.
 */
package com.pelratra.android.core.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

/**
 * One of the user's saved places. The name and the real display name can be changed after
 * parsing; the display names may be null.
 */
public class Place implements Parcelable {

    @SerializedName("name")
    private String name;

    @SerializedName("userRequest")
    private final String userRequest;

    @SerializedName("displayName")
    private final String displayName;

    @SerializedName("realDisplayName")
    private String realDisplayName;

    @SerializedName("cityId")
    private final int cityId;

    @SerializedName("locationId")
    private final String locationId;

    @SerializedName("yourPlaceType")
    private final PlaceType placeType;

    /** The place's picture as the server gives it (may carry a query string); null when none. */
    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * imageUrl is not a parameter and stays null here; JSON parsing or a parcel fills it.
     */
    public Place(String name, String userRequest, String displayName, String realDisplayName, int cityId,
                 String locationId, PlaceType placeType) {
        this.name = name;
        this.userRequest = userRequest;
        this.displayName = displayName;
        this.realDisplayName = realDisplayName;
        this.cityId = cityId;
        this.locationId = locationId;
        this.placeType = placeType;
    }

    protected Place(Parcel in) {
        name = in.readString();
        userRequest = in.readString();
        displayName = in.readString();
        realDisplayName = in.readString();
        cityId = in.readInt();
        locationId = in.readString();
        // readEnum turns the written constant name back into a PlaceType; writeToParcel wrote a
        // name from the same enum, so Enum.valueOf finds it, and a null type stays null.
        placeType = ParcelUtils.readEnum(in, PlaceType.class);
        imageUrl = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserRequest() {
        return userRequest;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getRealDisplayName() {
        return realDisplayName;
    }

    public void setRealDisplayName(String realDisplayName) {
        this.realDisplayName = realDisplayName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getLocationId() {
        return locationId;
    }

    public PlaceType getPlaceType() {
        return placeType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * A new field must be added here and in Place(Parcel) at the same position, or every later
     * read shifts onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(userRequest);
        dest.writeString(displayName);
        dest.writeString(realDisplayName);
        dest.writeInt(cityId);
        dest.writeString(locationId);
        ParcelUtils.writeEnum(dest, placeType);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild a Place from a parcel.
     */
    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
