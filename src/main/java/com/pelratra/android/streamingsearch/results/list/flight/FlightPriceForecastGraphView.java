/*
 * Draws the forecast price line chart on top of BaseChartView. init sets the padding, the stroke
 * width, axis drawing, four price divisions and the week spacing. setPoints turns the forecast
 * data into sorted chart points, or into empty data when there are fewer than two points. For any
 * non-flat data, the y range is rounded so that four equal steps land on multiples of 10. Example:
 * with prices from 123 to 187, the max becomes 190 and the min becomes 110, giving lines at 110,
 * 130, 150, 170 and 190.
 */
package com.pelratra.android.streamingsearch.results.list.flight;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.chart.BaseChartView;
import com.pelratra.android.streamingsearch.model.flight.FlightPriceForecastChartData;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlightPriceForecastGraphView extends BaseChartView {

    public FlightPriceForecastGraphView(Context context) {
        super(context);
        init();
    }

    /**
     * Rounds the max up to the next multiple of 10, for example 187 becomes 190 and 190 stays 190.
     */
    private int findBestMax() {
        int maxPriceToTry = getMaxPrice();
        while (maxPriceToTry % 10 != 0) {
            maxPriceToTry++;
        }
        return maxPriceToTry;
    }

    /**
     * Walks down from the raw min and takes the first multiple of 10 whose gap to the rounded max
     * is a multiple of 40. For a max of 190 and a min of 123, it rejects 120 (gap 70) and returns
     * 110 (gap 80).
     */
    private int findBestMin() {
        final int best = findBestMax();

        int minPriceToTry = getMinPrice();
        while (minPriceToTry >= 0) {
            if (minPriceToTry % 10 == 0 && ((best - minPriceToTry) % 40 == 0)) {
                return minPriceToTry;
            }
            minPriceToTry--;
        }

        // Reached when no candidate exists at or above 0. Example: rounded max 30 with min 20
        // tries 20, 10 and 0, and none is 30 apart by a multiple of 40. The scale then starts at 0.
        return 0;
    }

    private int getDim(int dimenId) {
        return getResources().getDimensionPixelSize(dimenId);
    }

    private void init() {
        chartTopPadding = getDim(R.dimen.priceForecastGraphTopPadding);
        chartViewLeftPadding = getDim(R.dimen.priceForecastGraphLeftPadding);
        chartViewRightPadding = getDim(R.dimen.priceForecastGraphRightPadding);

        xAxisMarginTop = getDim(R.dimen.priceForecastGraphXAxisLabelMargin);
        lineStrokeWidth = getDim(R.dimen.priceForecastGraphLineStrokeWidth);
        isDrawAxes = true;
        maxPriceDivisions = 4;
        maxWeeksBetween = 4;
    }

    @Override
    protected void drawYAxis(Canvas canvas, Paint linePaint, Paint textPaint) {
        final List<String> priceLabels = getPriceLabels();

        // With one label only the bottom line is drawn; otherwise a line is drawn for each label,
        // with the label count minus one passed as the number of divisions.
        if (priceLabels.size() == 1) {
            canvas.drawLine(getEffectiveChartViewLeft(), getEffectiveChartBottom(),
                    getEffectiveChartViewRight(), getEffectiveChartBottom(), linePaint);
        } else {
            for (int i = 0; i < priceLabels.size(); i++) {
                float y = getVerticalIntermediatePoint(i, priceLabels.size() - 1);
                canvas.drawLine(getEffectiveChartViewLeft(), y,
                        getEffectiveChartViewRight(), y, linePaint);
            }
        }
    }

    @Override
    protected int getDefaultGradientStartColor() {
        return ContextCompat.getColor(getContext(), R.color.priceAlertsEmptyChartGradientColor);
    }

    @Override
    protected double getDesiredRatio() {
        // Landscape counts only if the device is not restricted to portrait; the chart then asks
        // for 0.45 instead of 0.75.
        final boolean isLandscape = !getResources().getBoolean(R.bool.portrait_only) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return isLandscape ? 0.45 : 0.75;
    }

    @Override
    protected int getDisplayMaxPrice() {
        // When all prices are equal the range is zero, so rounding is skipped and the raw price is
        // returned as both max and min.
        return getMaxPrice() - getMinPrice() == 0 ? getMaxPrice() : findBestMax();
    }

    @Override
    protected int getDisplayMinPrice() {
        return getMaxPrice() - getMinPrice() == 0 ? getMinPrice() : findBestMin();
    }

    @Override
    protected int getGradientEndColor() {
        // The gradient fades to the start colour at an alpha of 20 out of 255.
        return ColorUtils.setAlphaComponent(gradientStartColor, 20);
    }

    public void setGraphColors(int lineColor, int gradientStartColor) {
        if (!isValidChartData()) {
            return;
        }

        this.lineColor = lineColor;
        this.gradientStartColor = gradientStartColor;
        invalidate();
    }

    public void setPoints(List<FlightPriceForecastChartData> points, String currencyCode) {
        // Null input or fewer than two points gives the empty placeholder data; otherwise the
        // points are copied and sorted by ChartPoint's natural order.
        if (points != null && points.size() > 1) {
            this.points = new ArrayList<>(points.size());
            for (FlightPriceForecastChartData point : points) {
                ChartPoint chartPoint = new ChartPoint(point.getDate(), point.getPrice());
                this.points.add(chartPoint);
            }
            Collections.sort(this.points);
        } else {
            this.points = makeEmptyData();
        }
        this.currencyCode = currencyCode;
    }

    public FlightPriceForecastGraphView(Context context, AttributeSet attrs) {
        // In both attribute constructors, init runs before initFromAttributes.
        super(context, attrs);
        init();
        initFromAttributes(context, attrs);
    }

    public FlightPriceForecastGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initFromAttributes(context, attrs);
    }
}
