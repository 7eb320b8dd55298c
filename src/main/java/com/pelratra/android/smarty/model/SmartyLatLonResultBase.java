/*
 * Abstract base class that adds latitude, longitude, an entity key and an object ID to the common
 * Smarty result, with equality, hashing and parcelling that each call the superclass first. A
 * subclass calls super(in) and super.writeToParcel before handling its own fields, so a parcel
 * holds the base fields, then these four, then the subclass fields. Parsed instances get all four
 * values from Gson, while the programmatic constructor sets only the coordinates.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;

/**
 * Provides the common part of all Smarty object types with coordinates.
 */
public abstract class SmartyLatLonResultBase extends SmartyResultBase {

    @SerializedName("lat")
    private final Double latitude;

    @SerializedName("lng")
    private final Double longitude;

    @SerializedName("entityKey")
    private final String entityKey;

    @SerializedName("objectID")
    private final String objectID;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SmartyLatLonResultBase)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        }

        SmartyLatLonResultBase that = (SmartyLatLonResultBase) o;
        // All four fields take part in equality, compared only after the superclass fields already
        // match.
        return EqualityUtils.eq(latitude, that.latitude) &&
                EqualityUtils.eq(longitude, that.longitude) &&
                EqualityUtils.eq(entityKey, that.entityKey) &&
                EqualityUtils.eq(objectID, that.objectID);
    }

    // Extensions/Conveniences

    public LatLng getCoordinates() {
        // Returns null if either coordinate is missing, so callers must null-check it; for
        // example, lat 48.8 with lng null gives null.
        return (latitude == null || longitude == null) ? null : new LatLng(latitude, longitude);
    }

    // Getters

    public String getEntityKey() {
        return entityKey;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getObjectID() {
        return objectID;
    }

    // GSON

    @SuppressWarnings("UnusedDeclaration")
    protected SmartyLatLonResultBase() {
        // Starting values for Gson, which then sets the fields from "lat", "lng", "entityKey" and
        // "objectID".
        latitude = null;
        longitude = null;
        entityKey = null;
        objectID = null;
    }

    protected SmartyLatLonResultBase(String locationTypeKey, String id, String name, String localizedName, String localizedSecondaryName, String searchText, Double latitude, Double longitude) {
        super(locationTypeKey, id, name, localizedName, localizedSecondaryName, searchText);
        this.latitude = latitude;
        this.longitude = longitude;
        // Instances built with this constructor have no entity key or object ID, so they compare
        // unequal to parsed results that carry either one.
        this.entityKey = null;
        this.objectID = null;
    }

    // Hashable

    @Override
    public int hashCode() {
        // Folds the same four fields that equals compares into the superclass hash, so objects
        // that are equal also hash the same.
        return HashCodeUtils.updateHash(HashCodeUtils.updateHash(HashCodeUtils.updateHash(HashCodeUtils.updateHash(super.hashCode(),
                latitude),
                longitude),
                entityKey),
                objectID);
    }

    // Parcelable

    protected SmartyLatLonResultBase(Parcel in) {
        super(in);
        // Reads in exactly the order writeToParcel writes: base fields, latitude, longitude,
        // entity key, object ID.
        latitude = ParcelUtils.readDouble(in);
        longitude = ParcelUtils.readDouble(in);
        entityKey = in.readString();
        objectID = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeDouble(dest, latitude);
        ParcelUtils.writeDouble(dest, longitude);
        dest.writeString(entityKey);
        dest.writeString(objectID);
    }

}
