/*
 * Binds car provider rows in the shared provider list. It accepts only display items whose
 * provider, looked up through the adapter, is a CarProvider. It then passes that provider to a
 * CarProviderLayout row, together with the days count, car policies and policy score rankings from
 * the adapter's current response and the adapter's trip approval details.
 */
package com.pelratra.android.streamingsearch.results.details.car;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.streamingsearch.model.car.CarDetailsResponse;
import com.pelratra.android.streamingsearch.model.car.CarPolicy;
import com.pelratra.android.streamingsearch.model.car.CarPolicyScoreRanking;
import com.pelratra.android.streamingsearch.model.car.CarProvider;
import com.pelratra.android.streamingsearch.model.common.ProviderProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListDisplayAdapter;

public class CarProviderDelegate extends AbstractItemDelegate<ProviderProviderDisplayDataItem, CarProviderDelegate.CarProviderViewHolder> {

    /**
     * Source of provider lookup, the current response and trip approval details on every bind.
     */
    private final ProviderListDisplayAdapter adapter;

    static class CarProviderViewHolder extends RecyclerView.ViewHolder {
        private CarProviderViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * itemView is cast to CarProviderLayout, so the row layout's root must be that view; note
         * that configure takes daysCount before displayLogo.
         */
        private void bindTo(
                CarProvider provider,
                boolean displayLogo,
                int daysCount,
                CarPolicy[] carPolicies,
                CarPolicyScoreRanking[] carPolicyScoreRankings,
                TripApprovalDetails tripApprovalDetails) {
            ((CarProviderLayout) itemView).configure(
                    provider,
                    daysCount,
                    displayLogo,
                    carPolicies,
                    carPolicyScoreRankings,
                    tripApprovalDetails);
        }
    }

    public CarProviderDelegate(ProviderListDisplayAdapter adapter) {
        super(R.layout.streamingsearch_details_providers_v2_car_provider, ProviderProviderDisplayDataItem.class);
        this.adapter = adapter;
    }

    @Override
    public boolean handlesDataObject(Object object) {
        // Adds a provider-type check to the base check so the casts in onBindViewHolder hold.
        return super.handlesDataObject(object) && adapter.findProvider(cast(object)) instanceof CarProvider;
    }

    @Override
    public CarProviderViewHolder createViewHolder(View itemView) {
        return new CarProviderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CarProviderViewHolder holder, ProviderProviderDisplayDataItem dataObject) {
        CarProvider provider = (CarProvider) adapter.findProvider(dataObject);
        boolean displayLogo = dataObject.isLogoDisplayed();

        // The adapter's response must be a CarDetailsResponse here, or this cast throws.
        CarDetailsResponse response = (CarDetailsResponse) adapter.getResponse();

        holder.bindTo(
                provider,
                displayLogo,
                response.getDaysCount(),
                response.getCarPolicies(),
                response.getCarPolicyScoreRankings(),
                adapter.getTripApprovalDetails());
    }
}
