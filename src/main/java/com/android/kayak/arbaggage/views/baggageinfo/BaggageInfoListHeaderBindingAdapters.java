package com.android.kayak.arbaggage.views.baggageinfo;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters of the carry-on limits list headers.
 */
public final class BaggageInfoListHeaderBindingAdapters {

    private BaggageInfoListHeaderBindingAdapters() {
    }

    /**
     * Shows the header's unit string; 0 (no view model bound) leaves the text as it is.
     */
    @BindingAdapter("headerValue")
    public static void setHeaderValue(CustomBaggageInfoListHeader header, int headerValue) {
        if (headerValue != 0) {
            header.setDimenText(headerValue);
        }
    }
}
