/*
 * Draws a bar chart of the lowest price for each day of one month, with a day-number row, weekday
 * initials, week separators, the month name and price labels at the left. setMonth builds the
 * month shapes, and setData adds one bar per priced day plus the price labels and lines on top of
 * them; setData does nothing until setMonth has set the calendar. Every element is a Shape whose
 * Setter computes its geometry from the view size and a shared content rectangle in
 * setShapeCoords, which runs whenever data or size changes. onDraw draws each shape that meets the
 * clip, and a shared BarAnimation grows all bars from the baseline over one second.
 */
package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.facebook.android.R;
import com.pelratra.android.buzz.model.BuzzResult;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * A bar graph of Buzz prices for a single month.  Call {@link #setMonth(long)} first, then
 * {@link #setData(java.util.List)}.
 */
public class BuzzGraph extends View {

    /**
     * Scratch objects shared by every instance: each is filled immediately before it is read, for
     * text measuring, clip bounds and the graph's content area.
     */
    private static final Rect bounds = new Rect();
    private static final RectF contentRect = new RectF();

    /**
     * Pixels per dp; every dp-based offset below is this value times a constant.
     */
    private final float density;

    /**
     * The gap between the top of this view and the graph.
     */
    private final float graphTop;

    /**
     * The space between the bottom-most point of this view and the line marking the bottom of the graph.
     */
    private final float graphBottomSpace;

    /**
     * The default width reserved on the left side of the graph for the price labels.
     */
    private final float priceWidthDefault;

    /**
     * All the Shapes in this graph.  Shapes can represent bars, text, lines, and paths.
     */
    private final List<Shape<?>> shapes = new LinkedList<Shape<?>>();

    /**
     * Shapes for the current month (labels and lines).  These shapes are rebuilt by
     * {@link #setMonth(long)} and kept when {@link #setData(java.util.List)} is called.
     */
    private final List<Shape<?>> monthShapes = new LinkedList<Shape<?>>();

    /**
     * A 1000 ms animation; createBarAnimation is static, so it can run from a field initializer.
     */
    private final BarAnimation animation = createBarAnimation(1000);

    // initial letter of each weekday, indexed by Calendar.DAY_OF_WEEK - 1
    private final String[] weekDays = getWeekDays(Calendar.SUNDAY, 2131428043, Calendar.MONDAY, 2131428044,
            Calendar.TUESDAY, 2131428045, Calendar.WEDNESDAY, 2131428046, Calendar.THURSDAY, 2131428047,
            Calendar.FRIDAY, 2131428048, Calendar.SATURDAY, 2131428049);

    /**
     * Each paint is configured once in the constructor; shapes copy a paint when they are built,
     * so later changes to these paints affect only shapes built afterwards.
     */
    private final Paint monthTextPaint = new Paint();
    private final Paint dayPaint = new Paint();
    private final Paint weekDayPaint = new Paint();
    private final Paint pricePaint = new Paint();
    private final Paint barPaint = new Paint();
    private final Paint selectedBarPaint = new Paint();
    private final Paint minPriceLinePaint = new Paint();
    private final Paint graphBottomLinePaint = new Paint();
    private final Paint weekSeparatorPaint = new Paint();

    /**
     * The minimum height of this view needed to draw the graph.
     */
    private float minHeight;

    /**
     * The left-most point of the graph.
     */
    private float graphLeft;

    /**
     * True if {@link #minHeight} and {@link #minWidth} have been exceeded and therefore entire graph should
     * be drawn; false, otherwise.
     */
    private boolean shouldDraw;

    /**
     * The minimum width of this view needed to draw the graph.
     */
    private float minWidth;

    /**
     * The current selected month of the graph, or null if no month has been set.
     */
    private Calendar calendar;

    /**
     * Measures the price text to size the left label column and the minimum height, then sets the
     * colours, strokes and text sizes of the paints.
     */
    public BuzzGraph(Context context) {
        super(context);

        Resources res = getContext().getResources();
        final int textColor = res.getColor(R.color.gray_dark50);

        final DisplayMetrics metrics = res.getDisplayMetrics();
        // density scales fixed geometry, while scaledDensity scales text sizes so they follow the
        // user's font-size setting.
        density = metrics.density;
        final float scaledDensity = res.getDisplayMetrics().scaledDensity;
        // The 71 dp below the graph holds the day numbers, the weekday initials and the month
        // name, drawn at fixed offsets in setMonth.
        graphTop = 10 * density;
        graphBottomSpace = 71 * density;

        monthTextPaint.setColor(textColor);
        monthTextPaint.setTextSize(13 * scaledDensity);
        monthTextPaint.setTextAlign(Align.CENTER);
        monthTextPaint.setAntiAlias(true);

        dayPaint.setColor(textColor);
        dayPaint.setTextSize(6 * scaledDensity);
        dayPaint.setTextAlign(Align.CENTER);
        dayPaint.setAntiAlias(true);

        weekDayPaint.setColor(textColor);
        weekDayPaint.setTextSize(8 * scaledDensity);
        weekDayPaint.setTextAlign(Align.CENTER);
        weekDayPaint.setAntiAlias(true);

        pricePaint.setColor(textColor);
        pricePaint.setTextSize(10 * scaledDensity);
        pricePaint.setTextAlign(Align.RIGHT);
        pricePaint.setAntiAlias(true);

        /*
         * A sufficiently-wide string that can be used to initialize the graph's minimum dimensions.
         */
        final String defaultWidestString = "$0000";

        // Uses the regular typeface first, so the default label column fits a four-digit regular
        // price plus a 2 dp gap.
        pricePaint.getTextBounds(defaultWidestString, 0, defaultWidestString.length(), bounds);
        priceWidthDefault = 2 * density + bounds.width();
        graphLeft = priceWidthDefault;

        // Reserves two regular-weight text heights here; one bold height is added after the
        // typeface switch below.
        int width = bounds.height() * 2;

        // The bold measurement matches the minimum-price label, which setData draws in bold.
        pricePaint.setTypeface(Typeface.DEFAULT_BOLD);

        pricePaint.getTextBounds(defaultWidestString, 0, defaultWidestString.length(), bounds);
        width += bounds.height();

        // The height needed is 75 dp plus those three text heights; setData can only raise this
        // value.
        minHeight = 75 * density + width;

        barPaint.setColor(res.getColor(R.color.lightergray));
        selectedBarPaint.setColor(res.getColor(R.color.orange));
        graphBottomLinePaint.setColor(res.getColor(R.color.gray_dark));
        graphBottomLinePaint.setStyle(Style.STROKE);
        graphBottomLinePaint.setStrokeWidth(density);

        // Copying the bottom-line paint gives the separators the same one-dp stroke in a different
        // colour.
        weekSeparatorPaint.set(graphBottomLinePaint);
        weekSeparatorPaint.setColor(res.getColor(R.color.gray));

        minPriceLinePaint.setColor(res.getColor(R.color.red));
        minPriceLinePaint.setStyle(Style.STROKE);
        minPriceLinePaint.setStrokeWidth(density);
        // Dashes and gaps are each 2 dp long.
        minPriceLinePaint.setPathEffect(new DashPathEffect(new float[] { 2 * density, 2 * density }, 0));
        setBackgroundResource(R.color.common_page_background);
    }

    /**
     * Performs the same setup as the single-argument constructor, for inflation from XML.
     */
    public BuzzGraph(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = getContext().getResources();
        final int textColor = res.getColor(R.color.gray_dark50);

        final DisplayMetrics metrics = res.getDisplayMetrics();
        density = metrics.density;
        final float scaledDensity = res.getDisplayMetrics().scaledDensity;
        graphTop = 10 * density;
        graphBottomSpace = 71 * density;

        monthTextPaint.setColor(textColor);
        monthTextPaint.setTextSize(13 * scaledDensity);
        monthTextPaint.setTextAlign(Align.CENTER);
        monthTextPaint.setAntiAlias(true);

        dayPaint.setColor(textColor);
        dayPaint.setTextSize(6 * scaledDensity);
        dayPaint.setTextAlign(Align.CENTER);
        dayPaint.setAntiAlias(true);

        weekDayPaint.setColor(textColor);
        weekDayPaint.setTextSize(8 * scaledDensity);
        weekDayPaint.setTextAlign(Align.CENTER);
        weekDayPaint.setAntiAlias(true);

        pricePaint.setColor(textColor);
        pricePaint.setTextSize(10 * scaledDensity);
        pricePaint.setTextAlign(Align.RIGHT);
        pricePaint.setAntiAlias(true);

        /*
         * A sufficiently-wide string that can be used to initialize the graph's minimum dimensions.
         */
        final String defaultWidestString = "$0000";

        pricePaint.getTextBounds(defaultWidestString, 0, defaultWidestString.length(), bounds);
        priceWidthDefault = 2 * density + bounds.width();
        graphLeft = priceWidthDefault;

        int width = bounds.height() * 2;

        pricePaint.setTypeface(Typeface.DEFAULT_BOLD);

        pricePaint.getTextBounds(defaultWidestString, 0, defaultWidestString.length(), bounds);
        width += bounds.height();

        minHeight = 75 * density + width;

        barPaint.setColor(res.getColor(R.color.lightergray));
        selectedBarPaint.setColor(res.getColor(R.color.orange));
        graphBottomLinePaint.setColor(res.getColor(R.color.gray_dark));
        graphBottomLinePaint.setStyle(Style.STROKE);
        graphBottomLinePaint.setStrokeWidth(density);

        weekSeparatorPaint.set(graphBottomLinePaint);
        weekSeparatorPaint.setColor(res.getColor(R.color.gray));

        minPriceLinePaint.setColor(res.getColor(R.color.red));
        minPriceLinePaint.setStyle(Style.STROKE);
        minPriceLinePaint.setStrokeWidth(density);
        minPriceLinePaint.setPathEffect(new DashPathEffect(new float[] { 2 * density, 2 * density }, 0));
        setBackgroundResource(R.color.common_page_background);
    }

    /**
     * Performs the same setup as the single-argument constructor, for inflation with a default
     * style.
     */
    public BuzzGraph(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources res = getContext().getResources();
        final int textColor = res.getColor(R.color.gray_dark50);

        final DisplayMetrics metrics = res.getDisplayMetrics();
        density = metrics.density;
        final float scaledDensity = res.getDisplayMetrics().scaledDensity;
        graphTop = 10 * density;
        graphBottomSpace = 71 * density;

        monthTextPaint.setColor(textColor);
        monthTextPaint.setTextSize(13 * scaledDensity);
        monthTextPaint.setTextAlign(Align.CENTER);
        monthTextPaint.setAntiAlias(true);

        dayPaint.setColor(textColor);
        dayPaint.setTextSize(6 * scaledDensity);
        dayPaint.setTextAlign(Align.CENTER);
        dayPaint.setAntiAlias(true);

        weekDayPaint.setColor(textColor);
        weekDayPaint.setTextSize(8 * scaledDensity);
        weekDayPaint.setTextAlign(Align.CENTER);
        weekDayPaint.setAntiAlias(true);

        pricePaint.setColor(textColor);
        pricePaint.setTextSize(10 * scaledDensity);
        pricePaint.setTextAlign(Align.RIGHT);
        pricePaint.setAntiAlias(true);

        /*
         * A sufficiently-wide string that can be used to initialize the graph's minimum dimensions.
         */
        final String defaultWidestString = "$0000";

        pricePaint.getTextBounds(defaultWidestString, 0, defaultWidestString.length(), bounds);
        priceWidthDefault = 2 * density + bounds.width();
        graphLeft = priceWidthDefault;

        int width = bounds.height() * 2;

        pricePaint.setTypeface(Typeface.DEFAULT_BOLD);

        pricePaint.getTextBounds(defaultWidestString, 0, defaultWidestString.length(), bounds);
        width += bounds.height();

        minHeight = 75 * density + width;

        barPaint.setColor(res.getColor(R.color.lightergray));
        selectedBarPaint.setColor(res.getColor(R.color.orange));
        graphBottomLinePaint.setColor(res.getColor(R.color.gray_dark));
        graphBottomLinePaint.setStyle(Style.STROKE);
        graphBottomLinePaint.setStrokeWidth(density);

        weekSeparatorPaint.set(graphBottomLinePaint);
        weekSeparatorPaint.setColor(res.getColor(R.color.gray));

        minPriceLinePaint.setColor(res.getColor(R.color.red));
        minPriceLinePaint.setStyle(Style.STROKE);
        minPriceLinePaint.setStrokeWidth(density);
        minPriceLinePaint.setPathEffect(new DashPathEffect(new float[] { 2 * density, 2 * density }, 0));
        setBackgroundResource(R.color.common_page_background);
    }

    /**
     * Takes pairs of a Calendar day constant and a string resource id, and keeps the first
     * character of each string at index constant - 1, so SUNDAY (1) lands at index 0. It runs from
     * a field initializer, which executes after the View super constructor, so getContext() is
     * already available. Any count other than 14 arguments gives null.
     */
    private String[] getWeekDays(int... weekCalAndSymbol) {
        if (weekCalAndSymbol.length != 7 * 2) {
            return null;
        }
        Context context = getContext();
        // Only indices 0 to 6 are written, because Calendar day constants run from 1 to 7.
        String[] weekDays = new String[7 * 2];
        for (int i = 0; i < 7 * 2; i += 2) {
            int cal = weekCalAndSymbol[i];
            String str = context.getString(weekCalAndSymbol[i + 1]);
            weekDays[cal-1] = str.substring(0, 1);
        }
        return weekDays;
    }

    /**
     * Sets the month that should be drawn in this graph.
     *
     * @param timestamp a long representation of a day.  Note that the day itself isn't important, but
     *                  associating this value with a month is.  <br/><br/>
     *                  For example, if I want to see shopping prices from October: <pre>month = October 5</pre>
     *                  Or: <pre>month = time in milliseconds between October 1 and October 31</pre>
     *
     */
    public void setMonth(long timestamp) {
        // Both lists are rebuilt, so the bars and price labels from an earlier setData disappear
        // until setData is called again.
        this.shapes.clear();
        this.monthShapes.clear();

        // The month name is centred horizontally, with its baseline 8 dp above the bottom of the
        // view.
        monthShapes.add(new TextShape(Utilities.dateFormat(timestamp, "MMMM"), new Shape.Setter<PointF>() {
            @Override
            public void set(int w, int h, RectF contentRect, PointF dest, Paint p) {
                dest.set(w / 2, h - 8 * density);
            }
        }, monthTextPaint));

        monthShapes.add(new LineShape(new Shape.Setter<float[]>() {
            @Override
            public void set(int w, int h, RectF contentRect, float[] dest, Paint p) {
                dest[0] = 0;
                // Rounding the bottom and adding half the stroke puts the whole line just below
                // the content: a bottom of 400.4 with a 2 px stroke gives y 401, so the stroke
                // covers 400 to 402.
                dest[1] = dest[3] = Math.round(contentRect.bottom) + p.getStrokeWidth() / 2;
                dest[2] = w;
            }
        }, graphBottomLinePaint));

        // width of the widest day label, used to derive the minimum width of the graph
        float width = 0;

        /*
         * Month-specific values are stored in Shapes and redefined in this method.
         */
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // Moves to the first day of the month while keeping its month and year; the loop then
        // steps forward one day at a time.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));

        final int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // day is the zero-based index of a day column, so it matches the bar index used in
        // setData.
        int day = calendar.get(Calendar.DATE) - 1;
        final int firstDayOfWeek = calendar.getFirstDayOfWeek();

        // The loop ends only through the break below, after the last day's labels are added, so
        // roll never wraps back to day 1.
        while (true) {
            final String dayText = Integer.toString(1 + day);
            width = Math.max(width, dayPaint.measureText(dayText));
            monthShapes.add(new TextShape(dayText, new BarShape.BarContentSetter<PointF>(days, day) {
                @Override
                public void set(int w, int h, RectF contentRect, PointF dest, Paint p) {
                    // Centres the label in its column 15 dp below the graph: with a 310 px content
                    // width and 31 days, day index 4 sits at left + 10 * 4.5 = left + 45.
                    dest.set(contentRect.left + contentRect.width() / this.days * (index + 0.5f), contentRect.bottom + 15 * density);
                }
            }, dayPaint));

            // initial of the day of week
            monthShapes.add(new TextShape(weekDays[calendar.get(Calendar.DAY_OF_WEEK)-1], new BarShape.BarContentSetter<PointF>(days, day) {
                @Override
                public void set(int w, int h, RectF contentRect, PointF dest, Paint p) {
                	// Uses the same column centre as the day number, 31 dp below the graph.
                	dest.set(contentRect.left + contentRect.width() / this.days * (index + 0.5f), contentRect.bottom + 31 * density);
                }
            }, weekDayPaint));

            if (day == days - 1) {
                break;
            }
            // roll changes only the day of month, and the break above makes sure the day never
            // passes the month's end here.
            calendar.roll(Calendar.DATE, 1);
            day = calendar.get(Calendar.DATE) - 1;
            // A separator is drawn at the left edge of each day that begins a week in the
            // calendar's locale, so the first day of the month never gets one.
            if (calendar.get(Calendar.DAY_OF_WEEK) == firstDayOfWeek) {
            	//Draw week separator
	          	final LineShape separator = new LineShape(new BarShape.BarContentSetter<float[]>(days, day) {
	                @Override
	                public void set(int w, int h, RectF contentRect, float[] dest, Paint p) {
	                	float x = Math.round(contentRect.left + contentRect.width() / this.days * index);

                    	// Moves the line half a stroke left of the column edge, so it falls in the
                    	// gap that each bar leaves on its right: for x = 100 and a 2 px stroke it
                    	// lands at 99 and covers 98 to 100.
                    	dest[0] = dest[2] = (Math.round(x - p.getStrokeWidth()) - x) / 2 +x;
	                    dest[1] = contentRect.top;
	                    dest[3] = contentRect.bottom;
	                }
            	}, weekSeparatorPaint);
            	monthShapes.add(separator);
            	
            }
        }

        // set the graph's widest point as a minimum limit for the graph
        width += 2;
        // Each day needs its widest label plus 2 px: a 10 px widest label over 31 days needs
        // graphLeft + 372 px. It uses graphLeft as it stands now; setData can widen graphLeft
        // later.
        minWidth = graphLeft + days * width;

        // shapes holds only the month shapes at this point; setData appends its shapes after them,
        // so bars and price labels draw over the axis and labels.
        this.shapes.addAll(monthShapes);

        setShapeCoords();
        invalidate();
    }

    /**
     * Sets graph data.  Note that the data must correspond to the same month in {@link #setMonth(long)}.
     *
     * @param buzzResults The data that should be graphed.  This operation is ignored if the month timestamp
     *                    hasn't been set, or if all of these results correspond to a different month.
     */
    public void setData(final List<BuzzResult> buzzResults) {
        // Without a month from setMonth there are no month shapes, no day count and no month to
        // filter the results.
        if (calendar == null) {
            return;
        }

        // Drops any bars and labels from an earlier call and keeps the month shapes.
        this.shapes.clear();
        this.shapes.addAll(monthShapes);
        invalidate();

        if (buzzResults == null) {
            return;
        }

        /*
         * Lowest price per day of the month; 0 means no result for that day.
         */
        final int[] scale = new int[calendar.getActualMaximum(Calendar.DAY_OF_MONTH)];

        // Month and year are read before the loop, because the loop reuses calendar to decode each
        // result's date.
        final int month = calendar.get(Calendar.MONTH);
        final int year = calendar.get(Calendar.YEAR);
        // Results from any other month or year are skipped, and several results on one day keep
        // only the lowest price.
        for (final BuzzResult buzz : buzzResults) {
            calendar.setTimeInMillis(buzz.getDateFrom());
            if (calendar.get(Calendar.YEAR) != year) {
                continue;
            }
            if (calendar.get(Calendar.MONTH) != month) {
                continue;
            }

            final int day = calendar.get(Calendar.DAY_OF_MONTH) - 1;
            final int newPrice = buzz.getPriceInt();
            // 0 marks a day without a result, so the first price is taken as is; a price of 0
            // cannot be told apart from no result.
            scale[day] = scale[day] == 0 ? newPrice : Math.min(scale[day], newPrice);
        }

        /*
         * Restore the calendar day to 1.
         */
        calendar.set(year, month, 1);

        // minPrice and maxPrice cover only the days that have a price; if no day has one, maxPrice
        // stays 0 and only the month shapes remain.
        int minPrice = Integer.MAX_VALUE, maxPrice = 0;
        for (final int price : scale) {
            if (price > 0) {
                minPrice = Math.min(minPrice, price);
                maxPrice = Math.max(maxPrice, price);
            }
        }

        if (maxPrice == 0) {
            return;
        }

        /*
         * Draw the bars.
         */
        boolean foundMin = false;
        for (int i = 0; i < scale.length; i++) {
            if (scale[i] == 0) {
                continue;
            }

            final Paint paint;
            // Only the earliest day with the lowest price gets the highlighted bar; later days at
            // the same price use the normal bar paint.
            if (!foundMin && scale[i] == minPrice) {
                foundMin = true;
                paint = selectedBarPaint;
            } else {
                paint = barPaint;
            }

            /*
             * If there is no price range (different prices), set scale percentage at 100%
             */
            final float scalePercentage = maxPrice == minPrice
                    ? 1f
                    : 0.25f + 0.75f * (scale[i] - (float) minPrice) / (maxPrice - minPrice);
            // Bar heights run from 25% of the graph for the lowest price to 100% for the highest:
            // with min 100 and max 200, a price of 150 gives 0.25 + 0.75 * 0.5 = 0.625.
            final BarShape bar = new BarShape(new BarShape.BarSetter<RectF>(scale.length, i, scalePercentage) {
                @Override
                public void set(int w, int h, RectF contentRect, RectF dest, Paint p) {
                    final float strokeWidth = weekSeparatorPaint.getStrokeWidth();
                    // Each column is (content width + stroke) / days wide, and each bar stops one
                    // stroke short of the next column: width 298, stroke 2 and 30 days give 10 px
                    // columns, with bar 0 covering 0 to 8 and bar 29 covering 290 to 298 from the
                    // left edge.
                    final float newWidth = (contentRect.width() + strokeWidth) / this.days;
                    dest.set(Math.round(contentRect.left + this.index * newWidth), contentRect.bottom - contentRect.height() * percentage, contentRect.left + Math.round(newWidth * (this.index + 1)) - strokeWidth, contentRect.bottom);
                }
            }, animation, paint);
            this.shapes.add(bar);
        }

        // Uses the selected currency's symbol, or "$" when no currency is selected or it has no
        // symbol.
        String currency = null;
        if (Constants.CURRENCY_SELECTED != null) {
            currency = Constants.CURRENCY_SELECTED.getCurrencySymbol();
        }
        if (currency == null) {
            currency = "$";
        }
        final String zeroString = currency + "0";
        final String minString = currency + minPrice;
        final String maxString = currency + maxPrice;

        /*
         * Before adding price points, reserve a sufficiently-wide space on the left side of the graph
         * for the price labels.
         */
        pricePaint.setTypeface(Typeface.DEFAULT);
        // The label column is widened to fit the widest of the three labels plus 2 dp, but never
        // narrower than the default set in the constructor.
        pricePaint.getTextBounds(maxString, 0, maxString.length(), bounds);
        final int maxHeight = bounds.height();
        graphLeft = Math.max(priceWidthDefault, bounds.width() + 2 * density);

        pricePaint.getTextBounds(zeroString, 0, zeroString.length(), bounds);
        final int zeroHeight = bounds.height();
        graphLeft = Math.max(graphLeft, bounds.width() + 2 * density);

        // The minimum-price label is bold, so it is measured in bold; its height, with the other
        // two, can raise minHeight.
        pricePaint.setTypeface(Typeface.DEFAULT_BOLD);
        pricePaint.getTextBounds(minString, 0, minString.length(), bounds);
        minHeight = Math.max(minHeight, 75 * density + Math.max(bounds.height(), Math.max(zeroHeight, maxHeight)));
        graphLeft = Math.max(graphLeft, bounds.width() + 2 * density);

        // The regular typeface is set back before the zero and maximum labels are built, because
        // each shape copies the paint as it is at construction.
        pricePaint.setTypeface(Typeface.DEFAULT);
        // Labels are right-aligned at 1 dp left of the graph, inside the 2 dp reserved above.
        this.shapes.add(new TextShape(zeroString, new Shape.Setter<PointF>() {
            @Override
            public void set(int w, int h, RectF contentRect, PointF dest, Paint p) {
                // aligned to the bottom of the graph
                dest.set(contentRect.left - density, contentRect.bottom - density);
            }
        }, pricePaint));
        // Inside the TextSetter subclass, bounds is the setter's own measurement of maxString, so
        // the text's top falls 1 dp below the graph's top.
        this.shapes.add(new TextShape(maxString, new TextShape.TextSetter<PointF>(maxString, pricePaint) {
            @Override
            public void set(int w, int h, RectF contentRect, PointF dest, Paint p) {
                // aligned to the top of the graph
                dest.set(contentRect.left - density, contentRect.top + bounds.height() + density);
            }
        }, pricePaint));

        // With a single price level every bar is full height, so no separate minimum line or label
        // is added.
        if (minPrice < maxPrice) {
            /*
             * The minimum price line and label are only drawn when the prices differ.
             */
            this.shapes.add(new PathShape(new Shape.Setter<Path>() {
                @Override
                public void set(int w, int h, RectF contentRect, Path dest, Paint p) {
                    // The dashed line sits at 75% of the height from the top, which is the top of
                    // every lowest-price bar, since those bars are 25% tall.
                    final float point = contentRect.top + (contentRect.bottom - contentRect.top) * 0.75f;
                    dest.reset();
                    dest.moveTo(contentRect.left, point);
                    dest.lineTo(contentRect.right, point);
                }
            }, minPriceLinePaint));

            // Switched to bold before the label is built, so the label's paint copy and the
            // setter's measurement are both bold.
            pricePaint.setTypeface(Typeface.DEFAULT_BOLD);
            this.shapes.add(new TextShape(minString, new TextShape.TextSetter<PointF>(maxString, pricePaint) {
                @Override
                public void set(int w, int h, RectF contentRect, PointF dest, Paint p) {
                    // The baseline is half the measured height below the dashed line, which
                    // roughly centres the text on it. It is clamped to stay at least the zero
                    // label's height plus 2 dp above the graph bottom, so the two labels don't
                    // overlap.
                    final float prefPoint = contentRect.top + (contentRect.bottom - contentRect.top) * .75f + bounds.height() / 2;
                    dest.set(contentRect.left - density, Math.min(prefPoint, contentRect.bottom - zeroHeight - 2 * density));
                }
            }, pricePaint));
        }

        setShapeCoords();
        // Restarts the growth animation for the new bars; the invalidate below triggers the first
        // frame.
        animation.start();
        invalidate();
    }

    /**
     * Sets each drawing coordinates.  Note that shapes are only updated if both the newly-calculated
     * minimum height/width are met.
     */
    private void setShapeCoords() {
        // Before the first layout both sizes are 0, so nothing is drawn until onSizeChanged calls
        // this again with real sizes.
        final int w = getWidth();
        final int h = getHeight();
        shouldDraw = h >= minHeight && w >= minWidth;

        if (!shouldDraw) {
            return;
        }

        // The graph area runs from the label column to the right edge, and from 10 dp down to 71
        // dp above the bottom of the view.
        contentRect.set(graphLeft, graphTop, w, h - graphBottomSpace);
        for (final Shape<?> shape : shapes) {
            shape.set(w, h, contentRect);
        }
        // Animation frames redraw only the graph area, where the bars are.
        animation.setInvalidateRegion(contentRect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        setShapeCoords();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getClipBounds returns false when the clip is empty, in which case nothing needs drawing.
        if (!shouldDraw || !canvas.getClipBounds(bounds)) {
            return;
        }
        // Updates the bar growth for this frame before any bar is drawn, and while the animation
        // runs it invalidates the graph area again to get the next frame.
        animation.apply(this);

        for (final Drawable drawable : shapes) {
            drawable.draw(canvas, bounds);
        }
    }

    /**
     * Returns a new BarAnimation object depending on the sdk version.
     */
    private static BarAnimation getBarAnimation() {
        if (Build.VERSION.SDK_INT < 16) {
            return new BarAnimation();
        } else {
            return new JellyBeanBarAnimation();
        }
    }

    private static BarAnimation createBarAnimation(long totalDuration) {
        final BarAnimation animation = getBarAnimation();
        animation.setDuration(totalDuration);
        return animation;
    }

    private interface Drawable {
        void draw(Canvas canvas, Rect invalidateRegion);
    }

    /**
     * Pairs one geometry object of type E with a Setter that rewrites it in place for the current
     * size, and keeps a bounding box so draw can skip shapes outside the clip.
     */
    private static abstract class Shape<E> implements Drawable {
        private final Paint paint;
        private final Setter<E> setter;
        private final E shape;

        private final RectF bounds = new RectF();

        /**
         * Used to draw geometric shapes (rectangles, text, etc).
         *
         * @param shape a shape of type E (paths, rectangles, etc.)
         * @param paint the paint object used to outline/fill this object
         */
        protected Shape(E shape, Setter<E> setter, Paint paint) {
            // The paint is copied, so the typeface, colour and stroke at construction time stay
            // fixed for this shape even when the shared paint changes later.
            this.paint = new Paint(paint);
            this.shape = shape;
            this.setter = setter;
        }

        public final void set(int w, int h, RectF contentRect) {
            setter.set(w, h, contentRect, shape, paint);
            // The bounds are recomputed right after the geometry, so draw always tests against the
            // current position.
            getBounds(shape, paint, bounds);
        }

        @Override
        public final void draw(Canvas canvas, Rect invalidateRect) {
            if (bounds.intersects(invalidateRect.left, invalidateRect.top, invalidateRect.right, invalidateRect.bottom)) {
                drawShape(canvas, shape, paint);
            }
        }

        protected abstract void drawShape(Canvas canvas, E shape, Paint paint);

        protected abstract void getBounds(E shape, Paint paint, RectF canvLeft);

        protected interface Setter<E> {
            void set(int w, int h, RectF contentRect, E dest, Paint p);
        }
    }

    /**
     * The stored rectangle is the bar's full size; the growth animation applies only when drawing,
     * and the bounds always use the full rectangle.
     */
    private static class BarShape extends Shape<RectF> {
        private final BarAnimation animation;
        /**
         * Shared scratch rectangle, filled again before each bar is drawn.
         */
        private static final RectF animatedBar = new RectF();

        /**
         * A bar whose height is animated.
         *
         * @param setter computes the bar's rectangle
         * @param animation the animation that grows the bar
         * @param paint the paint object used to outline/fill this object
         */
        private BarShape(Setter<RectF> setter, BarAnimation animation, Paint paint) {
            super(new RectF(), setter, paint);
            this.animation = animation;
        }

        @Override
        public void drawShape(Canvas canvas, RectF rect, Paint p) {
            animatedBar.set(rect);
            // The top is lowered by the remaining fraction of the animation: at the start the
            // factor is 1 and the bar has no height, at the end it is 0 and the bar has full
            // height.
            animatedBar.top += animatedBar.height() * animation.getInterpolatedTimeReversed();
            canvas.drawRect(animatedBar, p);
        }

        @Override
        public void getBounds(RectF bar, Paint paint, RectF bounds) {
            bounds.set(bar);
        }

        /**
         * Adds the bar height fraction, from 0.25 to 1, to the day count and column index.
         */
        private static abstract class BarSetter<E> extends BarContentSetter<E> {
            protected final float percentage;

            private BarSetter(int days, int index, float percentage) {
                super(days, index);
                this.percentage = percentage;
            }
        }

        /**
         * Holds the number of days and the zero-based column index that a setter uses to find its
         * column.
         */
        private static abstract class BarContentSetter<E> implements Setter<E> {
            protected final int days;
            protected final int index;

            private BarContentSetter(int days, int index) {
                this.days = days;
                this.index = index;
            }
        }
    }

    private static class PathShape extends Shape<Path> {
        private PathShape(Setter<Path> setter, Paint paint) {
            super(new Path(), setter, paint);
        }

        @Override
        protected void getBounds(Path path, Paint paint, RectF bounds) {
            // The exact flag makes the bounds follow the path's points instead of its control
            // points.
            path.computeBounds(bounds, true);
        }

        @Override
        public void drawShape(Canvas canvas, Path path, Paint paint) {
            canvas.drawPath(path, paint);
        }
    }

    private static class LineShape extends Shape<float[]> {
        private LineShape(Setter<float[]> setter, Paint paint) {
            super(new float[4], setter, paint);
        }

        @Override
        public void drawShape(Canvas canvas, float[] pointArray, Paint paint) {
            // Four floats make exactly one segment for drawLines.
            canvas.drawLines(pointArray, paint);
        }

        @Override
        protected void getBounds(float[] pointArray, Paint paint, RectF bounds) {
            bounds.set(pointArray[0], pointArray[1], pointArray[2], pointArray[3]);
            // sort orders the corners so that the rectangle stays valid when the second point lies
            // left of or above the first.
            bounds.sort();
        }
    }

    private static class TextShape extends Shape<PointF> {
        private final String text;
        private final Rect rectBounds = new Rect();

        private TextShape(String text, Setter<PointF> setter, Paint paint) {
            super(new PointF(), setter, paint);
            this.text = text;
            // Measured with the paint passed in, at construction, in the same state as the copy
            // that Shape keeps.
            paint.getTextBounds(text, 0, text.length(), rectBounds);
        }

        @Override
        protected void drawShape(Canvas canvas, PointF p, Paint paint) {
            canvas.drawText(text, p.x, p.y, paint);
        }

        /**
         * Converts the text box, measured relative to the drawing point, to view coordinates: it
         * shifts left by the full width for right-aligned text or by half for centred text, then
         * moves by the point and up by the text height.
         */
        @Override
        protected void getBounds(PointF p, Paint paint, RectF bounds) {
            bounds.set(rectBounds);
            final float x;
            switch (paint.getTextAlign()) {
                case RIGHT:
                    x = -bounds.width();
                    break;
                case CENTER:
                    x = -bounds.width() / 2f;
                    break;
                default:
                    x = 0;
            }
            bounds.offset(p.x + x, p.y - bounds.height());
        }

        /**
         * Measures the given text once at construction, so set can place a label from that text's
         * height.
         */
        private static abstract class TextSetter<E> implements Setter<E> {
            protected final Rect bounds = new Rect();

            private TextSetter(String text, Paint paint) {
            	paint.getTextBounds(text, 0, text.length(), bounds);
            }
        }
    }

    /**
     * Declares only constructors, so in the shown code it behaves exactly like BarAnimation.
     */
    public static class JellyBeanBarAnimation extends BarAnimation {
    	@SuppressWarnings("unused")
        public JellyBeanBarAnimation(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        private JellyBeanBarAnimation() {
            super();
        }
    }

    /**
     * Used as a timer, not as a view transformation: it only records how far the bars still have
     * to grow, and it invalidates a chosen region while it runs.
     */
    public static class BarAnimation extends Animation {
        protected final Rect region = new Rect();
        private float interpolatedTimeReversed;

        @SuppressWarnings("unused")
        public BarAnimation(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        private BarAnimation() {
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Stores 1 - t, the part of the bar still hidden; it starts at 0, so bars are full
            // height before the first start.
            interpolatedTimeReversed = 1 - interpolatedTime;
        }

        @Override
        public boolean willChangeTransformationMatrix() {
            return false;
        }

        @Override
        public boolean willChangeBounds() {
            return false;
        }

        /**
         * @param region the region that should be invalidated
         */
        private void setInvalidateRegion(RectF region) {
            this.region.set(Math.round(region.left), Math.round(region.top), Math.round(region.right), Math.round(region.bottom));
        }

        private void apply(View view) {
            // getTransformation returns true while the animation still has frames left, so a
            // redraw is requested for each one until it ends.
            if (getTransformation(view.getDrawingTime(), null)) {
                invalidateView(view);
            }
        }

        protected void invalidateView(View view) {
            view.invalidate(region.left, region.top, region.right, region.bottom);
        }

        private float getInterpolatedTimeReversed() {
            return interpolatedTimeReversed;
        }
    }
}
