/*
 * Sets vertical spacing around trip summary rows: a base gap above the first row, a smaller gap
 * above every other row, and a larger bottom inset below the last row unless that row is an
 * onboarding card. A list holding only one onboarding card gets no spacing at all.
 */
package com.pelratra.android.trips.summaries.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.summaries.viewholders.ConnectYourInboxViewHolder;
import com.pelratra.android.trips.summaries.viewholders.PlanningOnboardingViewHolder;
import com.pelratra.android.trips.summaries.viewholders.SignInOnboardingViewHolder;

public class SummarySpacingDecoration extends RecyclerView.ItemDecoration {

    private final int smallOffset;
    private final int largeOffset;

    public SummarySpacingDecoration(Context context) {
        smallOffset = context.getResources().getDimensionPixelSize(R.dimen.trips_summaries_spacing);
        largeOffset = context.getResources().getDimensionPixelSize(R.dimen.phoenix_bottom_spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        int position = parent.getChildAdapterPosition(view);

        // Returning here sets no offset, so a lone onboarding card gets no spacing.
        if (state.getItemCount() == 1 && isOnBoardingViewHolder(viewHolder)) {
            return;
        }

        // A row without an adapter position (-1) falls to smallOffset.
        outRect.top = position == 0 ? parent.getContext().getResources().getDimensionPixelSize(R.dimen.gap_base) : smallOffset;

        // The bottom inset is only applied outside of pre-layout, to the last non-onboarding item.
        outRect.bottom = state.isPreLayout() ? 0 : requiresBottomMargin(viewHolder, state) ? largeOffset : 0;
    }

    private static boolean requiresBottomMargin(RecyclerView.ViewHolder viewHolder, RecyclerView.State state) {
        // Compares the holder's adapter position with the state's item count, so in a list of 5
        // rows only position 4 qualifies.
        return viewHolder.getAdapterPosition() == state.getItemCount() - 1 && !isOnBoardingViewHolder(viewHolder);
    }

    private static boolean isOnBoardingViewHolder(RecyclerView.ViewHolder viewHolder) {
        return viewHolder instanceof PlanningOnboardingViewHolder ||
                viewHolder instanceof ConnectYourInboxViewHolder ||
                viewHolder instanceof SignInOnboardingViewHolder;
    }

}
