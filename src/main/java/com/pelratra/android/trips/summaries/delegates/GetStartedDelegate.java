/*
 * Shows the sign-in onboarding prompt for GetStartedItem by extending AbstractItemDelegate and
 * overriding both holder creation and binding itself.
 */
package com.pelratra.android.trips.summaries.delegates;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.summaries.adapters.items.GetStartedItem;
import com.pelratra.android.trips.summaries.viewholders.SignInOnboardingViewHolder;

/**
 * Displays {@link SignInOnboardingViewHolder}
 */
public class GetStartedDelegate extends AbstractItemDelegate<GetStartedItem, SignInOnboardingViewHolder> {

    public GetStartedDelegate() {
        // Only the layout and item class go to the super constructor; the holder is made in
        // createViewHolder instead.
        super(R.layout.trips_adapter_get_started_item, GetStartedItem.class);
    }

    @Override
    public SignInOnboardingViewHolder createViewHolder(@NonNull View view) {
        return new SignInOnboardingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SignInOnboardingViewHolder holder, @NonNull GetStartedItem item) {
        // Binding hands the whole item to display rather than to a Bindable bindTo.
        holder.display(item);
    }

}
