/*
 * Builds the flat row list behind the location search screen and hands each row to one of the
 * delegates registered in the constructor. Each setter stores its input and calls
 * recomputeDataObjects, which throws away the old list. It then appends sections in a fixed order:
 * nearby airports, current location, search results or error, recent locations, search history or
 * sign-in upsell, then popular destinations. The SearchBoxState given at construction is read
 * again on every rebuild, so its search-box text and flags count as they are at that moment.
 */
package com.pelratra.android.smarty;

import com.pelratra.android.account.history.model.AccountHistoryFlightSearch;
import com.pelratra.android.account.history.model.AccountHistoryItem;
import com.pelratra.android.adapter.AdapterDelegateManager;
import com.pelratra.android.adapter.DelegatingRecyclerAdapter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.smarty.adapters.ErrorAdapter;
import com.pelratra.android.smarty.adapters.ExploreOptionAdapter;
import com.pelratra.android.smarty.adapters.HistoryHeaderAdapter;
import com.pelratra.android.smarty.adapters.HotelSearchHistoryAdapter;
import com.pelratra.android.smarty.adapters.CurrentLocationAdapter;
import com.pelratra.android.smarty.adapters.LocationSignInAdapter;
import com.pelratra.android.smarty.adapters.NearbyAirportsAdapter;
import com.pelratra.android.smarty.adapters.PackageSearchHistoryAdapter;
import com.pelratra.android.smarty.adapters.PopularDestinationsHeaderAdapter;
import com.pelratra.android.smarty.adapters.PopularFlightDestinationAdapter;
import com.pelratra.android.smarty.adapters.PopularHotelDestinationAdapter;
import com.pelratra.android.smarty.adapters.RecentLocationHeaderAdapter;
import com.pelratra.android.smarty.adapters.SmartyHolderSingleton;
import com.pelratra.android.smarty.adapters.SmartyInputState;
import com.pelratra.android.smarty.adapters.SmartyResultAdapter;
import com.pelratra.android.smarty.adapters.SmartyResultWithIndex;
import com.pelratra.android.smarty.adapters.SmartyResultWithIndexAdapter;
import com.pelratra.android.smarty.adapters.SmartySearchHistoryCarAdapter;
import com.pelratra.android.smarty.adapters.SmartySearchHistoryFlightAdapter;
import com.pelratra.android.smarty.model.CurrentLocationItem;
import com.pelratra.android.smarty.model.ErrorItem;
import com.pelratra.android.smarty.model.RecentLocationHeaderItem;
import com.pelratra.android.smarty.model.HistoryHeaderItem;
import com.pelratra.android.smarty.model.LocationSignInItem;
import com.pelratra.android.smarty.model.SmartyCityNameHolder;
import com.pelratra.android.smarty.model.SmartyNearbyAirportsItem;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.net.po.PopularDestinationResult;
import com.pelratra.android.smarty.net.po.PopularFlightDestination;

import java.util.ArrayList;
import java.util.List;
import org.koin.java.KoinJavaComponent;

public class SmartyAdapter extends DelegatingRecyclerAdapter<Object> {
    private CurrentLocationConfig currentLocationConfig;
    private boolean exploreOptionEnabled;
    /**
     * Read once from AppConfig in the constructor and unboxed on every rebuild, so a later change
     * to the app setting is not seen by this adapter.
     */
    private final Boolean isLocationServicesAllowed;
    /**
     * Set by showNetworkError and cleared by the previous-search, recent-selection and
     * search-result setters. While it is true, the results section shows only the error row.
     */
    private boolean isNetworkError;
    private final boolean isHideMulticity;
    private List<SmartyResultBase> recentSelections;
    /**
     * Holds what SmartyResultWithIndex.map returned; showNetworkError replaces it with an empty
     * list.
     */
    private List<SmartyResultWithIndex> searchResultsWithIndex;
    private final SearchBoxState smartyConfig;
    /**
     * Optional first row; a null value leaves it out.
     */
    private SmartyNearbyAirportsItem nearbyAirportsItem = null;
    private List<PopularDestinationResult> popularHotelsDestinations = new ArrayList();
    private List<PopularFlightDestination> popularFlightsDestinations = new ArrayList();
    private List<? extends AccountHistoryItem> previousSearches = new ArrayList();
    private final SmartyInputState smartySearchInfo;

