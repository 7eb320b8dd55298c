/*
 * Base screen for streaming search results that manages the loading interstitial, save-for-later
 * and save-to-trips flows, inline ad clicks and impressions, and overflow-menu tracking. On first
 * creation it adds two headless fragments by tag: one records ad impressions and one makes the
 * save-for-later network calls. In onPostCreate it finds the interstitial views and plays either a
 * reveal interstitial or a looping Lottie animation, then builds the save-to-trips view models and
 * their observers. Network callbacks pass through this class to the SavedResultsController
 * delegate and, when save-to-trips is on, to both view models. Subclasses supply the vertical, the
 * results fragment, the filter button, snackbars and ad tracking.
 */
package com.pelratra.android.streamingsearch.results.list.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.material.snackbar.Snackbar;
import com.pelratra.android.Branding;
import com.pelratra.android.searchui.SignInState;
import com.pelratra.android.ads.model.sponsored.smart.InlineAdPlacement;
import com.pelratra.android.appbase.tracking.OverflowShareTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.location.DialerUtil;
import com.pelratra.android.common.models.CurrencyIntentHelper;
import com.pelratra.android.common.view.BaseChromeTabsActivity;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.DialerIntents;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor;
import com.pelratra.android.databinding.SaveToTripsSavedItemsBottomBarBinding;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.frontdoor.SearchVertical;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.pricealerts.optin.StrongOptinDialogFragment;
import com.pelratra.android.pricealerts.optin.StrongOptinDialogListener;
import com.pelratra.android.streamingsearch.model.inlineads.v2.KNInlineAdV2;
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;
import com.pelratra.android.streamingsearch.params.SearchParamsStorage;
import com.pelratra.android.streamingsearch.params.currency.CurrencyItemController;
import com.pelratra.android.streamingsearch.results.details.common.SaveForLaterDelegate;
import com.pelratra.android.streamingsearch.results.details.common.SaveForLaterNetworkFragment;
import com.pelratra.android.streamingsearch.results.details.common.SaveResultResponse;
import com.pelratra.android.streamingsearch.results.list.ImpressionRecordingFragment;
import com.pelratra.android.streamingsearch.results.list.InlineAdImpressionRecorder;
import com.pelratra.android.streamingsearch.results.list.InlineAdItem;
import com.pelratra.android.streamingsearch.results.list.InlineAdListener;
import com.pelratra.android.streamingsearch.results.list.SavedSearchChecker;
import com.pelratra.android.streamingsearch.results.list.SearchEventListener;
import com.pelratra.android.streamingsearch.results.list.SearchFormNavigator;
import com.pelratra.android.streamingsearch.results.list.V8InlineAdImpression;
import com.pelratra.android.streamingsearch.results.list.common.branded.InterstitialView;
import com.pelratra.android.streamingsearch.service.flight.FlightAdTracking;
import com.pelratra.android.tracking.PriceAlertType;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.model.TripProductType;
import com.pelratra.android.trips.model.responses.GetSavedResponse;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;
import com.pelratra.android.trips.savetotrips.SaveToTripsActionType;
import com.pelratra.android.trips.savetotrips.SaveToTripsHost;
import com.pelratra.android.trips.savetotrips.SaveToTripsViewModel;
import com.pelratra.android.trips.savetotrips.SavedItemsBottomSheetDialog;
import com.pelratra.android.trips.savetotrips.SelectTripBottomSheetDialog;
import com.pelratra.android.trips.savetotrips.TripDrawerViewModel;
import com.pelratra.android.trips.cars.CarSavedItemsPresenter;
import com.pelratra.android.trips.cars.CartItemsViewModel;
import com.pelratra.android.trips.cars.FlightDrawerPresenter;
import com.pelratra.android.trips.cars.HotelTripDrawerViewModel;
import com.pelratra.android.trips.cars2.ActiveTripModel;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Observable;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;
import org.koin.core.parameter.ParametersHolderKt;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

/**
 * Abstract activity that each vertical's results screen extends. Most interface callbacks forward
 * to sflDelegate, so createSafeForLaterDelegate must run in onCreate before any callback or click
 * can arrive.
 */
