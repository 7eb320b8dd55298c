/*
 * Adds a fixed pixel inset to the left of the first RecyclerView item and to the right of the
 * last, leaving the items between with the offsets the base class gives.
 */
package com.pelratra.android.common.ui.tools;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int offsetInPixels;

    public EdgeSpacingDecoration(int offsetInPixels) {
        this.offsetInPixels = offsetInPixels;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        final int childAdapterPosition = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();

        // With 5 items, position 0 gets a left inset and position 4 a right one. A single item is
        // both first and last, but only the left inset is applied because the first branch wins.
        if (childAdapterPosition == 0) {
            outRect.left = offsetInPixels;
        } else if (childAdapterPosition == --itemCount) {
            outRect.right = offsetInPixels;
        }
    }
}