    /**
     * The row appears only when the config is visible, the search box is empty, and location
     * services were allowed when the adapter was built. For example, typing any text removes the
     * row on the next rebuild.
     */
    private void addCurrentLocation() {
        if (this.currentLocationConfig.isVisible() && !this.smartyConfig.hasTextInSearchBox() && this.isLocationServicesAllowed.booleanValue()) {
            this.dataObjects.add(new CurrentLocationItem(this.currentLocationConfig.getCurrentLocationAdapterItemTitleId()));
        }
    }

    /**
     * True when the last row so far is the sign-in upsell; the popular-destination sections use
     * this to slide in above that row.
     */
    private boolean endsWithSignInRow() {
        return !this.dataObjects.isEmpty() && this.dataObjects.get(this.dataObjects.size() - 1) instanceof LocationSignInItem;
    }

    /**
     * Adds a city-name header and then the flight destinations. With rows [current location,
     * sign-in] and two flights, the result is [current location, header, f1, f2, sign-in], because
     * each size-1 index is taken after the previous insert.
     */
    private void addPopularFlightsDestinations() {
        String originCityNameForPopularResults = this.smartyConfig.getOriginCityNameForPopularResults();
        if (endsWithSignInRow()) {
            // insert ahead of the last item so it stays at the bottom
            List<Object> list = this.dataObjects;
            list.add(list.size() - 1, new SmartyCityNameHolder(originCityNameForPopularResults));
            List<Object> list2 = this.dataObjects;
            list2.addAll(list2.size() - 1, this.popularFlightsDestinations);
            return;
        }
        this.dataObjects.add(new SmartyCityNameHolder(originCityNameForPopularResults));
        this.dataObjects.addAll(this.popularFlightsDestinations);
    }

    /**
     * Same layout as the flight version, but using the hotel destination list.
     */
    private void addPopularHotelsDestinations() {
        String originCityNameForPopularResults = this.smartyConfig.getOriginCityNameForPopularResults();
        if (endsWithSignInRow()) {
            // insert ahead of the last item so it stays at the bottom
            List<Object> list = this.dataObjects;
            list.add(list.size() - 1, new SmartyCityNameHolder(originCityNameForPopularResults));
            List<Object> list2 = this.dataObjects;
            list2.addAll(list2.size() - 1, this.popularHotelsDestinations);
            return;
        }
        this.dataObjects.add(new SmartyCityNameHolder(originCityNameForPopularResults));
        this.dataObjects.addAll(this.popularHotelsDestinations);
    }

    private void addPreviousSearchesOrUpsell() {
        // When the server's no-personal-data flag is on, neither the history nor the upsell row is
        // added.
        if (!FeatureManager.get().Feature_Server_NoPersonalData()) {
            if (!this.previousSearches.isEmpty()) {
                this.dataObjects.add(new HistoryHeaderItem());
                for (AccountHistoryItem accountHistoryItem : this.previousSearches) {
                    // Multi-city flight searches are skipped only when the state asked to hide
                    // them. The header is still added even if every item gets skipped.
                    if ((accountHistoryItem instanceof AccountHistoryFlightSearch) && this.isHideMulticity && ((AccountHistoryFlightSearch) accountHistoryItem).isMulticity()) {
                        continue;
                    }
                    this.dataObjects.add(accountHistoryItem);
                }
            } else if (this.smartyConfig.shouldUpsellSearchHistory()) {
                this.dataObjects.add(new LocationSignInItem());
            }
        }
    }

