/*
 * Runs the hotel search results screen. It swaps one content container between a list fragment and
 * a map fragment, and it drives the toolbar, the filter and map-toggle buttons, the options menu,
 * price alerts and save-to-trips from a shared view model. Search requests arrive as intent extras
 * in onCreate and onNewIntent and are stored in the view model, and onResume asks the view model
 * to start the search, finishing the activity when that returns false. Every change to the search
 * LiveData goes through onSearchUpdate, which reacts to the search status and then refreshes the
 * buttons and the menu. Save-for-later actions flow from a second view model into the inherited
 * trip bottom-sheet view model, and the results fragments are called back after type checks on the
 * current fragment.
 */
package com.pelratra.android.streamingsearch.results.list.hotel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.ar.sceneform.R;
import com.pelratra.android.appbase.tracking.SearchPageTracker;
import com.pelratra.android.appbase.ui.component.styles.ResultsFabStyles;
import com.pelratra.android.cashback.CashbackOnboardingViewModel;
import com.pelratra.android.cashback.CashbackOptinListener;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.PermissionHelper;
import com.pelratra.android.common.uicomponents.SimpleDialogFragment;
import com.pelratra.android.common.view.ToolbarContentHelper;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.user.models.RewardsStatus;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor;
import com.pelratra.android.databinding.HotelResultsToolbarBinding;
import com.pelratra.android.dialogs.NoInternetDialog;
import com.pelratra.android.feedback.FeedbackActivityCategory;
import com.pelratra.android.frontdoor.SearchVertical;
import com.pelratra.android.frontdoor.StaysSearchListener;
import com.pelratra.android.tripapprovals.SelectTripApproverActivity;
import com.pelratra.android.tripapprovals.TripApprovalHelper;
import com.pelratra.android.searchui.SignInState;
import com.pelratra.android.share.ShareHelper;
import com.pelratra.android.share.ShareResultReceiver;
import com.pelratra.android.pricealerts.PriceAlertIcon;
import com.pelratra.android.pricealerts.PriceAlertMessage;
import com.pelratra.android.pricealerts.optin.StrongOptinDialogFragment;
import com.pelratra.android.pricealerts.tracking.PriceAlertTracker;
import com.pelratra.android.search.common.model.SearchMessageMarker;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.search.hotels.model.HotelResult;
import com.pelratra.android.search.hotels.model.HotelSearchState;
import com.pelratra.android.search.hotels.model.HotelSearchData;
import com.pelratra.android.search.hotels.model.StayResultWithPosition;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.WatchState;
import com.pelratra.android.serverproperties.StaysPropertyType;
import com.pelratra.android.streamingsearch.filterreapply.FilterReapplyController;
import com.pelratra.android.streamingsearch.filterreapply.StaysFilterSelections;
import com.pelratra.android.streamingsearch.params.RoomsGuestsDelegate;
import com.pelratra.android.streamingsearch.params.SearchParamsStorage;
import com.pelratra.android.streamingsearch.params.hotels.HotelSearchParamsDelegate;
import com.pelratra.android.streamingsearch.params.hotels.InlineHotelSearchHost;
import com.pelratra.android.streamingsearch.results.details.common.SaveResultResponse;
import com.pelratra.android.streamingsearch.results.details.hotel.HotelResultDetailsActivity;
import com.pelratra.android.streamingsearch.results.filters.hotel.HotelFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.hotel.HotelFilterNavigator;
import com.pelratra.android.streamingsearch.results.filters.hotel.HotelFiltersActivity;
import com.pelratra.android.streamingsearch.results.list.FilterResetListener;
import com.pelratra.android.streamingsearch.results.list.SearchEventListener;
import com.pelratra.android.streamingsearch.results.list.SearchFailedDialog;
import com.pelratra.android.streamingsearch.results.list.SearchStartErrorDialog;
import com.pelratra.android.streamingsearch.results.list.common.BaseSearchResultsActivity;
import com.pelratra.android.streamingsearch.results.list.common.ListViewVisibility;
import com.pelratra.android.streamingsearch.results.list.common.MapPresentation;
import com.pelratra.android.streamingsearch.results.list.common.PriceAlertsDelegate;
import com.pelratra.android.streamingsearch.results.list.common.SearchLoadingIndicator;
import com.pelratra.android.streamingsearch.results.list.common.SearchProgressIndicatorListener;
import com.pelratra.android.streamingsearch.results.list.common.TripApprovalListener;
import com.pelratra.android.streamingsearch.results.list.flight.ConfirmDeletePriceAlertDialog;
import com.pelratra.android.streamingsearch.results.list.hotel.mapping.StaysListFragment;
import com.pelratra.android.streamingsearch.results.list.hotel.maprenovation.HotelsMapFragment;
import com.pelratra.android.streamingsearch.service.SearchExpiredDialog;
import com.pelratra.android.streamingsearch.service.SearchExpiredHost;
import com.pelratra.android.tracking.TrackingUtils;
import com.pelratra.android.tracking.analytics2.HotelSearchParamsTracker;
import com.pelratra.android.tracking.analytics2.HotelSearchResultsTracker;
import com.pelratra.android.trips.model.responses.GetSavedResponse;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;
import com.pelratra.android.trips.savetotrips.SearchResultBundle;
import com.pelratra.android.trips.cars2.ActiveTripModel;

import io.reactivex.rxjava3.core.Maybe;

import java.time.ZoneOffset;

import java.util.List;

import kotlin.Pair;
import org.koin.java.KoinJavaComponent;
import kotlin.collections.CollectionsKt;

/**
 * Implements many callback interfaces so that fragments, dialogs and delegates can reach this
 * activity directly. Most of them forward to the view model or to one of the delegates created in
 * onCreate.
 */
