/*
 * Draws horizontal dividers between result rows. getItemOffsets reserves one divider height above
 * each row, and onDrawOver paints the divider just below each visible row that has a visible
 * successor. View tags steer both methods. noDivider removes the gap and the dividers around a
 * row, and noDividerBelow drops only the divider under it. fullDivider draws the divider edge to
 * edge instead of inset by the item margin.
 */
package com.pelratra.android.streamingsearch.results.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;

public class ResultsItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG_NO_DIVIDER = "noDivider";
    private static final String TAG_FULL_DIVIDER = "fullDivider";

    /**
     * The only tag value visible outside the class, matched with equals against the view's tag.
     */
    public static final String TAG_NO_DIVIDER_BELOW = "noDividerBelow";

    protected Drawable divider;
    private Drawable fullDivider;
    private int horizontalPadding;

    public ResultsItemDecoration(Context context) {
        divider = ContextCompat.getDrawable(context, R.drawable.redesign_list_divider);
        fullDivider = ContextCompat.getDrawable(context, R.drawable.redesign_list_divider);
        horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.searchResultItemMargin);
    }

    private static boolean isTaggedFullDivider(View child) {
        return child.getTag() != null && child.getTag().equals(TAG_FULL_DIVIDER);
    }

    private static boolean isTaggedNoDivider(View child) {
        return child.getTag() != null && child.getTag().equals(TAG_NO_DIVIDER);
    }

    private static boolean isTaggedNoDividerBelow(View child) {
        return child.getTag() != null && child.getTag().equals(TAG_NO_DIVIDER_BELOW);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first adapter position and noDivider rows get no top gap, and every other row gets
        // the divider's intrinsic height.
        outRect.top = parent.getChildAdapterPosition(view) == 0 || isTaggedNoDivider(view) ? 0 : divider.getIntrinsicHeight();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int dividerLeft;
        int dividerRight;
        int dividerTop;
        int dividerBottom;

        int childCount = parent.getChildCount();
        // Stops one before the last child, since a divider is drawn only between two adjacent
        // visible children.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            View nextChild = parent.getChildAt(i + 1);
            if (!isTaggedNoDivider(child) && !isTaggedNoDivider(nextChild) && !isTaggedNoDividerBelow(child)) {
                boolean fullDivider = isTaggedFullDivider(child) || isTaggedFullDivider(nextChild);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // For example, with a padding of 16 px and a child spanning 0 to 360, an inset
                // divider spans 16 to 344 and a full one spans 0 to 360.
                dividerLeft = child.getLeft() + (fullDivider ? 0 : horizontalPadding);
                dividerTop = child.getBottom() + params.bottomMargin;
                dividerRight = child.getRight() - (fullDivider ? 0 : horizontalPadding);
                dividerBottom = dividerTop + divider.getIntrinsicHeight();

                if (fullDivider) {
                    this.fullDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                    this.fullDivider.draw(canvas);
                } else {
                    divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                    divider.draw(canvas);
                }
            }
        }
    }
}
