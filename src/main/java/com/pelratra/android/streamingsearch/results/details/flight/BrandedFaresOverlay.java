/*
 * Overlay that pages through fare families, with tab indicators. populateOverlay creates the pager
 * adapter on its first call and afterwards passes new data to the same adapter, then sets up the
 * pager and tabs. showOverlay needs that adapter: it moves to the page for a family code and makes
 * the overlay visible, and a click on the overlay or hideOverlay makes it invisible again. Only
 * visibility is saved, so the pager contents after restore come from populateOverlay.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.model.flight.FareFamily;
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightProvider;

import java.util.List;

public class BrandedFaresOverlay extends LinearLayout {

    private static class SavedState extends BaseSavedState {

        /**
         * Visibility as returned by getVisibility, put back with setVisibility on restore.
         */
        private final int visibility;

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(Parcelable superState, BrandedFaresOverlay view) {
            super(superState);
            visibility = view.getVisibility();
        }

        public SavedState(Parcel source) {
            super(source);
            visibility = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(visibility);
        }
    }

    private BrandedFaresPagerAdapter adapter;
    private ViewPager overlayViewPager;

    public BrandedFaresOverlay(Context context) {
        this(context, null);
    }

    public BrandedFaresOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.streamingsearch_flights_details_brandedfares_overlay, this);

        overlayViewPager = (ViewPager) findViewById(R.id.overlayPager);
    }

    private void setupAdapter(List<FareFamily> fareFamilyList, List<FlightProvider> providerList,
                              CoreFlightsProviderListRecyclerView providerListRecyclerView) {
        // On the first call, the adapter is created with this overlay passed in and attached to
        // the pager; on later calls it only receives the new lists.
        if (adapter == null) {
            adapter = new BrandedFaresPagerAdapter(fareFamilyList, providerList, providerListRecyclerView, this);
            overlayViewPager.setAdapter(adapter);
            // Registered once, with the adapter; it centres the pages on every layout.
            overlayViewPager.getViewTreeObserver().addOnGlobalLayoutListener(this::updatePagerPadding);
        } else {
            adapter.updateDataSet(fareFamilyList, providerList);
        }
    }

    private void setupOverlay() {
        // A limit equal to the page count keeps every page retained instead of recreating pages
        // while paging.
        overlayViewPager.setOffscreenPageLimit(adapter.getCount());
        // With clipping off, pages in the side padding stay drawn, so neighbouring pages show
        // beside the centred one.
        overlayViewPager.setClipToPadding(false);

        overlayViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.brandedFaresOverlayPageMargin));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.overlayIndicators);
        tabLayout.setupWithViewPager(overlayViewPager);
    }

    private void updatePagerPadding() {
        int overlayWidth =
                getResources().getDimensionPixelSize(R.dimen.brandedFaresOverlayWidth);

        int viewPagerWidth = overlayViewPager.getWidth();
        // Splits the width not used by the overlay page evenly between the sides; a 1080px pager
        // with an 840px overlay width gets 120px on each side.
        int padding = (viewPagerWidth - overlayWidth) / 2;

        overlayViewPager.setPadding(
                padding,
                overlayViewPager.getPaddingTop(),
                padding,
                overlayViewPager.getPaddingBottom());
    }

    public void hideOverlay() {
        // INVISIBLE keeps the overlay's layout space, and removing the listener stops the hidden
        // overlay from taking clicks.
        setVisibility(INVISIBLE);
        setOnClickListener(null);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState ss = (SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            setVisibility(ss.visibility);
        }
        else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), this);
    }

    public void populateOverlay(List<FareFamily> fareFamilyList, List<FlightProvider> providerList,
                                CoreFlightsProviderListRecyclerView providerListRecyclerView) {
        setupAdapter(fareFamilyList, providerList, providerListRecyclerView);
        setupOverlay();
    }

    public void readDetailsResponse(FlightDetailsResponse response) {
        // A null response or one with branded fares leaves the overlay as it is; any other
        // response hides it.
        if (response == null || response.hasBrandedFares()) {
            return;
        }

        hideOverlay();
    }

    public void showOverlay(String code) {
        int targetPosition = adapter.findFareFamilyIndex(code);
        // The tab position is stored before the adapter is set again, so the pages it creates see
        // the new position before the pager moves to that page.
        adapter.setCurrentTabPosition(targetPosition);
        overlayViewPager.setAdapter(adapter);
        overlayViewPager.setCurrentItem(targetPosition);
        setVisibility(View.VISIBLE);
        // A click anywhere on the overlay hides it the same way hideOverlay does.
        setOnClickListener(view -> {
            view.setVisibility(INVISIBLE);
            view.setOnClickListener(null);
        });
    }
}
