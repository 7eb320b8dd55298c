/*
 * Arranges its children in a two-column grid of square cells. Each cell is half the available
 * width after twice the inner margin is removed, and neighbouring cells are separated by twice
 * that margin. Children are placed row by row in child order, and only complete rows are
 * positioned.
 */
package com.pelratra.android.trips.summaries.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.AppStyleables;

public class SquareCellGridLayout extends ViewGroup {

    private final static int COLUMN_COUNT = 2;

    /**
     * Read from styleable index 0; defaults to 0 px.
     */
    private final int columnMarginInnerPx;

    public SquareCellGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, AppStyleables.CalendarStyleables.SquareCellGridLayout);
        columnMarginInnerPx = styledAttrs.getDimensionPixelSize(0, 0);
        styledAttrs.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Integer division, so with five children only the first four get positions.
        int rowCount = getChildCount() / COLUMN_COUNT;
        int childPos = 0;

        int sizeToRemoveBecauseOfMargins = columnMarginInnerPx * 2;

        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < COLUMN_COUNT; col++) {

                View cell = getChildAt(childPos++);
                // Each cell is offset by the cell size plus twice the margin; for example, 140 px
                // cells and a 10 px margin put column 1 at left 160 and row 1 at top 160.
                int cellLeft = col * (cell.getMeasuredWidth() + sizeToRemoveBecauseOfMargins);
                int cellTop = row * (cell.getMeasuredHeight() + sizeToRemoveBecauseOfMargins);
                int cellRight = cellLeft + cell.getMeasuredWidth();
                int cellBottom = cellTop + cell.getMeasuredHeight();
                cell.layout(cellLeft, cellTop, cellRight, cellBottom);

            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        int rowCount = childCount / COLUMN_COUNT;
        // For example, an available width of 300 px with a 10 px margin leaves 280 px, so each
        // cell is 140 px square.
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec) - (2 * columnMarginInnerPx);
        int desiredHeight = desiredWidth / COLUMN_COUNT;
        int unspecifiedWidthSpecs = MeasureSpec.makeMeasureSpec(columnMarginInnerPx * 2, MeasureSpec.EXACTLY);
        int unspecifiedHeightSpecs = MeasureSpec.makeMeasureSpec((rowCount - 1) * 2 * columnMarginInnerPx, MeasureSpec.EXACTLY);
        int desiredHeightSpecs = MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            // Both dimensions use the height spec, which forces every child to the same exact
            // square size.
            getChildAt(i).measure(desiredHeightSpecs, desiredHeightSpecs);
        }
        setMeasuredDimension(unspecifiedWidthSpecs + desiredHeightSpecs * 2, unspecifiedHeightSpecs + desiredHeightSpecs * rowCount);
    }
}
