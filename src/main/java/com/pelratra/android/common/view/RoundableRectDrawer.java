/*
 * Draws a rectangle outline as one Path, with the two left corners and the two right corners each
 * rounded or square as a pair. The public methods start one radius in from a corner and call the
 * corner and side helpers in order around the rectangle, each helper continuing from where the
 * last one stopped. A rounded corner is a quarter arc inside a square one diameter wide. A square
 * corner runs to the rect's corner and then one radius along the next edge, so both kinds of
 * corner end at the same point.
 */
package com.pelratra.android.common.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class RoundableRectDrawer {

    /**
     * The radius sets where straight segments start and end, and the diameter sets the size of
     * each arc's bounding square. A diameter larger than the rect's width or height makes the arcs
     * and sides overlap.
     */
    private final float roundedCornerRadius;
    private final float roundedCornerDiameter;

    public RoundableRectDrawer(float roundedCornerRadius) {
        this.roundedCornerRadius = roundedCornerRadius;
        this.roundedCornerDiameter = 2 * roundedCornerRadius;
    }

    private void pathBottomLeftCorner(Path path, RectF rectF, boolean roundedCorner) {
        if (roundedCorner) {
            // Quarter arc from 90° (the bottom point) to 180° (the left point). With radius 8 and
            // bottom-left (0,40) it runs inside (0,32,16,40) and goes from (8,40) to (0,32).
            path.arcTo(new RectF(rectF.left, rectF.bottom - this.roundedCornerDiameter, rectF.left + this.roundedCornerDiameter, rectF.bottom), 90, 90);
        } else {
            // Square corner: a line to the corner and then one radius up, which ends where the arc
            // would end.
            path.lineTo(rectF.left, rectF.bottom);
            path.lineTo(rectF.left, rectF.bottom - this.roundedCornerRadius);
        }
    }

    private void pathBottomRightCorner(Path path, RectF rectF, boolean roundedCorner) {
        if (roundedCorner) {
            path.arcTo(new RectF(rectF.right - this.roundedCornerDiameter, rectF.bottom - this.roundedCornerDiameter, rectF.right, rectF.bottom), 0, 90);
        } else {
            path.lineTo(rectF.right, rectF.bottom);
            path.lineTo(rectF.right - this.roundedCornerRadius, rectF.bottom);
        }
    }

    /**
     * Each side helper draws the straight run from the previous corner's end point to one radius
     * before the next corner's start.
     */
    private void pathBottomSide(Path path, RectF rectF) {
        path.lineTo(rectF.left + this.roundedCornerRadius, rectF.bottom);
    }

    private void pathLeftSide(Path path, RectF rectF) {
        path.lineTo(rectF.left, rectF.top + this.roundedCornerRadius);
    }

    private void pathRightSide(Path path, RectF rectF) {
        path.lineTo(rectF.right, rectF.bottom - this.roundedCornerRadius);
    }

    private void pathTopLeftCorner(Path path, RectF rectF, boolean roundedCorner) {
        if (roundedCorner) {
            // Runs from 180° to 270°, from one radius below the top-left corner to one radius
            // right of it.
            path.arcTo(new RectF(rectF.left, rectF.top, rectF.left + this.roundedCornerDiameter, rectF.top + this.roundedCornerDiameter), 180, 90);
        } else {
            path.lineTo(rectF.left, rectF.top);
            path.lineTo(rectF.left + this.roundedCornerRadius, rectF.top);
        }
    }

    private void pathTopRightCorner(Path path, RectF rectF, boolean roundedCorner) {
        if (roundedCorner) {
            // Runs from 270° to 360°, from one radius left of the top-right corner to one radius
            // below it.
            path.arcTo(new RectF(rectF.right - this.roundedCornerDiameter, rectF.top, rectF.right, rectF.top + this.roundedCornerDiameter), 270, 90);
        } else {
            path.lineTo(rectF.right, rectF.top);
            path.lineTo(rectF.right, rectF.top + this.roundedCornerRadius);
        }
    }

    private void pathTopSide(Path path, RectF rectF) {
        path.lineTo(rectF.right - this.roundedCornerRadius, rectF.top);
    }

    /**
     * Draws clockwise on screen, starting one radius right of the bottom-left corner. With radius
     * 8 and rect (0,0,100,40) it starts at (8,40), and the final bottom side comes back to (8,40).
     */
    public void drawRoundableRectFromBottomLeft(Canvas canvas, RectF rectF, boolean roundedCornersOnLeft, boolean roundedCornersOnRight, Paint paint) {
        Path path = new Path();

        path.moveTo(rectF.left + this.roundedCornerRadius, rectF.bottom);
        pathBottomLeftCorner(path, rectF, roundedCornersOnLeft);
        pathLeftSide(path, rectF);
        pathTopLeftCorner(path, rectF, roundedCornersOnLeft);
        pathTopSide(path, rectF);
        pathTopRightCorner(path, rectF, roundedCornersOnRight);
        pathRightSide(path, rectF);
        pathBottomRightCorner(path, rectF, roundedCornersOnRight);
        pathBottomSide(path, rectF);

        canvas.drawPath(path, paint);
    }

    /**
     * Draws the same outline in the same direction. Only the start point differs: one radius left
     * of the top-right corner, where the path also ends.
     */
    public void drawRoundableRectFromTopRight(Canvas canvas, RectF rectF, boolean roundedCornersOnLeft, boolean roundedCornersOnRight, Paint paint) {
        Path path = new Path();

        path.moveTo(rectF.right - this.roundedCornerRadius, rectF.top);
        pathTopRightCorner(path, rectF, roundedCornersOnRight);
        pathRightSide(path, rectF);
        pathBottomRightCorner(path, rectF, roundedCornersOnRight);
        pathBottomSide(path, rectF);
        pathBottomLeftCorner(path, rectF, roundedCornersOnLeft);
        pathLeftSide(path, rectF);
        pathTopLeftCorner(path, rectF, roundedCornersOnLeft);
        pathTopSide(path, rectF);

        canvas.drawPath(path, paint);
    }

}
