/*
 * Draws a horizontally scrollable bar chart of distance flown per calendar year, from the earliest
 * year with data up to the current year, with y-axis labels at a rounded maximum and at half of
 * it. setTravelStats waits until the scroll view has a measured width, because bar widths are
 * derived from it, and showChart then picks either the populated chart or a placeholder of blank
 * bars when there is no yearly data. Selecting a bar, by tap or automatically for the current year
 * after layout (both only where the flavor check returns false), highlights it, places a tooltip
 * and triangle above it and scrolls so both are in view. Bars, tooltip and scroll position all
 * live in the shared barsContainer and scroll view, so each redraw first removes the existing
 * bars.
 */
package com.pelratra.android.trips.summaries.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.config.RtlProvider;
import com.pelratra.android.core.util.ViewLayoutListener;
import com.pelratra.android.FlavorChecker;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.trips.models.stats.TravelStats;
import com.pelratra.android.trips.models.stats.TravelStatsSummary;
import com.pelratra.android.trips.tracking.TripStatsTracking;
import com.pelratra.android.trips.util.TripStatsLabels;

import java.time.LocalDate;

import java.text.NumberFormat;
import java.util.Collection;
import java.util.TreeMap;

import org.koin.java.KoinJavaComponent;

public class TravelStatsDistancePerYearChart extends FrameLayout {

    /**
     * Axis maximum used by the placeholder chart; the middle label shows half of it.
     */
    private static final int EMPTY_CHART_DISTANCE_THRESHOLD = 25000;
    /**
     * Number of placeholder bars: the current year and the three years before it.
     */
    private static final int EMPTY_CHART_BARS_COUNT = 4;
    /**
     * Round up max distance to the next multiple of DISTANCE_MULTIPLIER
     */
    private static final int DISTANCE_MULTIPLIER = 5000;
    /**
     * Fractional count so that, with five or more years, a half bar shows at the edge of the
     * visible area.
     */
    private static final float MAX_VISIBLE_BARS_COUNT = 4.5f;

    private final TextView topValue;
    private final TextView middleValue;
    private final ViewGroup barsContainer;
    private final HorizontalScrollView containerScrollView;
    private final TextView tooltip;
    private final View tooltipTriangle;
    private final UnlockMoreStatsPromoView unlockMoreStatsPromoView;
    private final View chartContainer;
    private final View topDottedLine;
    private final View middleDottedLine;

    /**
     * Upper bound in pixels for a bar's width, applied after the available width is divided.
     */
    private final int maxBarWidth;
    /**
     * Pixel inset kept between the tooltip and the edges of the bars container; also the smallest
     * Y the tooltip may take.
     */
    private final int tooltipMarginForShadow;

    /**
     * Created on the first RTL tooltip display and then reused, so the same instance is
     * re-registered each time.
     */
    private TooltipLayoutListener tooltipLayoutListener = null;

    public TravelStatsDistancePerYearChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.travel_stats_distance_per_year_chart, this);

        unlockMoreStatsPromoView = (UnlockMoreStatsPromoView) findViewById(R.id.unlockMoreStats);
        containerScrollView = (HorizontalScrollView) findViewById(R.id.milesPerYearScrollView);
        barsContainer = (ViewGroup) findViewById(R.id.barsContainer);
        topValue = (TextView) findViewById(R.id.topValue);
        middleValue = (TextView) findViewById(R.id.middleValue);
        tooltip = (TextView) findViewById(R.id.tooltip);
        tooltipTriangle = findViewById(R.id.tooltipTriangle);
        chartContainer = findViewById(R.id.chartContainer);
        topDottedLine = findViewById(R.id.topDottedLine);
        middleDottedLine = findViewById(R.id.middleDottedLine);

        TextView chartTitle = (TextView) findViewById(R.id.chartTitle);
        // Only the title follows the unit preference here; the values are converted through
        // TripStatsLabels.getDistanceFlown.
        chartTitle.setText(AppSettings.isMetricUnits() ? R.string.TRAVEL_STATS_KILOMETERS_PER_YEAR_LABEL : R.string.TRAVEL_STATS_MILES_PER_YEAR_LABEL);

        maxBarWidth = getResources().getDimensionPixelSize(R.dimen.travelStatsDistancePerYearBarMaxWidth);
        tooltipMarginForShadow = getResources().getDimensionPixelSize(R.dimen.tooltipMarginForShadow);

        // Returns false so the scroll view still receives the touch and scrolls normally; the
        // listener only observes it.
        containerScrollView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                TripStatsTracking.onMilesPerYearGraphScrolled();
                containerScrollView.setOnTouchListener(null); // only report the first scroll, so unregister after it
            }
            return false;
        });
    }

    /**
     * Resets every bar's indicator to the disabled background, then enables the selected one, so
     * exactly one bar looks active after any selection.
     */
    private void activateBar(View selectedBar) {
        for (int i = 0; i < barsContainer.getChildCount(); i++) {
            barsContainer.getChildAt(i).findViewById(R.id.distanceIndicator).setBackgroundResource(R.drawable.travel_stats_chart_bar_disabled_background);
        }

        selectedBar.findViewById(R.id.distanceIndicator).setBackgroundResource(R.drawable.travel_stats_chart_bar_enabled_background);
    }

    /**
     * Removing before re-adding keeps repeated RTL tooltip displays from stacking duplicate
     * registrations of the same listener on the tooltip.
     */
    private void addLayoutListener(View tooltip) {
        if (tooltipLayoutListener != null) {
            tooltip.removeOnLayoutChangeListener(tooltipLayoutListener);
        } else {
            tooltipLayoutListener = new TooltipLayoutListener(false);
        }
        tooltip.addOnLayoutChangeListener(tooltipLayoutListener);
    }

    /**
     * Takes the largest raw miles value, passes it through TripStatsLabels.getDistanceFlown (the
     * same conversion each bar gets), rounds down to a multiple of 5000 and adds one more step, so
     * the top is always above the largest bar. For example 12,300 becomes 10,000 + 5,000 = 15,000,
     * an exact 10,000 also becomes 15,000, and all zeros give 5,000, which keeps the bar scale
     * divisor nonzero.
     */
    private int calculateRoundedMaxDistance(Collection<TravelStats> travelStatsPerYear) {
        int maxDistance = 0;
        for (TravelStats travelStats : travelStatsPerYear) {
            if (travelStats.getMilesFlown() > maxDistance) {
                maxDistance = travelStats.getMilesFlown();
            }
        }

        int distanceInCorrectUnits = TripStatsLabels.getDistanceFlown(maxDistance);
        return (distanceInCorrectUnits / DISTANCE_MULTIPLIER * DISTANCE_MULTIPLIER) + DISTANCE_MULTIPLIER;
    }

    private void createBarChart(TravelStatsSummary travelStatsSummary) {
        // Set the top and middle markers along the y-axis
        final TreeMap<Integer, TravelStats> yearlyTravelStats = travelStatsSummary.getYearlyTravelStats();
        final int roundedMaxDistance = calculateRoundedMaxDistance(yearlyTravelStats.values());
        topValue.setText(NumberFormat.getInstance().format(roundedMaxDistance));
        // Integer halving: a top of 15,000 puts 7,500 in the middle; NumberFormat adds locale
        // digit grouping.
        middleValue.setText(NumberFormat.getInstance().format(roundedMaxDistance / 2));

        // Determine the bar width
        final int currentYear = LocalDate.now().getYear();
        // TreeMap keys are sorted, so first() is the earliest year with data; showChart only calls
        // this method when the map is non-empty.
        final int firstYear = yearlyTravelStats.navigableKeySet().first();

        int firstYearToDisplay = firstYear;
        if (yearlyTravelStats.size() <= 1) {
            // If there's data for only one year, also show the year before it
            firstYearToDisplay--;
        }
        // Inclusive range: first year Y−2 through current year Y gives 3 bars, and years between
        // them without data still get a bar.
        final int yearsToDisplay = currentYear - firstYearToDisplay + 1;

        // Five or more years: width ÷ 4.5, so about four and a half bars are visible and the rest
        // scroll; fewer: the width is split evenly. A 900 px scroll view gives 200 px bars for 6
        // years and 300 px for 3, before the cap below.
        int barWidth = (int) (yearsToDisplay > MAX_VISIBLE_BARS_COUNT ? ((float) containerScrollView.getMeasuredWidth()) / MAX_VISIBLE_BARS_COUNT : containerScrollView.getMeasuredWidth() / yearsToDisplay);
        if (barWidth > maxBarWidth) {
            barWidth = maxBarWidth;
        }

        // Populate the bars
        barsContainer.removeAllViews();
        // Walks every year of the display range; a year missing from the map is drawn with
        // distance 0.
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (int i = firstYearToDisplay; i <= currentYear; i++) {
            final TravelStats travelStats = travelStatsSummary.getYearlyTravelStats().get(i);
            final boolean isCurrentYear = i == currentYear;

            final int distanceFlown = travelStats == null ? 0 : TripStatsLabels.getDistanceFlown(travelStats.getMilesFlown());
            inflateAndAddBar(layoutInflater, barWidth, i, distanceFlown, roundedMaxDistance, isCurrentYear);
        }

        // If all the bars fit on the screen there's no reason to scroll, so center the chart
        containerScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener<HorizontalScrollView>(containerScrollView) {
            @Override
            protected void onLayout() {
                // Only a chart narrower than the viewport is centered; a wider one keeps its
                // gravity so it can scroll.
                if (chartContainer.getMeasuredWidth() < containerScrollView.getMeasuredWidth()) {
                    FrameLayout.LayoutParams layoutParams = (LayoutParams) chartContainer.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                }

                // Jumps to the right end so the last bar, the current year, is visible first.
                containerScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });
    }

    /**
     * Centers the tooltip over the given view, then clamps it inside the bars container with
     * tooltipMarginForShadow on each side. With container 1000, tooltip 120 and margin 8, a
     * centered X of 3 becomes 8, and 900 becomes 1000 − 128 = 872.
     */
    private float getTooltipXPosition(View containerView) {
        float containerWidth = barsContainer.getMeasuredWidth();
        // The width difference is divided as an int, so an odd difference drops half a pixel.
        float calculatedXPos = containerView.getX() + (containerView.getMeasuredWidth() - tooltip.getMeasuredWidth()) / 2;

        final int xPlusWidthWithBorders = tooltip.getMeasuredWidth() + tooltipMarginForShadow;
        if (calculatedXPos < tooltipMarginForShadow) {
            calculatedXPos = tooltipMarginForShadow; // Left border
        } else if (calculatedXPos >= tooltipMarginForShadow && calculatedXPos < containerWidth - xPlusWidthWithBorders) {
            calculatedXPos = calculatedXPos; // Center
        } else {
            calculatedXPos = containerWidth - xPlusWidthWithBorders; // Right border
        }

        return calculatedXPos;
    }

    /**
     * Inflates one bar without attaching it so its width can be set first, then adds it to
     * barsContainer last, so bars appear in the loop's year order.
     */
    private void inflateAndAddBar(LayoutInflater inflater, int barWidth, int year, int distanceFlown, int maxDistance, boolean isCurrentYear) {
        final View barView = inflater.inflate(R.layout.travel_stats_distance_bar, this, false);
        barView.getLayoutParams().width = barWidth;

        TextView barYear = (TextView) barView.findViewById(R.id.year);
        barYear.setText(String.valueOf(year));

        View indicator = barView.findViewById(R.id.distanceIndicator);
        // Bar height is the share of the axis maximum: 7,200 of 15,000 gives scale 0.48, and
        // distance 0 gives a flat bar.
        indicator.setScaleY(((float) distanceFlown) / maxDistance);

        // The pivot needs the measured height, so it is set on a global layout pass rather than
        // here.
        indicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener<View>(indicator) {
            @Override
            protected void onLayout() {
                // Scaling a view sets its pivot to center, so we need to set pivot manually to scale the bar from the bottom
                indicator.setPivotY(indicator.getMeasuredHeight());
            }
        });

        // Bars are tappable, and the current year selected automatically, only when the flavor
        // check returns false; otherwise no tooltip is ever placed.
        if (!((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
            // Tracks the tap, then goes through the same selection path as the automatic
            // current-year selection.
            barView.setOnClickListener((view) -> {
                TripStatsTracking.onYearBarSelected(year);
                onBarSelected(view, distanceFlown);
            });
            if (isCurrentYear) {
                barsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener<ViewGroup>(barsContainer) {
                    @Override
                    protected void onLayout() {
                        // We have to wait until the bars are measured to properly set the tooltip position on the current year bar
                        onBarSelected(barView, distanceFlown);
                    }
                });
            }
        }

        barsContainer.addView(barView);
    }

    /**
     * Order matters: highlight, place the tooltip from the bar's position, then scroll using the
     * tooltip's measured width.
     */
    private void onBarSelected(View barView, int distanceFlown) {
        activateBar(barView);
        showTooltip(barView, distanceFlown, false);
        scrollContainerIfViewDoesNotFit(barView);
    }

    /**
     * Compares the bar's X within its parent against the scroll view's visible window from
     * getDrawingRect, and scrolls only when the bar is partly outside it.
     */
    private void scrollContainerIfViewDoesNotFit(View view) {
        if (tooltip == null || tooltipTriangle == null) {
            return;
        }

        final Rect containerBounds = new Rect();
        containerScrollView.getDrawingRect(containerBounds);

        float viewLeft = view.getX();
        float viewRight = viewLeft + view.getMeasuredWidth();

        float tooltipOffset = 0;
        // Extra room only when the tooltip overhangs the bar: half the overhang plus the shadow
        // margin, so a 160 px tooltip over a 100 px bar adds 30 + margin.
        if (tooltip.getMeasuredWidth() > view.getMeasuredWidth()) {
            tooltipOffset = (tooltip.getMeasuredWidth() - view.getMeasuredWidth()) / 2 + tooltipMarginForShadow;
        }

        if (viewLeft < containerBounds.left) { // scroll left
            // Aligns the bar's left edge, less the overhang, with the viewport's left edge.
            containerScrollView.smoothScrollTo((int) (viewLeft - tooltipOffset), 0);
        } else if (viewRight > containerBounds.right) { // scroll right
            // Shifts the window by how far the bar's right edge passes the visible right edge,
            // plus the overhang: left 0, right 900, bar right 1000 and offset 38 give a scroll X
            // of 138.
            containerScrollView.smoothScrollTo((int) (containerBounds.left + viewRight - containerBounds.right + tooltipOffset), 0);
        }
    }

    /**
     * An empty yearly map shows the placeholder; any data shows the real chart. Only the
     * placeholder path changes the promo's visibility.
     */
    private void showChart(TravelStatsSummary travelStatsSummary) {
        if (!travelStatsSummary.getYearlyTravelStats().isEmpty()) {
            createBarChart(travelStatsSummary);
        } else {
            showEmptyChart();
        }
    }

    /**
     * Builds four blank bars on a fixed 25,000 axis, shows the promo and hides the tooltip and
     * dotted lines; these bars get no click listener.
     */
    private void showEmptyChart() {
        if (tooltip != null) {
            tooltip.setVisibility(View.GONE);
        }
        unlockMoreStatsPromoView.setVisibility(View.VISIBLE);

        // Hide the dotted lines
        if (topDottedLine != null) {
            topDottedLine.setVisibility(View.GONE);
        }
        if (middleDottedLine != null) {
            middleDottedLine.setVisibility(View.GONE);
        }

        // Top bar represents the max scale, lower bars scale accordingly
        topValue.setText(NumberFormat.getInstance().format(EMPTY_CHART_DISTANCE_THRESHOLD));
        middleValue.setText(NumberFormat.getInstance().format(EMPTY_CHART_DISTANCE_THRESHOLD / 2));

        // Basically the same as the filled bar chart, but we don't need fancy logic
        final int currentYear = LocalDate.now().getYear();
        // Holds the earliest year shown, current year − 4 + 1, so the loop covers years Y−3
        // through Y.
        final int lastYearToDisplay = currentYear - (EMPTY_CHART_BARS_COUNT) /* bars */ + 1 /* current year */;
        // Splits the full width evenly with no cap, so 900 px gives 225 px bars.
        final int barWidth = containerScrollView.getMeasuredWidth() / EMPTY_CHART_BARS_COUNT;

        barsContainer.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (int i = lastYearToDisplay; i <= currentYear; i++) {
            View barView = layoutInflater.inflate(R.layout.travel_stats_distance_bar, this, false);
            barView.getLayoutParams().width = barWidth;

            // INVISIBLE rather than GONE keeps the indicator's space, so the year labels stay in
            // place.
            barView.findViewById(R.id.distanceIndicator).setVisibility(View.INVISIBLE);

            TextView barYear = (TextView) barView.findViewById(R.id.year);
            barYear.setText(String.valueOf(i));
            // Grays the year labels except where the flavor check returns true.
            if (!((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
                barYear.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.text_gray));
            }

            barsContainer.addView(barView);
        }
    }

    /**
     * With onlyXPos false it sets the text, measures, places the tooltip's Y and the triangle,
     * then the X; with true only the X is recomputed, as the RTL layout listener needs.
     */
    private void showTooltip(View containerView, int distanceFlown, boolean onlyXPos) {
        if (tooltip == null || tooltipTriangle == null) {
            return;
        }

        if (!onlyXPos) {
            tooltip.setText(TripStatsLabels.getFormattedDistanceWithUnits(getContext(), distanceFlown));
            // Measured explicitly with UNSPECIFIED specs so the new text's size is known now,
            // before the next layout pass, for the positions computed below.
            tooltip.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            // In RTL the tooltip's X is recomputed again on each later layout change of the
            // tooltip.
            if (((RtlProvider) KoinJavaComponent.get(RtlProvider.class)).isRTL()) {
                addLayoutListener(tooltip);
            }

            View indicator = containerView.findViewById(R.id.distanceIndicator);
            // With the pivot at the bottom, the scaled bar's top sits near bottom × (1 − scale),
            // and the tooltip and triangle stack above it. Bottom 400, scale 0.48, tooltip 40 and
            // triangle 10 give 208 − 50 = 158.
            float calculatedYPos = indicator.getBottom() * (1 - indicator.getScaleY()) - tooltip.getMeasuredHeight() - tooltipTriangle.getMeasuredHeight();
            tooltip.setY(calculatedYPos > tooltipMarginForShadow ? calculatedYPos : tooltipMarginForShadow); // Don't go off the top of the bars container

            // The triangle is centered over the bar and placed just under the tooltip; unlike the
            // tooltip it is not clamped to the container.
            tooltipTriangle.setX(containerView.getX() + (containerView.getMeasuredWidth() - tooltipTriangle.getMeasuredWidth()) / 2);
            tooltipTriangle.setY(tooltip.getY() + tooltip.getMeasuredHeight());
        }
        float calculatedXPos = getTooltipXPosition(containerView);
        tooltip.setX(calculatedXPos);
    }

    /**
     * Re-runs only the X placement whenever the tooltip's layout changes; with removeAfterLayout
     * false it stays registered until addLayoutListener swaps it.
     */
    private class TooltipLayoutListener implements android.view.View.OnLayoutChangeListener {

        boolean removeAfterLayout = false;

        TooltipLayoutListener(Boolean removeAfterLayout) {
            this.removeAfterLayout = removeAfterLayout;
        }

        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Uses the changed view as the reference and 0 as the distance, which onlyXPos true
            // ignores.
            showTooltip(view, 0, true);
            if (removeAfterLayout) {
                view.removeOnLayoutChangeListener(this);
            }
        }
    }

    // Public API

    public void setTravelStats(final TravelStatsSummary travelStatsSummary) {
        // This requires the view to be measured, so wait for the layout before calling
        if (containerScrollView.getMeasuredWidth() > 0) {
            // Width already known, as on a later call, so the chart is drawn at once.
            showChart(travelStatsSummary);
        } else {
            // Otherwise drawing waits for a global layout pass, after the scroll view has been
            // measured.
            containerScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener<HorizontalScrollView>(containerScrollView) {
                @Override
                protected void onLayout() {
                    showChart(travelStatsSummary);
                }
            });
        }
    }

    /**
     * Forwards to the promo view, which only the placeholder chart makes visible.
     */
    public void updateUnlockMoreStatsPromo(boolean upgrade) {
        unlockMoreStatsPromoView.update(upgrade);
    }
}
