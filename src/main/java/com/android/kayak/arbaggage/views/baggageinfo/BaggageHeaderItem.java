package com.android.kayak.arbaggage.views.baggageinfo;

import androidx.annotation.StringRes;

import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.arbaggage.BR;
import com.pelratra.android.arbaggage.R;

/**
 * The header above the airlines whose carry-on limits the measured bag meets (allowed) or does not
 * meet (not allowed). Its value is the string that names the unit of the dimensions below it.
 */
public final class BaggageHeaderItem implements AdapterItem {

    private final boolean allowed;
    @StringRes
    private final int headerValue;

    public BaggageHeaderItem(boolean allowed, @StringRes int headerValue) {
        this.allowed = allowed;
        this.headerValue = headerValue;
    }

    public boolean isAllowed() {
        return allowed;
    }

    @StringRes
    public int getHeaderValue() {
        return headerValue;
    }

    @Override
    public AdapterItem.BindingGenerator getBindingGenerator() {
        return new AdapterItem.BindingGenerator(
                allowed ? R.layout.baggage_info_list_header_allowed : R.layout.baggage_info_list_header_not_allowed,
                BR.viewModel);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaggageHeaderItem)) return false;
        BaggageHeaderItem that = (BaggageHeaderItem) o;
        return allowed == that.allowed && headerValue == that.headerValue;
    }

    @Override
    public int hashCode() {
        return 31 * (allowed ? 1 : 0) + headerValue;
    }
}
