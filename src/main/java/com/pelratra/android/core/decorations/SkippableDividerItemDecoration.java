package com.pelratra.android.core.decorations;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A class to help us customize the divider between cells in a {@link androidx.recyclerview.widget.RecyclerView}.
 * Options avaialble are skipping upper and/or lower.
 */
public class SkippableDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The divider is read from the theme's listDivider attribute.
     */
    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

    private Drawable divider;
    private boolean skipFirst;
    private boolean skipLast;

    public SkippableDividerItemDecoration(Context context) {
        // The TypedArray must be recycled once read. Index 0 refers to the only entry in ATTRS.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    /**
     * Constructs a new SkippableDividerItemDecoration.
     * @param context         the context (required for getting the divider drawable)
     * @param divider         the drawable for the divider to render
     */
    public SkippableDividerItemDecoration(Context context, @DrawableRes int divider) {
        this(context, divider, false);
    }

    /**
     * Constructs a new SkippableDividerItemDecoration.
     * @param context         the context (required for getting the divider drawable)
     * @param divider         the drawable for the divider to render
     * @param skipLast        whether or not the last row should have a divider underneath it
     */
    public SkippableDividerItemDecoration(Context context, @DrawableRes int divider, boolean skipLast) {
        // Note the argument order: skipLast comes before skipFirst.
        this(context, divider, skipLast, false);
    }

    /**
     * Constructs a new SkippableDividerItemDecoration.
     * @param context         the context (required for getting the divider drawable)
     * @param divider         the drawable for the divider to render
     * @param skipLast        whether or not the last row should have a divider underneath it
     * @param skipFirst       whether or not the first row should have a divider underneath it
     */
    public SkippableDividerItemDecoration(Context context, @DrawableRes int divider, boolean skipLast, boolean skipFirst) {
        this.divider = ContextCompat.getDrawable(context, divider);
        this.skipFirst = skipFirst;
        this.skipLast = skipLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Adapter position 0 gets no top offset. Every other item reserves the divider's height
        // above itself.
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == 0) {
            return;
        }

        // Space is reserved above each item, but onDraw paints below each child. The gap above
        // item n therefore holds the divider drawn under item n-1.
        outRect.top = divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // The skip flags act on attached child views, not adapter positions. skipLast drops the
        // last visible child, and skipFirst drops the first visible one.
        final int childCount = skipLast ? parent.getChildCount() - 1 : parent.getChildCount();
        final int firstChild = skipFirst ? 1 : 0;

        for (int i = firstChild; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bottom margin is included so the divider starts below the child's margin.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
