package com.pelratra.android.trips.summaries.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;

/**
 * Decorates a RecyclerView with section headers.
 *
 * A section header is drawn above the first item and above every item whose header differs from
 * the one of the previous item (use {@link #getItemHeader(RecyclerView, int)} to define the header
 * of a section). Items within the same section are separated by a divider instead.
 */
public abstract class SectionHeaderDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private final Paint headerPaint;
    private final Paint textPaint;
    private final Rect textBounds;
    private final int dividerPaddingLeftPx;
    private final int horizontalMarginPx;
    private final int headerHeight;

    /**
     * Header height is the text size plus vertical padding on both sides. For example, 14px text
     * with 8px padding gives a 30px header.
     */
    public SectionHeaderDecoration(Context context,
                                   @DimenRes int textSizeDimen,
                                   @DimenRes int headerPaddingDimen,
                                   @DimenRes int dividerPaddingLeftDimen,
                                   @ColorRes int headerTextColor) {
        divider = ContextCompat.getDrawable(context, R.drawable.redesign_list_divider);

        dividerPaddingLeftPx = context.getResources().getDimensionPixelSize(dividerPaddingLeftDimen);
        horizontalMarginPx = context.getResources().getDimensionPixelSize(R.dimen.material_keyline_screen_margin);
        final int headerTextSize = context.getResources().getDimensionPixelSize(textSizeDimen);
        final int headerHeightExcludingPadding = headerTextSize;
        final int headerPaddingVertical = context.getResources().getDimensionPixelSize(headerPaddingDimen);
        headerHeight = headerHeightExcludingPadding + 2 * headerPaddingVertical;

        headerPaint = new Paint();
        headerPaint.setColor(ContextCompat.getColor(context, R.color.background_lightgray));
        textPaint = new Paint();
        textPaint.setColor(ContextCompat.getColor(context, headerTextColor));
        textPaint.setTextSize(headerTextSize);
        textPaint.setAntiAlias(true);
        textBounds = new Rect();
    }

    /**
     * @param recyclerView The parent RecyclerView.
     * @param position     The position in the adapter whose header text should be returned.
     * @return The text that should be drawn as a header.
     */
    public abstract String getItemHeader(RecyclerView recyclerView, int position);

    /**
     * @param view         The view to check for header needs.
     * @param recyclerView The parent RecyclerView.
     * @return true if the given view has a header section, false otherwise.
     */
    private boolean showsSectionHeader(View view, RecyclerView recyclerView) {
        final int position = recyclerView.getChildAdapterPosition(view);
        // A position of 0 and NO_POSITION (-1) both count as the start of a section.
        if (position <= 0) {
            return true;
        }
        return !getItemHeader(recyclerView, position).equals(getItemHeader(recyclerView, position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves the space that onDraw and onDrawOver paint into: a full header above a section
        // start, otherwise just the divider's height.
        outRect.top = showsSectionHeader(view, parent) ? headerHeight : divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view == null) {
                continue;
            }
            if (showsSectionHeader(view, parent)) {
                // no divider
                continue;
            }
            // custom divider bounds
            final Context context = parent.getContext();
            String tagForDividerBounds = context.getString(R.string.TAG_DIVIDER_BOUNDS);
            // Each item layout must contain a view tagged with TAG_DIVIDER_BOUNDS. Its right edge
            // sets where the divider ends, and items without it get no divider.
            View dividerBoundaries = view.findViewWithTag(tagForDividerBounds);
            if (dividerBoundaries == null) {
                // no divider visible
                continue;
            }
            // A nonzero divider padding gives a fixed left edge; otherwise the divider starts at
            // the tagged view's left edge.
            final int paddingLeft = dividerPaddingLeftPx != 0 ? dividerPaddingLeftPx : (view.getLeft() + dividerBoundaries.getLeft());
            // Drawn in the gap reserved by getItemOffsets, directly above the item.
            final int top = view.getTop() - divider.getIntrinsicHeight();
            final int right = view.getLeft() + dividerBoundaries.getRight();
            final int bottom = view.getTop();
            divider.setBounds(paddingLeft, top, right, bottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            // The first visible child always gets a header, and clamping top at 0 keeps that
            // header pinned to the top while its section scrolls.
            if ((i != 0) && !showsSectionHeader(view, parent)) {
                continue;
            }

            final int left = 0;
            final int top = Math.max(0, view.getTop() - headerHeight);
            final int right = parent.getWidth();
            final int bottom = top + headerHeight;
            canvas.drawRect(left, top, right, bottom, headerPaint);

            final int position = parent.getChildAdapterPosition(view);
            if (position >= 0) {
                final String itemHeader = getItemHeader(parent, position);
                // Only the first character is measured, so the header text must not be empty.
                textPaint.getTextBounds(itemHeader, 0, 1, textBounds);
                int textHeight = textBounds.bottom - textBounds.top;
                // Centres the measured glyph height in the header. With a 30px header and 10px
                // text, the baseline sits 10px above the bottom.
                canvas.drawText(itemHeader,
                        left + horizontalMarginPx, bottom - ((headerHeight - textHeight) / 2),
                        textPaint);
            }
        }
    }

}
