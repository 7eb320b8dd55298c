/*
 * A heading entry in a provider display list, holding text and a level. It joins the base type's
 * parceling and equality by adding its own fields after the shared type tag.
 */
package com.pelratra.android.streamingsearch.model.common;

import android.os.Parcel;

import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

public class HeaderProviderDisplayDataItem extends ProviderDisplayDataItem {

    private final String text;
    private final int level;

    public HeaderProviderDisplayDataItem(String text, int level) {
        super(ProviderDisplayDataItemType.HEADER);
        this.text = text;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        // super.equals already compares the type tag, so two items are equal only when type, text
        // and level all match.
        if (!super.equals(object) || !(object instanceof HeaderProviderDisplayDataItem)) {
            return false;
        }

        HeaderProviderDisplayDataItem providerDisplaysItem = (HeaderProviderDisplayDataItem) object;
        return EqualityUtils.eq(text, providerDisplaysItem.text) &&
                level == providerDisplaysItem.level;
    }

    @Override
    public int hashCode() {
        // Starts from the type hash so the hash covers the same fields that equals compares.
        int result = super.hashCode();
        result = HashCodeUtils.updateHash(result, text);
        result = HashCodeUtils.updateHash(result, level);
        return result;
    }

    @Override
    protected void writeAdditionalContentToParcel(Parcel out, int flags) {
        // The order must match the Parcel constructor: text, then level.
        out.writeString(text);
        out.writeInt(level);
    }

    /**
     * The type tag is set from the constant rather than read, because writeToParcel writes it
     * before this content; fields are read in the order writeAdditionalContentToParcel wrote them.
     */
    HeaderProviderDisplayDataItem(Parcel in) {
        super(ProviderDisplayDataItemType.HEADER);
        text = in.readString();
        level = in.readInt();
    }

}