    private void addRecentLocations() {
        if (!FeatureManager.get().Feature_Server_NoPersonalData()) {
            // Also gated by the no-personal-data flag. The header is added only for a non-empty
            // list, and addAll of an empty list adds nothing.
            if (!this.recentSelections.isEmpty()) {
                this.dataObjects.add(new RecentLocationHeaderItem());
            }
            this.dataObjects.addAll(this.recentSelections);
        }
    }

    private void addSearchResults() {
        // The error takes priority: with a network error, no results or explore row appear. With
        // text typed, no results and explore enabled, the rows are the no-results error and then
        // the explore row; with an empty box, only the explore row can appear.
        if (this.isNetworkError) {
            this.dataObjects.add(new ErrorItem(R.string.SMARTY_SCREEN_NETWORK_UNAVAILABLE));
        } else if (this.smartyConfig.hasTextInSearchBox()) {
            if (this.searchResultsWithIndex.isEmpty()) {
                this.dataObjects.add(new ErrorItem(R.string.SMARTY_SCREEN_LABEL_NO_RESULTS_CHEDDAR));
            } else {
                this.dataObjects.addAll(this.searchResultsWithIndex);
            }
            if (this.exploreOptionEnabled) {
                this.dataObjects.add(SmartyHolderSingleton.INSTANCE);
            }
        } else if (this.exploreOptionEnabled) {
            this.dataObjects.add(SmartyHolderSingleton.INSTANCE);
        }
    }

