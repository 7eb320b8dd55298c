/*
 * Builds an inline car-class filter panel with up to four option rows, a "more" button that counts
 * the options left out, and a reset control. updateUi is the entry point: it rebuilds the rows,
 * then the more button, then the reset button from the options and callbacks it is given. Tapping
 * an enabled row toggles both the row view and its OptionFilter model and then runs the change
 * callback, so the caller can react to the new selection.
 */
package com.pelratra.android.streamingsearch.results.filters.car.carclass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.callback.Func1;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.results.filters.car.CarFilterOptionRow;
import com.pelratra.android.tracking.FilterTracker;

import java.util.List;

public class CarClassExposedFilterLayout extends FrameLayout {

    /**
     * Caps the number of inline rows and is also the offset used to count the hidden options in
     * setupMoreRow.
     */
    private static final int DEFAULT_CAR_TYPES_SHOWN = 4;

    private final LinearLayout carClassLayout;
    private final TextView more;
    private final View reset;

    public CarClassExposedFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.streamingsearch_cars_filters_exposed_car_class_layout, this);
        carClassLayout = findViewById(R.id.carClassLayout);
        more = findViewById(R.id.moreButton);
        reset = findViewById(R.id.reset);
    }

    private void addCarTypeRows(List<OptionFilter> options, Func1<Integer, String> getPrice, Action0 onChange) {
        // Old rows are cleared first, so repeated updateUi calls replace the rows rather than
        // append to them.
        carClassLayout.removeAllViews();

        // With 6 options only 4 rows are built; with 2 options both are built, so options.get(i)
        // stays in range.
        int carTypesToShow = Math.min(DEFAULT_CAR_TYPES_SHOWN, options.size());
        for (int i = 0; i < carTypesToShow; i++) {
            addCarClassRow(options.get(i), getPrice, onChange, i, carTypesToShow);
        }
    }

    private void addCarClassRow(OptionFilter option, Func1<Integer, String> getPrice, Action0 onChanged, int index, int size) {
        CarFilterOptionRow row = new CarFilterOptionRow(getContext());
        Boolean isEnabled = option.isEnabled();
        Integer price = option.getPrice();
        // Price text is produced only when the option carries a price; a null price leaves
        // filterText null for the row.
        String filterText = price != null ? getPrice.call(price) : null;
        row.setupRow(option, filterText, isEnabled, index, size);
        // Disabled rows get no click listener, so they cannot be toggled.
        if (isEnabled) {
            row.setOnClickListener(v -> onOptionRowClicked(row, option, onChanged));
        }
        carClassLayout.addView(row);
    }

    protected void onOptionRowClicked(CarFilterOptionRow row, OptionFilter option, Action0 onChanged) {
        FilterTracker.trackCarEvent("car-type-row-tapped", "car-type");
        row.toggle();
        option.toggle();
        onChanged.call();
    }


    private void setupMoreRow(List<OptionFilter> options, Action0 onMoreClickedAction0) {
        more.setOnClickListener((v) -> {
            FilterTracker.trackCarEvent("moreButton-classes-tapped");
            onMoreClickedAction0.call();
        });
        // For example, with 7 options 4 are shown and the label receives 3; with 4 or fewer
        // options the button is hidden.
        if (options.size() > DEFAULT_CAR_TYPES_SHOWN) {
            int moreCarClasses = options.size() - DEFAULT_CAR_TYPES_SHOWN;
            more.setText(getContext().getString(R.string.CAR_EXPOSED_FILTER_MORE_LABEL, moreCarClasses));
            more.setVisibility(VISIBLE);
        } else {
            more.setVisibility(GONE);
        }
    }

    public void updateResetButton(boolean hasActiveSelection, Action0 onResetClicked) {
        // INVISIBLE rather than GONE keeps the space of the reset control in the layout. The
        // listener is attached in both states.
        reset.setVisibility(hasActiveSelection ? VISIBLE : INVISIBLE);
        reset.setOnClickListener((v) -> {
            FilterTracker.trackCarEvent("exposed-cartype-reset-tapped");
            onResetClicked.call();
        });
    }

    public void updateUi(
            List<OptionFilter> options,
            boolean hasActiveSelection,
            Func1<Integer, String> getPrice,
            Action0 onChange,
            Action0 onMoreClickedAction0,
            Action0 onResetClicked) {
        addCarTypeRows(options, getPrice, onChange);
        setupMoreRow(options, onMoreClickedAction0);
        updateResetButton(hasActiveSelection, onResetClicked);
    }
}