public abstract class BaseSearchResultsActivity
        extends BaseChromeTabsActivity
        implements
        SearchFormNavigator,
        InlineAdListener,
        SavedSearchChecker,
        SaveForLaterNetworkFragment.SaveForLaterCallbacks,
        SaveForLaterDelegate.SflActivity,
        StrongOptinDialogListener,
        SaveToTripsHost {

    /**
     * Only the presence of this extra matters; no code here reads its value. Without it the
     * default interstitial is neither animated nor shown.
     */
    public static final String EXTRA_SHOW_INTERSTITIAL = "PhoenixSearchResultsActivity.EXTRA_SHOW_INTERSTITIAL";
    /**
     * Saved-state key for hideInterstitial, so a recreated activity does not replay an
     * interstitial that was already dismissed.
     */
    private static final String KEY_HIDE_INTERSTITIAL = "PhoenixSearchResultsActivity.KEY_HIDE_INTERSTITIAL";
    /**
     * Lottie view for the brand loading animation, found in findAnimationViews; it stays null on
     * the reveal-interstitial path.
     */
    private LottieAnimationView loadingAnimationView;
    /**
     * Overlay shown with the loading animation; removeInterstitial fades one of these two views
     * and hides the other.
     */
    private View checkfelixAnimationOverlay;
    protected ViewGroup interstitial;
    protected InterstitialView brandedInterstitial;
    /**
     * When true, the interstitial is suppressed or cut short: the looping animation stops after
     * its current pass, the reveal ticker completes, and neither interstitial starts on
     * recreation.
     */
    protected boolean hideInterstitial;

    /**
     * Delegate that owns the save-for-later state and network flow; created in onCreate by
     * createSafeForLaterDelegate.
     */
    protected SavedResultsController sflDelegate;
    /**
     * Starts true so a panel close is tracked only after a matching tracked menu open, giving one
     * close event per open.
     */
    private boolean menuClosedTracked = true;

    private final SchedulerProvider schedulersProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
    protected final VestigoActivityInfoExtractor vestigoActivityInfoExtractor = (VestigoActivityInfoExtractor) KoinJavaComponent.get(VestigoActivityInfoExtractor.class);
    /**
     * Resolved lazily by Koin on the first getValue(); the activity-info parameter is computed at
     * that moment, not at construction.
     */
    protected final Lazy<CurrencyItemController> currencySelectorDelegate =
            KoinJavaComponent.inject(
                    CurrencyItemController.class,
                    null, () -> ParametersHolderKt.parametersOf(vestigoActivityInfoExtractor.extractActivityInfo(this))
            );

    protected final ExtendedAppConfig appConfig = (ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class);

    // Save to Trips
    protected SaveToTripsViewModel selectTripBottomSheetViewModel;
    /**
     * Concrete type depends on the cart setting and the vertical (see setupSavedItemsViewModel);
     * it stays null when save-to-trips is off.
     */
    private TripDrawerViewModel savedItemsBottomSheetViewModel;
    /**
     * Bound once, by setupSaveToTripsBottomBarBinding, and only if the layout contains the bottom
     * bar.
     */
    private SaveToTripsSavedItemsBottomBarBinding saveToTripsBottomBarBinding;

    /**
     * The shown branch puts the interstitial in front of the content and blocks the content
     * underneath. The hidden branch removes it from layout and lets touches pass through again.
     */
    private void displayOrHideInterstitial(boolean showInterstitial) {
        if (showInterstitial) {
            interstitial.setVisibility(View.VISIBLE);
            // The animation starts invisible and fades in through showImage 300 ms later: 300 ms
            // of blank overlay, then a 100 ms fade to full alpha.
            loadingAnimationView.setAlpha(0);
            checkfelixAnimationOverlay.setVisibility(View.VISIBLE);

            new Handler().postDelayed(
                    BaseSearchResultsActivity.this::showImage,
                    300);

            // A listener that returns true consumes every touch, so the results underneath can't
            // be tapped while loading.
            interstitial.setOnTouchListener((v, event) -> true);
        } else {
            interstitial.setVisibility(View.GONE);
            interstitial.setOnTouchListener((v, event) -> false);
        }
    }

    /**
     * Must run before initAnimation and displayOrHideInterstitial, which dereference both views.
     */
    private void findAnimationViews() {
        loadingAnimationView = findViewById(R.id.animationView);
        checkfelixAnimationOverlay = findViewById(R.id.checkfelixAnimationOverlay);
    }

    protected void assignSnackBarRootToSaveForLaterDelegate(final View view) {
        sflDelegate.setSnackbarRoot(view);
    }

    protected void createSafeForLaterDelegate() {
        sflDelegate = new SavedResultsController(this);
    }

    /**
     * Builds shared-element options under the transition name "phoenixSearchTransition". A null
     * view yields null, which the caller can pass as no options.
     */
    public static Bundle getSceneTransitionBundle(Activity activity, View view) {
        if (view != null) {
            return androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "phoenixSearchTransition").toBundle();
        }
        return null;
    }

    /**
     * Sets up the brand animation only when the launch intent asked for the interstitial;
     * otherwise the view keeps no animation and no listener.
     */
    protected void initAnimation() {
        Intent intent = getIntent();
        if (!intent.hasExtra(EXTRA_SHOW_INTERSTITIAL)) {
            return;
        }

        Branding.BrandAssets brandAssets = ((Branding) KoinJavaComponent.get(Branding.class)).getBrandAssets();
        loadingAnimationView.setAnimation(brandAssets.getSearchAnimationPath());
        final boolean isShimmerFeatureOn = ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Shimmer_Loading_RP();
        // With shimmer loading on, the animation plays once and its end at once triggers
        // removeInterstitial. Otherwise it loops until hideInterstitial becomes true.
        if (isShimmerFeatureOn) {
            loadingAnimationView.setRepeatCount(0);
        } else {
            loadingAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        }
        loadingAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The end of the animation is the signal to collapse the interstitial; the sign-in
                // prompt is deferred until the loading screen is gone.
                removeInterstitial();
                showSessionInvalidLoginPromptIfNeeded();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Checked on each loop boundary: setting the repeat count to 0 lets the current
                // pass finish, which then fires onAnimationEnd above.
                if (hideInterstitial) {
                    loadingAnimationView.setRepeatCount(0);
                }
            }
        });
        loadingAnimationView.playAnimation();
    }

    /**
     * Plays these steps in order: fade the brand view (100 ms), shrink the interstitial from its
     * measured height down to the action bar height (250 ms), then fade the interstitial (200 ms).
     * That is 550 ms in all, or 450 ms when the brand fade is skipped.
     */
    @SuppressLint("Recycle")
    protected void removeInterstitial() {
        final AnimatorSet animatorSet = new AnimatorSet();

        final List<Animator> animatorList = new ArrayList<>();


        // The brand fade and the end listener are added only when both animation views were found;
        // on the reveal path they are null, so only the height and fade steps run.
        if (loadingAnimationView != null && checkfelixAnimationOverlay != null) {
            ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(loadingAnimationView, "alpha", 1, 0);
            fadeOutAnimation.setDuration(100);
            fadeOutAnimation.setInterpolator(new AccelerateInterpolator());

            ObjectAnimator fadeOutCheckfelixAnimation = ObjectAnimator.ofFloat(checkfelixAnimationOverlay, "alpha", 1, 0);
            fadeOutCheckfelixAnimation.setDuration(100);
            fadeOutCheckfelixAnimation.setInterpolator(new AccelerateInterpolator());

            // The brand flag selects which of the two views fades out; viewToHide below is always
            // the other one, hidden at once when the set starts.
            animatorList.add(buildConfigHelper.isCheckfelix() ? fadeOutCheckfelixAnimation : fadeOutAnimation);

            View viewToHide = buildConfigHelper.isCheckfelix() ? loadingAnimationView : checkfelixAnimationOverlay;

            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Runs after the last sequential step, so the interstitial is fully
                    // transparent before it leaves layout; the subclass hook then restores its own
                    // UI and touches pass through again.
                    interstitial.setVisibility(View.GONE);
                    onHideInterstitialAnimationEnd();
                    interstitial.setOnTouchListener((v, event) -> false);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    viewToHide.setVisibility(View.GONE);
                }
            });
        }

        int abHeight = TextViewUtils.getActionBarSize(this);

        // Example: a 1920 px interstitial with a 168 px action bar animates its layout height
        // 1920→168. Setting the layout params on each frame is what triggers the relayout.
        ValueAnimator heightAnimator = ValueAnimator.ofInt(interstitial.getMeasuredHeight(), abHeight);
        heightAnimator.setDuration(250);
        heightAnimator.setInterpolator(new DecelerateInterpolator());
        heightAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams lp = interstitial.getLayoutParams();
            lp.height = (int) animation.getAnimatedValue();
            interstitial.setLayoutParams(lp);
        });

        animatorList.add(heightAnimator);

        ObjectAnimator fadeOutInterstitialAnimation = ObjectAnimator.ofFloat(interstitial, "alpha", 1, 0);
        fadeOutInterstitialAnimation.setDuration(200);
        fadeOutInterstitialAnimation.setInterpolator(new AccelerateInterpolator());
        animatorList.add(fadeOutInterstitialAnimation);

        animatorSet.playSequentially(animatorList);
        animatorSet.start();
    }

    /**
     * Calls finish() directly, so the platform's reverse shared-element transition does not run on
     * exit.
     */
    @Override
    public void finishAfterTransition() {
        finish();
    }

    /**
     * Uses the tag given to the fragment in onCreate; this returns null while that fragment is not
     * attached, which is why the impression methods check for it.
     */
    private ImpressionRecordingFragment getNetworkFragment() {
        return (ImpressionRecordingFragment) getSupportFragmentManager().findFragmentByTag("StreamingSearchResultsNetworkFragment.TAG");
    }

    /**
     * The caller picks T. The cast is unchecked, so a mismatched T fails with ClassCastException
     * where the result is assigned, not here.
     */
    @SuppressWarnings("unchecked")
    protected <T extends TripDrawerViewModel> T getSavedItemsBottomSheetViewModel() {
        return (T) savedItemsBottomSheetViewModel;
    }

    protected void getSavedResultsForProduct(TripProductType productType, LocalDate startDate, LocalDate endDate) {
        sflDelegate.getSavedResultsForProduct(productType, startDate, endDate);
    }

    @Override
    public SaveToTripsViewModel getSelectTripBottomSheetViewModel() {
        return selectTripBottomSheetViewModel;
    }

    @Override
    public PriceAlertType getSflTrackingLabel() {
        return PriceAlertType.FLIGHT;
    }

    /**
     * Prefix supplied by each vertical for the ad page origin.
     */
    protected abstract String getAdPageOriginPrefix();

    protected abstract SearchEventListener getResultsFragment();

    /**
     * Interstitial type passed to the reveal interstitial; subclasses override it for other
     * verticals.
     */
    protected SearchParamsStorage.InterstitialType getStorageKeyForInterstitial() {
        return SearchParamsStorage.InterstitialType.FLIGHT;
    }

    @Override
    public void goToSearchForm() {
        SearchFormIntentHelper.INSTANCE.goToSearchForm(this, getCorrespondingSearchPageType());
    }

    protected abstract SearchVertical getCorrespondingSearchPageType();

    protected abstract View getFilterFabView();

    // Subclasses reload the saved results of their product here.
    protected void getSavedResultsForProduct() {
    }

    @Override
    public void handleGetSavedResultsError() {
        sflDelegate.handleGetSavedResultsError();
    }

    /**
     * The response goes to the delegate first. When save-to-trips is on, the same response is
     * published to both view models, and the results fragment is then told to refresh from the new
     * search state.
     */
    @Override
    public void handleGetSavedResultsResponse(GetSavedResponse response) {
        sflDelegate.handleGetSavedResultsResponse(response);
        if (isSaveToTripsEnabled()) {
            selectTripBottomSheetViewModel.getSavedResponse().setValue(response);
            savedItemsBottomSheetViewModel.getSavedResponse().setValue(response);
        }
        resultsFragmentOnSearchBroadcast();
    }

    @Override
    public void handleIsResultSavedError() {
        sflDelegate.handleIsResultSavedError();
    }

    @Override
    public void handleIsResultSavedResponse(SaveResultResponse saveResultResponse) {
        sflDelegate.handleIsResultSavedResponse(saveResultResponse);
    }


    /**
     * With save-to-trips on, an unsaved result is handed to the select-trip view model, and an
     * already-saved one is unsaved in both the view model and the delegate. With it off, the
     * delegate toggles the result itself.
     */
    protected void handleSaveForLaterClick(String searchId, String resultId, Integer resultPosition) {
        if (isSaveToTripsEnabled()) {
            if (!sflDelegate.hasSaved(resultId)) {

                selectTripBottomSheetViewModel.onSaveResultClicked(searchId, resultId, resultPosition);
            } else {
                selectTripBottomSheetViewModel.onUnSaveResultClicked(resultId);
                sflDelegate.handleUnsaveClick(searchId, resultId, resultPosition);
            }
        } else {
            sflDelegate.handleSaveForLaterClick(searchId, resultId, resultPosition);
        }
    }

    /**
     * The network fragment is fetched by the tag used in onCreate and handed to the delegate
     * before any call that needs it. Then either the trip models refresh, or a save queued before
     * login is completed.
     */
    protected void handleSaveForLaterOnFragmentsResume() {
        SaveForLaterNetworkFragment networkFragment = (SaveForLaterNetworkFragment) getSupportFragmentManager().findFragmentByTag("SaveForLaterNetworkFragment.TAG");
        sflDelegate.setNetworkFragment(networkFragment);
        if (isSaveToTripsEnabled()) {
            updateSaveToTripsModels();
        } else {
            sflDelegate.saveIfPostLogin();
        }

        getSavedResultsForProduct();
    }

    protected abstract void handleSessionChange(SignInState signInState);

    @Override
    public void handleSaveResultError() {
        onSaveResultError();
        sflDelegate.handleSaveResultError();
    }

    /**
     * A response without a trip passes an empty trip id to checkAndSetTripId. The drawer is
     * reloaded after the models update so that it shows the new item.
     */
    @Override
    public void handleSaveResultResponse(TripSummariesAndDetailsResponse tripSummariesAndDetailsResponse, String searchId, Integer resultPosition) {
        sflDelegate.handleSaveResultResponse(tripSummariesAndDetailsResponse, searchId, resultPosition);
        if (isSaveToTripsEnabled()) {
            String tripId = tripSummariesAndDetailsResponse.getTrip() != null ? tripSummariesAndDetailsResponse.getTrip().getEncodedTripId() : "";
            savedItemsBottomSheetViewModel.checkAndSetTripId(tripId);
            updateSaveToTripsModels();
            savedItemsBottomSheetViewModel.reloadDrawer();
        }
        getSavedResultsForProduct();
    }

    @Override
    public void handleUnsaveResultError() {
        onUnsaveResultError();
        sflDelegate.handleUnsaveResultError();
    }

    /**
     * touchPoint is forwarded as-is to the delegate. After an unsave the trip models and the
     * vertical's saved results are refreshed, as after a save.
     */
    @Override
    public void handleUnsaveResultResponse(TripSummariesAndDetailsResponse tripSummariesAndDetailsResponse, String searchId, Integer touchPoint) {
        sflDelegate.handleUnsaveResultResponse(tripSummariesAndDetailsResponse, searchId, touchPoint);
        if (isSaveToTripsEnabled()) {
            updateSaveToTripsModels();
        }
        getSavedResultsForProduct();
    }

    @Override
    public boolean hasSaved(String resultId) {
        return sflDelegate.hasSaved(resultId);
    }

    /**
     * True if we shouldn't show waiting interstitial, false otherwise.
     */
    protected final boolean interstitialHidden() {
        return hideInterstitial || !getIntent().hasExtra(EXTRA_SHOW_INTERSTITIAL);
    }

    @Override
    public boolean isSaveToTripsEnabled() {
        // Needs both view models as well as the flag. They are created in onPostCreate, so calls
        // made before then, or with the flag off, return false.
        return appConfig.Feature_Save_To_Trips() && selectTripBottomSheetViewModel != null && savedItemsBottomSheetViewModel != null;
    }

    /**
     * On success the delegate resumes the save that prompted the login, and the price-alert opt-in
     * dialog may follow. On failure or cancel the delegate clears its pending state through
     * onActivityResult.
     */
    protected void notifySaveForLaterDelegateOfLoginResult(boolean resultOk) {
        if (resultOk) {
            sflDelegate.handleLoggingInToSaveResult();
            if (shouldShowStrongOptinDialog()) {
                StrongOptinDialogFragment.show(false, getUserEmail(), getSupportFragmentManager());
            }
        } else {
            sflDelegate.onActivityResult();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login request code comes from an integer resource rather than a constant, so it has
        // to match the code used when the login screen was launched.
        if (requestCode == getIntResource(R.integer.REQUEST_LOGIN_SIGNUP)) {
            notifySaveForLaterDelegateOfLoginResult(resultCode == RESULT_OK);
        }

        // data must be non-null for the currency check. When the currency changed, the lazy
        // currency controller is created here, if not already, to show the confirmation.
        if (data != null && ((CurrencyIntentHelper) KoinJavaComponent.get(CurrencyIntentHelper.class)).isCurrencyHasChanged(requestCode, resultCode, data)) {
            String currencyCode = ((CurrencyIntentHelper) KoinJavaComponent.get(CurrencyIntentHelper.class)).getCurrencyCode(data);
            currencySelectorDelegate.getValue().showSuccessSnackBar(currencyCode, this);
        }
    }

    /**
     * The item's ad is cast to KNInlineAdV2, so this overload expects only that ad type. Offline
     * devices get a dialog and no click is tracked.
     */
    @Override
    public void onAdClick(int adOrder, InlineAdItem horizontalAdItem) {
        if (NetworkUtils.deviceIsOffline(this)) {
            showNoInternetDialog();
        } else {
            KNInlineAdV2 ad = (KNInlineAdV2) horizontalAdItem.getAd();
            launchAd(horizontalAdItem.generateClickURL(adOrder), ad.getPhoneNumber(), ad.getSiteURL());
            trackAdClick(horizontalAdItem.getPosition());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remembers this vertical's search tab by its storage key each time the screen is created.
        SearchParamsStorage.saveSearchTab(this, getCorrespondingSearchPageType().getStorageKey());

        // The headless fragments are added only on first creation; after recreation the
        // FragmentManager restores them under the same tags, so adding again would duplicate them.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(new ImpressionRecordingFragment(), "StreamingSearchResultsNetworkFragment.TAG")
                    .add(new SaveForLaterNetworkFragment(), "SaveForLaterNetworkFragment.TAG")
                    .commit();
        }
        createSafeForLaterDelegate();
        // False on a fresh start. After recreation it restores the saved flag, so a dismissed
        // interstitial is not replayed.
        hideInterstitial = savedInstanceState != null && savedInstanceState.getBoolean(KEY_HIDE_INTERSTITIAL);

    }

    /**
     * Deleting from the current search's saved list reuses the normal toggle, so a saved result is
     * unsaved through the same path as a tap on its save button.
     */
    protected void onCurrentSearchSavedItemDeleted(String searchId, String resultId, Integer resultPosition) {
        handleSaveForLaterClick(searchId, resultId, resultPosition);
    }

    @Override
    protected void onLogin() {
        super.onLogin();
        // Treats any login as a successful login for a pending save, so a save started before
        // sign-in completes here too.
        notifySaveForLaterDelegateOfLoginResult(true);

        // Saved results are reloaded only when both watchlist and save-for-later are enabled,
        // matching the check in onResumeFragments.
        final boolean isFeatureOn = FeatureManager.get().Feature_Watchlist() && FeatureManager.get().Feature_SaveForLater_RP();
        if (isFeatureOn) {
            getSavedResultsForProduct();
        }
        handleSessionChange(SignInState.SIGNED_IN);
        updateSaveToTripsModels();
    }

    @Override
    protected void onLogout() {
        super.onLogout();
        // Clears both trip view models so that no trip data from the signed-out user stays on
        // screen, then reloads saved results for the signed-out state.
        if (isSaveToTripsEnabled()) {
            selectTripBottomSheetViewModel.reset();
            savedItemsBottomSheetViewModel.reset();
        }
        getSavedResultsForProduct();
        handleSessionChange(SignInState.SIGNED_OUT);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Only a real menu is tracked; the flag is cleared so that the next panel close logs one
        // close event.
        if (menu != null) {
            final VestigoActivityInfo activityInfo =
                    ((VestigoActivityInfoExtractor) KoinJavaComponent.get(VestigoActivityInfoExtractor.class)).extractActivityInfo(this);

            ((OverflowShareTracker) KoinJavaComponent.get(OverflowShareTracker.class)).trackOverflowMenuOpened(activityInfo);

            menuClosedTracked = false;
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation goes to the search form and finishes this screen instead of using the
        // default back-stack behavior.
        if (item.getItemId() == android.R.id.home) {
            goToSearchForm();
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * otherResultId is an int, so Java overload resolution calls the
     * handleSaveForLaterClick(String, int, Integer) version, which goes straight to the delegate's
     * unsave path.
     */
    protected void onOtherSearchesSavedItemDeleted(String otherSearchId, int otherResultId, Integer resultPosition) {
        handleSaveForLaterClick(otherSearchId, otherResultId, resultPosition);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        // Logs the close only after a tracked open, then re-arms the flag; repeated closes without
        // an open log nothing.
        if (!menuClosedTracked) {
            final VestigoActivityInfo activityInfo =
                    ((VestigoActivityInfoExtractor) KoinJavaComponent.get(VestigoActivityInfoExtractor.class)).extractActivityInfo(this);

            ((OverflowShareTracker) KoinJavaComponent.get(OverflowShareTracker.class)).trackOverflowMenuClosed(activityInfo);

            menuClosedTracked = true;
        }
        super.onPanelClosed(featureId, menu);
    }

    /**
     * Views are looked up here, not in onCreate, because subclasses set their layout in their own
     * onCreate.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        interstitial = findViewById(R.id.interstitial);
        brandedInterstitial = findViewById(R.id.brandedInterstitialView);

        // One brand uses the circular-reveal branded interstitial with the results hidden; others
        // use the default Lottie interstitial.
        if (buildConfigHelper.isMomondo()) {
            showCustomInterstitialIfRequired(getIntent(), true);
        } else {
            setupDefaultAnimationAndInterstitial();
        }

        assignSnackBarRootToSaveForLaterDelegate(findViewById(R.id.searchResultsFrame));

        // Order matters: the saved-items model must exist before setupSelectTripViewModel calls
        // updateSaveToTripsModels, which needs both models for isSaveToTripsEnabled, and the
        // observers dereference both models.
        setupSavedItemsViewModel();
        setupSelectTripViewModel();
        setupSaveToTripsObservers();
    }

    /**
     * Runs once the fragments have resumed, so the save-for-later network fragment looked up by
     * tag is available to the delegate.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        if (FeatureManager.get().Feature_Watchlist() && FeatureManager.get().Feature_SaveForLater_RP() && userIsLoggedIn()) {
            handleSaveForLaterOnFragmentsResume();
        }
        updateSaveToTripsModels();
    }

    /**
     * Logged-in users may first see the price-alert opt-in dialog, which returns through
     * onStrongOptinDialogClosedWithResult. Signed-out users are sent to sign-up with the pending
     * result stored by the delegate.
     */
    public final void onSaveClicked(String searchId, String resultId, Integer resultPosition) {
        if (userIsLoggedIn()) {
            if (shouldShowStrongOptinDialog()) {
                StrongOptinDialogFragment.showForSearchResult(searchId, resultId, resultPosition, getUserEmail(), getSupportFragmentManager());
            } else {
                handleSaveForLaterClick(searchId, resultId, resultPosition);
            }
        } else {
            openSaveForLaterSignUp(searchId, resultId, resultPosition);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the dismissal so that onCreate can restore it after recreation.
        outState.putBoolean(KEY_HIDE_INTERSTITIAL, hideInterstitial);
    }

    protected void onSaveResultCancelled(Integer resultPosition) {
        //no-op
    }

    protected void onSaveResultError() {
        //no-op
    }

    /**
     * Subclass hook called once an interstitial has finished hiding, on both the default and the
     * reveal paths.
     */
    protected abstract void onHideInterstitialAnimationEnd();

    protected void onUnsaveResultError() {
        //no-op
    }

    @Override
    public void onStrongOptinDialogClosed() {
    }

    /**
     * Resumes the save the dialog interrupted, using the ids passed into showForSearchResult.
     */
    @Override
    public void onStrongOptinDialogClosedWithResult(String searchId, String resultId, Integer resultPosition) {
        handleSaveForLaterClick(searchId, resultId, resultPosition);
    }

    /**
     * Triggered when snackbar is clicked to view a selected trip and show all saved events
     */
    @Override
    public void onTripNameClickedInSnackbar() {
        selectTripBottomSheetViewModel.onTripNameClicked();
        savedItemsBottomSheetViewModel.getShowSavedItemsBottomSheetDialog().call();

    }

    /**
     * Saves the result into the trip picked in the select trip bottom sheet.
     */
    @Override
    public void onTripToSaveSelected(String searchId, String resultId, String selectedTripId, String selectedTripName, Integer resultPosition) {
        sflDelegate.handleSaveForLaterClick(searchId, resultId, selectedTripId, selectedTripName, resultPosition);
    }

    public void openSavedEventsDrawer() {
        savedItemsBottomSheetViewModel.onSavedEventsButtonClicked();
    }

    /**
     * The delegate keeps the ids so that the save can resume after login, through onActivityResult
     * or onLogin.
     */
    protected void openSaveForLaterSignUp(String searchId, String resultId, Integer resultPosition) {
        sflDelegate.startLoginToSaveResult(this, searchId, resultId, resultPosition);
    }

    /**
     * Impressions are dropped silently while the impression fragment is not attached.
     */
    @Override
    public void recordImpression(InlineAdItem placement) {
        ImpressionRecordingFragment networkFragment = getNetworkFragment();
        if (networkFragment != null) {
            networkFragment.recordImpression(placement.generateImpressionURL());
        }
    }

    /**
     * The results fragment may be absent, for example before it is added, so the broadcast is
     * skipped when it is null.
     */
    protected void resultsFragmentOnSearchBroadcast() {
        SearchEventListener fragment = getResultsFragment();
        if (fragment != null) {
            fragment.onSearchStateBroadcast();
        }
    }

    protected void resultsFragmentOnSearchFailed() {
        SearchEventListener fragment = getResultsFragment();
        if (fragment != null) {
            fragment.onSearchFailed();
        }
    }

    protected void setFiltersFabVisible(boolean visible) {
        final View filterFabView = getFilterFabView();
        if (filterFabView != null) {
            filterFabView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Binds only once, and only when the layout has the bar; the binding follows this activity's
     * lifecycle so that LiveData bound in the layout updates it.
     */
    protected void setupSaveToTripsBottomBarBinding() {
        View saveToTripsBottomBarView = findViewById(R.id.saveToTripsBottomBar);

        if (saveToTripsBottomBarView != null && saveToTripsBottomBarBinding == null) {
            saveToTripsBottomBarBinding = SaveToTripsSavedItemsBottomBarBinding.bind(saveToTripsBottomBarView);
            saveToTripsBottomBarBinding.setLifecycleOwner(this);
        }
    }

    /**
     * All observers use this activity as lifecycle owner, so they only deliver while it is started
     * and are removed on destroy. Each LiveData event from the view models is mapped to a
     * navigation, a dialog or a model update.
     */
    @Override
    public void setupSaveToTripsObservers() {
        if (appConfig.Feature_Save_To_Trips()) {
            selectTripBottomSheetViewModel.getOpenTripDetails().observe(this, tripDetails -> startActivity(TripDetailsActivity.newIntent(this, tripDetails)));

            selectTripBottomSheetViewModel.getOpenSavedEventsDrawer().observe(this, ignore -> openSavedEventsDrawer());

            selectTripBottomSheetViewModel.getSavedErrorAction().observe(this, ignore -> handleSaveResultError());

            selectTripBottomSheetViewModel.getOnSelectTripCancelledAction().observe(this, this::onSaveResultCancelled);

            selectTripBottomSheetViewModel.getShowBottomSheetAction().observe(this, ignore -> new SelectTripBottomSheetDialog().show(getSupportFragmentManager(), "Tag"));

            // A trip pick either saves the pending result into that trip or, for the cart, moves
            // items. The move applies only when the saved-items model is a CartItemsViewModel and
            // is ignored otherwise.
            selectTripBottomSheetViewModel.getOnTripSelectedAction().observe(this, selectTripResult -> {
                if (selectTripResult.getActionType() == SaveToTripsActionType.SAVE_TO_TRIPS_TRIP_SELECTED) {

                    onTripToSaveSelected(selectTripResult.getSearchId(), selectTripResult.getResultId(), selectTripResult.getTripId(), selectTripResult.getTripName(), selectTripResult.getResultPosition());

                } else if (selectTripResult.getActionType() == SaveToTripsActionType.CART_MOVE_TRIPS) {

                    if (savedItemsBottomSheetViewModel instanceof CartItemsViewModel) {
                        ((CartItemsViewModel) savedItemsBottomSheetViewModel).moveItemsToTrip(selectTripResult.getTripId(), selectTripResult.getTripName());
                    }
                }
            });

            // Confirms the active-trip switch with a snackbar on the results frame and points the
            // drawer at the new trip.
            selectTripBottomSheetViewModel.getOnActiveTripChanged().observe(this, selectTripResult -> {
                Snackbar.make(findViewById(R.id.searchResultsFrame), getString(R.string.SAVE_TO_TRIPS_MOVED_TO, selectTripResult.getTripName()), Snackbar.LENGTH_LONG).show();
                savedItemsBottomSheetViewModel.checkAndSetTripId(selectTripResult.getTripId());
            });

            selectTripBottomSheetViewModel.getOnActiveTripSelected().observe(this, rankingData -> {
                savedItemsBottomSheetViewModel.checkAndSetTripId(rankingData.getFirst());
            });

            // Each change in the active trip's item count refreshes the drawer button, the cart
            // bar and any save pending after login.
            selectTripBottomSheetViewModel.getOnSavedItemsCountChanged().observe(this, this::updatedSavedEventsButton);

            // Abstract: each vertical pushes its current search parameters into the select-trip
            // model before the saved-items observers are registered.
            updateSearchParamsValueIntoSelectTripViewModel();

            savedItemsBottomSheetViewModel.getShowSavedItemsBottomSheetDialog().observe(this, ignore -> SavedItemsBottomSheetDialog.show(getSupportFragmentManager(), getCorrespondingSearchPageType(), "results"));

            savedItemsBottomSheetViewModel.getManageTripAction().observe(this, tripDetails -> startActivity(TripDetailsActivity.newIntent(this, tripDetails)));

            savedItemsBottomSheetViewModel.getExpiredGroupRemoved().observe(this, ignore -> updateSaveToTripsModels());

            savedItemsBottomSheetViewModel.getLearnMoreAboutTripsAction().observe(this, ignore -> startActivity(TripsSummariesActivity.newIntent(this)));

            // The triple carries search id, result id and position; it is routed to the
            // current-search delete handler, which toggles the save.
            savedItemsBottomSheetViewModel.getDeleteSavedEventWithSearchAndResultIdAction().observe(this, pair -> {
                onCurrentSearchSavedItemDeleted(pair.getFirst(), pair.getSecond(), pair.getThird());
            });

            // The second value here is an int, which sends the delete down the delegate's unsave
            // overload.
            savedItemsBottomSheetViewModel.getDeleteSavedEventWithTripAndEventIdAction().observe(this, pair -> {
                onOtherSearchesSavedItemDeleted(pair.getFirst(), pair.getSecond(), pair.getThird());
            });
            savedItemsBottomSheetViewModel.getSaveToTripsItemClickedEvent().observe(this, cartAction -> cartAction.execute(this, vestigoActivityInfoExtractor));
        }
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public void setupSavedItemsViewModel() {
        if (appConfig.Feature_Save_To_Trips()) {
            if (applicationSettings.isPwCCartEnabled()) {
                savedItemsBottomSheetViewModel = ViewModelLazyKt.viewModelForClass(
                        this,
                        JvmClassMappingKt.getKotlinClass(CartItemsViewModel.class), null, this, null, null,
                        () -> ParametersHolderKt.parametersOf(getCorrespondingSearchPageType())).getValue();
            } else {
                switch (getCorrespondingSearchPageType()) {
                    case FLIGHTS:
                        savedItemsBottomSheetViewModel = ViewModelLazyKt.viewModelForClass(
                                this,
                                JvmClassMappingKt.getKotlinClass(FlightDrawerPresenter.class), null, this, null, null,
                                null).getValue();
                        break;
                    case HOTELS:
                        savedItemsBottomSheetViewModel = ViewModelLazyKt.viewModelForClass(
                                this,
                                JvmClassMappingKt.getKotlinClass(HotelTripDrawerViewModel.class), null, this, null, null,
                                null).getValue();
                        break;
                    case CARS:
                        savedItemsBottomSheetViewModel = ViewModelLazyKt.viewModelForClass(
                                this,
                                JvmClassMappingKt.getKotlinClass(CarSavedItemsPresenter.class), null, this, null, null,
                                null).getValue();
                        break;
                    default:
                        KayakLogger.crashlytics(new RuntimeException(getCorrespondingSearchPageType().getTrackingName() + " is not supported on Save to Trips feature"));
                        break;
                }
            }
            // Tags the drawer model with the "results" page type, the same value given to the
            // select-trip model.
            savedItemsBottomSheetViewModel.setPageType("results");
        }
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public void setupSelectTripViewModel() {
        if (appConfig.Feature_Save_To_Trips()) {
            selectTripBottomSheetViewModel = ViewModelLazyKt.viewModelForClass(
                    this,
                    JvmClassMappingKt.getKotlinClass(SaveToTripsViewModel.class), null, this, null, null,
                    null).getValue();
            selectTripBottomSheetViewModel.setCurrentVertical(getCorrespondingSearchPageType());
            selectTripBottomSheetViewModel.setPageType("results");
            updateSaveToTripsModels();
        }
    }

    /**
     * Shown only when the app requires the opt-in and the dialog has not yet been shown for the
     * current user's email.
     */
    protected boolean shouldShowStrongOptinDialog() {
        return applicationSettings.isStrongOptInRequired() && !AppSettings.isStrongOptinDialogShown(getUserEmail());
    }

    /**
     * The reveal runs only if it was not already dismissed and the intent asked for it. Missing
     * center extras give -1 for x and y. Otherwise the branded view is made INVISIBLE, which keeps
     * its layout space.
     */
    protected void showCustomInterstitialIfRequired(Intent intent, boolean hideActivityContent) {
        boolean showRevealInterstitial = !hideInterstitial && intent.getBooleanExtra(EXTRA_SHOW_CIRCULAR_REVEAL_INTERSTITIAL, false);
        int x = intent.getIntExtra(EXTRA_INTERSTITIAL_CENTER_X_REVEAL, -1);
        int y = intent.getIntExtra(EXTRA_INTERSTITIAL_CENTER_Y_REVEAL, -1);

        if (showRevealInterstitial) {
            setupCustomRevealInterstitialView(getStorageKeyForInterstitial(), x, y, hideActivityContent);
        } else {
            brandedInterstitial.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses the results frame as snackbar root; tapping the trip name in the snackbar opens the
     * saved-items sheet through onTripNameClickedInSnackbar.
     */
    protected void showRemoveSuccessWithSavedDrawerAction(int touchPoint, TripSummariesAndDetailsResponse response) {
        final View snackbarRoot = findViewById(R.id.searchResultsFrame);
        final TripDetails trip = response.getTrip();
        sflDelegate.showRemoveSuccessWithSavedDrawerAction(touchPoint, snackbarRoot, this, trip, this::onTripNameClickedInSnackbar);
    }

    @Override
    public abstract void showRemovedSuccessSnackbar(TripSummariesAndDetailsResponse tripSummariesAndDetailsResponse);

    @Override
    public abstract void showRetryRemoveResultSnackbar();

    @Override
    public abstract void showRetrySaveResultSnackbar();

    @Override
    public abstract void showSavedSuccessSnackbar(TripSummariesAndDetailsResponse tripSummariesAndDetailsResponse);

    protected abstract void trackAdClick(int adOrder);

    @Override
    public abstract void updateSearchParamsValueIntoSelectTripViewModel();

    @Override
    public void updateSaveToTripsModels() {
        if (isSaveToTripsEnabled()) {

        }
    }

    /**
     * Updates the drawer count and trip id. The cart bar gets the model only with the cart setting
     * on. A save left pending by a login is re-issued through the select-trip model once ids are
     * present.
     */
    @SuppressWarnings("WeakerAccess")
    protected void updatedSavedEventsButton(ActiveTripModel active) {
        savedItemsBottomSheetViewModel.setSavedEventsCount(active.getTripItemsCount());
        savedItemsBottomSheetViewModel.checkAndSetTripId(active.getTripId());

        if (saveToTripsBottomBarBinding != null) {
            if (applicationSettings.isPwCCartEnabled()) {
                saveToTripsBottomBarBinding.setModel(active);
            }
        }
        if (sflDelegate != null && sflDelegate.shouldSaveAfterLogin() &&
                !TextUtils.isEmpty(sflDelegate.getSearchId()) && !TextUtils.isEmpty(sflDelegate.getResultId())) {
            selectTripBottomSheetViewModel.onSaveResultClicked(sflDelegate.getSearchId(), sflDelegate.getResultId(), sflDelegate.getResultPosition());
        }
    }

    /**
     * Relative URLs starting with "/" are turned into full URLs by getServerUrl before recording;
     * absolute URLs pass through unchanged.
     */
    @Override
    public void recordImpression(InlineAdPlacement placement) {
        ImpressionRecordingFragment networkFragment = getNetworkFragment();
        if (networkFragment != null) {
            String impressionURL = placement.generateImpressionURL();
            if (impressionURL.startsWith("/")) {
                impressionURL = applicationSettings.getServerUrl(impressionURL);
            }
            networkFragment.recordImpression(impressionURL);
        }
    }

    @Override
    public void recordImpression(FlightAdTracking advertisement) {
        ImpressionRecordingFragment networkFragment = getNetworkFragment();
        if (networkFragment != null) {
            networkFragment.recordImpression(advertisement.generateImpressionUrl());
        }
    }

    /**
     * The int argument selects this overload, which always unsaves through the delegate and does
     * not consult save-to-trips.
     */
    protected void handleSaveForLaterClick(String searchId, int otherSearchId, Integer resultPosition) {
        sflDelegate.handleUnsaveClick(searchId, otherSearchId, resultPosition);
    }

    /**
     * A relative click URL is resolved against the server. The web view opens the ad's site, or
     * the provider name when the site is null.
     */
    @Override
    public void onAdClick(V8InlineAdImpression advertisement) {
        if (NetworkUtils.deviceIsOffline(this)) {
            showNoInternetDialog();
        } else {
            String clickUrl = advertisement.getClickUrl();
            if (clickUrl.startsWith("/")) {
                clickUrl = String.valueOf(applicationSettings.getServerUrl(clickUrl));
            }
            launchAd(clickUrl, advertisement.getAd().getPhoneNumber(), advertisement.getAd().getSite() == null ? String.valueOf(advertisement.getAd().getProviderName()) : advertisement.getAd().getSite());
            trackAdClick(advertisement.getPosition());
        }
    }

    @Override
    public void onAdClick(InlineAdPlacement advertisement) {
        if (NetworkUtils.deviceIsOffline(this)) {
            showNoInternetDialog();
        } else {
            String clickUrl = advertisement.generateClickURL();
            if (clickUrl.startsWith("/")) {
                clickUrl = applicationSettings.getServerUrl(clickUrl);
            }
            launchAd(clickUrl, advertisement.getAd().getPhoneNumber(), advertisement.getAd().getSiteURL());
            trackAdClick(advertisement.getPosition());
        }
    }

    /**
     * adOrder goes into the click URL; tracking uses the ad's own position instead.
     */
    @Override
    public void onAdClick(int adOrder, FlightAdTracking advertisement) {
        if (NetworkUtils.deviceIsOffline(this)) {
            showNoInternetDialog();
        } else {
            String clickUrl = advertisement.generateClickUrl(adOrder);
            if (clickUrl.startsWith("/")) {
                clickUrl = applicationSettings.getServerUrl(clickUrl);
            }
            launchAd(clickUrl, advertisement.getAd().getPhoneNumber(), advertisement.getAd().getSite());
            trackAdClick(advertisement.getPosition());
        }
    }

    /**
     * A dialable phone number takes priority: the dialer opens and the click URL is recorded as an
     * impression instead of being loaded. With no number, or one that can't be dialed, the web
     * view shows the site with the click URL.
     */
    private void launchAd(String clickUrl, String phoneNumber, String webviewURL) {
        try {
            boolean showWebView = true;
            if (!StringUtils.isEmpty(phoneNumber)) {
                if (DialerIntents.canDial(this, phoneNumber)) {
                    DialerUtil.startDialer(this, phoneNumber);
                    ((InlineAdImpressionRecorder) KoinJavaComponent.get(InlineAdImpressionRecorder.class)).recordImpression(clickUrl);
                    showWebView = false;
                }
            }
            if (showWebView) {
                showWebView(webviewURL, clickUrl, false);
            }
        } catch (Exception e) {
            // Any failure while launching the ad is logged and swallowed, so an ad tap cannot
            // crash the results screen.
            KayakLogger.crashlytics(e);
        }
    }

    /**
     * Hides the results, toolbar and filter button when asked, shows the branded reveal at (x, y),
     * then polls until the interstitial may close.
     */
    private void setupCustomRevealInterstitialView(SearchParamsStorage.InterstitialType searchType, int x, int y,
                                                   boolean hideActivityContent) {
        View searchResultsFrame = findViewById(R.id.searchResultsFrame);
        if (hideActivityContent) {
            searchResultsFrame.setVisibility(View.GONE);
            getToolbarWidget().setVisibility(View.GONE);
            setFiltersFabVisible(false);
        }

        brandedInterstitial.setVisibility(View.VISIBLE);
        brandedInterstitial.setupAndShow(searchType, x, y);

        // The first tick comes after the initial delay, then one every 500 ms. takeWhile completes
        // the stream on the first tick where hideInterstitial is true or shimmer is on. With
        // shimmer on, the reveal therefore ends at the short delay's first tick.
        addSubscription(Observable
                .interval(
                        ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Shimmer_Loading_RP()
                                ? INTERSTITIAL_VIEW_RESULTS_INITIAL_SHORT_DELAY_MS
                                : INTERSTITIAL_VIEW_RESULTS_INITIAL_DELAY_MS,
                        500, TimeUnit.MILLISECONDS)
                .takeWhile(index -> !hideInterstitial && !((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Shimmer_Loading_RP())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        Rx3Utils::doNothingWith,
                        Rx3Utils.rx3LogExceptions(),
                        () -> {
                            // Runs on the main scheduler because it changes views; it restores the
                            // hidden content, hides the reveal and then calls the same hooks as
                            // the default path.
                            searchResultsFrame.setVisibility(View.VISIBLE);
                            getToolbarWidget().setVisibility(View.VISIBLE);
                            setFiltersFabVisible(true);
                            brandedInterstitial.setVisibility(View.INVISIBLE);
                            onHideInterstitialAnimationEnd();
                            showSessionInvalidLoginPromptIfNeeded();
                        }));
    }

    /**
     * Views are found first because initAnimation and displayOrHideInterstitial use them; showing
     * needs both no prior dismissal and the intent extra.
     */
    private void setupDefaultAnimationAndInterstitial() {
        findAnimationViews();
        initAnimation();
        boolean showInterstitial = !hideInterstitial && getIntent().hasExtra(EXTRA_SHOW_INTERSTITIAL);
        displayOrHideInterstitial(showInterstitial);
    }

    /**
     * Fades the animation in over 100 ms from the alpha of 0 set in displayOrHideInterstitial.
     */
    private void showImage() {
        ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(loadingAnimationView, "alpha", 0, 1);
        fadeInAnimation.setDuration(100);
        fadeInAnimation.setInterpolator(new AccelerateInterpolator());
        fadeInAnimation.start();
    }
}
