/*
 * Abstract Android view that plots date-ordered ChartPoint prices as a line over a vertical
 * gradient fill, with optional axes. On every onDraw it first draws the axes if isDrawAxes is set,
 * which also recomputes the bottom and left paddings. It then rebuilds the parallel x/y pixel
 * lists from points: x comes from each date's day offset, and y from the price within the display
 * range that subclasses supply. Finally it fills the gradient and strokes either a solid line or,
 * when the data is invalid, a dotted placeholder at mid-height. Subclasses provide the aspect
 * ratio, colours, display price range and Y-axis drawing.
 */
package com.pelratra.android.common.view.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.preferences.currency.PriceFormatter;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.koin.java.KoinJavaComponent;

abstract public class BaseChartView extends View {

    protected Paint dottedLinePaint;
    protected Paint paint;
    protected Paint gradientPaint;
    protected Paint axisPaint;

    /**
     * Colour of both the solid and the dotted line; init loads it from a colour resource.
     */
    protected int lineColor;
    protected int gradientStartColor;
    /**
     * Parallel to yPositions, and both are rebuilt on each onDraw, so index i in each belongs to
     * the same point. Placeholder data gives exactly two entries.
     */
    protected List<Float> xPositions;
    protected List<Float> yPositions;

    /**
     * Pixel insets around the plot area. When axes are drawn, updateChartPaddings overwrites
     * chartViewBottomPadding and chartLeftPadding before positions are computed.
     */
    protected float chartTopPadding;
    protected float chartViewLeftPadding;
    protected float chartLeftPadding;
    protected float chartViewRightPadding;
    protected float chartViewBottomPadding;
    protected float xAxisMarginTop;
    protected float xAxisMarginBottom;

    /**
     * Caps the number of equidistant x-axis date labels at maxWeeksBetween + 1.
     */
    protected int maxWeeksBetween;
    /**
     * Number of equal price steps in getPriceLabels, giving maxPriceDivisions + 1 labels.
     */
    protected int maxPriceDivisions;
    protected int axisWidth;
    protected boolean isDrawAxes;

    protected String currencyCode;
    /**
     * The first element is read as the start date and the last as the end date, so the list is
     * expected to be in ascending date order.
     */
    protected List<ChartPoint> points;
    protected int lineStrokeWidth;
    protected int fontNormal;
    private DateTimeFormatter formatter;

    /**
     * Orders by date only, so two points on the same day compare equal whatever their prices.
     */
    public static class ChartPoint implements Comparable<ChartPoint> {
        public final LocalDate date;
        public final int price;

        public ChartPoint(LocalDate date, int price) {
            this.date = date;
            this.price = price;
        }

        @Override
        public int compareTo(ChartPoint another) {
            return date.compareTo(another.date);
        }
    }

    public BaseChartView(Context context) {
        super(context);
        init();
    }

