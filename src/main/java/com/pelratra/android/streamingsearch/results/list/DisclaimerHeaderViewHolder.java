/*
 * Binds the disclaimer header row and opens DisclaimerDialog when the row is tapped. bindTo sets
 * the header text with the brand name substituted and attaches a click listener for the bound
 * model. The click hands the dialog to the hosting BaseDrawerActivity as a pending action, and the
 * dialog is then shown through that activity's fragment manager.
 */
package com.pelratra.android.streamingsearch.results.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.adapter.Bindable;

public class DisclaimerHeaderViewHolder extends RecyclerView.ViewHolder implements Bindable<DisclaimerHeaderViewModel> {
    private final TextView headerText;

    public DisclaimerHeaderViewHolder(View itemView) {
        super(itemView);
        headerText = (TextView) itemView.findViewById(R.id.header);
    }

    @Override
    public void bindTo(DisclaimerHeaderViewModel item) {
        // The listener is set again on each bind, so a recycled holder opens the dialog for the
        // model it currently shows.
        itemView.setOnClickListener(v -> onRankingCriteriaClick(item));

        headerText.setText(itemView.getContext().getString(item.getHeaderResId(),
                itemView.getContext().getString(R.string.BRAND_NAME)));
    }

    private BaseDrawerActivity getActivity() {
        // The row's context is expected to resolve to the BaseDrawerActivity hosting the list.
        return ContextUtils.castContextTo(itemView.getContext(), BaseDrawerActivity.class);
    }

    private void onRankingCriteriaClick(DisclaimerHeaderViewModel item) {
        final BaseDrawerActivity activity = getActivity();
        // The show call is passed to addPendingAction instead of being run directly, so when it
        // runs is up to the activity.
        activity.addPendingAction(() -> {
            DisclaimerDialog.with(item)
                    .show(activity.getSupportFragmentManager(), DisclaimerDialog.TAG);
        });
    }
}
