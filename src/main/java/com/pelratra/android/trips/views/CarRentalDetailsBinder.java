/*
 * Binds a car rental's details to a screen that has a two-page pager (pick-up and drop-off) and
 * copyable rows for car type, car details and notes. setEventDetails must come first: it builds or
 * refreshes the pager adapter, and the location methods then send each call to both page views
 * through that adapter. The selected page lives in selectedItem; setSelectedPosition can seed it
 * before binding so the pager reopens on that page. When scrolling settles, the page listener
 * reports the selection to the hosting car-event activity.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.common.LocationRequestListener;
import com.pelratra.android.trips.common.TripViewUtils;
import com.pelratra.android.trips.common.ViewPagerIndicator;
import com.pelratra.android.trips.events.TripsCarEventDetailsActivity;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;

class CarRentalDetailsBinder implements EventDetailsView<CarRentalDetails> {

    /**
     * These constants are both the page positions and the slots in the adapter's view array, so
     * pick-up is always page 0 and drop-off page 1.
     */
    private static final int PICK_UP = 0;
    private static final int DROP_OFF = 1;

    private final ViewPager viewPager;
    private final ViewPagerIndicator pagerIndicator;
    private final View carDetailsContainer;
    private final Context context;
    private CarRentalDetails carDetails;
    private CarRentalPagerAdapter adapter;
    /**
     * Null until it is seeded by setSelectedPosition or by the first initPlace; null counts as
     * pick-up in isPickUpLocationSelected.
     */
    private Integer selectedItem;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private static class CarRentalPagerAdapter extends PagerAdapter {

        /**
         * Both page views are built once in the constructor and reused, so the page count is fixed
         * at two.
         */
        private CarRentalPlaceLayout[] views = new CarRentalPlaceLayout[2];
        private final Context context;

        CarRentalPagerAdapter(Context context, CarRentalDetails carDetails) {
            this.context = context;

            views[PICK_UP] = createView(carDetails, PICK_UP);
            views[DROP_OFF] = createView(carDetails, DROP_OFF);
        }

        private CarRentalPlaceLayout createView(CarRentalDetails carDetails, int position) {
            CarRentalPlaceLayout view = new CarRentalPlaceLayout(context);
            view.setDetails(carDetails, position == PICK_UP);
            return view;
        }

        CarRentalPlaceLayout getDropOffView() {
            return views[DROP_OFF];
        }

        CarRentalPlaceLayout getPickUpView() {
            return views[PICK_UP];
        }

        /**
         * Refreshes the existing page views in place instead of rebuilding them, so listeners and
         * loading state set on them are kept.
         */
        void updateDetails(CarRentalDetails carDetails) {
            CarRentalPlaceLayout pickUp = views[PICK_UP];
            pickUp.setDetails(carDetails, true);

            CarRentalPlaceLayout dropOff = views[DROP_OFF];
            dropOff.setDetails(carDetails, false);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return views.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views[position];
            // The page index becomes the view id, so pick-up gets id 0 and drop-off id 1.
            view.setId(position);
            // The same prebuilt view is added each time a page is instantiated, which is why
            // destroyItem only detaches it and isViewFromObject compares identity.
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public float getPageWidth(int position) {
            // leaves part of the next page visible
            return (.95f);
        }
    }

    CarRentalDetailsBinder(View view) {
        context = view.getContext();

        carDetailsContainer = view.findViewById(R.id.trips_car_separate_details_container);

        viewPager = view.findViewById(R.id.trips_car_separate_places_view_pager);
        pagerIndicator = view.findViewById(R.id.trips_car_separate_places_view_pager_indicator);
    }


    private void initCarDetails() {
        TripCopyableRow carDetailsView = carDetailsContainer.findViewById(R.id.trips_car_event_description);
        if (TextUtils.isEmpty(carDetails.getCarDetails())) {
            carDetailsView.setVisibility(View.GONE);
        } else {
            carDetailsView.initRow(R.string.TRIPS_CAR_DETAILS_CAR_DETAILS_LABEL, carDetails.getCarDetails());
        }
    }

    private void initCarType() {
        TripCopyableRow typeView = carDetailsContainer.findViewById(R.id.trips_car_event_type);
        if (TextUtils.isEmpty(carDetails.getCarType())) {
            typeView.setVisibility(View.GONE);
        } else {
            typeView.initRow(R.string.TRIPS_CAR_DETAILS_CAR_TYPE_LABEL, carDetails.getCarType());
        }
    }

    /**
     * Rows are shown or hidden first so the divider update sees their final visibility.
     */
    private void initDetails() {
        initCarType();
        initCarDetails();
        initNotes();

        TripViewUtils.updateCardViewDividerVisibilities((ViewGroup) carDetailsContainer);
    }

    private void initNotes() {
        TripCopyableRow notesView = carDetailsContainer.findViewById(R.id.trips_car_event_notes);
        if (TextUtils.isEmpty(carDetails.getNotes())) {
            notesView.setVisibility(View.GONE);
        } else {
            notesView.initRow(R.string.TRIPS_NOTES_LABEL, carDetails.getNotes());
        }
    }

    private void initPlace(CarRentalDetails carDetails) {
        // A new adapter is built only on the first bind or when a page view is missing; otherwise
        // the current one is updated.
        if (adapter == null || adapter.getPickUpView() == null || adapter.getDropOffView() == null) {
            // no usable adapter yet, set up a new one
            adapter = new CarRentalPagerAdapter(context, carDetails);
        } else {
            // reuse the existing adapter and its views
            adapter.updateDetails(carDetails);
        }

        if (selectedItem == null) {
            // Without a seeded position this takes the pager's current page, which is 0 (pick-up)
            // for a new pager.
            selectedItem = viewPager.getCurrentItem();
        }

        viewPager.setAdapter(adapter);
        viewPager.setClipChildren(false);
        // With a limit of two, both pages stay attached while the user is on either one.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // The previous listener is removed before a new one is added so repeated binds never stack
        // listeners.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
                if (i == ViewPager.SCROLL_STATE_IDLE) {
                    // scrolling stopped, report the current pager selection
                    ((TripsCarEventDetailsActivity) context).onLocationSelected(selectedItem == PICK_UP);
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // do nothing
            }

            @Override
            public void onPageSelected(int i) {
                selectedItem = i;
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        pagerIndicator.setViewPager(viewPager);

        // Restores the remembered page after the adapter and indicator are in place, since
        // setAdapter alone does not.
        viewPager.setCurrentItem(selectedItem);
    }

    /**
     * Reads the pager directly, so during a swipe it can differ from selectedItem, which updates
     * in onPageSelected.
     */
    int getSelectedPosition() {
        return viewPager.getCurrentItem();
    }

    void setSelectedPosition(int item) {
        selectedItem = item;
    }

    @Override
    public void hideLoadingLocation() {
        // The adapter exists only after setEventDetails, so this and the other location methods
        // must not be called before it.
        adapter.getPickUpView().hideLoadingLocation();
        adapter.getDropOffView().hideLoadingLocation();
    }

    @Override
    public boolean isPickUpLocationSelected() {
        // selectedItem is unboxed for the comparison, which the null check before it makes
        // possible.
        return selectedItem == null || selectedItem == PICK_UP;
    }

    @Override
    public void onLocationFetched(Location currentLocation) {
        adapter.getPickUpView().onLocationFetched(currentLocation);
        adapter.getDropOffView().onLocationFetched(currentLocation);
    }

    @Override
    public void setLocationFinder(LocationRequestListener requestListener) {
        adapter.getPickUpView().setLocationFinder(requestListener);
        adapter.getDropOffView().setLocationFinder(requestListener);
    }

    @Override
    public void showLoadingLocation() {
        adapter.getPickUpView().showLoadingLocation();
        adapter.getDropOffView().showLoadingLocation();
    }

    @Override
    public void setEventDetails(CarRentalDetails eventDetails) {
        carDetails = eventDetails;

        initPlace(carDetails);
        initDetails();
    }
}
