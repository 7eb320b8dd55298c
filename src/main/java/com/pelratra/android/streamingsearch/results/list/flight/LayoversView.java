/*
 * Custom view that draws a flight's stops as a horizontal line broken by evenly spaced markers:
 * either outlined squares with optional labels above and a subtitle below, or filled circles. XML
 * attributes are read once in readAttrs(), then init() builds the three paints from those values,
 * so that order in the constructors matters. Callers set the stop count, labels and subtitle
 * through setters, each of which invalidates so onDraw repaints. setLayoverSubtitleText chooses
 * its text from the current layoversCount, so it should be called after setLayoversCount.
 */
package com.pelratra.android.streamingsearch.results.list.flight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.util.TripsDurationFormatter;

import java.util.ArrayList;
import java.util.List;

public class LayoversView extends View {

    /**
     * The default sizes are in dp and are multiplied by the display density in readAttrs when the
     * attribute is absent.
     */
    private static final int DEFAULT_SQUARE_WIDTH_DP = 7;
    private static final int DEFAULT_STROKE_WIDTH_DP = 1;
    private static final int DEFAULT_LABEL_OFFSET_DP = 8;

    /**
     * Serves both as the default for the shape attribute and as the value meaning no duration in
     * setLayoverSubtitleText.
     */
    private static final int DURATION_UNSET = -1;

    private enum LayoverShape {
        SQUARE,
        CIRCLE
    }

    private Paint paint;
    private Paint fillPaint;
    private Paint textPaint;

    private int color;
    private int segmentPadding;
    private int strokeWidthPx;
    private int squareWidthPx;
    private int labelTextSizePx;
    private int labelOffsetPx;
    /**
     * Starts at 3, so a freshly inflated view draws three markers until setLayoversCount is
     * called.
     */
    private int layoversCount = 3;
    private List<String> layoverLabels = new ArrayList<>();
    private String durationSubtitle;
    private int highlightColor;

    private LayoverShape shape;

