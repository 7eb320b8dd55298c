/*
 * Bar chart of price counts, rebuilt from scratch on each configure call. The minimum and maximum
 * of the counts scale every bar between 5% and 95% of the filter_bars_height dimension. The
 * selected minimum and maximum enable only the bars whose index lies in that range. animateGraph
 * records the current bar heights so that the next configure grows bars from those heights instead
 * of setting them at once, and that configure then turns animation off again. Scaling state and
 * any pending animation survive view-state save and restore through SavedState.
 */
package com.pelratra.android.streamingsearch.results.filters;

import android.annotation.SuppressLint;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.PriceRangeFilter;

import java.util.ArrayList;
import java.util.List;

public class PriceGraphLayout extends LinearLayout {

    private static final int BAR_ANIMATION_DURATION_MSEC = 500;
    /**
     * True only between animateGraph and the next configure.
     */
    private boolean animationEnabled = false;
    /**
     * Heights of the previous bars, indexed like the new bars, used as animation starting points.
     */
    private List<Integer> oldBarHeights = new ArrayList<>();
    private int minimumCount;
    private int maximumCount;
    /**
     * Sets how many bars are built and updated: valueCount - 1.
     */
    private int valueCount;

    public PriceGraphLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fields are written in the order animationEnabled, oldBarHeights, minimumCount, maximumCount,
     * valueCount; the Parcel constructor must read them back in exactly that order.
     */
    private static class SavedState extends BaseSavedState {

        private final boolean animationEnabled;
        private final List<Integer> oldBarHeights;
        private int minimumCount;
        private int maximumCount;
        private final int valueCount;

        @Override
        public void writeToParcel(@NonNull Parcel out, int flags) {
            super.writeToParcel(out, flags);
            ParcelUtils.writeBoolean(out, animationEnabled);
            ParcelUtils.writeIntegerList(out, oldBarHeights);
            out.writeInt(minimumCount);
            out.writeInt(maximumCount);
            out.writeInt(valueCount);
        }

        private SavedState(Parcelable superState, PriceGraphLayout graphLayout) {
            super(superState);
            this.animationEnabled = graphLayout.animationEnabled;
            this.oldBarHeights = graphLayout.oldBarHeights;
            this.minimumCount = graphLayout.minimumCount;
            this.maximumCount = graphLayout.maximumCount;
            this.valueCount = graphLayout.valueCount;
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private SavedState(Parcel in) {
            super(in);
            this.animationEnabled = ParcelUtils.readBoolean(in);
            this.oldBarHeights = ParcelUtils.createIntegerArrayList(in);
            minimumCount = in.readInt();
            maximumCount = in.readInt();
            valueCount = in.readInt();
        }
    }

