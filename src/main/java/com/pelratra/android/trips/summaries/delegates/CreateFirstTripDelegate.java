/*
 * Pairs the create-your-first-trip layout with StartPlanningTripItem and
 * PlanningOnboardingViewHolder so that item type can be shown in the trips summary list.
 */
package com.pelratra.android.trips.summaries.delegates;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.summaries.adapters.items.StartPlanningTripItem;
import com.pelratra.android.trips.summaries.viewholders.PlanningOnboardingViewHolder;

/**
 * The delegate for the {@link PlanningOnboardingViewHolder}.
 */
public class CreateFirstTripDelegate extends BindableViewDelegate<StartPlanningTripItem, PlanningOnboardingViewHolder> {

    public CreateFirstTripDelegate() {
        // PlanningOnboardingViewHolder::new is the factory used for each holder of this row.
        super(R.layout.trips_adapter_create_your_first_trip_item, StartPlanningTripItem.class,
                PlanningOnboardingViewHolder::new);
    }

}
