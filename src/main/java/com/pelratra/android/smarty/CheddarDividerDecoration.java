/*
 * Draws a divider drawable under each child of a RecyclerView that is currently laid out, on top
 * of the item content. onDrawOver walks the children and calls setCheddarDivider for each one.
 * That call moves the one shared drawable to sit just below the child's bottom margin, inset by
 * the child's start and end padding, and the drawable is then drawn. Because the drawable is
 * shared, its bounds must be set right before each draw.
 */
package com.pelratra.android.smarty;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.AppResources;

public class CheddarDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    private void setCheddarDivider(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int left = view.getLeft() + view.getPaddingStart();
        // The divider is as tall as the drawable's intrinsic height. For example, a child bottom
        // of 200, a bottom margin of 8 and an intrinsic height of 2 give bounds from 208 to 210.
        int dividerBottom = this.divider.getIntrinsicHeight() + view.getBottom() + layoutParams.bottomMargin;
        this.divider.setBounds(left, view.getBottom() + layoutParams.bottomMargin, view.getRight() - view.getPaddingEnd(), dividerBottom);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            setCheddarDivider(parent.getChildAt(i));
            this.divider.draw(c);
        }
    }

    public CheddarDividerDecoration(Context context) {
        this.divider = ContextCompat.getDrawable(context, AppResources.DrawableResourceIds.cheddar_smarty_divider);
    }
}
