/*
 * Immutable holder pairing the provider display items shown in the provider list with the details
 * response they belong to. ProviderListAdapter reads only the display list.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import com.pelratra.android.streamingsearch.model.StreamingDetailsResponse;
import com.pelratra.android.streamingsearch.model.common.ProviderDisplayDataItem;

import java.util.List;

public final class ProviderSection {

    private final List<ProviderDisplayDataItem> providerDisplays;
    private final StreamingDetailsResponse<?> response;

    public ProviderSection(List<ProviderDisplayDataItem> providerDisplays, StreamingDetailsResponse<?> response) {
        this.providerDisplays = providerDisplays;
        this.response = response;
    }

    @Override
    public boolean equals(Object o) {
        // Delegates to Object.equals, so two sections are equal only when they are the same
        // instance.
        return super.equals(o);
    }

    public List<ProviderDisplayDataItem> getProviderDisplays() {
        // Returns the list as passed in, which may be null. ProviderListAdapter treats null and
        // empty the same way.
        return providerDisplays;
    }

    public StreamingDetailsResponse<?> getResponse() {
        return response;
    }
}