    /**
     * Returns a new list on every call, empty for null or empty input. Later changes to the
     * caller's list therefore do not reach the adapter, and null never reaches the add* methods.
     */
    private static <T> List<T> safeCopyOf(List<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return new ArrayList();
        }
        return new ArrayList(collection);
    }

    /**
     * Rebuilds from scratch rather than patching, so any setter can affect any section. Popular
     * destinations must come after history and upsell, because they are inserted before the
     * sign-in upsell row when that row is last.
     */
    private void recomputeDataObjects() {
        List<Object> list = new ArrayList<>();
        // Assigned before the add* helpers run, because each of them appends to this.dataObjects
        // rather than to the local variable.
        this.dataObjects = list;
        SmartyNearbyAirportsItem smartyNearbyAirportsItem = this.nearbyAirportsItem;
        if (smartyNearbyAirportsItem != null) {
            list.add(smartyNearbyAirportsItem);
        }
        addCurrentLocation();
        addSearchResults();
        addRecentLocations();
        addPreviousSearchesOrUpsell();
        // Each of the two popular setters clears the other list, so normally only one of these
        // sections is present.
        if (!this.popularHotelsDestinations.isEmpty()) {
            addPopularHotelsDestinations();
        }
        if (!this.popularFlightsDestinations.isEmpty()) {
            addPopularFlightsDestinations();
        }
        // Refreshes the whole list, since rows can move between any of the sections.
        notifyDataSetChanged();
    }

    /**
     * Rebuilds so that feature-flag checks and whatever the SearchBoxState now reports are
     * applied.
     */
    public void onFeaturesChanged() {
        recomputeDataObjects();
    }

    public void onUserLogin() {
        recomputeDataObjects();
    }

    public void setCurrentLocationConfig(CurrentLocationConfig currentLocationConfig) {
        this.currentLocationConfig = currentLocationConfig;
        recomputeDataObjects();
    }

    public void setExploreOptionEnabled(boolean isExploreEnabled) {
        this.exploreOptionEnabled = isExploreEnabled;
        recomputeDataObjects();
    }

    public void setNearbyAirportsItem(SmartyNearbyAirportsItem nearbyAirportsItem) {
        this.nearbyAirportsItem = nearbyAirportsItem;
        recomputeDataObjects();
    }

    public void setPopularFlightsDestinations(List<PopularFlightDestination> popularFlightsDestinations) {
        // Empties the hotel list object held so far, so only the flight section shows. The new
        // list is stored as given, not copied.
        this.popularHotelsDestinations.clear();
        this.popularFlightsDestinations = popularFlightsDestinations;
        recomputeDataObjects();
    }

    public void setPopularHotelsDestinations(List<PopularDestinationResult> popularHotelsDestinations) {
        this.popularFlightsDestinations.clear();
        this.popularHotelsDestinations = popularHotelsDestinations;
        recomputeDataObjects();
    }

    public void setPreviousSearches(List<? extends AccountHistoryItem> previousSearches) {
        this.isNetworkError = false;
        this.previousSearches = safeCopyOf(previousSearches);
        recomputeDataObjects();
    }

    public void setRecentSelections(List<SmartyResultBase> recentSelections) {
        this.isNetworkError = false;
        this.recentSelections = safeCopyOf(recentSelections);
        recomputeDataObjects();
    }

    public void setSearchResults(List<SmartyResultBase> searchResults) {
        this.isNetworkError = false;
        this.searchResultsWithIndex = SmartyResultWithIndex.map(searchResults);
        // Publishes the current search-box text to the input state shared with
        // SmartyResultWithIndexAdapter, before the rows that use it are rebuilt.
        this.smartySearchInfo.getInputText().postValue(this.smartyConfig.getTextInSearchBox());
        recomputeDataObjects();
    }

    public void showNetworkError() {
        // With the results cleared, the error row stays the only item in the results section until
        // a later setter resets the flag.
        this.isNetworkError = true;
        this.searchResultsWithIndex = new ArrayList();
        recomputeDataObjects();
    }

    public SmartyAdapter(SearchBoxState state) {
        this.manager = new AdapterDelegateManager<>();
        this.isNetworkError = false;
        this.recentSelections = new ArrayList();
        this.searchResultsWithIndex = new ArrayList();
        this.previousSearches = new ArrayList();
        this.exploreOptionEnabled = false;
        // This same input-state instance is passed to the indexed-result delegate and updated by
        // setSearchResults.
        this.smartySearchInfo = new SmartyInputState(state.isFlightStyle());
        // One delegate is registered for each kind of row object the rebuild can add.
        this.manager.addDelegate(new NearbyAirportsAdapter());
        this.manager.addDelegate(new SmartyResultAdapter());
        this.manager.addDelegate(new SmartyResultWithIndexAdapter(this.smartySearchInfo));
        this.manager.addDelegate(new CurrentLocationAdapter());
        this.manager.addDelegate(new ExploreOptionAdapter());
        this.manager.addDelegate(new ErrorAdapter());
        this.manager.addDelegate(new RecentLocationHeaderAdapter());
        this.manager.addDelegate(new HistoryHeaderAdapter());
        this.manager.addDelegate(new LocationSignInAdapter());
        this.manager.addDelegate(new SmartySearchHistoryFlightAdapter());
        this.manager.addDelegate(new HotelSearchHistoryAdapter());
        this.manager.addDelegate(new SmartySearchHistoryCarAdapter());
        this.manager.addDelegate(new PackageSearchHistoryAdapter());
        this.manager.addDelegate(new PopularDestinationsHeaderAdapter());
        this.manager.addDelegate(new PopularHotelDestinationAdapter());
        this.manager.addDelegate(new PopularFlightDestinationAdapter());
        this.smartyConfig = state;
        // The starting location config comes from the state; setCurrentLocationConfig may replace
        // it later.
        this.currentLocationConfig = state.getCurrentLocationConfig();
        this.isHideMulticity = state.isHideMulticityHistory();
        this.isLocationServicesAllowed = ((AppConfig) KoinJavaComponent.get(AppConfig.class)).isLocationServicesAllowed();
        // Called last because the rebuild reads smartyConfig, currentLocationConfig and
        // isLocationServicesAllowed, which are assigned just above.
        recomputeDataObjects();
    }
}
