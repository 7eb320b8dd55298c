/*
 * A LinearLayout row that shows one option filter as a label, an optional price, a checkbox and a
 * divider. The constructor inflates the row layout into itself and keeps its child views, setupRow
 * binds one OptionFilter to them, and isChecked, setChecked and toggle act directly on the
 * checkbox.
 */
package com.pelratra.android.streamingsearch.results.filters.car;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.search.filters.model.OptionFilter;

public class CarFilterOptionRow extends LinearLayout {

    private TextView label;
    private TextView price;
    private CheckBox checkbox;
    private View divider;

    public CarFilterOptionRow(Context context) {
        super(context);

        inflate(getContext(), R.layout.streamingsearch_exposed_filters_option_row, this);

        label = findViewById(R.id.label);
        price = findViewById(R.id.price);
        checkbox = findViewById(com.facebook.stetho.R.id.checkbox);
        divider = findViewById(R.id.divider);
    }

    public boolean isChecked() {
        return checkbox.isChecked();
    }

    public void setChecked(boolean checked) {
        checkbox.setChecked(checked);
    }

    public void setupRow(OptionFilter filter, String formattedPrice, Boolean hasFilterMatch, int filterPosition, int filterCount) {
        label.setText(filter.getLabel());

        // The label colour follows filter.isEnabled(), while the checkbox's enabled state below
        // comes from the separate hasFilterMatch argument.
        int labelColor = filter.isEnabled() ? R.color.text_black : R.color.text_darkgray;
        label.setTextColor(ContextCompat.getColor(getContext(), labelColor));

        // An empty price hides the price view as GONE, so it takes no space in the row.
        if (StringUtils.isEmpty(formattedPrice)) {
            price.setVisibility(GONE);
        } else {
            price.setText(formattedPrice);
            price.setVisibility(VISIBLE);
        }

        checkbox.setChecked(filter.isSelected());
        // hasFilterMatch is a boxed Boolean, so a null argument throws NullPointerException when
        // it is unboxed here.
        checkbox.setEnabled(hasFilterMatch);

        // Every row except the last shows a divider. For example, with filterCount 3, positions 0
        // and 1 show it and position 2 hides it.
        divider.setVisibility((filterPosition + 1) != filterCount ? VISIBLE : GONE);
    }

    public void toggle() {
        checkbox.toggle();
    }
}