    public BaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initFromAttributes(context, attrs);
    }

    public BaseChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        initFromAttributes(context, attrs);
    }

    /**
     * Calls the abstract getDefaultGradientStartColor during construction, so a subclass
     * implementation runs before the subclass's own fields are initialised and must not depend on
     * them.
     */
    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dottedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        formatter = DateTimeFormatter.ofPattern(getContext().getString(R.string.MONTH_DAY_DIGITS));
        lineColor = ContextCompat.getColor(getContext(), R.color.priceAlertsEmptyChartLineColor);
        gradientStartColor = getDefaultGradientStartColor();
        axisWidth = (int) TextViewUtils.dpToPx(1);
    }

    /**
     * Reads index 0 of the styleable as a font resource; -1 when absent, which drawAxes treats as
     * no custom font.
     */
    protected void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.CalendarStyleables.GraphView);

        fontNormal = typedArray.getResourceId(0, -1);

        typedArray.recycle();
    }

    protected abstract double getDesiredRatio();

    protected abstract int getDefaultGradientStartColor();

    protected abstract int getGradientEndColor();

    protected abstract int getDisplayMinPrice();

    protected abstract int getDisplayMaxPrice();

    protected float getEffectiveChartLeft() {
        return chartLeftPadding;
    }

    protected float getEffectiveChartBottom() {
        return getHeight() - chartViewBottomPadding;
    }

    protected float getEffectiveChartTop() {
        return chartTopPadding;
    }

    protected float getEffectiveChartViewRight() {
        return getWidth() - chartViewRightPadding;
    }

    protected float getEffectiveChartViewLeft() {
        return chartViewLeftPadding;
    }

    /**
     * Throws IndexOutOfBoundsException when points is empty.
     */
    public LocalDate getFirstDate() {
        return points.get(0).date;
    }

    public LocalDate getLastDate() {
        return getLast(points).date;
    }

    /**
     * Returns the maximum price seen in the data set.
     */
    public int getMaxPrice() {
        // An empty list leaves Integer.MIN_VALUE as the result.
        int maximum = Integer.MIN_VALUE;
        for (ChartPoint point : points) {
            if (point.price > maximum) {
                maximum = point.price;
            }
        }
        return maximum;
    }

    /**
     * Returns the minimum price seen in the data set.
     */
    public int getMinPrice() {
        // An empty list leaves Integer.MAX_VALUE as the result.
        int minimum = Integer.MAX_VALUE;
        for (ChartPoint point : points) {
            if (point.price < minimum) {
                minimum = point.price;
            }
        }
        return minimum;
    }

    private void setXYPositions() {
        // Valid data maps every point; the y mapping uses the subclass's display range, not the
        // raw min and max.
        if (isValidChartData()) {
            xPositions = calculateXPositions();
            yPositions = calculateYPositions(getDisplayMaxPrice(), getDisplayMinPrice());
        } else {
            // The placeholder line runs across the full width, with two x and two y positions
            // whatever points holds.
            xPositions = new ArrayList<>(2);
            xPositions.add(getEffectiveChartLeft());
            xPositions.add(getEffectiveChartViewRight());
            // Both y positions sit at mid-height, as a zero price range would give.
            float midY = getHeight() - chartViewBottomPadding
              - 0.5f * (getHeight() - (chartTopPadding + chartViewBottomPadding));
            yPositions = new ArrayList<>(2);
            yPositions.add(midY);
            yPositions.add(midY);
        }
    }

    /**
     * Only reached when isValidChartData holds, so timeSpanDays is positive. Example: a 10-day
     * span, 300 px of width after padding and a left padding of 20 put a point on day 4 at 20 +
     * 0.4 × 300 = 140.
     */
    private List<Float> calculateXPositions() {
        LocalDate start = getFirstDate();
        LocalDate end = getLastDate();
        float dateSpannedPx = getWidth() - (chartLeftPadding + chartViewRightPadding);
        float timeSpanDays = ChronoUnit.DAYS.between(start, end);
        List<Float> xPositions = new ArrayList<>();
        for (ChartPoint point : points) {
            float days = ChronoUnit.DAYS.between(start, point.date);
            float fractionOfTime = days / timeSpanDays;
            float offsetPx = fractionOfTime * dateSpannedPx;
            xPositions.add(chartLeftPadding + offsetPx);
        }
        return xPositions;
    }

    /**
     * Example: display range 100 to 200, height 400, top padding 20 and bottom padding 30 give a
     * 350 px span. Price 150 lands at 370 − 0.5 × 350 = 195. A zero range puts every point at
     * mid-height, and prices outside the range fall outside the plot.
     */
    private List<Float> calculateYPositions(int displayMaxPrice, int displayMinPrice) {
        List<Float> yPositions = new ArrayList<>();

        int maxMinDiffs = displayMaxPrice - displayMinPrice;
        float displaySpannedPx = getHeight() - (chartTopPadding + chartViewBottomPadding);

        // upward edge of price displayed should be 0 pixel on y axis,
        // additional handle for bottom edge of price displayed should
        // be the bottom of chart view on y axis
        float chartViewHeight = getHeight() - chartViewBottomPadding;

        for (ChartPoint point : points) {
            int displayRelativePrice = point.price - displayMinPrice;

            float percentageY = maxMinDiffs == 0 ? 0.5f : (float) displayRelativePrice / maxMinDiffs;
            float fromBottomOffsetPx = percentageY * displaySpannedPx;

            yPositions.add(chartViewHeight - fromBottomOffsetPx);
        }
        return yPositions;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Default width of 240 dp, kept only when the width mode is UNSPECIFIED; AT_MOST takes the
        // whole offered size.
        int chartWidth = (int) TextViewUtils.dpToPx(240);
        double chartHeightRatio = getDesiredRatio();

        //Determine our sizes
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            // Parent has told us how big to be. So be it.
            chartWidth = widthSize;
        }

        int chartHeight;
        // AT_MOST height is not clamped, so the ratio-derived height can exceed heightSize.
        if (heightMode == MeasureSpec.EXACTLY) {
            //Parent has told us how big to be. So be it.
            chartHeight = heightSize;
        } else {
            //Use the ratio to determine how height
            chartHeight = (int) (chartWidth * chartHeightRatio);
        }

        setMeasuredDimension(chartWidth, chartHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Axes go first because updateChartPaddings changes the paddings that setXYPositions and
        // the gradient bounds read.
        if (isDrawAxes) {
            drawAxes(canvas);
        }

        setXYPositions();
        // The gradient is drawn before the line so the line stays on top of the fill.
        drawGradient(canvas);

        if (isValidChartData()) {
            drawSolidLine(canvas);
        } else {
            drawDottedLine(canvas);
        }
    }

    protected abstract void drawYAxis(Canvas canvas, Paint axisPaint, Paint paint);

    /**
     * Both dates are null, so isValidChartData is false and only the dotted placeholder is drawn.
     * getDateLabelStrings returns no labels for this data.
     */
    protected List<ChartPoint> makeEmptyData() {
        List<ChartPoint> data = new ArrayList<>();
        data.add(new ChartPoint(null, 0));
        data.add(new ChartPoint(null, 0));
        return data;
    }

    /**
     * Needs a first point with a date and a last date at least one whole day later; single-point
     * or same-day data shows the placeholder.
     */
    public boolean isValidChartData() {
        return !CollectionUtils.isEmpty(points) && points.get(0).date != null &&
          ChronoUnit.DAYS.between(getFirstDate(), getLastDate()) > 0;
    }

    private void drawAxes(Canvas canvas) {

        final int labelTextSize = getResources().getDimensionPixelSize(R.dimen.redesignTinyTextSize);
        final int labelTextColor = ContextCompat.getColor(getContext(), R.color.chartLabelColor);
        final int axisColor = ContextCompat.getColor(getContext(), R.color.chartAxisColor);

        axisPaint.setColor(axisColor);
        axisPaint.setStrokeWidth(axisWidth);

        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(labelTextColor);
        labelPaint.setTextSize(labelTextSize);
        if (fontNormal != -1) {
            labelPaint.setTypeface(ResourcesCompat.getFont(getContext(), fontNormal));
        }

        // Paddings are refreshed before drawYAxis so the subclass draws against the current bottom
        // edge.
        updateChartPaddings(labelPaint);
        drawYAxis(canvas, axisPaint, labelPaint);

        // Y labels keep the default left alignment; only the x labels are centred on their
        // positions.
        labelPaint.setTextAlign(Paint.Align.CENTER);
        drawXAxis(canvas, labelPaint);

    }

    private void updateChartPaddings(Paint labelPaint) {
        // Example: margins of 8 and 4 px with 24 px text reserve 36 px at the bottom.
        chartViewBottomPadding = xAxisMarginTop + xAxisMarginBottom + labelPaint.getTextSize();
        chartLeftPadding = chartViewLeftPadding;
    }

    private void drawXAxis(Canvas canvas, Paint labelPaint) {

        final List<String> xAxisLabels = getDateLabelStrings();
        final int intervalCount = xAxisLabels.size();

        for (int i = 0; i < intervalCount; i++) {
            // Labels are spaced evenly across the width, not at their dates' x positions, and
            // their baseline sits at the view's bottom edge.
            float intermediatePoint = getHorizontalIntermediatePoint(i, intervalCount - 1);
            canvas.drawText(xAxisLabels.get(i), intermediatePoint, getHeight(), labelPaint);
        }

    }

    public List<String> getDateLabelStrings() {
        LocalDate startDate = points.get(0).date;
        LocalDate endDate = getLast(points).date;

        if (startDate == null || endDate == null) {
            return Collections.emptyList();
        }

        final long weeksBetween = ChronoUnit.WEEKS.between(startDate, endDate);
        // Spans under one full week (for example 6 days) get one label per point; longer spans get
        // equidistant labels.
        if ((int) weeksBetween < 1) {
            return getDailyDateLabelString();
        } else {
            return getEquidistantDateLabelString();
        }
    }

    private List<String> getDailyDateLabelString() {
        List<String> labels = new ArrayList<>();
        for (ChartPoint point : points) {
            labels.add(getFormattedDate(point.date));
        }
        return labels;
    }

    /**
     * Picks the largest division count, starting at maxWeeksBetween + 1 (one fewer above
     * (maxWeeksBetween + 1) × maxWeeksBetween days), that divides the span exactly. Example with
     * maxWeeksBetween 4: 28 days exceeds 20, so 4 divisions give labels every 7 days (5 labels);
     * 13 days reaches 1 division, giving the first and last dates.
     */
    private List<String> getEquidistantDateLabelString() {

        List<String> labels = new ArrayList<>();
        final int MAX_EQUIDISTANT_DIVISIONS = maxWeeksBetween + 1;
        LocalDate firstDate = points.get(0).date;
        LocalDate lastDate = getLast(points).date;
        int timeSpanDays = (int) ChronoUnit.DAYS.between(firstDate, lastDate);
        int divisions = MAX_EQUIDISTANT_DIVISIONS;
        if (timeSpanDays > MAX_EQUIDISTANT_DIVISIONS * maxWeeksBetween) {
            --divisions;
        }
        for (; divisions > 0; --divisions) {
            if (timeSpanDays % divisions == 0) {
                int gapDays = timeSpanDays / divisions;
                LocalDate date = firstDate;
                while (!date.isAfter(lastDate)) {
                    labels.add(getFormattedDate(date));
                    date = date.plusDays(gapDays);
                }
                break;
            }
        }
        // Only reached when no division count was tried, that is when maxWeeksBetween is zero or
        // less.
        if (labels.isEmpty()) {
            labels.add(getFormattedDate(firstDate));
            labels.add(getFormattedDate(lastDate));
        }
        return labels;
    }

    protected String getFormattedDate(LocalDate date) {
        return date.format(formatter);
    }

    protected String getFormattedPrice(int price) {
        // Looks up the PriceFormatter from Koin on every call.
        return ((PriceFormatter) KoinJavaComponent.get(PriceFormatter.class)).formatPriceRounded(price, currencyCode);
    }

    /**
     * Example: left 20, right 320, idx 2 of 4 gives 170.
     */
    protected float getHorizontalIntermediatePoint(int idx, int intervalCount) {
        float startX = getEffectiveChartLeft();
        float endX = getEffectiveChartViewRight();
        float deltaX = endX - startX;
        return startX + (deltaX * idx / intervalCount);

    }

    /**
     * idx 0 gives the chart bottom and idx equal to intervalCount gives the top.
     */
    protected float getVerticalIntermediatePoint(int idx, int intervalCount) {
        float endY = getEffectiveChartBottom();
        float startY = getEffectiveChartTop();

        float deltaY = endY - startY;

        return endY - (deltaY * idx / intervalCount);
    }

    protected void drawDottedLine(Canvas canvas) {
        dottedLinePaint.setStyle(Paint.Style.STROKE);
        dottedLinePaint.setStrokeWidth(lineStrokeWidth);
        dottedLinePaint.setColor(lineColor);
        // Dashes of 10 px on, 10 px off; only the first two positions are joined.
        dottedLinePaint.setPathEffect(new DashPathEffect(new float[] { 10, 10 }, 0));

        Path path = new Path();
        path.moveTo(xPositions.get(0), yPositions.get(0));
        path.lineTo(xPositions.get(1), yPositions.get(1));
        canvas.drawPath(path, dottedLinePaint);
    }

    protected void drawSolidLine(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineStrokeWidth);
        paint.setColor(lineColor);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Each segment is a separate drawLine, so round caps smooth the points where segments
        // meet.
        for (int i = 1; i < xPositions.size(); ++i) {
            canvas.drawLine(xPositions.get(i - 1), yPositions.get(i - 1), xPositions.get(i), yPositions.get(i), paint);
        }
    }

    protected void drawGradient(Canvas canvas) {
        // Draw the gradient bar in the background.
        LinearGradient barGradient = new LinearGradient(getEffectiveChartLeft(), getEffectiveChartTop(),
          getEffectiveChartLeft(), getEffectiveChartBottom(),
          gradientStartColor, getGradientEndColor(), Shader.TileMode.CLAMP);
        gradientPaint.setShader(barGradient);

        int numPoints = xPositions.size();
        Path path = new Path();
        // Outline runs from the bottom-left up through each point and back down at the right edge.
        // The paint's default fill style fills it as a closed area under the line.
        path.moveTo(getEffectiveChartLeft(), getEffectiveChartBottom());
        for (int i = 0; i < numPoints; ++i) {
            path.lineTo(xPositions.get(i), yPositions.get(i));
        }
        path.lineTo(getEffectiveChartViewRight(), getEffectiveChartBottom());
        path.moveTo(getEffectiveChartLeft(), getEffectiveChartBottom());
        canvas.drawPath(path, gradientPaint);
    }

    public int getDisplayPrice(int idx, int intervalCount) {
        int minPrice = getDisplayMinPrice();
        int maxPrice = getDisplayMaxPrice();

        // Integer arithmetic truncates. Example: min 100, max 205, idx 1 of 4 gives 100 + 105 / 4
        // = 126.
        return minPrice + (((maxPrice - minPrice) * idx) / intervalCount);
    }

    protected List<String> getPriceLabels() {
        List<String> labels = new ArrayList<>();

        // When all prices are equal, one label is shown.
        if (getMaxPrice() - getMinPrice() == 0) {
            labels.add(getFormattedPrice(getMaxPrice()));
        } else {
            String displayMax;
            String displayMin;

            // Example: display range 0 to 1000 with 4 divisions gives 0, 250, 500, 750 and 1000.
            // Narrower ranges fall back to the actual minimum and maximum prices.
            if (getDisplayMaxPrice() - getDisplayMinPrice() >= maxPriceDivisions) {
                for (int i = 0; i <= maxPriceDivisions; i++) {
                    labels.add(getFormattedPrice(getDisplayPrice(i, maxPriceDivisions)));
                }
            } else {
                displayMax = getFormattedPrice(getMaxPrice());
                displayMin = getFormattedPrice(getMinPrice());

                labels.add(displayMin);
                labels.add(displayMax);
            }
        }
        return labels;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list.
     */
    protected static  <T> T getLast(List<T> list) {
        return list.get(list.size() - 1);
    }
}
