/*
 * A provider entry in the display list that points at a provider by index, with flags for showing
 * a logo and the kind of booking button. The JSON keys providerIndex, useLogo and bookButtonType
 * fill the fields. The Parcel form follows the base type tag with index, logo flag and button type
 * in that order, and equality extends the base tag comparison with all three.
 */
package com.pelratra.android.streamingsearch.model.common;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;

public class ProviderProviderDisplayDataItem extends ProviderDisplayDataItem {

    private static final String BOOK_BUTTON_TYPE_BOOK = "book";

    /**
     * The JSON key "providerIndex" maps here, so the field name differs from the wire name.
     */
    @SerializedName("providerIndex")
    private final int index;

    /**
     * Filled from the "useLogo" JSON key.
     */
    @SerializedName("useLogo")
    private final boolean logoDisplayed;

    @SerializedName("bookButtonType")
    private final String bookButtonType;

    public ProviderProviderDisplayDataItem(int index, boolean logoDisplayed, String bookButtonType) {
        super(ProviderDisplayDataItemType.PROVIDER);
        this.index = index;
        this.logoDisplayed = logoDisplayed;
        this.bookButtonType = bookButtonType;
    }

    public String getBookButtonType() {
        return bookButtonType;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Exact, case-sensitive match against "book"; a null or different button type such as "Book"
     * yields false.
     */
    public boolean isBookButton() {
        return BOOK_BUTTON_TYPE_BOOK.equals(bookButtonType);
    }

    public boolean isLogoDisplayed() {
        return logoDisplayed;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (!super.equals(object) || !(object instanceof ProviderProviderDisplayDataItem)) {
            return false;
        }

        ProviderProviderDisplayDataItem providerDisplaysItem = (ProviderProviderDisplayDataItem) object;
        // Compares index, logo flag and button type after super.equals has matched the type tag.
        return EqualityUtils.eq(index, providerDisplaysItem.index) &&
                EqualityUtils.eq(logoDisplayed, providerDisplaysItem.logoDisplayed) &&
                EqualityUtils.eq(bookButtonType, providerDisplaysItem.bookButtonType);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = HashCodeUtils.updateHash(result, index);
        result = HashCodeUtils.updateHash(result, logoDisplayed);
        result = HashCodeUtils.updateHash(result, bookButtonType);
        return result;
    }

    @Override
    protected void writeAdditionalContentToParcel(Parcel out, int flags) {
        // The write order (index, logo flag, button type) mirrors the Parcel constructor below.
        out.writeInt(index);
        ParcelUtils.writeBoolean(out, logoDisplayed);
        out.writeString(bookButtonType);
    }

    ProviderProviderDisplayDataItem(Parcel in) {
        super(ProviderDisplayDataItemType.PROVIDER);
        index = in.readInt();
        logoDisplayed = ParcelUtils.readBoolean(in);
        bookButtonType = in.readString();
    }

}
