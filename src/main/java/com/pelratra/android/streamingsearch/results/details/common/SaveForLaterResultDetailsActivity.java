/*
 * Adds a save-for-later menu action to result-details screens. When the save-to-trips feature is
 * on, it also adds a trip-selection sheet and a saved-items drawer. onCreate builds the menu
 * delegate and, on first creation only, adds a headless network fragment. onPostCreate requires
 * the parent scroll view and creates the two view models, and onResumeFragments hands the network
 * fragment to the delegate and starts its checks. Network results come back through the
 * SaveForLaterCallbacks handlers, which forward them to the delegate and then to the view models.
 * Subclasses supply the vertical, the search and result ids, the snackbars and the search restart.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.view.BaseChromeTabsActivity;
import com.pelratra.android.databinding.SaveToTripsSavedItemsBottomBarBinding;
import com.pelratra.android.frontdoor.SearchVertical;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.pricealerts.optin.StrongOptinDialogFragment;
import com.pelratra.android.pricealerts.optin.StrongOptinDialogListener;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor;
import com.pelratra.android.streamingsearch.params.SearchParamsStorage;
import com.pelratra.android.streamingsearch.results.list.common.branded.InterstitialView;
import com.pelratra.android.tracking.PriceAlertType;
import com.pelratra.android.tracking.TripEventCategory;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.savetotrips.CartActivityCallbacks;
import com.pelratra.android.trips.savetotrips.SavedItemsBottomSheetDialog;
import com.pelratra.android.trips.savetotrips.TripDrawerViewModel;
import com.pelratra.android.trips.savetotrips.SaveToTripsActionType;
import com.pelratra.android.trips.savetotrips.SelectTripBottomSheetDialog;
import com.pelratra.android.trips.savetotrips.SaveToTripsViewModel;
import com.pelratra.android.trips.cars.CarSavedItemsPresenter;
import com.pelratra.android.trips.cars.CartItemsViewModel;
import com.pelratra.android.trips.cars.FlightDrawerPresenter;
import com.pelratra.android.trips.cars.HotelTripDrawerViewModel;
import com.pelratra.android.trips.model.TripProductType;
import com.pelratra.android.trips.model.responses.GetSavedResponse;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Observable;

import java.time.LocalDate;

import java.util.concurrent.TimeUnit;
import org.koin.java.KoinJavaComponent;
import org.koin.core.parameter.ParametersHolderKt;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

public abstract class SaveForLaterResultDetailsActivity extends BaseChromeTabsActivity
        implements SaveForLaterNetworkFragment.SaveForLaterCallbacks, SaveForLaterDelegate.SflActivity, StrongOptinDialogListener, CartActivityCallbacks {

    /**
     * Resolved from Koin when the activity is constructed; its Feature_Save_To_Trips flag gates
     * all trip view model setup.
     */
    protected ExtendedAppConfig appConfig = KoinJavaComponent.get(ExtendedAppConfig.class);
    protected final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);
    /**
     * Intent extra read by both view model setup methods to preselect the active trip.
     */
    protected static final String EXTRA_ACTIVE_TRIP_ID = "StreamingResultDetailsActivity.EXTRA_ACTIVE_TRIP_ID";
    /**
     * Created in onCreate, and most handlers below use it without a null check, so they must not
     * run before onCreate; isItemSaved is the only guarded reader.
     */
    protected SaveForLaterMenuDelegate sflDelegate;
    /**
     * Stays null when the feature flag is off; isSaveToTripsEnabled checks it before most uses.
     */
    protected SaveToTripsViewModel selectTripBottomSheetViewModel;
    /**
     * Stays null when the flag is off or the vertical is unsupported in setupSavedItemsViewModel;
     * it may also hold a CartItemsViewModel, which several methods test for with instanceof.
     */
    private TripDrawerViewModel savedItemsBottomSheetViewModel;
    private NestedScrollView parentScrollView;
    /**
     * Bound at most once by setupSaveToTripsBottomBarBinding; it stays null if the layout lacks
     * the bottom bar, and the count observer then skips the bar update.
     */
    private SaveToTripsSavedItemsBottomBarBinding saveToTripsBottomBarBinding;

    protected abstract SearchVertical getCorrespondingPageType();

    /**
     * Default null for screens without ids; the value is passed to onSaveResultClicked and
     * notifySflIdsChanged as is.
     */
    protected String getSflSearchId() {
        return null;
    }

    protected String getSflResultId() {
        return null;
    }

    /**
     * Default null, but onDeleteCancelled and confirmDeleteAndUnsave call getLabel on the result,
     * so subclasses that reach those paths must override it.
     */
    @Override
    public PriceAlertType getSflTrackingLabel() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The delegate must exist before its state is restored and before its two events are
        // observed.
        sflDelegate = new SaveForLaterMenuDelegate(this, applicationSettings, appConfig);
        sflDelegate.restoreInstanceState(savedInstanceState);
        // Save and unsave requests from the delegate are sent through the trip-selection sheet
        // rather than saved directly.
        sflDelegate.getOnSaveWithSaveToTrips().observe(this, o -> onSflSelectTripTriggered());
        sflDelegate.getOnUnsaveWithSaveToTrips().observe(this, o -> onSflSelectTripUnsaveTriggered());

        // Only on first creation: after recreation the fragment manager restores the fragment
        // under the same tag, so adding it again would leave two; onResumeFragments looks it up by
        // this tag.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction()
                    .add(new SaveForLaterNetworkFragment(), "SaveForLaterNetworkFragment.TAG")
                    .commit();
        }
    }

    /**
     * The null check on the binding keeps repeat calls from rebinding; setting the lifecycle owner
     * lets LiveData in the bound layout update it.
     */
    protected void setupSaveToTripsBottomBarBinding() {
        View saveToTripsBottomSellinBar = findViewById(R.id.saveToTripsBottomBar);
        if (saveToTripsBottomSellinBar != null && saveToTripsBottomBarBinding == null) {
            saveToTripsBottomBarBinding = SaveToTripsSavedItemsBottomBarBinding.bind(saveToTripsBottomSellinBar);
            saveToTripsBottomBarBinding.setLifecycleOwner(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == getIntResource(R.integer.REQUEST_LOGIN_SIGNUP)) {
            // A successful login either shows the opt-in dialog first, whose close callback
            // resumes the save, or lets the delegate finish the save that was waiting on login.
            if (resultCode == RESULT_OK) {
                if (shouldShowStrongOptinDialog()) {
                    StrongOptinDialogFragment.show(false, getUserEmail(), getSupportFragmentManager());
                } else {
                    sflDelegate.handleLoggingInToSaveResult();
                }
            } else {
                // Any other result code for the login request goes to the delegate.
                sflDelegate.onActivityResult();
            }
        }

        // Checked apart from the request code, so any child activity that returns the
        // expired-search code restarts the search.
        if (resultCode == getIntResource(R.integer.RESULT_SEARCH_EXPIRED)) {
            restartSearch();
        }
    }

    @Override
    protected void onFeaturesChanged() {
        super.onFeaturesChanged();
        // Forces onPrepareOptionsMenu to run again, so prepareMenuItem reflects the changed
        // features.
        invalidateOptionsMenu();
    }

    @Override
    protected void onLogin() {
        super.onLogin();
        // Saved state depends on the user, so the search is restarted and the saved list fetched
        // again.
        restartSearch();
        getSavedResultsForProduct();
    }

    /**
     * No-op hook called on login, logout, every resume and after each save or unsave response;
     * subclasses can override it to call the three-argument overload.
     */
    protected void getSavedResultsForProduct() {
        // Override if needed
    }

    protected void getSavedResultsForProduct(TripProductType productType, LocalDate startDate, LocalDate endDate) {
        sflDelegate.getSavedResultsForProduct(productType, startDate, endDate);
    }

    @Override
    public void updateSaveToTripsModels() {
        if (isSaveToTripsEnabled()) {
            // Only reloads when both view models exist.
            savedItemsBottomSheetViewModel.reloadDrawer();
        }
    }

    @Override
    protected void onLogout() {
        super.onLogout();
        // Both sheets are reset before the restart so they stop showing the previous user's saved
        // items.
        if (isSaveToTripsEnabled()) {
            selectTripBottomSheetViewModel.reset();
            savedItemsBottomSheetViewModel.reset();
        }
        restartSearch();
        getSavedResultsForProduct();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.saveForLater) {
            // Logged-in users who still need the opt-in see the dialog first (with true, unlike
            // the login path); everyone else goes straight to the delegate.
            doIfOnline(() -> {
                if (userIsLoggedIn() && shouldShowStrongOptinDialog()) {
                    StrongOptinDialogFragment.show(true, getUserEmail(), getSupportFragmentManager());
                } else {
                    sflDelegate.handleMenuItemClick(isSaveToTripsEnabled());
                }
            });
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Required view: a layout without it makes the check below throw, with the resource name
        // in the message.
        parentScrollView = findViewById(R.id.parentScrollView);
        final InterstitialView interstitialView = (InterstitialView) findViewById(R.id.interstitialView);
        final Intent intent = getIntent();
        // The interstitial plays only when the view exists, the build check passes and the
        // launching intent asked for the circular reveal.
        if (interstitialView != null && buildConfigHelper.isMomondo() &&
                intent.getBooleanExtra(EXTRA_SHOW_CIRCULAR_REVEAL_INTERSTITIAL, false)) {
            setCustomInterstitialView(interstitialView);
        }

        if (parentScrollView == null) {
            String parentScrollViewName = getResources().getResourceEntryName(R.id.parentScrollView);
            throw new NullPointerException("subclasses must set a layout that includes " + parentScrollViewName);
        }
        sflDelegate.setSnackbarRoot(parentScrollView);

        // Both models are created under the flag, but observers attach only if both are non-null,
        // so an unsupported vertical gets no observers.
        if (appConfig.Feature_Save_To_Trips()) {
            setupSelectTripViewModel();
            setupSavedItemsViewModel();
            if (isSaveToTripsEnabled()) {
                setupSaveToTripsObservers();
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Menu item state is refreshed before the default preparation runs.
        sflDelegate.prepareMenuItem();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onProviderSelected(String searchId, String resultId, String bookingItemId, String itemName) {
        // Only the cart model can take an item; other drawer models ignore the selection.
        if (savedItemsBottomSheetViewModel instanceof CartItemsViewModel) {
            ((CartItemsViewModel) savedItemsBottomSheetViewModel).addItemToCart(searchId, resultId, bookingItemId, itemName);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        FragmentManager fm = getSupportFragmentManager();
        // Looked up by the tag used in onCreate on every resume, so a recreated activity picks up
        // the restored fragment.
        SaveForLaterNetworkFragment netFrag = (SaveForLaterNetworkFragment) fm.findFragmentByTag("SaveForLaterNetworkFragment.TAG");
        // Set before the saved check and the post-login save, which come next.
        sflDelegate.setNetworkFragment(netFrag);
        sflDelegate.checkIsResultSaved();
        sflDelegate.saveIfPostLogin();
        getSavedResultsForProduct();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        sflDelegate.saveInstanceState(outState);
    }

    @Override
    public SaveToTripsViewModel getSelectTripBottomSheetViewModel() {
        return selectTripBottomSheetViewModel;
    }

    @Override
    public void handleGetSavedResultsResponse(GetSavedResponse response) {
        sflDelegate.handleGetSavedResultsResponse(response);
        if (isSaveToTripsEnabled()) {
            // The same response goes to both sheets so they show the same saved items.
            selectTripBottomSheetViewModel.getSavedResponse().setValue(response);
            savedItemsBottomSheetViewModel.getSavedResponse().setValue(response);
        }
    }

    @Override
    public void handleGetSavedResultsError() {
        sflDelegate.handleGetSavedResultsError();
    }

    public boolean isItemSaved() {
        // Comparing with Boolean.TRUE treats a null (not yet known) state as not saved; before
        // onCreate this also returns false.
        return sflDelegate != null && sflDelegate.isSaved == Boolean.TRUE;
    }

    @Override
    public void handleIsResultSavedResponse(SaveResultResponse response) {
        sflDelegate.handleIsResultSavedResponse(response);
    }

    @Override
    public void handleIsResultSavedError() {
        sflDelegate.handleIsResultSavedError();
    }

    @Override
    public void handleSaveResultResponse(TripSummariesAndDetailsResponse response, String itemId, Integer sflSearchId) {
        // After a save, the saved list is fetched again and the drawer reloaded.
        sflDelegate.handleSaveResultResponse(response, itemId, sflSearchId);
        getSavedResultsForProduct();
        updateSaveToTripsModels();
    }

    @Override
    public void handleSaveResultError() {
        // Undoes the saved state marked before the request in onTripToSaveSelected, then lets the
        // delegate report the error.
        sflDelegate.markedUnsave();
        sflDelegate.handleSaveResultError();
    }

    @Override
    public void handleUnsaveResultResponse(TripSummariesAndDetailsResponse response, String itemId, Integer sflSearchId) {
        sflDelegate.handleUnsaveResultResponse(response, itemId, sflSearchId);
        getSavedResultsForProduct();
        updateSaveToTripsModels();
    }

    protected void showRemoveSuccessWithSavedDrawerAction(int resultPosition, TripSummariesAndDetailsResponse response) {
        final View parentView = findViewById(R.id.parentScrollView);
        final TripDetails trip = response.getTrip();
        // Clicking the trip name in this snackbar runs onTripNameClickedInSnackbar.
        sflDelegate.showRemoveSuccessWithSavedDrawerAction(resultPosition, parentView, this, trip, this::onTripNameClickedInSnackbar);
    }

    @Override
    public void handleUnsaveResultError() {
        // Undoes the unsaved state marked in confirmDeleteAndUnsave before the request failed.
        sflDelegate.markedSaved();
        sflDelegate.handleUnsaveResultError();
    }

    @Override
    public void onStrongOptinDialogClosed() {
        // Closing the opt-in dialog resumes the save action it interrupted.
        sflDelegate.handleMenuItemClick(isSaveToTripsEnabled());
    }

    @Override
    public void onStrongOptinDialogClosedWithResult(String price, String currencyCode, Integer entityId) {
        // ignored
    }

    @Override
    public boolean isSaveToTripsEnabled() {
        // False until onPostCreate has created both models, even when the flag is on.
        return appConfig.Feature_Save_To_Trips() && selectTripBottomSheetViewModel != null && savedItemsBottomSheetViewModel != null;
    }

    @Override
    public void onTripNameClickedInSnackbar() {
        selectTripBottomSheetViewModel.onTripNameClicked();
        // Fires the drawer event, whose observer in setupSaveToTripsObservers opens the
        // saved-items drawer.
        savedItemsBottomSheetViewModel.getShowSavedItemsBottomSheetDialog().call();
    }

    void onDeleteCancelled() {
        // The delete did not happen, so the menu item goes back to its current state before the
        // cancel is tracked.
        sflDelegate.updateMenuItemState();
        String resultId = getSflTrackingLabel().getLabel();
        // event tracking
        TripEventCategory.SAVE_FOR_LATER.trackEvent("cancel-delete-item", resultId);
    }

    void confirmDeleteAndUnsave() {
        // update UI
        sflDelegate.markedUnsave();
        // Make Call
        sflDelegate.unsaveResult();

        String resultId = getSflTrackingLabel().getLabel();
        // event tracking
        TripEventCategory.SAVE_FOR_LATER.trackEvent("confirm-delete-item", resultId);
    }

    /**
     * Moves the view back up by the offset and keeps X unchanged, e.g. scrollY 500 and offset 120
     * give scrollTo(x, 380).
     */
    public void restoreContractedScrollPosition(int offsetAmount) {
        final int scrollX = parentScrollView.getScrollX();
        final int newScrollY = parentScrollView.getScrollY() - offsetAmount;
        parentScrollView.scrollTo(scrollX, newScrollY);
    }

    protected void setSflMenu(Menu menu) {
        sflDelegate.setMenu(menu);
    }

    private void setCustomInterstitialView(InterstitialView interstitialView) {
        final View coordinator = findViewById(R.id.coordinator);
        final Intent intent = getIntent();
        // -1 is used when the launching intent gave no reveal center.
        int circularRevealCenterX = intent.getIntExtra(EXTRA_INTERSTITIAL_CENTER_X_REVEAL, -1);
        int circularRevealCenterY = intent.getIntExtra(EXTRA_INTERSTITIAL_CENTER_Y_REVEAL, -1);

        // The main content stays hidden while the interstitial animates and is shown again when
        // the timer completes.
        coordinator.setVisibility(View.GONE);

        interstitialView.setVisibility(View.VISIBLE);
        interstitialView.setupAndShow(SearchParamsStorage.InterstitialType.HOTEL, circularRevealCenterX, circularRevealCenterY);
        // The timer emits once and completes: the item handler does nothing, and the completion
        // handler on the main scheduler restores the content and stops the animation.
        addSubscription(Observable.timer(INTERSTITIAL_VIEW_SEARCH_DETAILS_DELAY_MS, TimeUnit.MILLISECONDS)
                    .observeOn(schedulersProvider.main())
                    .subscribe(Rx3Utils::doNothingWith, Rx3Utils.rx3LogExceptions(), () -> {
                        coordinator.setVisibility(View.VISIBLE);

                        interstitialView.setVisibility(View.GONE);
                        interstitialView.stopAnimation();
                    }));
    }

    protected boolean shouldShowStrongOptinDialog() {
        // True only when the settings require opt-in and the dialog has not yet been shown for the
        // current user's email.
        return applicationSettings.isStrongOptInRequired() && !AppSettings.isStrongOptinDialogShown(
                getUserEmail());
    }

    protected abstract void restartSearch();

    @Override
    public abstract void showSavedSuccessSnackbar(TripSummariesAndDetailsResponse response);

    @Override
    public abstract void showRetrySaveResultSnackbar();

    @Override
    public abstract void showRemovedSuccessSnackbar(TripSummariesAndDetailsResponse response);

    @Override
    public abstract void showRetryRemoveResultSnackbar();

    @Override
    public void setupSelectTripViewModel() {
        // Resolved at once through Koin's ViewModel helper and scoped to this activity, so a
        // recreated activity gets the same instance back.
        selectTripBottomSheetViewModel = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(SaveToTripsViewModel.class), null, this, null, null, null).getValue();
        String tripId = getIntent().getStringExtra(EXTRA_ACTIVE_TRIP_ID);
        selectTripBottomSheetViewModel.setCurrentVertical(getCorrespondingPageType());
        selectTripBottomSheetViewModel.checkAndSetActiveTripId(tripId);
        selectTripBottomSheetViewModel.setPageType("details");
    }

    @SuppressWarnings("unchecked")
    protected <T extends TripDrawerViewModel> T getSavedItemsBottomSheetViewModel() {
        return (T) savedItemsBottomSheetViewModel;
    }

    @Override
    public void updateSearchParamsValueIntoSelectTripViewModel() {
        // NOOP
    }

    @Override
    public void setupSaveToTripsObservers() {

        selectTripBottomSheetViewModel.getOpenTripDetails().observe(this, tripDetails -> {
            startActivity(TripDetailsActivity.newIntent(this, tripDetails));
        });
        selectTripBottomSheetViewModel.getOpenSavedEventsDrawer().observe(this, v -> {
            openSavedEventsDrawer();
        });

        // An error from the sheet is handled like a failed network save, undoing the saved mark.
        selectTripBottomSheetViewModel.getSavedErrorAction().observe(this, show -> {
            handleSaveResultError();
        });

        // Cancelling trip selection undoes the pending save by unsaving the result.
        selectTripBottomSheetViewModel.getOnSelectTripCancelledAction().observe(this, action -> {
            sflDelegate.unsaveResult();
        });

        selectTripBottomSheetViewModel.getShowBottomSheetAction().observe(this, show -> {
            new SelectTripBottomSheetDialog().show(getSupportFragmentManager(), "com.pelratra.android.trips.savetotrips.SelectTripBottomSheetDialog");
        });

        selectTripBottomSheetViewModel.getOnTripSelectedAction().observe(this, tripSelected -> {
            // A trip selected for saving starts the save; a cart move is done only by the cart
            // model; other action types are ignored.
            if (tripSelected.getActionType() == SaveToTripsActionType.SAVE_TO_TRIPS_TRIP_SELECTED) {
                onTripToSaveSelected(tripSelected.getSearchId(), tripSelected.getResultId(),
                        tripSelected.getTripId(), tripSelected.getTripName(), tripSelected.getResultPosition());
            } else if (tripSelected.getActionType() == SaveToTripsActionType.CART_MOVE_TRIPS &&
                        savedItemsBottomSheetViewModel instanceof CartItemsViewModel) {
                ((CartItemsViewModel) savedItemsBottomSheetViewModel).moveItemsToTrip(tripSelected.getTripId(), tripSelected.getTripName());
            }
        });

        selectTripBottomSheetViewModel.getOnSavedItemsCountChanged().observe(this, saveToTripsSavedItemsModel -> {
            // A count change also retries a save that was waiting for login, by repeating the menu
            // click.
            if (sflDelegate.shouldSaveAfterLogin()) {
                sflDelegate.handleMenuItemClick(isSaveToTripsEnabled());
            }

            // The bottom bar follows the count only when it is bound and the cart is enabled, and
            // the drawer then moves to the same trip.
            if (saveToTripsBottomBarBinding != null && applicationSettings.isPwCCartEnabled()) {
                saveToTripsBottomBarBinding.setModel(saveToTripsSavedItemsModel);
                savedItemsBottomSheetViewModel.checkAndSetTripId(saveToTripsSavedItemsModel.getTripId());
            }
        });
        selectTripBottomSheetViewModel.getOnActiveTripChanged().observe(this, model -> {
            // Tells the user where items moved, and points the drawer at the new trip.
            Snackbar.make(findViewById(R.id.coordinator), getString(R.string.SAVE_TO_TRIPS_MOVED_TO, model.getTripName()), Snackbar.LENGTH_LONG).show();
            savedItemsBottomSheetViewModel.checkAndSetTripId(model.getTripId());
        });

        selectTripBottomSheetViewModel.getOnActiveTripSelected().observe(this, tripId -> {
            // The first element of the pair is the trip id given to the drawer.
            savedItemsBottomSheetViewModel.checkAndSetTripId(tripId.getFirst());
        });

        // Runs after the select-trip observers above and before the drawer observers below.
        updateSearchParamsValueIntoSelectTripViewModel();

        savedItemsBottomSheetViewModel.getShowSavedItemsBottomSheetDialog().observe(this, v -> {
            openSavedEventsDrawer();
        });
        savedItemsBottomSheetViewModel.getManageTripAction().observe(this, tripDetails -> {
            startActivity(TripDetailsActivity.newIntent(this, tripDetails));
        });
        savedItemsBottomSheetViewModel.getLearnMoreAboutTripsAction().observe(this, v -> {
            startActivity(TripsSummariesActivity.newIntent(this));
        });
        // The three parts of each delete event are passed in order to the matching unsave call on
        // the delegate.
        savedItemsBottomSheetViewModel.getDeleteSavedEventWithSearchAndResultIdAction().observe(this, deletedItemWithSearchId ->
                sflDelegate.unsaveResultById(deletedItemWithSearchId.getFirst(), deletedItemWithSearchId.getSecond(), deletedItemWithSearchId.getThird()));
        savedItemsBottomSheetViewModel.getDeleteSavedEventWithTripAndEventIdAction().observe(this, deletedItem ->
                sflDelegate.unsaveResultAtPosition(deletedItem.getFirst(), deletedItem.getSecond(), deletedItem.getThird()));
        savedItemsBottomSheetViewModel.getSaveToTripsItemClickedEvent().observe(this, event -> {
            // The extractor is fetched from Koin on each click and handed to the event together
            // with this activity.
            VestigoActivityInfoExtractor vestigoActivityInfoExtractor = KoinJavaComponent.get(VestigoActivityInfoExtractor.class);
            event.execute(this, vestigoActivityInfoExtractor);
        });

        // These two events exist only on the cart model.
        if (savedItemsBottomSheetViewModel instanceof CartItemsViewModel) {
            CartItemsViewModel cartItemsViewModel = (CartItemsViewModel) savedItemsBottomSheetViewModel;
            cartItemsViewModel.getOnItemAddedToCartEvent().observe(this, this::onItemAddedToCart);
            cartItemsViewModel.getOnItemFailedToAddToCartEvent().observe(this, removed -> onItemFailedToAddToCart());
        }
    }

    @Override
    public void onItemAddedToCart(TripSummariesAndDetailsResponse cartResponse) {
        // The snackbar shows even when the feature is off; after that, both models point at the
        // trip the cart response returns.
        showSavedSuccessSnackbar(cartResponse);
        if (isSaveToTripsEnabled()) {
            selectTripBottomSheetViewModel.checkAndSetActiveTripId(cartResponse.getTrip().getEncodedTripId());
            savedItemsBottomSheetViewModel.checkAndSetTripId(cartResponse.getTrip().getEncodedTripId());
        }
    }

    @Override
    public void onItemFailedToAddToCart() {
        showRetrySaveResultSnackbar();
    }

    protected void onSflSelectTripTriggered() {
        // Starts the save flow in the trip sheet with null as the third argument.
        selectTripBottomSheetViewModel.onSaveResultClicked(getSflSearchId(), getSflResultId(), null);
    }

    protected void onSflSelectTripUnsaveTriggered() {
        // Tells the sheet the result is removed, then marks it unsaved and sends the unsave
        // request.
        selectTripBottomSheetViewModel.onUnSaveResultClicked(getSflResultId());
        confirmDeleteAndUnsave();
    }

    protected void notifySflIdsChanged() {
        String searchId = getSflSearchId();
        String resultId = getSflResultId();
        // Lets the delegate update itself with the current ids from the subclass.
        sflDelegate.notifySflIdsChanged(searchId, resultId);
    }

    @Override
    public void setupSavedItemsViewModel() {
        if (appConfig.Feature_Save_To_Trips()) {
            // With the cart enabled, the cart model is built for every vertical, with the vertical
            // passed as a Koin parameter; otherwise the drawer model is chosen by vertical.
            if (applicationSettings.isPwCCartEnabled()) {
                savedItemsBottomSheetViewModel = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(CartItemsViewModel.class), null, this, null, null,
                        () -> ParametersHolderKt.parametersOf(getCorrespondingPageType())).getValue();
            } else {
                switch (getCorrespondingPageType()) {
                    case FLIGHTS:
                        savedItemsBottomSheetViewModel = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(FlightDrawerPresenter.class), null, this, null, null, null).getValue();
                        break;
                    case HOTELS:
                        savedItemsBottomSheetViewModel = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(HotelTripDrawerViewModel.class), null, this, null, null, null).getValue();
                        break;
                    case CARS:
                        savedItemsBottomSheetViewModel = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(CarSavedItemsPresenter.class), null, this, null, null, null).getValue();
                        break;
                    default:
                        // An unsupported vertical is logged and the method returns with the field
                        // still null, so isSaveToTripsEnabled stays false and no observers are
                        // attached.
                        KayakLogger.crashlytics(new RuntimeException(getCorrespondingPageType().getTrackingName() + " is not supported on Save to Trips feature"));
                        return;
                }
            }
        }


        // Page type and intent trip id are set the same way as in setupSelectTripViewModel.
        savedItemsBottomSheetViewModel.setPageType("details");
        String tripId = getIntent().getStringExtra(EXTRA_ACTIVE_TRIP_ID);
        savedItemsBottomSheetViewModel.checkAndSetTripId(tripId);
    }

    private void openSavedEventsDrawer() {
        // Opens the drawer for this screen's vertical as a details page.
        SavedItemsBottomSheetDialog.show(getSupportFragmentManager(), getCorrespondingPageType(), "details");
    }

    @Override
    public void onTripToSaveSelected(String searchId, String resultId, String activeTripId, String activeTripName, Integer eventPosition) {
        // Marked saved before the request is sent; the drawer is pointed at the chosen trip and
        // reloaded now, and updateSaveToTripsModels reloads it again after the response.
        sflDelegate.markedSaved();
        sflDelegate.saveResult(activeTripId, activeTripName);
        getSavedItemsBottomSheetViewModel().checkAndSetTripId(activeTripId);
        getSavedItemsBottomSheetViewModel().reloadDrawer();
    }
}
