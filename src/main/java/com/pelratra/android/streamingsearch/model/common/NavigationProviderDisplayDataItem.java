/*
 * A navigation entry in the provider display list carrying text, an index into the provider
 * displays and a grouped flag. These are mapped from JSON keys by @SerializedName and parceled
 * after the base type tag. equals and hashCode extend the base type comparison with all three
 * fields.
 */
package com.pelratra.android.streamingsearch.model.common;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;

public class NavigationProviderDisplayDataItem extends ProviderDisplayDataItem {

    @SerializedName("text")
    private final String text;

    /**
     * Index into the provider displays; no range check happens here.
     */
    @SerializedName("providerDisplaysIndex")
    private final int providerDisplaysIndex;

    @SerializedName("grouped")
    private final boolean grouped;

    public NavigationProviderDisplayDataItem(String text, int providerDisplaysIndex, boolean grouped) {
        super(ProviderDisplayDataItemType.NAVIGATION);
        this.text = text;
        this.providerDisplaysIndex = providerDisplaysIndex;
        this.grouped = grouped;
    }

    public int getProviderDisplaysIndex() {
        return providerDisplaysIndex;
    }

    public String getText() {
        return text;
    }

    public boolean isGrouped() {
        return grouped;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (!super.equals(object) || !(object instanceof NavigationProviderDisplayDataItem)) {
            return false;
        }

        NavigationProviderDisplayDataItem providerDisplaysItem = (NavigationProviderDisplayDataItem) object;
        // Compares text, index and grouped flag after super.equals has matched the type tag.
        return EqualityUtils.eq(text, providerDisplaysItem.text) &&
                providerDisplaysIndex == providerDisplaysItem.providerDisplaysIndex &&
                grouped == providerDisplaysItem.grouped;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = HashCodeUtils.updateHash(result, text);
        result = HashCodeUtils.updateHash(result, providerDisplaysIndex);
        result = HashCodeUtils.updateHash(result, grouped);
        return result;
    }

    @Override
    protected void writeAdditionalContentToParcel(Parcel out, int flags) {
        // The write order (text, index, grouped) must stay in step with the Parcel constructor;
        // changing one without the other shifts every field read after it.
        out.writeString(text);
        out.writeInt(providerDisplaysIndex);
        // Booleans go through ParcelUtils on both sides, so writer and reader use the same
        // encoding.
        ParcelUtils.writeBoolean(out, grouped);
    }

    /**
     * The type tag comes from the constant, not the Parcel, since it was written ahead of this
     * item's own fields.
     */
    NavigationProviderDisplayDataItem(Parcel in) {
        super(ProviderDisplayDataItemType.NAVIGATION);
        text = in.readString();
        providerDisplaysIndex = in.readInt();
        grouped = ParcelUtils.readBoolean(in);
    }

}
