/*
 * Lays out one axis of date cells for the picker, either horizontal or vertical. setFilters
 * discards all cells and creates one FlexDateCellView per filter, each styled through a themed
 * context and bound to that filter in order. Cell clicks are relayed to the listener from
 * setOnDateClickListener, which must be set before any click.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.flexdate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.model.flight.FlexDateOptionFilter;

import java.util.List;

public class FlexDatesLinearLayout extends LinearLayout implements View.OnClickListener {
    private int cellHeight;
    private final int cellMargin = getResources().getDimensionPixelSize(R.dimen.FlexDateFilterCellMargin);
    private View.OnClickListener listener;

    public FlexDatesLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private void addViews(int count) {
        for (int i = 0; i < count; i++) {
            FlexDateCellView flexDateCellView = new FlexDateCellView(new ContextThemeWrapper(getContext(), R.style.FlexDateFilterDate));
            flexDateCellView.setOnClickListener(this);
            addView(flexDateCellView);
        }
    }

    private void bindViews(List<FlexDateOptionFilter> list) {
        // Relies on setFilters having just created exactly one cell per filter.
        for (int i = 0; i < list.size(); i++) {
            ((FlexDateCellView) getChildAt(i)).bindTo(list.get(i));
        }
    }

    @Override
    public void onClick(View view) {
        this.listener.onClick(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int cellSize;
        // Orientation 0 is HORIZONTAL, so the width is shared among the cells; otherwise the
        // height is.
        if (getOrientation() == 0) {
            cellSize = width / getChildCount();
        } else {
            cellSize = height / getChildCount();
        }
        // Each cell gets its slot less the margin on both sides. For example, a 600 px row of 5
        // cells with a 4 px margin gives 120 px slots and 112 px cells. setCellHeight must be
        // called before measuring.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(cellSize - (this.cellMargin * 2), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(this.cellHeight - (this.cellMargin * 2), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthSpec, heightSpec);
        }
        // A horizontal row reports the number of cells times the slot, by cellHeight; a vertical
        // column reports one slot wide, by the number of cells times the slot.
        setMeasuredDimension(getOrientation() == 0 ? getChildCount() * cellSize : cellSize, getOrientation() == 0 ? this.cellHeight : cellSize * getChildCount());
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    public void setFilters(List<FlexDateOptionFilter> list) {
        removeAllViews();
        addViews(list.size());
        bindViews(list);
    }

    public void setOnDateClickListener(View.OnClickListener onClickListener) {
        this.listener = onClickListener;
    }
}