    public LayoversView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(attrs);
        init();
    }

    public LayoversView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(attrs);
        init();
    }

    /**
     * squareWidthPx acts as the circle radius, so the remaining width is split into layoversCount
     * + 1 equal gaps. Example: width 200, count 2 and radius 7 give (200 - 28) / 3 ≈ 57.33. That
     * yields a line from 0 to 57.33, a circle slot ending at 71.33, a line to 128.67, a slot
     * ending at 142.67 and a final line to 200.
     */
    private void drawCircle(Canvas canvas) {

        int height = getHeight();
        int width = getWidth();
        float centerY = height / 2f;
        float spaceBetweenCircles = (float) (width - layoversCount * squareWidthPx * 2) / (layoversCount + 1);

        float lastX = 0;
        for (int i = 0; i < layoversCount; i++) {
            float startLineX = lastX;
            float endLineX = lastX + spaceBetweenCircles;
            float startCircleX = endLineX;
            float endCircleX = startLineX + spaceBetweenCircles + (squareWidthPx * 2);
            lastX = endCircleX;

            canvas.drawLine(startLineX + segmentPadding, centerY, endLineX - segmentPadding, centerY, paint);
            // The radius is enlarged by segmentPadding, so the circle's edge reaches exactly where
            // the inset line segment ends.
            canvas.drawCircle(startCircleX + squareWidthPx, centerY, squareWidthPx + segmentPadding, fillPaint);
        }
        canvas.drawLine(lastX + segmentPadding, centerY, width - segmentPadding, centerY, paint);
    }

    /**
     * Example: width 100, one stop and a 7 px square give (100 - 7) / 2 = 46.5, so there is a line
     * from 0 to 46.5, a square from 46.5 to 53.5 and a line from 53.5 to 100.
     */
    private void drawSquare(Canvas canvas) {

        int height = getHeight();
        int width = getWidth();
        float centerY = height / 2f;

        // Draw box
        float squareTopY = centerY - squareWidthPx / 2f;
        float squareBottomY = centerY + squareWidthPx / 2f;

        float spaceBetweenBoxes = (float) (width - layoversCount * squareWidthPx) / (layoversCount + 1);

        float lastX = 0;
        for (int i = 0; i < layoversCount; i++) {
            float startLineX = lastX;
            float endLineX = lastX + spaceBetweenBoxes;
            float startSquareX = endLineX;
            float endSquareX = startLineX + spaceBetweenBoxes + squareWidthPx;
            lastX = endSquareX;

            // The lines are inset by segmentPadding, which is twice the stroke width, leaving a
            // visible gap before each outlined square.
            canvas.drawLine(startLineX + segmentPadding, centerY, endLineX - segmentPadding, centerY, paint);
            canvas.drawRect(startSquareX, squareTopY, endSquareX, squareBottomY, paint);
            // Labels are matched to squares by index; with fewer labels than stops the later
            // squares stay unlabeled, and extra labels are never drawn.
            if (layoverLabels.size() > i) {
                // Subtracting the descent places the label's lowest pixel labelOffsetPx above the
                // square's top edge.
                canvas.drawText(layoverLabels.get(i),
                        (startSquareX + endSquareX) / 2, squareTopY - labelOffsetPx - textPaint.descent(), textPaint);
            }
        }
        canvas.drawLine(lastX + segmentPadding, centerY, width - segmentPadding, centerY, paint);
        if (durationSubtitle != null) {
            // The ascent is negative, so subtracting it puts the top of the subtitle labelOffsetPx
            // below the square; only square mode draws the subtitle.
            canvas.drawText(durationSubtitle, width / 2, squareBottomY + labelOffsetPx - textPaint.ascent(), textPaint);
        }
    }

    /**
     * Zero stops maps to nonstop and one stop to one stop; any other count, including a negative
     * one, maps to multiple stops.
     */
    private CharSequence getDescriptionForAutomation(int layoversCount) {
        switch (layoversCount) {
            case 0:
                return getResources().getString(R.string.NONSTOP_LOWERCASE);
            case 1:
                return getResources().getString(R.string.ONE_STOP_LOWERCASE);
            default:
                return getResources().getString(R.string.MULTIPLE_STOPS_LOWERCASE);
        }
    }

    private void init() {

        // Derived from the stroke width, so it is valid only after readAttrs has set
        // strokeWidthPx.
        segmentPadding = strokeWidthPx * 2;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidthPx);
        paint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);
        fillPaint.setStrokeWidth(strokeWidthPx);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(labelTextSizePx);
    }

    private void readAttrs(AttributeSet attrs) {
        int defaultColor = ContextCompat.getColor(getContext(), R.color.foreground_neutral_default);
        int defaultHighlightColor = ContextCompat.getColor(getContext(), R.color.foreground_neutral_default);
        final float density = getResources().getDisplayMetrics().density;
        // Attributes are read by index into the LayoversView styleable array: 0 color, 1 highlight
        // color, 2 label size, 3 shape, 4 square size and 5 stroke width.
        TypedArray a = getContext()
                .obtainStyledAttributes(attrs, AppStyleables.CalendarStyleables.LayoversView);
        color = a.getColor(0, defaultColor);
        highlightColor = a.getColor(1, defaultHighlightColor);
        strokeWidthPx = a.getDimensionPixelSize(5,
                (int) (DEFAULT_STROKE_WIDTH_DP * density));
        squareWidthPx =
                a.getDimensionPixelSize(4, (int) (DEFAULT_SQUARE_WIDTH_DP * density));
        labelTextSizePx = a.getDimensionPixelSize(2,
                getResources().getDimensionPixelSize(R.dimen.font_size_x_small));
        labelOffsetPx = getResources().getDimensionPixelSize(R.dimen.gap_xx_small);

        // Only the value 2 selects circles; 1, any other value or a missing attribute falls back
        // to squares.
        switch (a.getInt(3, DURATION_UNSET)) {
            case 1:
                shape = LayoverShape.SQUARE;
                break;
            case 2:
                shape = LayoverShape.CIRCLE;
                break;
            default:
                shape = LayoverShape.SQUARE;
                break;
        }

        // The TypedArray must be recycled after use; every value has already been copied into
        // fields.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (shape) {
            case SQUARE:
                drawSquare(canvas);
                break;
            case CIRCLE:
                // Circle mode recolors both paints on each draw: 3 or more stops use
                // highlightColor, while 2 or fewer use the base color.
                paint.setColor(layoversCount > 2 ? highlightColor : color);
                fillPaint.setColor(layoversCount > 2 ? highlightColor : color);
                drawCircle(canvas);
                break;
            default:
                throw new IllegalArgumentException("unsupported shape specified for LayoversView");
        }
    }

    /**
     * The caller's list is stored as given, so later changes to it appear on the next redraw.
     */
    public void setLayoverLabels(List<String> layoverLabels) {
        this.layoverLabels = layoverLabels;
        invalidate();
    }

    /**
     * The text depends on the current layoversCount. A count of 1 with 95 minutes gives the
     * one-stop-and-duration string formatted by TripsDurationFormatter, while a count of 1 with -1
     * gives the plain one-stop string. durationMinutes is ignored for 0 stops and for 2 or more,
     * where the count itself fills the string.
     */
    public void setLayoverSubtitleText(Integer durationMinutes) {
        switch (layoversCount) {
            case 0:
                this.durationSubtitle =
                        getResources().getString(R.string.FLIGHT_DETAILS_STOPS_NONSTOP);
                break;
            case 1:
                if(durationMinutes != DURATION_UNSET)
                    this.durationSubtitle = getResources()
                            .getString(R.string.FLIGHT_DETAILS_STOPS_ONE_STOP_AND_DURATION,
                                    TripsDurationFormatter.duration(durationMinutes));
                else
                    this.durationSubtitle =
                            getResources().getString(R.string.FLIGHT_DETAILS_STOPS_ONE_STOP);
                break;
            default:
                this.durationSubtitle = getResources().getString(R.string.FLIGHT_DETAILS_STOPS_TWO_PLUS, layoversCount);
                break;
        }
        invalidate();
    }

    public void setLayoversCount(int layoversCount) {
        this.layoversCount = layoversCount;
        // The content description is refreshed here, so it always follows the count and not the
        // subtitle.
        setContentDescription(getDescriptionForAutomation(layoversCount));
        invalidate();
    }
}