public class HotelSearchResultsActivity extends BaseSearchResultsActivity implements SearchExpiredHost, ConfirmDeletePriceAlertDialog.DeletePriceAlertListener,
        FilterResetListener, PriceAlertsDelegate.PriceAlertCallbacks, HotelFilterNavigator, InlineHotelSearchHost,
        HotelResultSaveHandler, TripApprovalListener, SecretDealSaver, StaysSearchListener, CashbackOptinListener {

    /**
     * Boolean extra, read on every onResume and passed to startSearchIfRequired as its
     * filter-transfer flag. It defaults to false when absent.
     */
    public static final String EXTRA_TRANSFER_FILTERS = "HotelSearchResultsActivity.EXTRA_TRANSFER_FILTERS";
    /**
     * Parcelable StaysSearchRequest extra. In onCreate it is always stored on a fresh start. In
     * onNewIntent it is stored only when it is non-null and differs from the request the view
     * model already holds.
     */
    public static final String EXTRA_STAYS_REQUEST = "HotelSearchResultsActivity.EXTRA_STAYS_REQUEST";
    /**
     * Optional parcelable StaysFilterSelections stored together with the request. When the extra
     * is missing, getParcelableExtra yields null and that null is what reaches setRequest.
     */
    public static final String EXTRA_PRE_FILTERING = "HotelSearchResultsActivity.EXTRA_PRE_FILTERING";
    /**
     * Read only in onNewIntent. When true, the new request is stored but a search start is not
     * marked as required, so the search already present in the view model is reused.
     */
    public static final String EXTRA_REUSE_EXISTING_SEARCH = "HotelSearchResultsActivity.EXTRA_REUSE_EXISTING_SEARCH";

    /**
     * Bundle key that keeps the reapplied-filters popup flag across activity recreation, so the
     * popup is not requested a second time for the same search.
     */
    private static final String KEY_REAPPLIED_FILTERS_TOOLTIP_REQUESTED = "HotelSearchResultsActivity.KEY_REAPPLIED_FILTERS_TOOLTIP_REQUESTED";
    /**
     * Tag under which filter dialogs are shown. openFilterFragment checks isAdded first, so a
     * fragment that is already showing is not shown twice.
     */
    private static final String TAG_FILTER_DIALOG = "HotelSearchResultsActivity.TAG_FILTER_DIALOG";

    /**
     * These three collaborators are resolved from Koin when the activity instance is constructed,
     * before onCreate runs.
     */
    private final ExtendedAppConfig appConfig = KoinJavaComponent.get(ExtendedAppConfig.class);
    private final FilterReapplyController storeToReapplyController = KoinJavaComponent.get(FilterReapplyController.class);
    private final VestigoActivityInfoExtractor vestigoActivityInfoExtractor = KoinJavaComponent.get(VestigoActivityInfoExtractor.class);

    // Controls
    private HotelResultsToolbarBinding customToolBarBinding;
    private Toolbar toolbar;
    private View toggleMap;
    private View toggleMapDivider;
    private View filters;
    private View savedItemsButton;
    private View filtersLayout;
    /**
     * Button styling helper created in onCreate and passed to ListViewVisibility when the map
     * toggle is refreshed.
     */
    private ResultsFabStyles resultsFabAssets;

    // Model / Delegates
    private HotelSearchResultsActivityViewModel model;
    private PriceAlertsDelegate priceAlertsDelegate;
    private PermissionHelper permissionsDelegate;
    private ShareResultReceiver shareReceiver;
    private CashbackOnboardingViewModel cashbackOnboardingManager;

    /**
     * Set to true after showListFragment pops the map off the back stack. It stays true until
     * setUpdatedPoppedBackstackUi clears it, and onCreate resets it to false.
     */
    private boolean poppedBackstackUpdateListUi;
    private HotelSearchParamsDelegate inlineHotelSearchFormDelegate;

    private HotelSaveForLaterViewModel saveForLaterViewModel;

    // State
    private boolean reappliedFiltersTooltipRequested = false;

    /**
     * The feature flag chooses between the two list implementations. Several callbacks below
     * type-check against both classes, so both must keep offering the same methods.
     */
    private Fragment createListFragment() {
        return appConfig.Feature_Hotels_Stays() ? new StaysListFragment() : new HotelSearchResultsListFragment();
    }

    private Fragment createMapFragment() {
        return new HotelsMapFragment();
    }

    /**
     * The single container R.id.content holds the list fragment, or the map fragment when that has
     * been pushed onto the back stack.
     */
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * The currency menu item is treated as ready only after the search data carries a currency
     * code. A null search value also counts as not ready.
     */
    private boolean isSearchCurrencyReady() {
        HotelSearchData state = model.getSearch().getValue();
        return state != null && state.getCurrencyCode() != null;
    }

    /**
     * When maps are neither ready nor recoverable, neither branch runs, so the click does nothing
     * and nothing is tracked.
     */
    private void launchMapClicked() {
        if (isGoogleMapsReady()) {
            addPendingAction(this::showMapFragment);
            HotelSearchResultsTracker.onMapViewSuccessClick();
        } else if (isGoogleMapsRecoverable()) {
            showRecoverGooglePlayServicesDialog();
            HotelSearchResultsTracker.onMapViewRecoverableClick();
        }
    }

    /**
     * Save errors go only to the two list fragment types. When the map fragment or nothing is in
     * the container, the message is dropped.
     */
    private void onSaveForLaterError(String message) {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            if (currentFragment instanceof StaysListFragment) {
                ((StaysListFragment) currentFragment).onSaveForLaterError(message);
            } else if (currentFragment instanceof HotelSearchResultsListFragment) {
                ((HotelSearchResultsListFragment) currentFragment).onSaveForLaterError(message);
            }
        }
    }

    /**
     * Observer for the view model's search LiveData. It branches on the status, then updates poll
     * progress, the indicator, cashback onboarding, buttons and menu, in that order.
     */
    private void onSearchUpdate(HotelSearchData searchState) {
        // A null search value means there is no search to show, so the screen closes instead of
        // rendering an empty state.
        if (searchState == null) {
            finish();
            return;
        }

        // Logs the results page view once. The flag is set to true in onStart and for new intents,
        // and it is cleared after the first update that carries a search id.
        if (searchState.getSearchId() != null && model.isVestigoViewToBeLogged()) {
            ((SearchPageTracker) KoinJavaComponent.get(SearchPageTracker.class)).trackHotelsResultsPageView(searchState.getSearchId());
            model.setVestigoViewToBeLogged(false);
        }

        switch (searchState.getStatus()) {
            case IDLE:
                // startSearchIfRequired returns false when no search can be started. An idle
                // search that cannot start would leave the screen blank, so the activity finishes.
                if (!model.startSearchIfRequired(false)) {
                    finish();
                    return;
                }
                break;

            case SEARCH_FINISHED:
                // A fatal error on a finished search hides the interstitial and queues whichever
                // dialog selectCorrectErrorAction picks from the failure explanation and the fatal
                // cause.
                if (searchState.getFatal() != null) {
                    hideInterstitial = true;
                    addPendingAction(() -> model.selectCorrectErrorAction(
                            searchState.getFailureExplanation(),
                            searchState.getFatal(),
                            () -> SearchStartErrorDialog.showWith(getSupportFragmentManager(), searchState.getFailureExplanation()),
                            () -> NoInternetDialog.showWith(getSupportFragmentManager()),
                            () -> SearchFailedDialog.showSimple(getSupportFragmentManager())));

                } else {
                    // hideInterstitial is only ever raised here, never lowered. Once results with
                    // prices arrived or the search completed, it stays true.
                    if (!hideInterstitial) {
                        hideInterstitial = searchState.isThereResultsWithPricesOrSearchComplete();
                    }

                    model.showCubaDisclaimerIfNeeded(this);

                    // Clears the logging flag. This branch has no other logging step after the
                    // check above.
                    model.setVestigoViewToBeLogged(false);

                    if (interstitialHidden() && searchState.getStatus() == HotelSearchState.SEARCH_REQUESTED) {
                        updateProgressIndicator(SearchLoadingIndicator.Action.START);
                    }

                    // A result saved before a login challenge is opened only once the user is
                    // signed in. The saved marker is cleared after it has been opened.
                    if (userIsLoggedIn()) {
                        openDetailsOfResultWithSecretDealIfExist();
                    }

                    updateSaveToTripsModels();
                }
                break;

            // A server-side expiry is handled like a fatal finish: the interstitial is hidden and
            // the same error-dialog selection is queued.
            case SEARCH_EXPIRED:
                hideInterstitial = true;
                addPendingAction(() -> model.selectCorrectErrorAction(
                        searchState.getFailureExplanation(),
                        searchState.getFatal(),
                        () -> SearchStartErrorDialog.showWith(getSupportFragmentManager(), searchState.getFailureExplanation()),
                        () -> NoInternetDialog.showWith(getSupportFragmentManager()),
                        () -> SearchFailedDialog.showSimple(getSupportFragmentManager())));
                break;

            // A client-side expiry shows SearchExpiredDialog. The dialog's host callbacks
            // (restartSearch, postponeSearchExpiration, trackRestartSearch) are implemented below.
            case SEARCH_CLIENT_EXPIRED:
                model.showCubaDisclaimerIfNeeded(this);

                addPendingAction(() -> SearchExpiredDialog.show(this));
                break;

            // A repoll restarts the progress indicator and then runs the same handling as an
            // ongoing search.
            case REPOLL_REQUESTED:
                updateProgressIndicator(SearchLoadingIndicator.Action.START);
                // fall through to Default
            default:
                if (!hideInterstitial) {
                    hideInterstitial = searchState.isThereResultsWithPricesOrSearchComplete();
                }

                model.showCubaDisclaimerIfNeeded(this);

                if (interstitialHidden() && searchState.getStatus() == HotelSearchState.SEARCH_REQUESTED) {
                    updateProgressIndicator(SearchLoadingIndicator.Action.START);
                }

                if (userIsLoggedIn()) {
                    openDetailsOfResultWithSecretDealIfExist();
                }
                break;
        }

        // Once the switch has run, the poll progress and indicator follow the overall outcome. A
        // fatal error marks the progress as failed and hides the indicator. A complete first phase
        // ends the poll progress, and the indicator ends only when the whole search is complete.
        if (searchState.getFatal() != null) {
            model.getPollProgress().error();
            updateProgressIndicator(SearchLoadingIndicator.Action.HIDE);
        } else if (searchState.isFirstPhaseComplete()) {
            model.getPollProgress().end();
            if (searchState.isSearchComplete()) {
                updateProgressIndicator(SearchLoadingIndicator.Action.END);
            }
        }

        // Onboarding is considered only when results carry points. The first argument passed is
        // false and the second is true.
        if (searchState.getHasResultsWithPoints()) {
            cashbackOnboardingManager.showCashbackOnboardingIfAppropriate(false, true);
        }

        // Statuses that change the filter count, the result emptiness or the watch state all
        // affect the buttons and menu, so both are refreshed after every update.
        refreshButtons();
        supportInvalidateOptionsMenu();
    }

    /**
     * Uses the data-bound custom toolbar when setupToolBar created one. If there was no action
     * bar, it falls back to the plain title and summary.
     */
    private void onToolBarDisplayUpdate(SearchHeaderViewModel viewModel) {
        if (customToolBarBinding != null) {
            customToolBarBinding.setViewModel(viewModel);
            // Bindings are applied right away rather than on the next frame, so the toolbar text
            // updates in the same pass.
            customToolBarBinding.executePendingBindings();
        } else {
            setActionBarContent(viewModel.getTitleText(), viewModel.getDisplaySummary());
        }
    }

    /**
     * getContentIfNotHandled makes each watch event act only once, for example after a
     * configuration change re-delivers the LiveData value. A null holder or an already handled
     * event fails both instanceof checks and does nothing.
     */
    private void onWatchListEvent(WatchEventHolder holder) {
        WatchEvent event = holder == null ? null : holder.getContentIfNotHandled();
        if (event instanceof WatchEvent.FailureEvent) {
            // Failures offer a retry snackbar for whichever direction was attempted. The retry
            // callbacks then call addPriceAlert or onDeletePriceAlertConfirmed.
            if (((WatchEvent.FailureEvent) event).isEventTryingToWatch()) {
                priceAlertsDelegate.showRetryCreatePriceAlertSnackbar();
            } else {
                priceAlertsDelegate.showRetryRemovePriceAlertSnackbar(null);
            }
        } else if (event instanceof WatchEvent.ResultEvent) {
            WatchEvent.ResultEvent resultEvent = (WatchEvent.ResultEvent) event;
            switch (resultEvent.getResult().getType()) {
                // A successful add shows the saved message anchored in the results frame. A
                // successful removal shows the removal snackbar.
                case SUCCESS:
                    if (resultEvent.isEventTryingToWatch()) {
                        priceAlertsDelegate.handleAlertSaved(PriceAlertMessage.SAVED.getMessage(),
                                findViewById(com.pelratra.android.checkfelix.R.id.searchResultsFrame),
                                this);
                    } else {
                        priceAlertsDelegate.showRemovalSuccessSnackbar();
                    }
                    break;
                // An offline result is tracked as a creation network error and shows the
                // no-internet dialog.
                case OFFLINE:
                    ((PriceAlertTracker) KoinJavaComponent.get(PriceAlertTracker.class)).trackCreatePriceAlertNetworkError();
                    NoInternetDialog.showWith(getSupportFragmentManager());
                    break;
                // A duplicate alert shows the creation-failed title with the duplicate message.
                case DUPLICATE:
                    SimpleDialogFragment.showDialog(getSupportFragmentManager(),
                            getString(com.pelratra.android.checkfelix.R.string.PRICE_ALERTS_CREATION_FAILED_TITLE),
                            getString(com.pelratra.android.checkfelix.R.string.PRICE_ALERTS_CREATION_DUPLICATE_ERROR_MESSAGE));
                    break;
            }
        }
    }

    /**
     * Opens the details of a result whose secret deal was held back by
     * saveStaysResultWithSecretDeal. It does nothing unless the marker, the current request and
     * the search data are all non-null.
     */
    private void openDetailsOfResultWithSecretDealIfExist() {
        StaysSearchRequest request = model.getRequestAndFilterSelections().getFirst();
        HotelSearchData value = model.getSearch().getValue();
        SearchMessageMarker savedStaysResultWithSecretDeal = this.model.getSavedStaysResultWithSecretDeal();

        if (savedStaysResultWithSecretDeal != null && request != null && value != null) {
            // The marker is either a StayResultWithPosition, which wraps a result and its list
            // position, or a HotelResult itself. In the second case there is no position and null
            // is passed.
            boolean isStayResult = savedStaysResultWithSecretDeal instanceof StayResultWithPosition;
            HotelResult result = isStayResult ? ((StayResultWithPosition) savedStaysResultWithSecretDeal).getResult() : (HotelResult) savedStaysResultWithSecretDeal;
            Integer position = isStayResult ? ((StayResultWithPosition) savedStaysResultWithSecretDeal).getPosition() : null;
            String trackingLabel = value.getSort().getTrackingLabel();
            String searchId = value.getSearchId();
            // Stars are prohibited when either the whole search or the result says so. For
            // example, a search with stars allowed but a result with getStarsProhibited true
            // passes true.
            boolean starsProhibitedForFilter = value.isStarsProhibited();

            Intent intent = HotelResultDetailsActivity.buildIntentForRegularSearch(
                    getBaseContext(),
                    request,
                    starsProhibitedForFilter || result.getStarsProhibited(),
                    result,
                    searchId,
                    trackingLabel,
                    position,
                    VestigoStayResultDetailsTapSource.CTA,
                    vestigoActivityInfoExtractor.extractActivityInfo(this));

            startActivity(intent);

            // Clearing the marker keeps later search updates from opening the same details screen
            // again.
            this.model.setSavedStaysResultWithSecretDeal(null);
        }
    }

    /**
     * Builds the data-bound toolbar only when an action bar exists. In both cases it shows a
     * header derived from the stored request straight away, without waiting for the LiveData.
     */
    private void setupToolBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            customToolBarBinding = (HotelResultsToolbarBinding)
                    DataBindingUtil.inflate(LayoutInflater.from(this), com.pelratra.android.checkfelix.R.layout.custom_toolbar_search_hotel_results_activity, null, false);
            actionBar.setCustomView(customToolBarBinding.getRoot());
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        StaysSearchRequest staysSearchRequest = model.getRequestAndFilterSelections().getFirst();
        // The header is built from the request held in the view model, so it relies on onCreate
        // having called setRequest before setupToolBar runs.
        SearchHeaderViewModel initialHeaderValue = HotelSearchSummariesKt.createFrom(staysSearchRequest, getApplication(), false);
        onToolBarDisplayUpdate(initialHeaderValue);

    }

    /**
     * Pushes the map fragment onto the back stack so that back or the toggle returns to the list.
     * Arguments saved from the previous map visit are reused when present.
     */
    private void showMapFragment() {
        Fragment fragment = createMapFragment();
        Bundle mapViewState = model.getMapViewArguments() == null ? new Bundle() : model.getMapViewArguments();
        // The current request is always written, so the map searches with the latest request even
        // when the saved bundle came from an earlier map visit.
        mapViewState.putParcelable("MapPresentation.EXTRA_CURRENT_REQUEST", model.getRequestAndFilterSelections().getFirst());

        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (currentFragment instanceof HotelSaveForLaterCallbacks) {
            HotelSaveForLaterCallbacks listFragment = (HotelSaveForLaterCallbacks) currentFragment;
            HotelResult firstVisibleItem = listFragment.getFirstVisibleItem();
            // The first visible list hotel becomes the map's selection only when no hotel was
            // already selected. A selection carried over from an earlier map visit is kept.
            if (firstVisibleItem != null && mapViewState.getString("MapPresentation.EXTRA_SELECTED_HOTEL_ID") == null) {
                mapViewState.putString("MapPresentation.EXTRA_SELECTED_HOTEL_ID", firstVisibleItem.getHotelId());
            }
        }

        fragment.setArguments(mapViewState);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment)
                .addToBackStack(null)
                .commit();

        // The buttons are refreshed right after commit. Because commit runs asynchronously, the
        // container may still hold the list fragment at this point.
        refreshButtons();
        model.noOp();
    }

    /**
     * Captures the map fragment's state before it leaves the container, so that showMapFragment
     * can restore camera and selection. Nothing is stored when the list is showing.
     */
    private void storeMapArguments() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof MapPresentation) {
            MapPresentation mapFragment = (MapPresentation) fragment;
            model.setMapViewArguments(mapFragment.generateArguments());
        }
    }

    /**
     * Progress actions reach only fragments that implement SearchProgressIndicatorListener. Other
     * content ignores them.
     */
    private void updateProgressIndicator(SearchLoadingIndicator.Action action) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof SearchProgressIndicatorListener) {
            ((SearchProgressIndicatorListener) fragment).updateSearchProgressIndicator(action);
        }
    }

    /**
     * The saved-items divider is looked up on every call and may not exist in every layout, hence
     * the null check.
     */
    private void updateSavedItemsButtonVisibility(boolean isVisible) {
        savedItemsButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        View toggleMapDivider = findViewById(com.pelratra.android.checkfelix.R.id.toggleSavedDivider);
        if (toggleMapDivider != null) {
            toggleMapDivider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void assignSnackBarRootToSaveForLaterDelegate(View snackbarRootView) {
        this.saveForLaterViewModel.setSnackbarRootView(snackbarRootView);
    }

    @Override
    public void clearFilters() {
        model.clearFilters();

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof MapPresentation) {
            ((MapPresentation) fragment).onClearFilterRequested();
        }
    }

    @Override
    protected String getAdPageOriginPrefix() {
        return model.getTrackingKey();
    }

    @Override
    protected SearchVertical getCorrespondingSearchPageType() {
        return SearchVertical.HOTELS;
    }

    @Override
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        return FeedbackActivityCategory.HOTELS_SEARCH;
    }

    @Override
    protected View getFilterFabView() {
        return this.filtersLayout;
    }

    @Override
    public HotelSearchParamsDelegate getInlineHotelSearchFormDelegate() {
        return inlineHotelSearchFormDelegate;
    }

    public PermissionHelper getPermissionsDelegate() {
        return permissionsDelegate;
    }

    @Override
    protected SearchParamsStorage.InterstitialType getStorageKeyForInterstitial() {
        return SearchParamsStorage.InterstitialType.HOTEL;
    }

    @Override
    protected void handleSessionChange(SignInState signInState) {
        supportInvalidateOptionsMenu();
    }

    /**
     * Only WATCHED counts as saved. UNDETERMINED and any other state read as not saved.
     */
    @Override
    public boolean isHotelResultSaved(HotelResult result) {
        return result.getWatchState() == WatchState.WATCHED;
    }

    public boolean isPoppedBackstackUpdateListUi() {
        return poppedBackstackUpdateListUi;
    }

    /**
     * The save state is known once the watch state is anything other than UNDETERMINED. Callers
     * can use this to wait before showing a saved or unsaved badge.
     */
    @Override
    public boolean isSaveStateAvailable(HotelResult result) {
        return result.getWatchState() != WatchState.UNDETERMINED;
    }

    public void kickOffSearchThisArea() {
        inlineHotelSearchFormDelegate.kickOffSearchThisArea();
    }

    @Override
    public void logFormClosing() {
        HotelSearchResultsTracker.onInlineFormClosed();
    }

    @Override
    public void logFormOpening() {
        HotelSearchResultsTracker.onInlineFormOpened();
    }

    /**
     * Delegates to the inline search form, which turns a map position into a location for a search
     * of that area. The value is emitted through the returned Maybe.
     */
    public Maybe<StaysSearchRequestLocation> mapAreaChanged(LatLng latLng) {
        return inlineHotelSearchFormDelegate.mapAreaChanged(latLng);
    }

    @Override
    protected void notifySaveForLaterDelegateOfLoginResult(boolean isLoggedIn) {
        // The login result counts as logged in for save-for-later only when the save-for-later
        // feature flag is also on.
        saveForLaterViewModel.loginChallengeFinishedRp(isLoggedIn && this.appConfig.Feature_SaveForLater_RP(), this.vestigoActivityInfoExtractor.extractActivityInfo(this), isSaveToTripsEnabled(), this);

        // After a successful login, users who still need the strong opt-in see the dialog. The
        // first argument passed is false, whereas the price-alert menu path passes true.
        if (shouldShowStrongOptinDialog() && isLoggedIn) {
            StrongOptinDialogFragment.show(false, getUserEmail(), getSupportFragmentManager());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The inline search form gets the result first. When it reports the result as handled,
        // none of the request codes below are checked.
        if (!inlineHotelSearchFormDelegate.onActivityResult(requestCode, resultCode, data)) {
            // Request codes come from integer resources, so they are compared through
            // getIntResource instead of constants.
            if (requestCode == getIntResource(com.pelratra.android.checkfelix.R.integer.REQUEST_REPAIR_GOOGLE_PLAY_SERVICES)) {
                if (resultCode == Activity.RESULT_OK) {
                    checkGooglePlayServices();
                    // After Play Services were repaired, the map opens only if maps are now ready.
                    // Otherwise the user stays on the list.
                    if (isGoogleMapsReady()) {
                        addPendingAction(this::showMapFragment);
                    }
                }
            } else if (requestCode == getIntResource(com.pelratra.android.checkfelix.R.integer.REQUEST_LOGIN_SIGNUP)) {
                // user did not login
                if (resultCode != Activity.RESULT_OK) {
                    // A failed or cancelled login drops the pending secret-deal result, so it is
                    // not opened later when a login happens some other way.
                    model.setSavedStaysResultWithSecretDeal(null);
                }
            } else if (requestCode == getIntResource(com.pelratra.android.checkfelix.R.integer.REQUEST_TRIP_APPROVAL)) {
                if (resultCode == Activity.RESULT_OK) {
                    TripApprovalHelper.showTripApprovalRequestConfirmationSnackbar(this);
                    // The approver screen returns the id of the approved result. That result is
                    // marked as pending approval in the view model.
                    String resultId = data.getStringExtra("SelectTripApproverActivity.EXTRA_RESULT_ID");
                    model.updateTripApproval(resultId, TripApprovalHelper.createPendingApprovalDetails(this));
                }
            }
        }

        // The cashback manager receives every activity result, including ones already consumed
        // above.
        this.cashbackOnboardingManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // An open inline search form consumes the back press, which closes the form instead of
        // leaving the screen.
        if (inlineHotelSearchFormDelegate.onBackPressed()) {
            return;
        }

        // The map state is stored before super pops the map fragment, so reopening the map
        // restores the same view.
        storeMapArguments();

        super.onBackPressed();
    }

    @Override
    public void onCashbackOptinSelected() {
        this.cashbackOnboardingManager.onCashbackOptinSelected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the tooltip flag. It defaults to false on a fresh start or when the key is
        // missing.
        reappliedFiltersTooltipRequested = savedInstanceState != null && savedInstanceState.getBoolean(KEY_REAPPLIED_FILTERS_TOOLTIP_REQUESTED, false);

        this.cashbackOnboardingManager = provideViewModel(CashbackOnboardingViewModel.class);
        // The cashback view model asks for work that needs an activity by emitting a lambda. Each
        // emitted lambda is invoked here with this activity.
        this.cashbackOnboardingManager.getDoWithActivity().observe(this, l -> l.invoke(this));

        resultsFabAssets = new ResultsFabStyles(this);

        // The observers are registered before the views are looked up further down. LiveData
        // delivers values only to started observers, so the first onSearchUpdate happens after
        // onCreate has assigned the views.
        model = new ViewModelProvider(this).get(HotelSearchResultsActivityViewModel.class);
        model.getSearch().observe(this, this::onSearchUpdate);
        this.model.getToolBarLiveData().observe(this, this::onToolBarDisplayUpdate);
        // The active filter count drives both the clear-filters menu item and the filter button
        // badge.
        model.getFilterActiveCount().observe(this, integer -> {
            supportInvalidateOptionsMenu();
            refreshButtons();
        });
        model.getWatchStateLoaded().observe(this, b -> supportInvalidateOptionsMenu());
        model.getWatchListEvent().observe(this, this::onWatchListEvent);

        saveForLaterViewModel = new ViewModelProvider(this).get(HotelSaveForLaterViewModel.class);
        // The save, unsave, change-trip and trip-name actions of the save-for-later view model are
        // forwarded to the inherited trip bottom-sheet view model. The save action is a triple of
        // three values.
        this.saveForLaterViewModel.getOnSaveItemAction().observe(this, savedItem -> this.selectTripBottomSheetViewModel.onSaveResultClicked(savedItem.getFirst(), savedItem.getSecond(), savedItem.getThird()));
        this.saveForLaterViewModel.getOnUnsaveItemAction().observe(this, resultId -> this.selectTripBottomSheetViewModel.onUnSaveResultClicked(resultId));
        this.saveForLaterViewModel.getOnChangeSavedTripAction().observe(this, trip -> this.selectTripBottomSheetViewModel.onChangeActiveTripClicked());
        this.saveForLaterViewModel.getOnTripNameClickedAction().observe(this, s -> this.onTripNameClickedInSnackbar());
        this.saveForLaterViewModel.getOnSflError().observe(this, this::onSaveForLaterError);

        permissionsDelegate = KoinJavaComponent.get(PermissionHelper.class);

        ToolbarContentHelper.setContentView(this, com.pelratra.android.checkfelix.R.layout.hotel_search_results_activity);
        poppedBackstackUpdateListUi = false;

        priceAlertsDelegate = new PriceAlertsDelegate(this);
        // Both delegates restore from the same bundle they write to in onSaveInstanceState. A null
        // bundle on a fresh start is passed through as is.
        priceAlertsDelegate.restoreInstanceState(savedInstanceState);
        this.saveForLaterViewModel.onRestoreInstanceState(savedInstanceState);

        Pair<StaysSearchRequest, StaysFilterSelections> requestAndFilterSelections = model.getRequestAndFilterSelections();
        // A new search is set up on a fresh start, or when the view model has lost its request
        // after recreation. Otherwise the retained view model keeps the running search.
        if (savedInstanceState == null || requestAndFilterSelections.getFirst() == null) {
            StaysSearchRequest request = (StaysSearchRequest) getIntent().getParcelableExtra(EXTRA_STAYS_REQUEST);
            StaysFilterSelections staysFilterSelections = (StaysFilterSelections) getIntent().getParcelableExtra(EXTRA_PRE_FILTERING);
            model.setRequest(request, staysFilterSelections);
            model.setSearchStartRequired(true);
            model.requestCubaDisclaimer();

            // The origin is tracked only when a request is taken from the intent, so recreation
            // does not count the same search twice.
            TrackingUtils.trackSearchOrigin(getIntent(), request);
        }

        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        // The list fragment is added only when the container is empty. After recreation, the
        // restored fragment is kept, whether it is the list or the map.
        if (currentFragment == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, createListFragment())
                    .commit();
        }

        toolbar = findViewById(com.pelratra.android.checkfelix.R.id.toolbar);
        filters = findViewById(com.pelratra.android.checkfelix.R.id.filters);
        toggleMap = findViewById(com.pelratra.android.checkfelix.R.id.toggleMap);
        filtersLayout = findViewById(com.pelratra.android.checkfelix.R.id.filtersLayout);
        toggleMapDivider = findViewById(com.pelratra.android.checkfelix.R.id.toggleMapDivider);
        savedItemsButton = findViewById(com.pelratra.android.checkfelix.R.id.savedItems);

        inlineHotelSearchFormDelegate = new HotelSearchParamsDelegate(this);
        inlineHotelSearchFormDelegate.restoreInstanceState(savedInstanceState);

        if (filters != null) {
            // The filters screen receives the view model's poll progress object along with this
            // activity.
            filters.setOnClickListener(view -> HotelFiltersActivity.openFiltersActivity(HotelSearchResultsActivity.this, model.getPollProgress()));
        }

        if (toggleMap != null) {
            toggleMap.setOnClickListener(v -> {
                // The toggle shows the list when a map is showing and tries to open the map
                // otherwise. Both actions go through addPendingAction or the map launch checks.
                if (getSupportFragmentManager().findFragmentById(R.id.content) instanceof MapPresentation) {
                    addPendingAction(this::showListFragment);
                } else {
                    launchMapClicked();
                }
            });
        }

        // Order matters here: refreshButtons and setupToolBar read the views assigned above and
        // the request set earlier in this method.
        refreshButtons();
        setupToolBar();
        setupSaveToTripsBottomBarBinding();

        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.pelratra.android.checkfelix.R.menu.actionbar_hotel_result, menu);
        // MenuBuilder is the concrete menu type from AppCompat. Asking it to show optional icons
        // makes icons appear next to overflow items as well.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }

        return true;
    }

    @Override
    protected void onCurrentSearchSavedItemDeleted(String searchId, String hotelId, Integer position) {
        // Forgets a saved result from the current search, identified by hotel id and list
        // position.
        this.saveForLaterViewModel.forgetResultRp(searchId, hotelId, position, this);
    }

    @Override
    public void onDeletePriceAlertConfirmed(String email) {
        // The email argument is not passed on. Removal works from the view model's own watch
        // state.
        model.removePriceAlert(this);
    }

    @Override
    public void onGuestsUpdated(RoomsGuestsDelegate guests) {
        inlineHotelSearchFormDelegate.onGuestsUpdated(guests);
    }

    @Override
    protected void onHideInterstitialAnimationEnd() {
        // The indicator is started as soon as the interstitial is gone. It is ended right away
        // when the search had already completed behind the interstitial.
        updateProgressIndicator(SearchLoadingIndicator.Action.START);
        HotelSearchData value = model.getSearch().getValue();
        if (value != null && value.isSearchComplete()) {
            updateProgressIndicator(SearchLoadingIndicator.Action.END);
        }
    }

    @Override
    protected void onNewIntent(Intent data) {
        super.onNewIntent(data);
        // setIntent makes later reads of the intent, such as EXTRA_TRANSFER_FILTERS in onResume,
        // see the new extras.
        setIntent(data);

        StaysSearchRequest request = (StaysSearchRequest) data.getParcelableExtra(EXTRA_STAYS_REQUEST);
        StaysFilterSelections staysFilterSelections = (StaysFilterSelections) data.getParcelableExtra(EXTRA_PRE_FILTERING);
        Pair<StaysSearchRequest, StaysFilterSelections> currentModelRequest = model.getRequestAndFilterSelections();

        // A missing request or one equal to the current request changes nothing, so a re-delivered
        // intent does not restart the search.
        if (request != null && !request.equals(currentModelRequest.getFirst())) {
            boolean isExistingSearchRequest = data.getBooleanExtra(EXTRA_REUSE_EXISTING_SEARCH, false);

            model.setRequest(request, staysFilterSelections);
            // A reused search is stored without a forced start. For example,
            // EXTRA_REUSE_EXISTING_SEARCH true sets search-start-required to false.
            model.setSearchStartRequired(!isExistingSearchRequest);
            model.requestCubaDisclaimer();
            model.setVestigoViewToBeLogged(true);

            // Retry counts belong to the previous search's price alert, so they start again from
            // zero for the new request.
            priceAlertsDelegate.resetRetryCount();

            inlineHotelSearchFormDelegate.displayRequest(request);
            // allow tooltip to show up
            reappliedFiltersTooltipRequested = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled by the base class, such as those it defines, take precedence over the
        // items below.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }

        int i = item.getItemId();
        if (i == com.pelratra.android.checkfelix.R.id.editSearch) {
            inlineHotelSearchFormDelegate.openInlineForm();
            return true;
        } else if (i == com.pelratra.android.checkfelix.R.id.createPriceAlert) {
            // Users who still need the strong opt-in see it first. Closing the dialog calls
            // onStrongOptinDialogClosed, which adds the alert.
            if (shouldShowStrongOptinDialog()) {
                StrongOptinDialogFragment.show(true, getUserEmail(), getSupportFragmentManager());
            } else {
                model.addPriceAlert(this);
            }
            return true;
        } else if (i == com.pelratra.android.checkfelix.R.id.removePriceAlert) {
            priceAlertsDelegate.resetRetryCount();
            model.confirmDeletePriceAlert(this);
            return true;
        } else if (i == com.pelratra.android.checkfelix.R.id.changeCurrency) {
            currencySelectorDelegate.getValue().openCurrencySelector(HotelSearchResultsActivity.this);
            return true;
        } else if (i == com.pelratra.android.checkfelix.R.id.share) {
            // The returned receiver is kept so onStop can unregister it. A second share replaces
            // the reference.
            shareReceiver = model.createShare(this);
            return true;
        } else if (i == com.pelratra.android.checkfelix.R.id.clearFilters) {
            clearFilters();
            return true;
        }

        return false;
    }

    @Override
    protected void onOtherSearchesSavedItemDeleted(String searchId, int searchIndex, Integer position) {
        this.saveForLaterViewModel.forgetResultRp(searchId, searchIndex, position, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches the poll progress from its view while paused, so it does not update a view the
        // user cannot see.
        model.getPollProgress().clearTargetView();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu-dependent items are configured only after onCreateOptionsMenu has inflated
        // them. Before that, the menu is empty.
        if (menu.size() > 0) {
            // A null or false watch-state value hides both price alert items until the watch state
            // is known. Once it is known, isWatched shows exactly one of them.
            Boolean priceAlertAvailable = model.getWatchStateLoaded().getValue();
            boolean isWatched = model.isWatched();
            boolean canShare = model.getSearch() != null && ShareHelper.canShare(model.getSearch().getValue());

            MenuItem createPriceAlert = menu.findItem(com.pelratra.android.checkfelix.R.id.createPriceAlert);
            createPriceAlert.setVisible(priceAlertAvailable != null && priceAlertAvailable && !isWatched);
            createPriceAlert.setIcon(PriceAlertIcon.NOT_SAVED_SEARCH_RESULTS.getIcon());

            MenuItem removePriceAlert = menu.findItem(com.pelratra.android.checkfelix.R.id.removePriceAlert);
            removePriceAlert.setVisible(priceAlertAvailable != null && priceAlertAvailable && isWatched);
            removePriceAlert.setIcon(PriceAlertIcon.SAVED_SEARCH_RESULTS.getIcon());

            menu.findItem(com.pelratra.android.checkfelix.R.id.share)
                    .setVisible(canShare);

            if (appConfig.Feature_Change_Currency_RP()) {
                currencySelectorDelegate.getValue().configureCurrencyItem(menu, isSearchCurrencyReady(), this);
            }
            Integer activeFiltersCount = model.getFilterActiveCount().getValue();
            // The clear-filters item shows only for one or more active filters. A null count is
            // treated as zero.
            boolean hasActiveFilter = activeFiltersCount != null && activeFiltersCount > 0;
            menu.findItem(com.pelratra.android.checkfelix.R.id.clearFilters).setVisible(hasActiveFilter);
        }

        // The edit-search item is hidden whether or not the other items were configured.
        menu.findItem(com.pelratra.android.checkfelix.R.id.editSearch).setVisible(false);

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards only request codes whose upper 16 bits are zero. For example, 5 shifted right
        // by 16 gives 0 and is forwarded, while 0x10005 gives 1 and is skipped.
        if ((requestCode >> 16 & 0xFFFF) == 0) {
            inlineHotelSearchFormDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults,
                    SearchPageType.RESULTS_PAGE);
        }
    }

    public void onResultClicked(StaysSearchRequest request,
                                boolean starsProhibitedForFilter,
                                HotelResult result,
                                String searchId,
                                String sortId,
                                Integer position,
                                VestigoStayResultDetailsTapSource source) {
        // Unlike the secret-deal path, this intent carries the active trip id, and that only when
        // save-to-trips is enabled.
        startActivity(HotelResultDetailsActivity.buildIntentForRegularSearch(
                this,
                request,
                starsProhibitedForFilter,
                result,
                searchId,
                sortId,
                position,
                source,
                isSaveToTripsEnabled() ? this.selectTripBottomSheetViewModel.getActiveTripId() : null,
                this.vestigoActivityInfoExtractor.extractActivityInfo(this)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The filter-transfer flag is read from the current intent on every resume, including
        // intents replaced in onNewIntent.
        boolean shouldTransferFilters = getIntent().getBooleanExtra(EXTRA_TRANSFER_FILTERS, false);
        // Runs on every resume. The view model decides whether a start is actually required, and
        // the screen closes when no search can run.
        if (!model.startSearchIfRequired(shouldTransferFilters)) {
            finish();
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        permissionsDelegate.onResume();
        // Fragments can resume before or after the model is assigned, so the save-to-trips update
        // runs only once the model exists.
        if (model != null) {
            this.updateSaveToTripsModels();
        }
    }

    @Override
    public void onSaveClicked(String searchId, HotelResult result, Integer position) {
        // Saving does nothing while the save-for-later feature flag is off.
        if (appConfig.Feature_SaveForLater_RP()) {
            // A logged-in user who still needs the strong opt-in sees the dialog first. The save
            // then happens in onStrongOptinDialogClosedWithResult with the same hotel id and
            // position.
            if (this.shouldShowStrongOptinDialog() && this.userIsLoggedIn()) {
                StrongOptinDialogFragment.showForSearchResult(searchId, result.getHotelId(), position, getUserEmail(), getSupportFragmentManager());
            } else {
                this.saveForLaterViewModel.saveOrForgetResultRp(result.getHotelId(), this, this.isSaveToTripsEnabled(), position);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        priceAlertsDelegate.saveInstanceState(outState);
        inlineHotelSearchFormDelegate.onSaveInstanceState(outState);
        this.saveForLaterViewModel.onSaveInstanceState(outState);

        // Written after the delegates so that the flag is saved together with their state.
        outState.putBoolean(KEY_REAPPLIED_FILTERS_TOOLTIP_REQUESTED, reappliedFiltersTooltipRequested);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-arms page-view logging, so each return to the foreground logs once on the next search
        // update that has a search id.
        model.setVestigoViewToBeLogged(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (shareReceiver != null) {
            // A share started before stopping would otherwise keep its receiver registered while
            // the activity is stopped.
            shareReceiver.unregister(this);
        }
    }

    @Override
    public void onStrongOptinDialogClosed() {
        model.addPriceAlert(this);
    }

    @Override
    public void onStrongOptinDialogClosedWithResult(String searchId, String hotelId, Integer position) {
        this.saveForLaterViewModel.saveOrForgetResultRp(hotelId, this, this.isSaveToTripsEnabled(), position);
    }

    @Override
    public void onTripToSaveSelected(String savedId, String itemId, String tripId, String snackbarMessage, Integer searchResultPosition) {
        // Toggles the saved badge on whichever list fragment is showing, then lets the
        // save-for-later view model show its snackbar. The view model is informed even when the
        // map is showing.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            if (currentFragment instanceof StaysListFragment) {
                ((StaysListFragment) currentFragment).toggleSavedBadge(itemId);
            } else if (currentFragment instanceof HotelSearchResultsListFragment) {
                ((HotelSearchResultsListFragment) currentFragment).toggleSavedBadge(itemId, searchResultPosition);
            }
        }
        this.saveForLaterViewModel.onTripToSaveSelected(tripId, snackbarMessage, this.selectTripBottomSheetViewModel.shouldShowChangeAction());
    }

    @Override
    public void openFilterFragment(HotelFilterFragment<?> fragment) {
        // The dialog is shown through addPendingAction. The isAdded check runs when the action
        // runs, not when it is queued, so a repeated request adds the fragment once.
        addPendingAction(() -> {
            if (!fragment.isAdded()) {
                fragment.show(getSupportFragmentManager(), TAG_FILTER_DIALOG);
            }
        });
    }

    @Override
    public void postponeSearchExpiration() {
        model.postponeExpiration();
    }

    /**
     * Recomputes the filter and map-toggle buttons for the current content and search state. It
     * also slides the button row to the offset the map fragment wants.
     */
    public void refreshButtons() {
        HotelSearchData searchState = model.getSearch().getValue();

        // A completed search with no results at all hides the whole button row and skips the other
        // updates.
        if (searchState != null && searchState.isSearchComplete() && searchState.isAllResultsEmpty()) {
            filtersLayout.setVisibility(View.GONE);
            return;
        }

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        Integer filterCount = model.getFilterActiveCount().getValue();

        // The current offset is floored to whole pixels so it can be compared with the integer
        // target. For example, a translation of 12.7 gives 12.
        int resetTranslation = (int) Math.floor(filtersLayout.getTranslationY());
        int targetTranslation = 0;
        boolean hasOwnMapToggleButton = false;
        boolean isMapFragment = fragment instanceof MapPresentation;

        if (isMapFragment) {
            MapPresentation mapFragment = (MapPresentation) fragment;
            Integer buttonsTranslationPixels = mapFragment.getButtonsTranslationPixels(getResources());
            // The list uses offset 0. A map with no preferred offset also falls back to 0.
            targetTranslation = buttonsTranslationPixels != null ? buttonsTranslationPixels : 0;
            hasOwnMapToggleButton = mapFragment.hasOwnMapToggleButton();
        }

        ListViewVisibility.updateFiltersUi(filters, filterCount == null ? 0 : filterCount);
        // The reapplied-filters popup is requested on the first refresh after the search
        // completes. The flag then blocks further requests until a new request arrives.
        if (searchState != null && searchState.isSearchComplete() && !reappliedFiltersTooltipRequested) {
            reappliedFiltersTooltipRequested = true;
            storeToReapplyController.showReappliedFiltersPopupIfNeeded(this, filters,
                    searchState.getActiveFilter(),
                    searchState.isStarsProhibited(),
                    searchState.getCurrencyCode());
        }

        ListViewVisibility.updateToggleMapUi(toggleMap, toggleMapDivider, isGoogleMapsReady(), isGoogleMapsRecoverable(), isMapFragment, hasOwnMapToggleButton, true, resultsFabAssets);

        // The animation runs only when the row is not already at its target. For example, a row at
        // 0 and a map wanting 120 animates from 0 to 120 over 300 ms.
        if (resetTranslation != targetTranslation) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(filtersLayout, View.TRANSLATION_Y, resetTranslation, targetTranslation);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The map's visible area is updated only after the row has finished moving, so
                    // the rectangle uses the final button position.
                    if (fragment instanceof MapPresentation) {
                        MapPresentation mapFragment = (MapPresentation) fragment;
                        updateMapVisibleRect(mapFragment);
                    }
                }
            });
            animator.setDuration(300);
            animator.start();
        }
    }

    @Override
    public void requestTripApproval(String approverId, String approverEmail, String hotelId) {
        // The approver screen's result comes back in onActivityResult under the
        // REQUEST_TRIP_APPROVAL code, together with the result id to mark as pending.
        startActivityForResult(SelectTripApproverActivity.createIntent(this, approverId, approverEmail, hotelId),
                getIntResource(com.pelratra.android.checkfelix.R.integer.REQUEST_TRIP_APPROVAL));
    }

    @Override
    public void restartSearch() {
        model.refreshSearch();
    }

    @Override
    public void retryCreatePriceAlert() {
        model.addPriceAlert(this);
    }

    @Override
    public void retryDeletePriceAlert(String email) {
        // Retrying a removal goes through the same path as a confirmed deletion.
        onDeletePriceAlertConfirmed(email);
    }

    @Override
    public void saveStaysResultWithSecretDeal(SearchMessageMarker resultWithSecretDeal) {
        // Holds a result that should open once the user has logged in.
        // openDetailsOfResultWithSecretDealIfExist opens it on a later search update.
        model.setSavedStaysResultWithSecretDeal(resultWithSecretDeal);
    }

    @Override
    public void setFiltersFabVisible(boolean visible) {
        if (filtersLayout != null) {
            HotelSearchData searchState2 = model.getSearch().getValue();
            // An empty completed search keeps the row hidden even when visible is true, which
            // matches the early return in refreshButtons.
            if (searchState2 != null &&
                    searchState2.isSearchComplete() &&
                    searchState2.isAllResultsEmpty()) {
                filtersLayout.setVisibility(View.GONE);
            } else {
                filtersLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setToolbarVisibility(int visibility) {
        // Takes one of the View visibility constants, such as VISIBLE or GONE.
        toolbar.setVisibility(visibility);
    }

    public void setUpdatedPoppedBackstackUi() {
        poppedBackstackUpdateListUi = false;
    }

    @Override
    public void setupSaveToTripsObservers() {
        super.setupSaveToTripsObservers();
        // The saved-items button starts hidden. updatedSavedEventsButton shows it once the active
        // trip has items.
        if (savedItemsButton != null) {
            this.updateSavedItemsButtonVisibility(false);
            savedItemsButton.setOnClickListener(v -> getSavedItemsBottomSheetViewModel().onSavedEventsButtonClicked());
        }

        if (this.isSaveToTripsEnabled()) {
            // When an active trip is chosen, its id goes to the saved-items sheet. The sheet also
            // gets the current results, but only if the search has completed.
            this.selectTripBottomSheetViewModel.getOnActiveTripSelected().observe(this, rActiveTrip -> {
                this.getSavedItemsBottomSheetViewModel().checkAndSetTripId(rActiveTrip.getFirst());
                HotelSearchData value = model.getSearch().getValue();
                if (value != null && value.isSearchComplete()) {
                    this.getSavedItemsBottomSheetViewModel().getSearchResultBundle()
                            .setValue(new SearchResultBundle.Hotel(
                                    value.getCurrencyCode(),
                                    value.getSearchId(),
                                    value.getRequest(),
                                    value.getAllResults(),
                                    value.getLocationType())
                            );
                }
            });
        }
    }

    public void showListFragment() {
        // The map state must be captured before the pop removes the map fragment.
        storeMapArguments();
        getSupportFragmentManager().popBackStack();
        model.noOp();
        // Tells the list fragment, through isPoppedBackstackUpdateListUi, that it is showing again
        // after the map. It remains true until setUpdatedPoppedBackstackUi is called.
        poppedBackstackUpdateListUi = true;
    }

    @Override
    public void showRetryRemoveResultSnackbar() {
        this.sflDelegate.showRetryUnsaveResultSnackbar();
    }

    @Override
    public void showRetrySaveResultSnackbar() {
        this.sflDelegate.showRetrySaveResultSnackbar();
    }

    @Override
    protected void trackActivityView() {
        super.trackActivityView();
        model.trackListView(this);
    }

    @Override
    protected void trackAdClick(int position) {
        model.trackAdClick(position);
    }

    @Override
    public void trackRestartSearch() {
        HotelSearchParamsTracker.onExpiredSearchRestarted();
    }

    public void updateMapVisibleRect(MapPresentation mapFragment) {
        // An absent button row counts as an empty rectangle, so the map can use the whole screen.
        Rect buttonRect = filtersLayout != null ? TextViewUtils.generateViewRect(filtersLayout) : new Rect();
        // The map receives the whole screen rectangle together with the button row's rectangle.
        mapFragment.updateVisibleRect(TextViewUtils.getScreenRect(getWindowManager()), buttonRect);
    }

    @Override
    public void updateSaveToTripsModels() {
        super.updateSaveToTripsModels();

        HotelSearchData value = model.getSearch().getValue();
        // Nothing is updated until the search data has a request and save-to-trips is enabled.
        if (value != null && value.getRequest() != null && isSaveToTripsEnabled()) {
            // The hotel ids of all results, in result order, let the trip view model match saved
            // items to this search's dates.
            List<String> savedIds = CollectionsKt.map(value.getAllResults(), HotelResult::getHotelId);
            selectTripBottomSheetViewModel.onSearchResultUpdated(savedIds, value.getRequest().getDates().getCheckIn(),
                    value.getRequest().getDates().getCheckOut());

            this.getSavedItemsBottomSheetViewModel().getSearchResultBundle()
                    .setValue(new SearchResultBundle.Hotel(
                            value.getCurrencyCode() != null ? value.getCurrencyCode() : "",
                            value.getSearchId() != null ? value.getSearchId() : "",
                            value.getRequest(),
                            value.getAllResults(),
                            value.getLocationType())
                    );
        }
    }

    @Override
    public void updateSearchParamsValueIntoSelectTripViewModel() {
        StaysSearchRequest staysSearchRequest = model.getRequestAndFilterSelections().getFirst();
        // Each date becomes epoch milliseconds at UTC midnight. For example, 1970-01-02 gives
        // 86,400,000.
        long checkInMilliSeconds = staysSearchRequest.getDates().getCheckIn().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        long checkOutMilliSeconds = staysSearchRequest.getDates().getCheckOut().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        // The second argument passed is always null; only the location display name and the two
        // dates vary.
        selectTripBottomSheetViewModel.setSearchParamsForTrip(staysSearchRequest.getLocation().getDisplayName(), null, checkInMilliSeconds, checkOutMilliSeconds);
    }

    @Override
    protected void updatedSavedEventsButton(ActiveTripModel trip) {
        super.updatedSavedEventsButton(trip);
        if (savedItemsButton != null) {
            // The button shows only when the trip has items and save-to-trips is enabled. A trip
            // with 0 items hides it.
            this.updateSavedItemsButtonVisibility(trip.getTripItemsCount() > 0 && isSaveToTripsEnabled());

            TextView savedEventsNumberLabel = savedItemsButton.findViewById(com.pelratra.android.checkfelix.R.id.savedEventsCount);
            View savedEventsIcon = savedItemsButton.findViewById(com.pelratra.android.checkfelix.R.id.savedEventsIcon);

            // When the trip has items, the count label replaces the icon. For example, 3 items
            // shows the text "3" with the icon gone.
            if (trip.getTripItemsCount() > 0) {
                // show count label and hide icon
                savedEventsNumberLabel.setVisibility(View.VISIBLE);
                savedEventsIcon.setVisibility(View.GONE);
                savedEventsNumberLabel.setText(String.valueOf(trip.getTripItemsCount()));
            } else {
                // reset everything
                savedEventsNumberLabel.setVisibility(View.GONE);
                savedEventsIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    // ----------------------- Not used methods ---------------------------

    @Override
    protected void createSafeForLaterDelegate() {
        /* no-op */
    }

    @Override
    protected SearchEventListener getResultsFragment() {
        // Returns null, so this activity supplies no SearchEventListener results fragment to the
        // base class.
        return null;
    }

    @Override
    public void handleGetSavedResultsError() {
        /* no-op */
    }

    @Override
    public void handleGetSavedResultsResponse(GetSavedResponse response) {
        /* no-op */
    }

    @Override
    public void handleIsResultSavedError() {
        /* no-op */
    }

    @Override
    public void handleIsResultSavedResponse(SaveResultResponse response) {
        /* no-op */
    }

    @Override
    protected void handleSaveForLaterClick(String searchId, String resultId, Integer position) {
        /* no-op */
    }

    @Override
    protected void handleSaveForLaterOnFragmentsResume() {
        /* no-op */
    }

    @Override
    public void handleSaveResultError() {
        /*  no-op */
    }

    @Override
    public void handleSaveResultResponse(TripSummariesAndDetailsResponse response, String hotelId, Integer position) {
        /*  no-op */
    }

    @Override
    public void handleUnsaveResultError() {
        /*  no-op */
    }

    @Override
    public void handleUnsaveResultResponse(TripSummariesAndDetailsResponse response, String hotelId, Integer position) {
        /* no-op */
    }

    @Override
    public boolean hasSaved(String itemId) {
        // Always reports false, whatever item id is passed.
        return false;
    }

    @Override
    public void navigationFragmentDisplayed() {
        /* no-op */
    }

    @Override
    public void onCashbackOptinSuccessful(RewardsStatus currentRewardsStatus) {
        /* no-op */
    }

    @Override
    public void onDeletePriceAlertCanceled() {
        /* no-op */
    }

    @Override
    public void onPropertyTypesUpdated(List<StaysPropertyType> newPropertyTypes) {
        /* no-op */
    }

    @Override
    protected void openSaveForLaterSignUp(String searchId, String resultId, Integer position) {
        /* no-op */
    }

    @Override
    public void showRemovedSuccessSnackbar(TripSummariesAndDetailsResponse response) {
        /* no-op */
    }

    @Override
    public void showSavedSuccessSnackbar(TripSummariesAndDetailsResponse response) {
        /* no-op */
    }
}
