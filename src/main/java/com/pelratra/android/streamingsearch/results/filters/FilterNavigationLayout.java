/*
 * Horizontal header row for a filter section, holding a title, a selected-count label and a reset
 * button. The title first comes from the styled attribute at index 2, and setTitleText or updateUi
 * can overwrite it later. The count label and reset button are always shown or hidden together,
 * either by setActive or by the header's active flag in updateUi.
 */
package com.pelratra.android.streamingsearch.results.filters;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;

public class FilterNavigationLayout extends LinearLayout {

    private final TextView titleView;
    private final TextView selectedCountView;
    private final Button resetButton;

    public FilterNavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.streamingsearch_filters_navigationitemlayout, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        titleView = findViewById(R.id.title);
        selectedCountView = findViewById(R.id.selectedCount);
        resetButton = findViewById(R.id.reset);

        // Read after inflate so the title view already exists; a missing attribute gives null and
        // an empty title.
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.CalendarStyleables.FilterNavigationLayout);
        String title = a.getString(2);
        a.recycle();
        titleView.setText(title);
    }

    public void setActive(boolean active) {
        resetButton.setVisibility(active ? VISIBLE : GONE);
        selectedCountView.setVisibility(active ? VISIBLE : GONE);
    }

    public void setOnResetClickListener(View.OnClickListener listener) {
        resetButton.setOnClickListener(listener);
    }

    public void setSelectedCountText(String count) {
        selectedCountView.setText(count);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void updateUi(@Nullable FilterSectionHeader sectionHeader) {
        if (sectionHeader == null) {
            // A null header becomes a default FilterSectionHeader, so what is shown depends on
            // that default's isVisible result.
            sectionHeader = new FilterSectionHeader();
        }

        if (sectionHeader.isVisible()) {
            // A null title or count leaves the previously set text in place instead of clearing
            // it.
            if (sectionHeader.getTitle() != null) {
                titleView.setText(sectionHeader.getTitle());
            }
            if (sectionHeader.getSelectedCount() != null) {
                selectedCountView.setText(sectionHeader.getSelectedCount());
            }

            resetButton.setVisibility(sectionHeader.isActive() ? VISIBLE : GONE);
            selectedCountView.setVisibility(sectionHeader.isActive() ? VISIBLE : GONE);

            // Without a reset action the button keeps any earlier click listener.
            if (sectionHeader.getResetAction() != null) {
                // Copied into an effectively final local for the lambda, because the parameter may
                // have been reassigned.
                final FilterSectionHeader finalSectionHeader = sectionHeader;
                resetButton.setOnClickListener(v -> finalSectionHeader.getResetAction().call());
            }

            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

    }
}
