/*
 * Maps each kind of provider display item to a string key and to a way of rebuilding that item
 * from a Parcel. Each constant overrides newInstance to hand the parcel to its own subclass
 * constructor. fromKey turns a stored key back into its constant, so the key is what identifies an
 * item's kind outside the enum.
 */
package com.pelratra.android.streamingsearch.model.common;

import android.os.Parcel;

public enum ProviderDisplayDataItemType {
    PROVIDER("provider") {
        @Override
        public ProviderDisplayDataItem newInstance(Parcel source) {
            return new ProviderProviderDisplayDataItem(source);
        }
    },
    NAVIGATION("navigation") {
        @Override
        public ProviderDisplayDataItem newInstance(Parcel source) {
            return new NavigationProviderDisplayDataItem(source);
        }
    },
    HEADER("header") {
        @Override
        public ProviderDisplayDataItem newInstance(Parcel source) {
            return new HeaderProviderDisplayDataItem(source);
        }
    },
    WARNING("warning") {
        @Override
        public ProviderDisplayDataItem newInstance(Parcel source) {
            return new WarningProviderDisplayDataItem(source);
        }
    },
    TAB_LIST("tablist") {
        @Override
        public ProviderDisplayDataItem newInstance(Parcel source) {
            return new TabListProviderDisplayDataItem(source);
        }
    },
    TAB("tab") {
        @Override
        public ProviderDisplayDataItem newInstance(Parcel source) {
            return new TabProviderDisplayDataItem(source);
        }
    };

    private final String key;

    /**
     * Checks the constants one by one and returns the first whose key equals the argument, for
     * example "tablist" gives TAB_LIST. Any other string, such as "tab_list", makes it throw
     * IllegalArgumentException. The comparison is called on the constant's key, so a null argument
     * also reaches the throw rather than failing earlier.
     */
    public static ProviderDisplayDataItemType fromKey(String key) {
        for (ProviderDisplayDataItemType type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unexpected key type " + key);
    }

    ProviderDisplayDataItemType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Implementations pass the parcel straight to the matching subclass constructor. That
     * constructor reads its own fields in the order the subclass writes them.
     */
    public abstract ProviderDisplayDataItem newInstance(Parcel source);
}
