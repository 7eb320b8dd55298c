/*
 * Arranges a flexible-date price matrix: a title and row of return dates across the top, a title
 * and column of departure dates on the left, and a grid of price cells between them, sized to one
 * row per departure and one column per return. setFlexDateData stores the two filter lists by
 * reference. Each click handler changes the selected flags of those filter objects in place, then
 * updateViewState rebuilds the date cells and re-marks matching price cells, and
 * notifyFilterChange reports a user change to the FlightFiltersHost context. A null return list
 * gives one column and no return selection.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.flexdate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.model.flight.FlexDateOptionFilter;
import com.pelratra.android.streamingsearch.model.flight.FlexDatesPrice;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FlexDatePickerView extends ViewGroup {
    private int bottomPadding;
    private FlexDatesLinearLayout departDatesLayout;
    private View departDatesTitle;
    private List<FlexDateOptionFilter> departFilters;
    private int minCellSize;
    private FlexPriceGridLayout priceGrid;
    private FlexDatesLinearLayout returnDatesLayout;
    private View returnDatesTitle;
    private List<FlexDateOptionFilter> returnFilters;

    public FlexDatePickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    /**
     * Picks a square cell size. The width is shared by the return columns plus one for the
     * departure column, and the height less the bottom padding by the departure rows plus one for
     * the return row. The height share is floored at minCellSize and otherwise capped by the width
     * share. Example: width 1080 with 5 returns gives 180, and height 1000 with padding 40 and 7
     * departures gives 120, so 120 is returned if minCellSize is at most 120.
     */
    private int getAdjustedCellSize(int width, int height) {
        if (hasReturnDates()) {
            width /= this.returnFilters.size() + 1;
        }
        int size = (height - this.bottomPadding) / (this.departFilters.size() + 1);
        int minSize = this.minCellSize;
        return size < minSize ? minSize : width > size ? size : width;
    }

    private FlightFiltersHost getFilterHost() {
        return ContextUtils.castContextTo(getContext(), FlightFiltersHost.class);
    }

    /**
     * Returns null for a null list, which updateSelection reads as one-way, so every return column
     * matches.
     */
    private Set<String> getSelectedDates(List<FlexDateOptionFilter> list) {
        if (list == null) {
            return null;
        }
        HashSet<String> hashSet = new HashSet<>();
        for (OptionFilter optionFilter : list) {
            if (optionFilter.isSelected()) {
                hashSet.add(optionFilter.getValue());
            }
        }
        return hashSet;
    }

    private boolean hasReturnDates() {
        return this.returnFilters != null;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.flex_date_picker_view, this, true);
        this.departDatesTitle = findViewById(R.id.depart_dates_title);
        this.returnDatesTitle = findViewById(R.id.return_dates_title);
        FlexPriceGridLayout flexPriceGridLayout = (FlexPriceGridLayout) findViewById(R.id.grid);
        this.priceGrid = flexPriceGridLayout;
        flexPriceGridLayout.setOnPriceClickListener(view -> onPriceClick(view));
        this.departDatesLayout = (FlexDatesLinearLayout) findViewById(R.id.depart_dates_layout);
        this.returnDatesLayout = (FlexDatesLinearLayout) findViewById(R.id.return_dates_layout);
        this.departDatesLayout.setOnDateClickListener(view -> onDepartDateClick(view));
        this.returnDatesLayout.setOnDateClickListener(view -> onReturnDateClick(view));
        this.minCellSize = getResources().getDimensionPixelSize(R.dimen.FlexDateFilterCellMinSize);
        this.bottomPadding = getResources().getDimensionPixelSize(R.dimen.FlexDateFilterBottomPadding);
    }

    /**
     * A null list counts as having nothing selected, so a one-way search passes the return check.
     */
    private boolean noDateSelected(List<FlexDateOptionFilter> list) {
        if (list == null) {
            return true;
        }
        for (OptionFilter optionFilter : list) {
            if (optionFilter.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Marks the last change as user-made when filter data exists, before asking the host to react
     * to the new state.
     */
    private void notifyFilterChange() {
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        }
        getFilterHost().onFilterStateChanged();
    }

    private void onDepartDateClick(View view) {
        FlexDateCellView flexDateCellView = (FlexDateCellView) view;
        // When nothing is selected at all, every return date is selected first, so the toggled
        // departure row lights up in the grid, whose cells need both of their dates selected.
        if (noDateSelected(this.returnFilters) && noDateSelected(this.departFilters)) {
            updateAllDates(this.returnFilters, true);
        }
        toggleDate(flexDateCellView.getValue(), this.departFilters);
        updateViewState();
        notifyFilterChange();
    }

    /**
     * Selects exactly the clicked cell's departure and return dates and clears all others; for a
     * one-way search the null return list is skipped.
     */
    private void onPriceClick(View view) {
        FlexPriceCellView flexPriceCellView = (FlexPriceCellView) view;
        selectOneDateOnly(flexPriceCellView.getDepartValue(), this.departFilters);
        selectOneDateOnly(flexPriceCellView.getReturnValue(), this.returnFilters);
        updateViewState();
        notifyFilterChange();
    }

    private void onReturnDateClick(View view) {
        FlexDateCellView flexDateCellView = (FlexDateCellView) view;
        // Mirror of the departure case: selecting all departures first lets the toggled return
        // column light up in the grid.
        if (noDateSelected(this.returnFilters) && noDateSelected(this.departFilters)) {
            updateAllDates(this.departFilters, true);
        }
        toggleDate(flexDateCellView.getValue(), this.returnFilters);
        updateViewState();
        notifyFilterChange();
    }

    private void selectOneDateOnly(String str, List<FlexDateOptionFilter> list) {
        if (list == null) {
            return;
        }
        for (OptionFilter optionFilter : list) {
            // A value that matches no filter, including null, leaves every date in the list
            // deselected.
            optionFilter.setSelected(optionFilter.getValue().equals(str));
        }
    }

    private void toggleDate(String str, List<FlexDateOptionFilter> list) {
        if (list == null) {
            return;
        }
        for (OptionFilter optionFilter : list) {
            // Every filter with an equal value is toggled, not just the first one.
            if (optionFilter.getValue().equals(str)) {
                optionFilter.toggle();
            }
        }
    }

    private void updateAllDates(List<FlexDateOptionFilter> list, boolean selected) {
        if (list == null) {
            return;
        }
        for (OptionFilter optionFilter : list) {
            optionFilter.setSelected(selected);
        }
    }

    private void updateViewState() {
        // Nothing is shown until setFlexDateData has supplied departure filters.
        if (this.departFilters == null) {
            return;
        }
        // setFilters recreates the date cells each time, so their selected state always comes from
        // the filter objects.
        this.departDatesLayout.setFilters(this.departFilters);
        if (hasReturnDates()) {
            this.returnDatesLayout.setFilters(this.returnFilters);
        }
        this.priceGrid.updateSelection(getSelectedDates(this.departFilters), getSelectedDates(this.returnFilters));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int measuredWidth = this.departDatesLayout.getMeasuredWidth();
        int measuredHeight = this.returnDatesLayout.getMeasuredHeight();
        int parentWidth = ((View) getParent()).getMeasuredWidth();
        // Content is the departure column plus the grid; for example, 1000 px of content in a 1200
        // px parent gives an offset of 100.
        int contentWidth = measuredWidth + this.priceGrid.getMeasuredWidth();
        // Center the content horizontally when the parent is wider than it
        int offset = parentWidth > contentWidth ? (parentWidth - contentWidth) / 2 : 0;
        this.returnDatesTitle.layout(offset + measuredWidth, 0, this.returnDatesTitle.getMeasuredWidth() + offset + measuredWidth, this.returnDatesTitle.getMeasuredHeight());
        this.returnDatesLayout.layout(offset + measuredWidth, this.returnDatesTitle.getMeasuredHeight(), offset + measuredWidth + this.returnDatesLayout.getMeasuredWidth(), this.returnDatesTitle.getMeasuredHeight() + measuredHeight);
        // The departure title is centred over the departure column and bottom-aligned with the
        // return dates row, filling the top-left corner.
        this.departDatesTitle.layout(((measuredWidth - this.departDatesTitle.getMeasuredWidth()) / 2) + offset, measuredHeight - this.departDatesTitle.getMeasuredHeight() + this.returnDatesTitle.getMeasuredHeight(), (offset + measuredWidth) - ((measuredWidth - this.departDatesTitle.getMeasuredWidth()) / 2), this.returnDatesTitle.getMeasuredHeight() + measuredHeight);
        // Departure dates and the grid both start below the return title and row, so each row of
        // dates lines up with its row of prices.
        this.departDatesLayout.layout(offset, this.returnDatesTitle.getMeasuredHeight() + measuredHeight, offset + measuredWidth, this.returnDatesTitle.getMeasuredHeight() + measuredHeight + this.departDatesLayout.getMeasuredHeight());
        this.priceGrid.layout(measuredWidth + offset, this.returnDatesTitle.getMeasuredHeight() + measuredHeight, offset + measuredWidth + this.priceGrid.getMeasuredWidth(), measuredHeight + this.returnDatesTitle.getMeasuredHeight() + this.priceGrid.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.departFilters == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The width comes from the parent's measured width, not from widthMeasureSpec.
        int measuredWidth = ((View) getParent()).getMeasuredWidth();
        int adjustedCellSize = getAdjustedCellSize(measuredWidth, View.MeasureSpec.getSize(heightMeasureSpec));
        // Grid columns take the cell size or the widest price text plus padding, whichever is
        // larger, so prices fit; the grid can then be wider than the parent.
        int priceCellWidth = adjustedCellSize > this.priceGrid.getMaxCellWidth() ? adjustedCellSize : this.priceGrid.getMaxCellWidth();
        int cellSpec = View.MeasureSpec.makeMeasureSpec(adjustedCellSize, View.MeasureSpec.EXACTLY);
        // One column per return date, or a single column when one-way; the grid has one row per
        // departure date.
        int gridWidthSpec = View.MeasureSpec.makeMeasureSpec(priceCellWidth * (hasReturnDates() ? this.returnFilters.size() : 1), View.MeasureSpec.EXACTLY);
        int gridHeightSpec = View.MeasureSpec.makeMeasureSpec(this.departFilters.size() * adjustedCellSize, View.MeasureSpec.EXACTLY);
        this.priceGrid.measure(gridWidthSpec, gridHeightSpec);
        this.departDatesLayout.setCellHeight(adjustedCellSize);
        this.departDatesLayout.measure(cellSpec, gridHeightSpec);
        if (hasReturnDates()) {
            this.returnDatesLayout.setCellHeight(adjustedCellSize);
            this.returnDatesLayout.measure(gridWidthSpec, cellSpec);
            // The titles get a zero spec, which is MeasureSpec.UNSPECIFIED, so they take their
            // natural size.
            this.departDatesTitle.measure(0, 0);
            this.returnDatesTitle.measure(0, 0);
        }
        int contentWidth = this.priceGrid.getMeasuredWidth() + this.departDatesLayout.getMeasuredWidth();
        // The width is at least the parent's, so onLayout can centre narrower content; the height
        // stacks the return title, the return row, the grid and the bottom padding.
        setMeasuredDimension(contentWidth > measuredWidth ? contentWidth : measuredWidth, this.priceGrid.getMeasuredHeight() + this.returnDatesLayout.getMeasuredHeight() + this.returnDatesTitle.getMeasuredHeight() + this.bottomPadding);
    }

    /**
     * The lists are kept, not copied, and later clicks change their filters' selected flags.
     */
    public void setFlexDateData(List<FlexDateOptionFilter> departFilters, List<FlexDateOptionFilter> returnFilters, List<List<FlexDatesPrice>> prices, boolean flag) {
        this.departFilters = departFilters;
        this.returnFilters = returnFilters;
        this.priceGrid.setPrices(prices);
        updateViewState();
    }

    /**
     * Selects or clears every date in both lists, then refreshes the views and reports the change
     * as made by the user.
     */
    public void update(boolean selected) {
        updateAllDates(this.departFilters, selected);
        updateAllDates(this.returnFilters, selected);
        updateViewState();
        notifyFilterChange();
    }
}
