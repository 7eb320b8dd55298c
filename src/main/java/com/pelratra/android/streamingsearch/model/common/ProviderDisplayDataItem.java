/*
 * Base for entries of a provider display list, tagged with a ProviderDisplayDataItemType that
 * selects the concrete subclass. For JSON, the adapter factory registers six subclasses under
 * their type keys, with "type" as the discriminator field, and DisplayDataItemTypeAdapter converts
 * the tag to and from its key string. For Parcels, writeToParcel writes the tag before delegating
 * to the subclass, and CREATOR reads the tag back and lets the type build the matching subclass.
 * Equality and hashing here cover only the tag; subclasses extend both.
 */
package com.pelratra.android.streamingsearch.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.push.PayloadTypeAdapterFactory;

import java.io.IOException;

public abstract class ProviderDisplayDataItem implements Parcelable {

    /**
     * Discriminator used by JSON, parcel and equality alike, fixed per subclass through its
     * constructor.
     */
    private final ProviderDisplayDataItemType type;

    protected ProviderDisplayDataItem(ProviderDisplayDataItemType type) {
        this.type = type;
    }

    /**
     * Builds a new factory on each call and registers each subclass under its type constant's
     * getKey value.
     */
    public static PayloadTypeAdapterFactory<ProviderDisplayDataItem> generateProviderDisplayDataItemAdapterFactory() {
        return PayloadTypeAdapterFactory.of(ProviderDisplayDataItem.class, "type")
                .registerSubtype(ProviderProviderDisplayDataItem.class, ProviderDisplayDataItemType.PROVIDER.getKey())
                .registerSubtype(HeaderProviderDisplayDataItem.class, ProviderDisplayDataItemType.HEADER.getKey())
                .registerSubtype(NavigationProviderDisplayDataItem.class, ProviderDisplayDataItemType.NAVIGATION.getKey())
                .registerSubtype(WarningProviderDisplayDataItem.class, ProviderDisplayDataItemType.WARNING.getKey())
                .registerSubtype(TabListProviderDisplayDataItem.class, ProviderDisplayDataItemType.TAB_LIST.getKey())
                .registerSubtype(TabProviderDisplayDataItem.class, ProviderDisplayDataItemType.TAB.getKey());
    }

    public ProviderDisplayDataItemType getType() {
        return type;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (object == null || !(object instanceof ProviderDisplayDataItem)) {
            return false;
        }

        // Any two items with the same type tag are equal at this level, so subclasses must add
        // their own field comparisons.
        ProviderDisplayDataItem other = (ProviderDisplayDataItem) object;
        return type == other.type;
    }

    @Override
    public int hashCode() {
        return HashCodeUtils.hashCode(type);
    }

    /**
     * Final and zero, so subclasses cannot declare file descriptors in their parcel content.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The tag goes first so createFromParcel can read it before any subclass data.
        ParcelUtils.writeEnum(out, type);
        writeAdditionalContentToParcel(out, flags);
    }

    public static final Creator<ProviderDisplayDataItem> CREATOR = new Creator<ProviderDisplayDataItem>() {
        @Override
        public ProviderDisplayDataItem createFromParcel(Parcel in) {
            // Reads the tag that writeToParcel wrote first, then hands the rest of the Parcel to
            // that type to build the subclass.
            ProviderDisplayDataItemType displayDataItemType = ParcelUtils.readEnum(in, ProviderDisplayDataItemType.class);
            return displayDataItemType.newInstance(in);
        }

        @Override
        public ProviderDisplayDataItem[] newArray(int size) {
            return new ProviderDisplayDataItem[size];
        }
    };

    /**
     * Subclasses write only their own fields here, in the order their Parcel constructor reads
     * them back.
     */
    protected abstract void writeAdditionalContentToParcel(Parcel dest, int flags);

    /**
     * Gson adapter for the tag alone: JSON null maps to null in both directions, and other values
     * pass through fromKey and getKey.
     */
    public static class DisplayDataItemTypeAdapter extends TypeAdapter<ProviderDisplayDataItemType> {

        @Override
        public ProviderDisplayDataItemType read(JsonReader input) throws IOException {
            if (input.peek() == JsonToken.NULL) {
                input.nextNull();
                return null;
            }

            return ProviderDisplayDataItemType.fromKey(input.nextString());
        }

        @Override
        public void write(JsonWriter out, ProviderDisplayDataItemType value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value.getKey());
            }
        }
    }

}