    private void increaseViewSize(final View view, final int newHeight) {
        // Animates from the view's measured height to newHeight over 500 ms. Each frame is written
        // into the layout params height so the bar is laid out again.
        @SuppressLint("Recycle") final ValueAnimator va = ValueAnimator.ofInt(view.getMeasuredHeight(), newHeight);
        va.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = val;
            view.setLayoutParams(layoutParams);
        });
        va.setDuration(BAR_ANIMATION_DURATION_MSEC);
        va.start();
    }

    private void setUpBars(List<Integer> countsList) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());

        // Old bars are removed, so the children always match the current counts.
        removeAllViews();

        // Builds valueCount - 1 bars from entries 0 through valueCount - 2, so countsList must
        // hold at least that many.
        for (int i = 0; i < valueCount - 1; i++) {
            final int count = countsList.get(i);
            final View barChart = inflater.inflate(R.layout.streamingsearch_filters_pricesbar, this, false);
            // The numerator is cast to float, so this is float division. When all counts are equal
            // it is 0/0, which gives NaN, and the bar gets zero height.
            final float ratio = (float) (count - minimumCount) / (maximumCount - minimumCount);
            // Example: with counts from 2 to 10, a count of 6 gives ratio 0.5 and percentage 0.05
            // + 0.45 = 0.5. The lowest count gets 0.05 and the highest 0.95.
            final float percentage = (Double.isNaN(ratio) ? 0f : 0.05f + 0.9f * ratio);
            final int height = (int) (getContext().getResources().getDimensionPixelSize(R.dimen.filter_bars_height) * percentage);

            if (!animationEnabled) {
                barChart.setMinimumHeight(height);
            } else {
                int oldHeight = 0;
                // A bar with no recorded old height, for example when the new graph has more bars
                // than the old one, starts from 0.
                if (i < oldBarHeights.size()) {
                    oldHeight = oldBarHeights.get(i);
                }
                barChart.setMinimumHeight(oldHeight);
                increaseViewSize(barChart, height);
            }

            addView(barChart);
        }
    }

    private void setupCountsListMaxMin(List<Integer> countsList) {
        // Starts from the opposite extremes so the first count sets both values; an empty list
        // leaves them at MIN_VALUE and MAX_VALUE.
        maximumCount = Integer.MIN_VALUE;
        minimumCount = Integer.MAX_VALUE;

        for (int count : countsList) {
            if (count > maximumCount) {
                maximumCount = count;
            }

            if (count < minimumCount) {
                minimumCount = count;
            }
        }
    }

    public void animateGraph() {
        int childCount = getChildCount();
        // Captures the laid-out heights. Call this before the next configure so those heights
        // become the animation starting points.
        List<Integer> heights = new ArrayList<>(childCount);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            heights.add(child.getHeight());
        }
        this.animationEnabled = true;
        this.oldBarHeights = heights;
    }

    public void configure(PriceRangeFilter priceFilter, HorizontalSlider slider, boolean filterEnabled) {
        // The number of bars follows the filter's values array, while the heights come from its
        // count array.
        valueCount = priceFilter.getValues().length;
        List<Integer> countsList = new ArrayList<>();
        for (int count : priceFilter.getCount()) {
            countsList.add(count);
        }
        setupCountsListMaxMin(countsList);
        setUpBars(countsList);
        // Animation applies to one rebuild only, so it is reset after the bars are set up.
        this.animationEnabled = false;
        // Uses the slider's current selection to enable the bars inside it.
        onSliderProgressChanged(filterEnabled, slider.getSelectedMinValue(), slider.getSelectedMaxValue());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            final SavedState savedState = (SavedState) state;
            // Restores the superclass state first, then this view's own fields; a state of any
            // other type is passed through unchanged.
            super.onRestoreInstanceState(savedState.getSuperState());
            this.animationEnabled = savedState.animationEnabled;
            this.oldBarHeights = savedState.oldBarHeights;
            this.minimumCount = savedState.minimumCount;
            this.maximumCount = savedState.maximumCount;
            this.valueCount = savedState.valueCount;
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable parcelable = super.onSaveInstanceState();
        return new SavedState(parcelable, this);
    }

    public void onSliderProgressChanged(int minVal, int maxVal) {
        // This public overload always treats the filter as enabled.
        onSliderProgressChanged(true, minVal, maxVal);
    }

    private void onSliderProgressChanged(boolean filterEnabled, int minVal, int maxVal) {
        for (int i = 0; i < valueCount - 1; ++i) {
            // getChildAt(i) relies on setUpBars having created at least valueCount - 1 children.
            getChildAt(i).setEnabled(isBarEnabled(i, minVal, maxVal, filterEnabled));
        }
    }

    public void configure(PriceGraphData priceGraphData) {
        // Here the bar count follows the counts list itself, so the last count in the list gets no
        // bar.
        valueCount = priceGraphData.getFilterCounts().size();
        setupCountsListMaxMin(priceGraphData.getFilterCounts());
        setUpBars(priceGraphData.getFilterCounts());
        this.animationEnabled = false;
        onSliderProgressChanged(priceGraphData.isFilterEnabled(), priceGraphData.getSelectedMinimum(), priceGraphData.getSelectedMaximum());
    }

    private boolean isBarEnabled(int index, int min, int max, boolean filterEnabled) {
        // Bar i is enabled when min <= i < max and the filter is enabled; for example, min 2 and
        // max 5 enable bars 2, 3 and 4.
        return min <= index && max > index && filterEnabled;
    }

}
