package com.android.kayak.arbaggage.views.baggageinfo;

import android.content.res.Resources;

import com.android.kayak.arbaggage.service.AirlineBaggageDimensions;
import com.android.kayak.arbaggage.service.AirlineBaggageLimits;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.arbaggage.BR;
import com.pelratra.android.arbaggage.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One airline of the carry-on limits list: its name, logo and the size limits, in the unit the
 * limits were requested in (the list's header names it).
 */
public final class BaggageLimitsItem implements AdapterItem, BaggageInfoViewModel {

    /** Between the dimensions of a limit: width × depth × height. */
    static final String DIMENSION_SEPARATOR = " \u00d7 ";

    private final AirlineBaggageLimits limits;
    private final String dimensionText;

    public BaggageLimitsItem(AirlineBaggageLimits limits, Resources resources) {
        this.limits = limits;
        Locale locale = resources.getConfiguration().getLocales().isEmpty()
                ? Locale.getDefault() : resources.getConfiguration().getLocales().get(0);
        this.dimensionText = formatDimensions(limits.getCarryOnBagDimensions(), locale);
    }

    /**
     * "width × depth × height" of the dimensions that are known; when none of them is, the limit on
     * the sum of the three; empty when the airline gives no limit at all.
     */
    static String formatDimensions(AirlineBaggageDimensions dimensions, Locale locale) {
        if (dimensions == null) {
            return "";
        }
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setMaximumFractionDigits(1);
        List<String> parts = new ArrayList<>();
        for (Float value : new Float[]{dimensions.getWidth(), dimensions.getDepth(), dimensions.getHeight()}) {
            if (value != null) {
                parts.add(format.format(value));
            }
        }
        if (!parts.isEmpty()) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < parts.size(); i++) {
                if (i > 0) {
                    text.append(DIMENSION_SEPARATOR);
                }
                text.append(parts.get(i));
            }
            return text.toString();
        }
        return dimensions.getTotal() != null ? format.format(dimensions.getTotal()) : "";
    }

    public AirlineBaggageLimits getLimits() {
        return limits;
    }

    @Override
    public String getAirlineName() {
        return limits.getAirlineName();
    }

    @Override
    public String getLogoImageURL() {
        return limits.getAirlineLogo();
    }

    @Override
    public String getDimensionText() {
        return dimensionText;
    }

    @Override
    public AdapterItem.BindingGenerator getBindingGenerator() {
        return new AdapterItem.BindingGenerator(R.layout.baggage_info_list_item, BR.viewModel);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaggageLimitsItem)) return false;
        BaggageLimitsItem that = (BaggageLimitsItem) o;
        return limits.equals(that.limits) && dimensionText.equals(that.dimensionText);
    }

    @Override
    public int hashCode() {
        return 31 * limits.hashCode() + dimensionText.hashCode();
    }
}
