/*
 * Draws one horizontal line across the full width of a RecyclerView, over its items, at a y
 * coordinate set by the caller; the line starts hidden and appears only after show().
 */
package com.pelratra.android.common.ui.tools;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

public class LineDividerDecoration extends RecyclerView.ItemDecoration {

    private boolean hidden = true;
    private int showColor;
    private int lineWidth;
    private int yPosition;

    public LineDividerDecoration(final int showColor, final int lineWidth) {

        this.showColor = showColor;
        this.lineWidth = lineWidth;
    }

    public void hide() {
        hidden = true;
    }

    /**
     * Drawn in onDrawOver so the line sits on top of the children; show, hide and setYPosition
     * only set fields, so they take effect at the list's next redraw.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (!hidden) {
            final Paint paint = new Paint();
            paint.setColor(showColor);
            paint.setStrokeWidth(lineWidth);

            c.drawLine(0, yPosition, parent.getWidth(), yPosition, paint);
        }
    }

    /**
     * The value is used directly as the y pixel coordinate on the list's canvas.
     */
    public void setYPosition(int height) {
        yPosition = height;
    }

    public void show() {
        hidden = false;
    }
}
