/*
 * Adapts the car search parameters to an inline search form that drops down over a drawer
 * activity. It hands overlay opening, closing, back-press handling and the form's expanded flag to
 * an InlineSearchViewDelegate, and stores its own pickup, dropoff, page type and driver age fields
 * in the same Bundle. The constructor passes resetParamsFromStore to that delegate, which runs it
 * each time a close animation finishes. The activity given to the constructor is cast to
 * InlineFormHost on every overlay call, so it must implement that interface. readLocalChanges
 * reads back exactly the keys that onSaveInstanceState writes.
 */
package com.pelratra.android.streamingsearch.params.hotels;

import android.os.Bundle;
import android.view.View;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;
import com.pelratra.android.streamingsearch.params.AbsCarSearchParamsDelegate;
import com.pelratra.android.streamingsearch.params.DropoffType;
import com.pelratra.android.streamingsearch.params.SearchParamsStorage;
import com.pelratra.android.streamingsearch.params.inline.view.InlineCarSearchFormView;

import java.time.LocalDate;
import java.time.LocalTime;

public class CarSearchParamsDelegate extends AbsCarSearchParamsDelegate {
    /**
     * These keys are written in onSaveInstanceState and read in readLocalChanges, so any change to
     * one string must be made in both places or the restored field comes back null.
     */
    private static final String KEY_DRIVER_AGE = "AbsCarSearchParamsDelegate.KEY_DRIVER_AGE";
    private static final String KEY_DROPOFF_DATE = "AbsCarSearchParamsDelegate.KEY_DROPOFF_DATE";
    private static final String KEY_DROPOFF_LOCATION = "AbsCarSearchParamsDelegate.KEY_DROPOFF_LOCATION";
    private static final String KEY_DROPOFF_TIME = "AbsCarSearchParamsDelegate.KEY_DROPOFF_TIME";
    private static final String KEY_PAGE_TYPE = "AbsCarSearchParamsDelegate.KEY_PAGE_TYPE";
    private static final String KEY_PICKUP_DATE = "AbsCarSearchParamsDelegate.KEY_PICKUP_DATE";
    private static final String KEY_PICKUP_LOCATION = "AbsCarSearchParamsDelegate.KEY_PICKUP_LOCATION";
    private static final String KEY_PICKUP_TIME = "AbsCarSearchParamsDelegate.KEY_PICKUP_TIME";
    private final InlineSearchViewDelegate<InlineCarSearchFormView> inlineSearchViewDelegate;

    public CarSearchParamsDelegate(BaseDrawerActivity baseDrawerActivity) {
        super(baseDrawerActivity, false);
        // The car layout is inflated into the activity's inline form stub, and
        // resetParamsFromStore runs after every close animation, which discards unsaved edits in
        // the form.
        this.inlineSearchViewDelegate = new InlineSearchViewDelegate<>(baseDrawerActivity, R.layout.streamingsearch_inlinesearch_cars, this::resetParamsFromStore);
    }

    private InlineFormHost getInlineFormHost() {
        // The cast throws ClassCastException when the activity does not implement InlineFormHost.
        return (InlineFormHost) this.activity;
    }

    @Override
    protected void kickOffManualSearch(View view, SearchPageType searchPageType) {
        // The base search runs first, and only then does the overlay slide away.
        super.kickOffManualSearch(view, searchPageType);
        this.inlineSearchViewDelegate.animateOverlayClosed(getInlineFormHost());
    }

    public boolean onBackPressed() {
        // This is true only when the overlay was visible and a close animation started. On false
        // the caller should handle back itself.
        return this.inlineSearchViewDelegate.onBackPressed(getInlineFormHost());
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The overlay's expanded flag goes into the same bundle, so restoreInstanceState can
        // reopen the form.
        this.inlineSearchViewDelegate.onSaveInstanceState(bundle);
        bundle.putSerializable(KEY_PAGE_TYPE, this.pageType);
        bundle.putParcelable(KEY_PICKUP_LOCATION, this.pickupLocation);
        bundle.putSerializable(KEY_PICKUP_DATE, this.pickupLocalDate);
        bundle.putSerializable(KEY_PICKUP_TIME, this.pickupLocalTime);
        bundle.putParcelable(KEY_DROPOFF_LOCATION, this.dropoffLocation);
        bundle.putSerializable(KEY_DROPOFF_DATE, this.dropoffLocalDate);
        bundle.putSerializable(KEY_DROPOFF_TIME, this.dropoffLocalTime);
        bundle.putSerializable(KEY_DRIVER_AGE, this.driverAge);
    }

    public void openInlineForm() {
        this.inlineSearchViewDelegate.animateOverlayOpen(getInlineFormHost());
    }

    @Override
    public void readLocalChanges(Bundle bundle) {
        // A null bundle clears the stored live car parameters and leaves every field unchanged.
        if (bundle == null) {
            SearchParamsStorage.clearCarsLiveStore(this.activity);
            return;
        }
        this.pageType = (DropoffType) bundle.getSerializable(KEY_PAGE_TYPE);
        this.pickupLocation = (CarSearchLocationParams) bundle.getParcelable(KEY_PICKUP_LOCATION);
        this.pickupLocalDate = (LocalDate) bundle.getSerializable(KEY_PICKUP_DATE);
        this.pickupLocalTime = (LocalTime) bundle.getSerializable(KEY_PICKUP_TIME);
        this.dropoffLocation = (CarSearchLocationParams) bundle.getParcelable(KEY_DROPOFF_LOCATION);
        this.dropoffLocalDate = (LocalDate) bundle.getSerializable(KEY_DROPOFF_DATE);
        this.dropoffLocalTime = (LocalTime) bundle.getSerializable(KEY_DROPOFF_TIME);
        // The age is boxed as a Serializable Integer, so a missing key yields null instead of 0.
        this.driverAge = (Integer) bundle.getSerializable(KEY_DRIVER_AGE);
    }

    @Override
    public void restoreInstanceState(Bundle bundle) {
        // The inline delegate runs first. It only registers a layout listener, and the listener
        // applies the saved expanded state after the form has been measured.
        this.inlineSearchViewDelegate.restoreInstanceState(bundle);
        super.restoreInstanceState(bundle);
    }

    @Override
    public boolean showSearchInterstitial() {
        return false;
    }

    @Override
    public boolean supportsParamsTransitionAnimation() {
        return false;
    }

    @Override
    public InlineCarSearchFormView getSearchFormView() {
        return this.inlineSearchViewDelegate.getInlineForm();
    }
}
