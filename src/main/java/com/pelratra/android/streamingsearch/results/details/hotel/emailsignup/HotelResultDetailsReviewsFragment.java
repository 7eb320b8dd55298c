/*
 * Shows a hotel's reviews in a RecyclerView whose content comes from the activity's
 * StayDetailsViewModel. onCreateView inflates the layout, attaches the ReviewsAdapter and then
 * subscribes to three LiveData streams: header info, email sign-up and visible reviews. Each
 * stream forwards to one adapter setter.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.emailsignup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.streamingsearch.results.details.hotel.StayDetailsViewModel;


import kotlin.jvm.JvmClassMappingKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

public class HotelResultDetailsReviewsFragment extends BaseFragment {
    public static final String TAG = "HotelResultDetailsReviewsFragment";
    private StayDetailsViewModel activityModel;
    private RecyclerView reviewsList;
    private final ReviewsAdapter listAdapter = new ReviewsAdapter();

    private void setupObservers() {
        if (getActivity() != null) {
            // The view model is scoped to the activity through the requireActivity owner, so this
            // fragment shares its review state with the activity. Observers use the view lifecycle
            // owner, so they stop when the view is destroyed and a recreated view subscribes
            // afresh; with no activity, nothing is observed and activityModel stays null.
            StayDetailsViewModel stayDetailsViewModel = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(StayDetailsViewModel.class), null, () -> requireActivity(), null, null, null).getValue();
            this.activityModel = stayDetailsViewModel;
            stayDetailsViewModel.getReviewsHeaderInfo().observe(getViewLifecycleOwner(), this.listAdapter::setHeaderInfo);
            this.activityModel.getReviewsEmailSignUp().observe(getViewLifecycleOwner(), this.listAdapter::setEmailSignUpItem);
            this.activityModel.getVisibleReviews().observe(getViewLifecycleOwner(), this.listAdapter::setReviews);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.mRootView = layoutInflater.inflate(R.layout.hotel_details_reviews_fragment_newarch, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.reviewsContent);
        this.reviewsList = recyclerView;
        // The adapter is attached before the observers are registered, so LiveData's first
        // delivery updates an adapter the list already shows.
        recyclerView.setAdapter(this.listAdapter);
        setupObservers();
        return this.mRootView;
    }
}
