/*
 * Adds vertical spacing to recycler items. Each item gets the small offset above it unless a
 * subclass opts out, and only the last item gets the large offset below it.
 */
package com.pelratra.android.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int smallOffset;
    private final int largeOffset;

    public SpacingItemDecoration(Context context) {
        smallOffset = context.getResources().getDimensionPixelSize(R.dimen.search_results_divider_height);
        largeOffset = context.getResources().getDimensionPixelSize(R.dimen.phoenix_bottom_spacing);
    }

    /**
     * The card view flag picks which dimension becomes the small offset. With bottomSpacing false,
     * the last item gets no extra space.
     */
    public SpacingItemDecoration(Context context, boolean addSpaceAsCardView, boolean bottomSpacing) {
        int smallOffsetDimenId = addSpaceAsCardView ? R.dimen.phoenix_item_spacing_cardview : R.dimen.search_results_divider_height;
        this.smallOffset = context.getResources().getDimensionPixelSize(smallOffsetDimenId);
        this.largeOffset = bottomSpacing ? context.getResources().getDimensionPixelSize(R.dimen.phoenix_bottom_spacing) : 0;
    }

    protected boolean requiresTopMargin(RecyclerView.ViewHolder viewHolder) {
        return true;
    }

    /**
     * Compares the holder's layout position with the item count from the state. With 5 items, only
     * position 4 matches.
     */
    private boolean requiresBottomMargin(RecyclerView.ViewHolder viewHolder, RecyclerView.State state) {
        return viewHolder.getLayoutPosition() == state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        outRect.top = requiresTopMargin(viewHolder) ? smallOffset : 0;
        outRect.bottom = requiresBottomMargin(viewHolder, state) ? largeOffset : 0;
    }
}
