package com.pelratra.android.account.history.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;

/**
 * Spaces the list and draws a divider under each child that is followed by a search row, plus one
 * under the last visible child, so clicks stay grouped with their search.
 */
public class SearchDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int smallOffset;
    private final int largeOffset;

    public SearchDividerDecoration(Context context) {
        divider = ContextCompat.getDrawable(context, R.drawable.account_history_divider);
        smallOffset = context.getResources().getDimensionPixelSize(R.dimen.phoenix_item_spacing);
        largeOffset = context.getResources().getDimensionPixelSize(R.dimen.phoenix_bottom_spacing);
    }
    
    /**
     * childPosition indexes attached children, not adapter positions. The divider starts just
     * below the child's bottom margin and is as tall as the drawable's intrinsic height.
     */
    private void drawDivider(Canvas canvas, RecyclerView parent, int childPosition) {
        View child = parent.getChildAt(childPosition);
        ViewGroup.MarginLayoutParams childParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        int left = child.getLeft();
        int top = child.getBottom() + childParams.bottomMargin;
        int right = child.getRight();
        int bottom = top + divider.getIntrinsicHeight();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }
    
    /**
     * Compares layout position with the state's item count, so only the adapter's final item gets
     * the large offset, not merely the last child on screen.
     */
    private boolean requiresBottomMargin(RecyclerView.ViewHolder viewHolder, RecyclerView.State state) {
        return viewHolder.getLayoutPosition() == state.getItemCount() - 1;
    }
    
    private boolean requiresTopMargin(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getLayoutPosition() == 0;
    }
    
    // implementations of RecyclerView.ItemDecoration's methods
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);

        // only the first item gets a small top margin, all others get none
        int top = 0;
        if (requiresTopMargin(viewHolder)) {
            top = smallOffset;
        }
        outRect.top = top;
        
        // bottom margin will be big for the last item and 0 otherwise since, if nothing is offset, that will
        // allow the dividers to be drawn between items
        int bottom = 0;
        if (requiresBottomMargin(viewHolder, state)) {
            bottom = largeOffset;
        }
        
        outRect.bottom = bottom;
    }
    
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // Stops one short of the last child because each step reads child i + 1.
        for (int i = 0; i < childCount - 1; ++i) {
            // we have to compute the next index to see if the item being drawn is a search or not
            // if it's not a search item don't draw a margin underneath it
            if (parent.getChildAt(i + 1).getId() == R.id.account_history_search_item) {
                drawDivider(c, parent, i);
            }
        }
        
        // draw a divider for the last child too
        if (childCount > 0) {
            drawDivider(c, parent, childCount - 1);
        }
    }
}
