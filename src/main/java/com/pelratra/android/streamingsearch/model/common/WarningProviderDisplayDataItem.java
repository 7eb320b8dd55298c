/*
 * A warning entry whose only extra data is its text. Equality and hashing first take the base
 * class result and then add the text. After the base content, the text is the one value the parcel
 * stores.
 */
package com.pelratra.android.streamingsearch.model.common;

import android.os.Parcel;

import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

public class WarningProviderDisplayDataItem extends ProviderDisplayDataItem {

    private final String text;

    public WarningProviderDisplayDataItem(String text) {
        super(ProviderDisplayDataItemType.WARNING);
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        // Only need to check if the text is the same as that is the only extra data item here
        if (o == this) {
            return true;
        }
        // Base equality must hold before the instanceof check narrows the type and the texts are
        // compared.
        if (super.equals(o) && o instanceof WarningProviderDisplayDataItem) {
            final WarningProviderDisplayDataItem warningItem = (WarningProviderDisplayDataItem) o;
            return EqualityUtils.eq(text, warningItem.text);
        }
        return false;
    }

    public String getText() {
        return text;
    }

    @Override
    public int hashCode() {
        return HashCodeUtils.updateHash(super.hashCode(), text);
    }

    @Override
    protected void writeAdditionalContentToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }

    /**
     * Package-private because the WARNING constant's newInstance builds it. It reads back the
     * single string that writeAdditionalContentToParcel writes.
     */
    WarningProviderDisplayDataItem(Parcel source) {
        super(ProviderDisplayDataItemType.WARNING);
        text = source.readString();
    }
}
