/*
 * Sizes and colors the vertical connector between timeline entries for a ToggleItem. Each bind
 * builds new layout params from dimension resources: a fixed width and a height chosen by isBig,
 * centered horizontally in a FrameLayout parent. Outside the Momondo flavor it also colors the
 * divider blue when the item is active and gray otherwise.
 */
package com.pelratra.android.trips.details.viewholders;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.details.timeline.items.ToggleItem;

import org.koin.java.KoinJavaComponent;

public class DividerViewHolder extends RecyclerView.ViewHolder implements Bindable<ToggleItem> {

    private final View dividerView;

    public DividerViewHolder(View itemView) {
        super(itemView);
        dividerView = itemView.findViewById(R.id.divider);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @Override
    public void bindTo(ToggleItem item) {
        int dividerWidth = getContext().getResources().getDimensionPixelSize(R.dimen.tripTimelineDividerWidth);
        int dividerHeight = getContext().getResources().getDimensionPixelSize(
                item.isBig() ? R.dimen.tripTimelineBigDividerHeight : R.dimen.tripTimelineSmallDividerHeight);
        // Fresh params replace whatever the view had, so no size from a previous bind carries over
        // to this recycled holder; the FrameLayout.LayoutParams type matches the divider's parent
        // being a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dividerWidth, dividerHeight);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dividerView.setLayoutParams(params);
        // In the Momondo flavor no color is set, so the divider keeps the background it already
        // had.
        if (!((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
            dividerView.setBackgroundColor(
                    ContextCompat.getColor(getContext(), item.isActive() ? R.color.brand_blue : R.color.brand_gray));
        }
    }
}
