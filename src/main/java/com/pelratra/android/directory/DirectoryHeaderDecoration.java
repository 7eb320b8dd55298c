package com.pelratra.android.directory;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a section header (e.g. the letter "A") above the first row of each section of a directory
 * list. The adapter tells the section of each row through {@link SectionedAdapter}.
 */
public class DirectoryHeaderDecoration extends RecyclerView.ItemDecoration {

    /** A row of a sectioned list. */
    public interface SectionHeaderItem {
        String getSectionHeader();
    }

    /** An adapter whose rows belong to sections. */
    public interface SectionedAdapter {
        SectionHeaderItem getItem(int position);
    }

    private static final float HEADER_HEIGHT_DP = 32f;
    private static final float HEADER_TEXT_SIZE_SP = 14f;
    private static final float HEADER_PADDING_DP = 16f;

    private final int headerHeight;
    private final int headerPadding;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DirectoryHeaderDecoration(Context context) {
        headerHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEADER_HEIGHT_DP,
                context.getResources().getDisplayMetrics()));
        headerPadding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEADER_PADDING_DP,
                context.getResources().getDisplayMetrics()));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, HEADER_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics()));
        textPaint.setFakeBoldText(true);
        textPaint.setColor(0xff333333);
    }

    /**
     * The header of the row at the position, or null when the row has none (no sectioned adapter, or
     * the position is not a row).
     */
    static String getHeader(RecyclerView.Adapter<?> adapter, int position) {
        if (!(adapter instanceof SectionedAdapter) || position == RecyclerView.NO_POSITION
                || position >= adapter.getItemCount()) {
            return null;
        }
        SectionHeaderItem item = ((SectionedAdapter) adapter).getItem(position);
        return item != null ? item.getSectionHeader() : null;
    }

    /**
     * True when the row at the position opens a section: it is the first row, or its header differs
     * from the previous row's.
     */
    static boolean startsSection(RecyclerView.Adapter<?> adapter, int position) {
        String header = getHeader(adapter, position);
        if (header == null) {
            return false;
        }
        return position == 0 || !header.equals(getHeader(adapter, position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (startsSection(parent.getAdapter(), position)) {
            outRect.set(0, headerHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!startsSection(adapter, position)) {
                continue;
            }
            float headerBottom = child.getTop();
            float baseline = headerBottom - (headerHeight - (metrics.descent - metrics.ascent)) / 2f - metrics.descent;
            canvas.drawText(getHeader(adapter, position), parent.getPaddingLeft() + headerPadding, baseline, textPaint);
        }
    }
}
