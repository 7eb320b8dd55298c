/*
 * Holds one car offer's details as Gson reads them from JSON by the annotated keys, and lets the
 * object travel between Android components as a Parcelable. Gson fills the final fields. CREATOR
 * rebuilds an instance through the Parcel constructor, which must read fields in exactly the order
 * writeToParcel writes them. The getters return the raw values, and getTotalBags combines the two
 * nullable bag counts.
 */
package com.pelratra.android.streamingsearch.model.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.List;

public class CarData implements Parcelable {

    /**
     * Android calls this to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<CarData> CREATOR = new Creator<CarData>() {

        @Override
        public CarData createFromParcel(Parcel in) {
            return new CarData(in);
        }

        @Override
        public CarData[] newArray(int size) {
            return new CarData[size];
        }

    };

    @SerializedName("brand")
    private final String brand;

    @SerializedName("carclass")
    private final String carclass;

    @SerializedName("thumb")
    private final String thumb;

    @SerializedName("thumbLarge")
    private final String thumbLarge;

    @SerializedName("featurelabels")
    private final List<String> featurelabels;

    @SerializedName("passengers")
    private final int passengers;

    /**
     * Boxed, unlike passengers, so a missing count stays null instead of becoming 0; it is
     * parceled through ParcelUtils because Parcel.writeInt takes only a primitive.
     */
    @SerializedName("bags")
    private final Integer bags;

    @SerializedName("smallbags")
    private final Integer smallbags;

    @SerializedName("showSpecialClassMessage")
    private final boolean showSpecialClassMessage;

    @SerializedName("specialClassMessage")
    private final String specialClassMessage;

    @SerializedName("isExternalCarImage")
    private final boolean isExternalCarImage;

    public Integer getBags() {
        return bags;
    }

    public String getBrand() {
        return brand;
    }

    public String getCarClass() {
        return carclass;
    }

    public List<String> getFeatureLabels() {
        return featurelabels;
    }

    public String getFullImagePath() {
        return thumbLarge;
    }

    public int getPassengers() {
        return passengers;
    }

    public Integer getSmallBags() {
        return smallbags;
    }

    public String getSpecialClassMessage() {
        return specialClassMessage;
    }

    public String getThumbnailPath() {
        return thumb;
    }

    /**
     * Counts a null as 0, so bags 2 with smallbags null gives 2, and both null give 0.
     */
    public int getTotalBags() {
        int totalBags = 0;
        totalBags += bags == null ? 0 : bags;
        totalBags += smallbags == null ? 0 : smallbags;
        return totalBags;
    }

    public boolean isExternalCarImage() {
        return isExternalCarImage;
    }

    public boolean isShowSpecialClassMessage() {
        return showSpecialClassMessage;
    }

    /**
     * Zero means the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the read order of the Parcel constructor; changing a field in one place
     * but not the other shifts every later read onto the wrong data.
     */
    @Override
    public void writeToParcel(Parcel argDest, int argFlags) {
        argDest.writeString(brand);
        argDest.writeString(carclass);
        argDest.writeString(thumb);
        argDest.writeString(thumbLarge);
        argDest.writeStringList(featurelabels);
        argDest.writeInt(passengers);
        ParcelUtils.writeInteger(argDest, bags);
        ParcelUtils.writeInteger(argDest, smallbags);
        ParcelUtils.writeBoolean(argDest, showSpecialClassMessage);
        argDest.writeString(specialClassMessage);
        ParcelUtils.writeBoolean(argDest, isExternalCarImage);
    }

    /**
     * Gson can build instances through this no-arg constructor and then overwrite the fields it
     * finds, so a key absent from the JSON keeps the default set here.
     */
    private CarData() {
        brand = null;
        carclass = null;
        thumb = null;
        thumbLarge = null;
        featurelabels = null;
        passengers = 0;
        bags = null;
        smallbags = null;
        showSpecialClassMessage = false;
        specialClassMessage = null;
        isExternalCarImage = false;
    }

    private CarData(Parcel in) {
        brand = in.readString();
        carclass = in.readString();
        thumb = in.readString();
        thumbLarge = in.readString();
        // Mirrors writeStringList, and returns null when a null list was written.
        featurelabels = in.createStringArrayList();
        passengers = in.readInt();
        bags = ParcelUtils.readInteger(in);
        smallbags = ParcelUtils.readInteger(in);
        showSpecialClassMessage = ParcelUtils.readBoolean(in);
        specialClassMessage = in.readString();
        isExternalCarImage = ParcelUtils.readBoolean(in);
    }

}
