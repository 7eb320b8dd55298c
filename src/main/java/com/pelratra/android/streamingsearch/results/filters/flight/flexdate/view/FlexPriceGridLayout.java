/*
 * Arranges price cells in a grid filled row by row from a list of rows. The first setPrices call
 * creates one cell per price, taking the column count from the first row. Later calls only rebind
 * the existing cells in the same order, so every list must keep that shape. Binding records the
 * widest price text, which the picker reads through getMaxCellWidth to size columns, and
 * updateSelection marks each cell whose date pair is selected.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.flexdate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.model.flight.FlexDatesPrice;
import com.pelratra.android.streamingsearch.results.filters.StreamingFilterHost;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FlexPriceGridLayout extends ViewGroup implements View.OnClickListener {
    private final int cellMargin = getResources().getDimensionPixelSize(R.dimen.FlexDateFilterCellMargin);
    private final int cellPadding = getResources().getDimensionPixelSize(R.dimen.FlexDateFilterCellPadding);
    private int columnCount;
    private int maxCellWidth;
    private View.OnClickListener onPriceClickListener;
    private int rowCount;

    public FlexPriceGridLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private void init(List<List<FlexDatesPrice>> list) {
        this.rowCount = list.size();
        // Every row is assumed to hold as many prices as the first.
        this.columnCount = list.get(0).size();
        for (int i = 0; i < this.rowCount * this.columnCount; i++) {
            FlexPriceCellView flexPriceCellView = new FlexPriceCellView(new ContextThemeWrapper(getContext(), R.style.FlexDateFilterPrice));
            flexPriceCellView.setOnClickListener(this);
            addView(flexPriceCellView);
        }
    }

    private boolean initialized() {
        // Cells are created only once, so any child means the grid is built.
        return getChildCount() > 0;
    }

    private void update(List<List<FlexDatesPrice>> list) {
        int index = 0;
        // Reset so the width reflects only the current prices.
        this.maxCellWidth = 0;
        Iterator<List<FlexDatesPrice>> it = list.iterator();
        while (it.hasNext()) {
            for (FlexDatesPrice flexDatesPrice : it.next()) {
                int nextIndex = index + 1;
                FlexPriceCellView flexPriceCellView = (FlexPriceCellView) getChildAt(index);
                // The context must implement StreamingFilterHost, which formats the price text.
                flexPriceCellView.bindTo(flexDatesPrice, (StreamingFilterHost) getContext());
                int textWidth = (int) flexPriceCellView.getPaint().measureText(flexPriceCellView.getText().toString());
                if (textWidth > this.maxCellWidth) {
                    this.maxCellWidth = textWidth;
                }
                index = nextIndex;
            }
        }
        // Padding is added on both sides; for example, a widest text of 90 px with 8 px padding
        // gives 106.
        this.maxCellWidth += this.cellPadding * 2;
    }

    public int getMaxCellWidth() {
        return this.maxCellWidth;
    }

    @Override
    public void onClick(View view) {
        this.onPriceClickListener.onClick(view);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childIndex = 0;
        for (int row = 0; row < this.rowCount; row++) {
            for (int column = 0; column < this.columnCount; column++) {
                View childAt = getChildAt(childIndex);
                int margin = this.cellMargin;
                // Each slot is the cell plus a margin on each side; for example, with a 4 px
                // margin and 100 px cells, column 2 starts at 4 + 108 × 2 = 220.
                int childLeft = margin + ((this.cellMargin * 2) + childAt.getMeasuredWidth()) * column;
                int topMargin = this.cellMargin;
                int childTop = topMargin + (row * ((topMargin * 2) + childAt.getMeasuredHeight()));
                childAt.layout(childLeft, childTop, childAt.getMeasuredWidth() + childLeft, childAt.getMeasuredHeight() + childTop);
                childIndex++;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Integer division shares the size evenly, so the reported size can be a few pixels
        // smaller than the spec; for example, 600 px over 7 columns gives 85 px slots and 595 px
        // in total.
        int cellWidth = width / this.columnCount;
        int cellHeight = height / this.rowCount;
        // Cells are measured exactly at their slot less the margin on both sides, matching the
        // offsets used in onLayout.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(cellWidth - (this.cellMargin * 2), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(cellHeight - (this.cellMargin * 2), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthSpec, heightSpec);
        }
        setMeasuredDimension(this.columnCount * cellWidth, this.rowCount * cellHeight);
    }

    public void setOnPriceClickListener(View.OnClickListener onClickListener) {
        this.onPriceClickListener = onClickListener;
    }

    public void setPrices(List<List<FlexDatesPrice>> list) {
        if (!initialized()) {
            init(list);
        }
        update(list);
    }

    public void updateSelection(Set<String> departDates, Set<String> returnDates) {
        for (int i = 0; i < getChildCount(); i++) {
            FlexPriceCellView flexPriceCellView = (FlexPriceCellView) getChildAt(i);
            // Disabled cells are never marked. A null return set counts every return date as
            // matching, so one-way cells follow only the departure selection.
            flexPriceCellView.setSelected(flexPriceCellView.isEnabled() && departDates.contains(flexPriceCellView.getDepartValue()) && (returnDates == null || returnDates.contains(flexPriceCellView.getReturnValue())));
        }
    }
}
