/*
 * Main hotel filter list. It shows navigation rows for each filter category, and exposed inline
 * layouts for price, stars, reviews, freebies and property types, each bound to a LiveData of this
 * fragment's own HotelFiltersViewModel. Tapping a row logs an expand event, builds the matching
 * HotelFilterFragment and passes it to the host HotelFilterNavigator, which swaps it in. Views are
 * looked up in onCreateView, and observers are registered in onActivityCreated with the view
 * lifecycle owner, so they stop when the view is destroyed. The scroll offset is saved into the
 * model on pause and restored once when the view comes back.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.callback.Func0;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.databinding.HotelPropertyTypesFilterBinding;
import com.pelratra.android.streamingsearch.results.filters.FilterMenuUtils;
import com.pelratra.android.streamingsearch.results.filters.FilterNavigationLayout;
import com.pelratra.android.streamingsearch.results.filters.FilterSectionHeader;
import com.pelratra.android.streamingsearch.results.filters.TrackingLabelProvider;
import com.pelratra.android.streamingsearch.results.filters.YourFiltersView;
import com.pelratra.android.streamingsearch.results.filters.hotel.amenities.AmenitiesOptionsFragment;
import com.pelratra.android.streamingsearch.results.filters.hotel.ambience.AmbienceOptionsFragment;
import com.pelratra.android.streamingsearch.results.filters.hotel.bookingsites.ProviderFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.hotel.city.CityFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.hotel.freebies.HotelFreebiesExposedFilterLayout;
import com.pelratra.android.streamingsearch.results.filters.hotel.location.LocationFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.hotel.more.MoreFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.hotel.names.HotelNameFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.hotel.neighborhood.NeighborhoodFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.hotel.options.PropertyTypeFilterPresenter;
import com.pelratra.android.streamingsearch.results.filters.hotel.price.HotelPriceExposedFilterLayout;
import com.pelratra.android.streamingsearch.results.filters.hotel.reviews.HotelReviewsExposedFilterLayout;
import com.pelratra.android.streamingsearch.results.filters.hotel.stars.HotelStarsExposedFilterLayout;

import org.koin.java.KoinJavaComponent;

public class HotelFiltersNavigationFragment extends BaseFragment {

    /**
     * Tag used by the host activity when it first adds this fragment into its content container.
     */
    public static final String TAG = "HotelFiltersNavigationFragment.TAG";

    /**
     * Fragment-scoped model, null until onActivityCreated, which is why onPrepareOptionsMenu
     * checks it.
     */
    private HotelFiltersViewModel model;

    private NestedScrollView scrollView;
    private View shimmerLoading;
    private View filtersLayout;
    private View namesDivider;
    private FilterNavigationLayout namesRow;
    private View amenitiesDivider;
    private FilterNavigationLayout amenitiesRow;
    private View locationDivider;
    private FilterNavigationLayout locationRow;
    private View ambienceDivider;
    private FilterNavigationLayout ambienceRow;
    private View neighborhoodsDivider;
    private FilterNavigationLayout neighborhoodsRow;
    private View citiesDivider;
    private FilterNavigationLayout citiesRow;
    private View sitesDivider;
    private FilterNavigationLayout sitesRow;
    private FilterNavigationLayout moreRow;
    private HotelPropertyTypesFilterBinding exposedPropertyTypesBinding;
    private HotelPriceExposedFilterLayout priceExposedFilterLayout;
    private HotelFreebiesExposedFilterLayout freebiesExposedFilterLayout;
    private HotelStarsExposedFilterLayout starsExposedFilterLayout;
    private HotelReviewsExposedFilterLayout reviewsExposedFilterLayout;
    private YourFiltersView yourFiltersView;

    /**
     * Callers treat a null result as having no navigator host and skip navigation.
     */
    private HotelFilterNavigator getFiltersActivity() {
        return ContextUtils.castContextTo(getActivity(), HotelFilterNavigator.class);
    }

    /**
     * The intersection bound lets one value be both handed to the navigator and asked for its
     * tracking label. The factory runs only when a host exists, so no fragment is built otherwise.
     * The "filter-selected" event is logged before the fragment is opened.
     */
    private <T extends HotelFilterFragment<?> & TrackingLabelProvider> void openFragment(Func0<T> fragmentFactory) {
        HotelFilterNavigator filtersActivity = getFiltersActivity();
        if (filtersActivity != null) {
            T filterFragment = fragmentFactory.call();
            com.pelratra.android.tracking.FilterTracker.trackHotelEvent("filter-selected", filterFragment.getTrackingLabel());
            filtersActivity.openFilterFragment(filterFragment);
        }
    }

    /**
     * The row always receives the header, even a null one. The divider shows only when the header
     * is non-null and visible.
     */
    private void updateFilterNavigationLayout(FilterSectionHeader header, FilterNavigationLayout view, View divider) {
        view.updateUi(header);
        divider.setVisibility(header != null && header.isVisible() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        model = new ViewModelProvider(this).get(HotelFiltersViewModel.class);
        // The filter content shows only when the flag is true, and a null value counts as false.
        model.getVisibilityLiveData().observe(getViewLifecycleOwner(), visible -> filtersLayout.setVisibility(visible != null && visible ? View.VISIBLE : View.GONE));
        // The shimmer placeholder is the inverse: it is visible only while the flag is not true
        // and the shimmer feature is enabled. If the feature is off, the placeholder stays hidden.
        model.getVisibilityLiveData().observe(getViewLifecycleOwner(), visible -> shimmerLoading.setVisibility(visible != null && visible || !KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Shimmer_Loading_RP() ? View.GONE : View.VISIBLE));
        model.getFreebiesViewModel().observe(getViewLifecycleOwner(), freebiesExposedFilterLayout::updateUi);
        model.getPriceViewModel().observe(getViewLifecycleOwner(), priceExposedFilterLayout::updateUi);
        model.getStarsViewModel().observe(getViewLifecycleOwner(), starsExposedFilterLayout::updateUi);
        model.getReviewsViewModel().observe(getViewLifecycleOwner(), reviewsExposedFilterLayout::updateUi);
        model.getAmenitiesViewModel().observe(getViewLifecycleOwner(), header -> updateFilterNavigationLayout(header, amenitiesRow, amenitiesDivider));
        model.getAmbienceViewModel().observe(getViewLifecycleOwner(), header -> updateFilterNavigationLayout(header, ambienceRow, ambienceDivider));
        model.getNeighborhoodsViewModel().observe(getViewLifecycleOwner(), header -> updateFilterNavigationLayout(header, neighborhoodsRow, neighborhoodsDivider));
        model.getCitiesViewModel().observe(getViewLifecycleOwner(), header -> updateFilterNavigationLayout(header, citiesRow, citiesDivider));
        model.getSitesViewModel().observe(getViewLifecycleOwner(), header -> updateFilterNavigationLayout(header, sitesRow, sitesDivider));
        model.getNamesViewModel().observe(getViewLifecycleOwner(), header -> updateFilterNavigationLayout(header, namesRow, namesDivider));
        // The more row has no divider, so its header goes straight to updateUi.
        model.getMoreOptionsViewModel().observe(getViewLifecycleOwner(), moreRow::updateUi);
        model.getLocationViewModel().observe(getViewLifecycleOwner(), header -> updateFilterNavigationLayout(header, locationRow, locationDivider));
        // The your-filters view is also given the view lifecycle owner.
        model.getYourFiltersViewModel().observe(getViewLifecycleOwner(), yourFiltersViewModel -> yourFiltersView.setup(yourFiltersViewModel, getViewLifecycleOwner()));
        // Each filter-data emission builds a new presenter for the property-types binding from the
        // current context.
        model.getFilterData().observe(getViewLifecycleOwner(), data -> exposedPropertyTypesBinding.setModel(new PropertyTypeFilterPresenter(data, getContext())));

        // The saved offset is read and cleared, so it is applied only once per save. A null means
        // there is nothing to restore. For example, 480 saved on pause scrolls back to y 480 while
        // keeping the current x.
        Integer scrollY = model.getScrollY();
        model.setScrollY(null);
        if (scrollY != null) {
            scrollView.scrollTo(scrollView.getScrollX(), scrollY);
        }

        // Lets the host reset the screen title to the generic filter title while this list is
        // shown.
        HotelFilterNavigator filtersActivity = getFiltersActivity();
        if (filtersActivity != null) {
            filtersActivity.navigationFragmentDisplayed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.streamingsearch_hotels_filters_navigationfragment, container, false);

        scrollView = view.findViewById(R.id.scrollView);
        filtersLayout = view.findViewById(R.id.scrollRoot);
        shimmerLoading = view.findViewById(R.id.shimmerLoading);
        yourFiltersView = view.findViewById(R.id.yourFiltersView);
        starsExposedFilterLayout = view.findViewById(R.id.exposedStarsLayout);
        reviewsExposedFilterLayout = view.findViewById(R.id.exposedReviewsLayout);
        priceExposedFilterLayout = view.findViewById(R.id.exposedPriceLayout);
        freebiesExposedFilterLayout = view.findViewById(R.id.exposedPopularAmenitiesLayout);
        namesRow = view.findViewById(R.id.namesRow);
        namesDivider = view.findViewById(R.id.namesDivider);
        amenitiesRow = view.findViewById(R.id.amenitiesRow);
        amenitiesDivider = view.findViewById(R.id.amenitiesDivider);
        locationRow = view.findViewById(R.id.locationRow);
        locationDivider = view.findViewById(R.id.locationDivider);
        ambienceRow = view.findViewById(R.id.ambienceRow);
        ambienceDivider = view.findViewById(R.id.ambienceDivider);
        neighborhoodsRow = view.findViewById(R.id.neighborhoodsRow);
        neighborhoodsDivider = view.findViewById(R.id.neighborhoodsDivider);
        citiesRow = view.findViewById(R.id.citiesRow);
        citiesDivider = view.findViewById(R.id.citiesDivider);
        sitesRow = view.findViewById(R.id.sitesRow);
        sitesDivider = view.findViewById(R.id.sitesDivider);
        moreRow = view.findViewById(R.id.moreRow);

        // The property-types section uses data binding. Its model is set later by the filter-data
        // observer.
        exposedPropertyTypesBinding = HotelPropertyTypesFilterBinding.bind(view.findViewById(R.id.exposedPropertyTypesLayout));

        // Each row follows the same pattern: log an expand event with its filter type, then open
        // its fragment through openFragment.
        amenitiesRow.setOnClickListener(v -> {
            model.trackFilterExpand(FilterTracker.HotelsFilterType.AMENITIES);
            openFragment(AmenitiesOptionsFragment::new);
        });

        ambienceRow.setOnClickListener(v -> {
            model.trackFilterExpand(FilterTracker.HotelsFilterType.STYLE);
            openFragment(AmbienceOptionsFragment::new);
        });

        neighborhoodsRow.setOnClickListener(v -> {
            model.trackFilterExpand(FilterTracker.HotelsFilterType.NEIGHBORHOOD);
            openFragment(NeighborhoodFilterFragment::new);
        });

        citiesRow.setOnClickListener(v -> {
            model.trackFilterExpand(FilterTracker.HotelsFilterType.CITIES);
            openFragment(CityFilterFragment::new);
        });

        sitesRow.setOnClickListener(v -> {
            model.trackFilterExpand(FilterTracker.HotelsFilterType.PROVIDER);
            openFragment(ProviderFilterFragment::new);
        });

        // The names row covers both hotel names and chains, so it logs two expand events before
        // opening.
        namesRow.setOnClickListener(v -> {
            model.trackFilterExpand(FilterTracker.HotelsFilterType.HOTEL_NAME);
            model.trackFilterExpand(FilterTracker.HotelsFilterType.HOTEL_CHAIN);
            openFragment(HotelNameFilterFragment::new);
        });

        moreRow.setOnClickListener(v -> {
            model.trackFilterExpand(FilterTracker.HotelsFilterType.OTHER);
            openFragment(MoreFilterFragment::new);
        });

        locationRow.setOnClickListener(v -> {
            model.trackFilterExpand(FilterTracker.HotelsFilterType.LOCATION);
            openFragment(LocationFilterFragment::new);
        });

        return view;
    }

    /**
     * Saves before super. The null check covers a pause that arrives without a created view.
     */
    @Override
    public void onPause() {
        if (scrollView != null) {
            model.setScrollY(scrollView.getScrollY());
        }
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Skipped while the model is still null. Otherwise the menu is told whether at least one
        // filter is active.
        if (model != null) {
            FilterMenuUtils.setupNavigationFiltersMenu(menu, model.getActiveFilterCount() > 0);
        }
    }
}
