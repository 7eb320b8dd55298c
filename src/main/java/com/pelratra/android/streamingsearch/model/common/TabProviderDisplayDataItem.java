/*
 * A tab entry in the provider display list. Its index, selection, title, subtitle and id are fixed
 * at construction, while the bag details can be changed afterwards through setters. The parcel
 * constructor and writeAdditionalContentToParcel read and write the nine fields in the same order.
 * Equality uses only the index and the three strings.
 */
package com.pelratra.android.streamingsearch.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.ParcelUtils;

public class TabProviderDisplayDataItem extends ProviderDisplayDataItem {

    /**
     * Delegates to the base class creator and casts its result. The cast throws ClassCastException
     * if the parcel holds a different item type.
     */
    public static final Parcelable.Creator<TabProviderDisplayDataItem> CREATOR = new Parcelable.Creator<TabProviderDisplayDataItem>() {
        @Override
        public TabProviderDisplayDataItem createFromParcel(Parcel source) {
            return (TabProviderDisplayDataItem) ProviderDisplayDataItem.CREATOR.createFromParcel(source);
        }

        @Override
        public TabProviderDisplayDataItem[] newArray(int size) {
            return new TabProviderDisplayDataItem[size];
        }
    };

    @SerializedName("providerDisplaysIndex")
    private final Integer providerDisplaysIndex;
    @SerializedName("selected")
    private final boolean selected;
    @SerializedName("title")
    private final String title;
    @SerializedName("subtitle")
    private final String subtitle;
    @SerializedName("id")
    private final String id;

    /**
     * Unlike the fields above, the four bag fields are not final. They can change after
     * construction through the setters below, and they still travel through the parcel.
     */
    private Integer numCarryOnBags;
    private Integer numCheckedBags;
    private boolean carryOnProhibited;
    private boolean hasBagsIncluded;

    /**
     * Reads the fields in exactly the order writeAdditionalContentToParcel writes them. Swapping
     * any two reads or writes shifts every field that follows.
     */
    public TabProviderDisplayDataItem(Parcel source) {
        super(ProviderDisplayDataItemType.TAB);
        providerDisplaysIndex = ParcelUtils.readInteger(source);
        selected = ParcelUtils.readBoolean(source);
        title = source.readString();
        subtitle = source.readString();
        id = source.readString();
        numCarryOnBags = ParcelUtils.readInteger(source);
        numCheckedBags = ParcelUtils.readInteger(source);
        carryOnProhibited = ParcelUtils.readBoolean(source);
        hasBagsIncluded = ParcelUtils.readBoolean(source);
    }

    /**
     * Compares the index, title, subtitle and id only. Two tabs that differ only in selection or
     * in bag details count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TabProviderDisplayDataItem that = (TabProviderDisplayDataItem) o;

        return EqualityUtils.eq(providerDisplaysIndex, that.providerDisplaysIndex) &&
                EqualityUtils.eq(title, that.title) &&
                EqualityUtils.eq(subtitle, that.subtitle) &&
                EqualityUtils.eq(id, that.id);

    }

    public String getId() {
        return id;
    }

    public Integer getNumCarryOnBags() {
        return numCarryOnBags;
    }

    public Integer getNumCheckedBags() {
        return numCheckedBags;
    }

    public Integer getProviderDisplaysIndex() {
        return providerDisplaysIndex;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasBagsIncluded() {
        return hasBagsIncluded;
    }

    public boolean isCarryOnProhibited() {
        return carryOnProhibited;
    }

    /**
     * A tab is enabled only while it points at a provider display. A null index means disabled.
     */
    public boolean isEnabled() {
        return providerDisplaysIndex != null;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCarryOnProhibited(boolean carryOnProhibited) {
        this.carryOnProhibited = carryOnProhibited;
    }

    /**
     * Only ever sets the flag to true. No method here clears it, so it can only go back to false
     * through a parcel that carries false.
     */
    public void setHasBagsIncluded() {
        hasBagsIncluded = true;
    }

    public void setNumCarryOnBags(Integer numCarryOnBags) {
        this.numCarryOnBags = numCarryOnBags;
    }

    public void setNumCheckedBags(Integer numCheckedBags) {
        this.numCheckedBags = numCheckedBags;
    }

    /**
     * Nullable Integers and booleans go through ParcelUtils, and the strings are written directly.
     * The order must stay in step with the Parcel constructor.
     */
    @Override
    protected void writeAdditionalContentToParcel(Parcel dest, int flags) {
        ParcelUtils.writeInteger(dest, providerDisplaysIndex);
        ParcelUtils.writeBoolean(dest, selected);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(id);
        ParcelUtils.writeInteger(dest, numCarryOnBags);
        ParcelUtils.writeInteger(dest, numCheckedBags);
        ParcelUtils.writeBoolean(dest, carryOnProhibited);
        ParcelUtils.writeBoolean(dest, hasBagsIncluded);
    }
}
