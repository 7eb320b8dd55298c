/*
 * Immutable holder for one city entry in a destination picker: a label, an optional image URL, two
 * flags and two callbacks, all stored exactly as given. The locator is a Func0 that yields an
 * OptionFilter paired with a PAYLOAD when called, and the listener is an Action1 that accepts a
 * PAYLOAD. Nothing here invokes either callback, so the holder's owner decides when to pull the
 * pair and hand the payload on.
 */
package com.pelratra.android.hotels.filter.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.callback.Func0;
import com.pelratra.android.search.filters.model.OptionFilter;

public final class CityFilterItem<PAYLOAD> {

    @NonNull
    private final String name;
    @Nullable
    private final String cityImageUrl;
    private final boolean mostPopular;
    private final boolean selected;
    @NonNull
    private final Func0<Pair<OptionFilter, PAYLOAD>> optionFilterLocator;
    @NonNull
    private final Action1<PAYLOAD> listener;

    public CityFilterItem(String name, String cityImageUrl, boolean mostPopular, boolean selected,
            Func0<Pair<OptionFilter, PAYLOAD>> optionFilterLocator, Action1<PAYLOAD> listener) {
        this.name = name;
        this.cityImageUrl = cityImageUrl;
        this.mostPopular = mostPopular;
        this.selected = selected;
        this.optionFilterLocator = optionFilterLocator;
        this.listener = listener;
    }

    public String getCityImageUrl() {
        return cityImageUrl;
    }

    public Action1<PAYLOAD> getListener() {
        return listener;
    }

    public String getName() {
        return name;
    }

    public Func0<Pair<OptionFilter, PAYLOAD>> getOptionFilterLocator() {
        return optionFilterLocator;
    }

    public boolean isMostPopular() {
        return mostPopular;
    }

    public boolean isSelected() {
        return selected;
    }

}
