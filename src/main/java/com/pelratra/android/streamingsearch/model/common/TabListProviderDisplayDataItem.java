/*
 * A tab list entry holding tab items, read from the JSON "tabs" key or a Parcel, that resolves a
 * tab id to the provider displays index of that tab.
 */
package com.pelratra.android.streamingsearch.model.common;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;

import java.util.List;

public class TabListProviderDisplayDataItem extends ProviderDisplayDataItem implements ProviderIndexResolver {

    @SerializedName("tabs")
    private final List<TabProviderDisplayDataItem> tabs;

    TabListProviderDisplayDataItem(Parcel in) {
        super(ProviderDisplayDataItemType.TAB_LIST);
        // Reads the list written by writeTypedList in writeAdditionalContentToParcel, building
        // each element with the tab item CREATOR.
        tabs = in.createTypedArrayList(TabProviderDisplayDataItem.CREATOR);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class rather than relying on the base type tag, then compares
        // the tab lists.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TabListProviderDisplayDataItem that = (TabListProviderDisplayDataItem) o;

        return EqualityUtils.eq(tabs, that.tabs);
    }

    @SuppressLint("VisibleForTests")
    @Override
    public Integer getIndexForId(String id) {
        // The first tab whose non-null id equals the argument wins. For tabs "a"→3 and "b"→5, "b"
        // gives 5, while "c" or a null id gives null.
        Integer idx = null;

        for (TabProviderDisplayDataItem tab : tabs) {
            if (tab.getId() != null && tab.getId().equals(id)) {
                idx = tab.getProviderDisplaysIndex();
                break;
            }
        }

        return idx;
    }

    public List<TabProviderDisplayDataItem> getTabs() {
        return tabs;
    }

    @Override
    protected void writeAdditionalContentToParcel(Parcel dest, int flags) {
        // Must stay paired with createTypedArrayList in the Parcel constructor.
        dest.writeTypedList(tabs);
    }

}
