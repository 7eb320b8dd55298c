/*
 * Backs a stay details screen. It works out which stay to show, starts or joins a hotel search
 * through HotelSearchController, and fetches details, modular content and reviews through three
 * repositories. Results come out as LiveData built by MediatorLiveData chains wired in the
 * constructor: the shared search LiveData feeds the matched result and the modular data, and the
 * modular response feeds the review list, the email sign-up item and the header info. Reviews then
 * flow through reviewState into visibleReviews. One of startIndependentSearch, initFromSearch or
 * initFromTrips must run first, because they set request, stayId and operationMode, which most
 * other methods read. Impression methods keep per-section start times and done flags in a
 * StaysDetailsVestigoImpressions object saved in the SavedStateHandle, and all Rx subscriptions go
 * into one CompositeDisposable that onCleared disposes.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.pelratra.android.appbase.tracking.HotelDetailsTracker;
import com.pelratra.android.appbase.tracking.StayResultTracker;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.account.UserAccountRepository;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.callback.Func0;
import com.pelratra.android.core.command.DistinctLiveData;
import com.pelratra.android.core.command.OneShotLiveData;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource;
import com.pelratra.android.dialogs.NoInternetDialog;
import com.pelratra.android.hotels.config.HotelSearchLiveData;
import com.pelratra.android.hotels.search.HotelSearchController;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.model.HotelResult;
import com.pelratra.android.search.hotels.model.HotelReviews;
import com.pelratra.android.search.hotels.model.HotelSearchState;
import com.pelratra.android.search.hotels.model.HotelSearchData;
import com.pelratra.android.search.hotels.model.SearchLocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.streamingsearch.filterreapply.StaysFilterSelections;
import com.pelratra.android.streamingsearch.model.ErrorInfo;
import com.pelratra.android.streamingsearch.model.hotel.HotelContact;
import com.pelratra.android.streamingsearch.model.hotel.HotelDetailsResponse;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularNoReviewsMessage;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularOverview;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularPhoto;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularResponse;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularReview;
import com.pelratra.android.streamingsearch.model.hotel.modular.topsflops.TopsFlopsCategory;
import com.pelratra.android.streamingsearch.model.hotel.modular.topsflops.TopsFlopsResponse;
import com.pelratra.android.streamingsearch.model.hotel.modular.topsflops.TopsFlopsSubCategory;
import com.pelratra.android.streamingsearch.results.details.hotel.emailsignup.VisibleReviewsInfo;
import com.pelratra.android.streamingsearch.results.details.hotel.emailsignup.ReviewsHeaderInfo;
import com.pelratra.android.streamingsearch.results.details.hotel.emailsignup.HotelReviewsEmailSignUpItem;
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewResponse;
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewSortType;
import com.pelratra.android.streamingsearch.results.list.SearchFailedDialog;
import com.pelratra.android.streamingsearch.results.list.SearchStartErrorDialog;
import com.pelratra.android.streamingsearch.service.StreamingSearchProgress;
import com.pelratra.android.streamingsearch.service.FatalErrorType;
import com.pelratra.android.streamingsearch.service.hotel.PropertyAlertApi;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.time.Instant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.koin.java.KoinJavaComponent;

import kotlin.Unit;

import app.rx.SchedulerProvider;

/**
 * Extends AndroidViewModel because getApplication() is needed to build
 * HotelReviewsEmailSignUpItem. Only SavedStateHandle and Application come through the constructor;
 * the other collaborators are pulled from Koin when the fields are initialised.
 */
public class StayDetailsViewModel extends AndroidViewModel {

    // Base UI
    private final HotelSearchController hotelSearchController = KoinJavaComponent.get(HotelSearchController.class);
    /**
     * Shared search state that this view model only reads. Updates for other requests are filtered
     * out in onSearchResponseUpdate by comparing requests with equals.
     */
    private final LiveData<HotelSearchData> search = KoinJavaComponent.get(HotelSearchLiveData.class);
    private final ExtendedAppConfig appConfig = KoinJavaComponent.get(ExtendedAppConfig.class);
    private final UserAccountRepository accountPreferencesStorage = KoinJavaComponent.get(UserAccountRepository.class);
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);
    private final StayResultTracker vestigoPromotedStayTracker = KoinJavaComponent.get(StayResultTracker.class);
    /**
     * Read once from config when the instance is built, so a later config change does not reach
     * this instance; it gates every iris review load and sort or page reaction.
     */
    private final Boolean isReviewsRevamped = appConfig.Feature_SDP_Reviews();

    // Vestigo
    private final HotelDetailsTracker vestigoStaysDetailPageTracker = KoinJavaComponent.get(HotelDetailsTracker.class);
    /**
     * Stays NONE until an init method runs; postponeExpiration, refreshSearch and
     * onSearchResponseUpdate do nothing while it is NONE. TRIPS also changes the flag passed to
     * SearchStartErrorDialog, and isFullyIndependent checks for FULLY_INDEPENDENT.
     */
    public enum OperationMode { NONE, FULLY_INDEPENDENT, TRIPS, SEARCH }

    // Reviews Constants
    private static final int MAX_REVIEWS_PER_BLOCK = 5;
    /**
     * Page size for revamped iris reviews; the legacy review blocks and the modular fetch use the
     * block size of 5 declared above.
     */
    private static final int MAX_REVIEWS_PER_BLOCK_SDP = 10;
    /**
     * Cap on legacy reviews, which is eight blocks of 5. For example, fetchReviewsBlock asks for
     * min(5, 40 - loaded): with 38 loaded it asks for 2, and with 40 loaded it asks for none.
     */
    private static final int MAX_REVIEWS = 40;

    // Emails Subscription Variables
    private final OneShotLiveData<Unit> onKayakHotelEmailSubscriptionCommand = new OneShotLiveData<>();
    /**
     * Fires once per failed email subscription, after onError runs.
     */
    private final OneShotLiveData<Unit> onEmailSubscriptionErrorCommand = new OneShotLiveData<>();
    /**
     * Kept in memory only. Each sign-up item is built with !emailSubscriptionCompleted as its last
     * argument, so after a success any rebuilt item gets false there.
     */
    private boolean emailSubscriptionCompleted = false;
    /**
     * Set by trackTopAmenitiesCarouselSeen, so the carousel view is reported at most once per view
     * model instance.
     */
    private boolean topAmenitiesViewTracked = false;
    /**
     * Key the impressions object is saved under; a recreated view model reads it back in the
     * constructor.
     */
    private static final String KEY_VESTIGO_IMPRESSIONS = "HotelResultDetailsViewModel.KEY_VESTIGO_IMPRESSIONS";
    /**
     * Holds the impressions object across process recreation; it is rewritten each time an
     * impression starts or finishes.
     */
    private final SavedStateHandle savedStateHandle;

    // Vestigo Details Screen Models
    private final StaysDetailsVestigoImpressions staysDetailsVestigoImpressions;

    // Repositories
    private final HotelDetailsRepository hotelDetailsRepository = new HotelDetailsRepository();
    /**
     * Created directly rather than from Koin; it posts modular results into hotelModularResponse.
     */
    private final HotelModularFetcher hotelDetailsModularRepository = new HotelModularFetcher();
    /**
     * Posts legacy review blocks into latestReviewsBlock and iris responses into
     * irisReviewsResponse.
     */
    private final HotelReviewsLoader hotelDetailsReviewRepository = new HotelReviewsLoader();
    /**
     * Collects every repository and subscription disposable so that onCleared can cancel them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    // Details
    private final MutableLiveData<HotelDetailsRepository.DetailsResultWrapper> hotelDetailsResponse = new MutableLiveData<>();
    /**
     * Raw modular result. Three mediators observe it: hotelModular, reviews and
     * reviewsEmailSignUp.
     */
    private final MutableLiveData<HotelModularFetcher.ModularResult> hotelModularResponse = new MutableLiveData<>();
    /**
     * The HotelResult whose id matches stayId. It is set from search updates, posted directly by
     * initFromTrips, and cleared by startIndependentSearch.
     */
    private final MediatorLiveData<HotelResult> hotelSearchResult = new MediatorLiveData<>();
    /**
     * Only successful details responses reach this; failures leave the previous value.
     */
    private final MediatorLiveData<HotelDetailsResponse> hotelDetails = new MediatorLiveData<>();
    /**
     * Combined request, search state and modular response; rebuilt whenever either search or
     * hotelModularResponse emits.
     */
    private final MediatorLiveData<HotelModularData> hotelModular = new MediatorLiveData<>();
    /**
     * Pair of a fetched block and the index it starts at, posted by the review loader and merged
     * by onReviewsBlockFetched.
     */
    private final MutableLiveData<Pair<List<HotelModularReview>, Integer>> latestReviewsBlock = new MutableLiveData<>();

    // Review Table UI
    private final MediatorLiveData<Pair<List<HotelModularReview>, Boolean>> reviews = new MediatorLiveData<>();
    /**
     * Filled by the loader; its current sort is read back to decide whether a sort change needs a
     * reload.
     */
    private final MediatorLiveData<StayResultDetailsReviewResponse> irisReviewsResponse = new MediatorLiveData<>();
    /**
     * Starts at RECENT. The UI writes new sort types here through getIrisReviewsSortType.
     */
    private final DistinctLiveData<StayResultDetailsReviewSortType> irisReviewsSortType = new DistinctLiveData<>(StayResultDetailsReviewSortType.RECENT);
    /**
     * Starts at 1; values above 1 trigger a load of that page in onIrisReviewsPageCountUpdated.
     */
    private final DistinctLiveData<Integer> irisReviewsPageCount = new DistinctLiveData<>(1);
    /**
     * Snapshot of the full legacy list, how many of its items are visible, and whether fetching is
     * finished.
     */
    private final MediatorLiveData<ReviewState> reviewState = new MediatorLiveData<>();
    /**
     * Visible slice of the legacy list, plus toggle info that is null when no show-more or
     * show-fewer control is needed.
     */
    private final MediatorLiveData<Pair<List<HotelModularReview>, VisibleReviewsInfo>> visibleReviews = new MediatorLiveData<>();

    /**
     * Present only when the modular response carries a no-reviews message.
     */
    private final MediatorLiveData<HotelReviewsEmailSignUpItem> reviewsEmailSignUp = new MediatorLiveData<>();
    /**
     * Rebuilt from three sources; a null value hides the header.
     */
    private final MediatorLiveData<ReviewsHeaderInfo> reviewsHeaderInfo = new MediatorLiveData<>();
    /**
     * Stays null until markReviewsTabVisited posts true; onHeaderInfoUpdated treats null as false.
     */
    private final MutableLiveData<Boolean> reviewsTabVisited = new MutableLiveData<>();

    /**
     * Null until an init method runs; getHeaderName, getHeaderCity and onSearchResponseUpdate
     * dereference it.
     */
    private StaysSearchRequest request = null;

    /**
     * Rebuilt from the photo URLs of each successful modular response.
     */
    private ArrayList<String> photoUrls;

    /**
     * Set by setStayId. getStayId throws while it is null.
     */
    private String stayId = null;
    /**
     * Details are fetched only while this is non-null; it is refreshed from search states that
     * have a safe poll response.
     */
    private String searchId = null;
    /**
     * Overwritten on each matching search update from both the state-level flag and the
     * result-level flag.
     */
    private boolean starsProhibited = false;
    private OperationMode operationMode = OperationMode.NONE;
    private String searchSort = null;
    /**
     * Replaced with a fresh instance by resetPollProgress.
     */
    private StreamingSearchProgress pollProgress = new StreamingSearchProgress();
    /**
     * Limits the offline dialog to one showing per view model instance.
     */
    private boolean offlineDialogAlreadyShown = false;

    // Vestigo Data
    @Nullable
    private Pair<Integer, VestigoStayResultDetailsTapSource> vestigoTapReference = null;

    // Price Alerts Variables
    private final MutableLiveData<Integer> priceAlertsToggleVisibility = new MutableLiveData<>(View.GONE);
    private final MutableLiveData<Boolean> priceAlertsToggleEnabled = new MutableLiveData<>(false);
    private final OneShotLiveData<Unit> resetPriceAlertToggle = new OneShotLiveData<>();
    private final OneShotLiveData<Unit> resetPriceAlertRatesToggle = new OneShotLiveData<>();
    private final OneShotLiveData<Unit> onLogin = new OneShotLiveData<>();
    private final OneShotLiveData<Unit> setTripApprovalPending = new OneShotLiveData<>();
    private final OneShotLiveData<Unit> onLoginCancelled = new OneShotLiveData<>();

    private final OneShotLiveData<Unit> reinitialize = new OneShotLiveData<>();
    private final OneShotLiveData<Unit> reinitializeRates = new OneShotLiveData<>();

    private final OneShotLiveData<Unit> clearIrisReviewBuckets = new OneShotLiveData<>();

    /**
     * Null until retryGetIrisReviews stores a value; later sort and page reloads pass the stored
     * value on.
     */
    private Boolean allLanguageShowed = null;


    /**
     * Restores saved impressions first, so a recreated screen does not track again sections whose
     * impressions were already sent, then wires every mediator source.
     */
    public StayDetailsViewModel(SavedStateHandle savedStateHandle, Application app) {
        super(app);
        this.savedStateHandle = savedStateHandle;

        // Returns null on a fresh start, and then a new empty impressions object is used.
        StaysDetailsVestigoImpressions vestigoImpressions = savedStateHandle.get(KEY_VESTIGO_IMPRESSIONS);
        if (vestigoImpressions == null) {
            vestigoImpressions = new StaysDetailsVestigoImpressions();
        }

        this.staysDetailsVestigoImpressions = vestigoImpressions;

        // Search updates go through request and status filters before they can set the matched
        // result.
        hotelSearchResult.addSource(search, this::onSearchResponseUpdate);
        hotelDetails.addSource(hotelDetailsResponse, this::onHotelDetailsResponse);
        hotelModular.addSource(hotelModularResponse, this::onHotelModularResponse);
        // hotelModular listens to both sources. A search update rebuilds the data but keeps the
        // current modular response, and a modular update rebuilds it with the new response.
        hotelModular.addSource(search, this::onHotelModularResponse);

        // A modular response replaces the legacy list with its first block of reviews, and the
        // sign-up item is derived from the same response.
        reviews.addSource(hotelModularResponse, this::onHotelModularResponseForReviews);
        reviewsEmailSignUp.addSource(hotelModularResponse, this::onNoReviewsMessageChanged);
        // Later blocks fetched by "show more" are merged into the same list.
        reviews.addSource(latestReviewsBlock, this::onReviewsBlockFetched);
        irisReviewsResponse.addSource(irisReviewsSortType, this::onIrisReviewsSortTypeChanged);
        // The sort type and the page count each trigger their own iris reload; see
        // verifySortChanged and verifyPageCountUpdated for when they do.
        irisReviewsResponse.addSource(irisReviewsPageCount, pageCount -> onIrisReviewsPageCountUpdated(pageCount));


        // reviews feeds reviewState, which feeds visibleReviews, so any list change ends up
        // resetting the visible slice.
        reviewState.addSource(reviews, this::onReviewStateChanged);
        // Each of the three header sources passes its new value and reads the other two current
        // values, so the header is rebuilt whichever one changes.
        reviewsHeaderInfo.addSource(hotelModular, data -> onHeaderInfoUpdated(data, hotelSearchResult.getValue(), reviewsTabVisited.getValue()));
        reviewsHeaderInfo.addSource(hotelSearchResult, h -> onHeaderInfoUpdated(hotelModular.getValue(), h, reviewsTabVisited.getValue()));
        reviewsHeaderInfo.addSource(reviewsTabVisited, d -> onHeaderInfoUpdated(hotelModular.getValue(), hotelSearchResult.getValue(), d));
        visibleReviews.addSource(reviewState, this::onReviewsChanged);
    }

    /**
     * Gives the next search run a fresh progress object instead of the one from the previous run.
     */
    void resetPollProgress() {
        pollProgress = new StreamingSearchProgress();
    }

    /**
     * Posts only when the flag is not yet true, so repeat tab visits do not rebuild the header
     * info again.
     */
    void markReviewsTabVisited() {
        Boolean reviewsTabVisited = this.reviewsTabVisited.getValue();
        if (reviewsTabVisited == null || !reviewsTabVisited) {
            this.reviewsTabVisited.postValue(true);
        }
    }

    void setVestigoTapReference(@Nullable Pair<Integer, VestigoStayResultDetailsTapSource> vestigoTapReference) {
        this.vestigoTapReference = vestigoTapReference;
    }

    /**
     * Resets search-derived state and clears any old match, then starts a new search for this
     * request. The stay id is derived from the request because no explicit id is passed here.
     */
    void startIndependentSearch(StaysSearchRequest request, boolean transferFilters, StaysFilterSelections filterSelections) {
        operationMode = OperationMode.FULLY_INDEPENDENT;
        this.request = request;
        starsProhibited = false;
        searchId = null;
        searchSort = null;
        // Passing null makes setStayId use the STAY location id or the pinned result id, and it
        // throws if the request has neither.
        setStayId(request, null);
        // postValue is used, so observers see the cleared result on a later main-thread pass.
        hotelSearchResult.postValue(null);
        if (transferFilters) {
            hotelSearchController.startSearchTransferringFilters(request, filterSelections);
        } else {
            hotelSearchController.startSearch(request, filterSelections);
        }

        // Passes false for stayHasPrice, and searchId was just nulled, so only modular data is
        // fetched now; details wait until a search update finds the stay.
        loadDetailsAndModularData(getStayId(), false, getPreferredAmenityIds());
    }

    /**
     * Records state only and starts nothing. Loading begins when the shared search LiveData emits
     * a state for this same request.
     */
    void initFromSearch(StaysSearchRequest request, boolean starsProhibited, String stayId, String searchId, String searchSort) {
        operationMode = OperationMode.SEARCH;
        this.request = request;
        this.starsProhibited = starsProhibited;
        this.searchId = searchId;
        this.searchSort = searchSort;
        setStayId(request, stayId);
    }

    /**
     * Shows the given result at once, starts a search without filter selections, and loads with
     * stayHasPrice true, so details are fetched when searchId is non-null.
     */
    void initFromTrips(StaysSearchRequest request, boolean starsProhibited, String stayId, HotelResult hotelResult, String searchId) {
        operationMode = OperationMode.TRIPS;
        this.request = request;
        this.starsProhibited = starsProhibited;
        this.searchId = searchId;
        searchSort = null;
        setStayId(request, stayId);
        hotelSearchResult.postValue(hotelResult);
        hotelSearchController.startSearch(request, null);

        loadDetailsAndModularData(getStayId(), true, getPreferredAmenityIds());
    }

    /**
     * Search-start errors get their own dialog, whose flag is false in TRIPS mode. Offline errors,
     * or a device found offline, show the no-internet dialog at most once. Any other error shows
     * the generic failure dialog.
     */
    void showSearchErrorDialog(Context c, FragmentManager fm, ErrorInfo errorInfo, FatalErrorType fatalErrorType) {
        if (SearchStartErrorDialog.isSearchStartError(errorInfo)) {
            SearchStartErrorDialog.showWith(fm, errorInfo, !OperationMode.TRIPS.equals(operationMode));
        } else if (fatalErrorType == FatalErrorType.OFFLINE || NetworkUtils.deviceIsOffline(c)) {
            if (!offlineDialogAlreadyShown) {
                NoInternetDialog.showWith(fm);
                offlineDialogAlreadyShown = true;
            }
        } else {
            SearchFailedDialog.showSimple(fm);
        }
    }

    void updateTripApprovalState(String itineraryId, TripApprovalDetails tripApprovalDetails) {
        hotelSearchController.updateApprovalState(itineraryId, tripApprovalDetails);
    }

    //region Vestigo functions

    /**
     * Vestigo function
     *
     * @param startTime       the function that returns the timestamp when the impression started
     * @param setImpression   sets the MODEL's impression 'start' timestamp (start time)
     * @param trackImpression tracks the impression in Vestigo
     */
    private void impression(Func0<Long> startTime,
                            Action1<Long> setImpression,
                            Action0 trackImpression) {

        // A start time that is still null marks the first sighting. The start time is written and
        // saved before tracking, so each section's impression is reported once and survives
        // recreation.
        boolean start = startTime.call() == null;
        if (start) {
            setImpression.call(Instant.now().toEpochMilli());
            this.savedStateHandle.set(KEY_VESTIGO_IMPRESSIONS, staysDetailsVestigoImpressions);
            trackImpression.call();
        }
    }

    /**
     * Vestigo function
     *
     * @param view    the layout we want to check
     * @param binding the layout that contains the view we want to check
     */
    private boolean isViewVisible(View view, NestedScrollView binding) {
        // The view's Y position in its parent is compared with the scroll view's drawing rect,
        // which moves with the scroll offset. For example, a rect from 0 to 1000 and a view at y
        // 200 with height 300 gives 0 < 200 and 1000 > 500, so the view counts as visible. A view
        // at y 0 fails because both checks are strict.
        Rect scrollBounds = new Rect();
        binding.getDrawingRect(scrollBounds);

        float top = view.getY();
        float bottom = top + view.getMeasuredHeight();

        return scrollBounds.top < top && scrollBounds.bottom > bottom;
    }

    /**
     * Vestigo function
     *
     * @param startTime           the function that returns the timestamp when the impression started
     * @param isDoneCallback      the function that returns if this impression is already tracked
     * @param setDone             marks the MODEL's impression as done
     * @param trackLongImpression tracks the impression in Vestigo
     */
    private void longImpression(Func0<Long> startTime,
                                Func0<Boolean> isDoneCallback,
                                Action1<Boolean> setDone,
                                Action1<Long> trackLongImpression) {

        // Nothing is reported when the section never started or was already marked done. Otherwise
        // the duration is now minus the start time; for example, a start at 1000 ms and a call at
        // 4500 ms reports 3500 ms.
        Long time = startTime.call();

        if (time == null || isDoneCallback.call()) {
            return;
        }

        // The done flag is set and saved before tracking, so later calls after recreation skip
        // this section.
        setDone.call(true);
        this.savedStateHandle.set(KEY_VESTIGO_IMPRESSIONS, staysDetailsVestigoImpressions);
        trackLongImpression.call(Instant.now().toEpochMilli() - time);
    }

    public void overviewImpression() {
        impression(staysDetailsVestigoImpressions::getOverviewStart,
                staysDetailsVestigoImpressions::setOverviewStart,
                vestigoStaysDetailPageTracker::trackOverviewImpression);
    }

    public void overviewLongImpression() {
        longImpression(staysDetailsVestigoImpressions::getOverviewStart,
                staysDetailsVestigoImpressions::isOverviewDone,
                staysDetailsVestigoImpressions::setOverviewDone,
                vestigoStaysDetailPageTracker::trackOverviewLongImpression);
    }

    public void amenitiesImpression() {
        impression(staysDetailsVestigoImpressions::getAmenitiesStart,
                staysDetailsVestigoImpressions::setAmenitiesStart,
                vestigoStaysDetailPageTracker::trackAmenitiesImpression);
    }

    public void amenitiesLongImpression() {
        longImpression(staysDetailsVestigoImpressions::getAmenitiesStart,
                staysDetailsVestigoImpressions::isAmenitiesDone,
                staysDetailsVestigoImpressions::setAmenitiesDone,
                vestigoStaysDetailPageTracker::trackAmenitiesLongImpression);
    }

    public void reviewsImpression() {
        impression(staysDetailsVestigoImpressions::getReviewsStart,
                staysDetailsVestigoImpressions::setReviewsStart,
                vestigoStaysDetailPageTracker::trackReviewsImpression);
    }

    /**
     * Private; reached through allLongImpressions, as is ratesLongImpression.
     */
    private void reviewsLongImpression() {
        longImpression(staysDetailsVestigoImpressions::getReviewsStart,
                staysDetailsVestigoImpressions::isReviewsDone,
                staysDetailsVestigoImpressions::setReviewsDone,
                vestigoStaysDetailPageTracker::trackReviewsLongImpression);
    }

    private void ratesLongImpression() {
        longImpression(staysDetailsVestigoImpressions::getRatesStart,
                staysDetailsVestigoImpressions::isRatesDone,
                staysDetailsVestigoImpressions::setRatesDone,
                vestigoStaysDetailPageTracker::trackRatesLongImpression);
    }

    public void mapImpression() {
        impression(staysDetailsVestigoImpressions::getMapStart,
                staysDetailsVestigoImpressions::setMapStart,
                vestigoStaysDetailPageTracker::trackMapImpression);
    }

    public void mapLongImpression() {
        longImpression(staysDetailsVestigoImpressions::getMapStart,
                staysDetailsVestigoImpressions::isMapDone,
                staysDetailsVestigoImpressions::setMapDone,
                vestigoStaysDetailPageTracker::trackMapLongImpression);
    }

    public void keepInMindLongImpression() {
        longImpression(staysDetailsVestigoImpressions::getKeepInMindStart,
                staysDetailsVestigoImpressions::isKeepInMindDone,
                staysDetailsVestigoImpressions::setKeepInMindDone,
                vestigoStaysDetailPageTracker::trackKeepInMindLongImpression);
    }

    public void similarImpression() {
        impression(staysDetailsVestigoImpressions::getSimilarStart,
                staysDetailsVestigoImpressions::setSimilarStart,
                vestigoStaysDetailPageTracker::trackSimilarStaysImpression);
    }

    public void ratesImpression() {
        impression(staysDetailsVestigoImpressions::getRatesStart,
                staysDetailsVestigoImpressions::setRatesStart,
                vestigoStaysDetailPageTracker::trackRatesImpression);
    }

    /**
     * True while the container is fully inside the visible scroll area and the carousel has not
     * been reported yet.
     */
    protected boolean shouldTrackTopAmenitiesCarouselView(@NonNull View container, @NonNull NestedScrollView scrollView) {
        return isViewVisible(container, scrollView) && !topAmenitiesViewTracked;
    }

    protected void trackTopAmenitiesCarouselSeen(String stayId) {
        vestigoPromotedStayTracker.trackTopAmenitiesSeen(stayId);
        topAmenitiesViewTracked = true;
    }

    public void keepInMindImpression() {
        impression(staysDetailsVestigoImpressions::getKeepInMindStart,
                staysDetailsVestigoImpressions::setKeepInMindStart,
                vestigoStaysDetailPageTracker::trackKeepInMindImpression);
    }

    public void similarLongImpression() {
        longImpression(staysDetailsVestigoImpressions::getSimilarStart,
                staysDetailsVestigoImpressions::isSimilarDone,
                staysDetailsVestigoImpressions::setSimilarDone,
                vestigoStaysDetailPageTracker::trackSimilarStaysLongImpression);
    }

    /**
     * Fires every section's long impression. Sections that never started or are already done
     * report nothing, so calling it again adds no duplicates.
     */
    public void allLongImpressions() {
        overviewLongImpression();
        mapLongImpression();
        amenitiesLongImpression();
        keepInMindLongImpression();
        similarLongImpression();
        reviewsLongImpression();
        ratesLongImpression();
    }
    //endregion

    //region Repository REST calls

    private void fetchReviewsBlock() {
        // Current legacy list, whose second value tells whether fetching has finished.
        Pair<List<HotelModularReview>, Boolean> currentData = reviews.getValue();

        // When fetching is finished, the current value is re-posted instead of fetching, so
        // observers still get an emission.
        if (currentData != null && currentData.second != null && currentData.second) {
            // there are no more reviews
            reviews.postValue(currentData);
            return;
        }

        // The next block starts right after the reviews already loaded; a null current value
        // starts at 0.
        int startReviewIndex = currentData == null ? 0 : currentData.first.size();
        int reviewsToFetch = Math.min(MAX_REVIEWS_PER_BLOCK, MAX_REVIEWS - startReviewIndex);

        // Asks for nothing once 40 reviews are loaded.
        if (reviewsToFetch > 0) {
            // The loader posts the block and its start index into latestReviewsBlock, where
            // onReviewsBlockFetched merges it.
            final Disposable disposable = hotelDetailsReviewRepository.loadReviewBlock(latestReviewsBlock, getStayId(), startReviewIndex, reviewsToFetch);
            disposables.add(disposable);
        }
    }

    //endregion

    //region LiveDatas

    LiveData<HotelDetailsRepository.DetailsResultWrapper> getHotelDetailsResponse() {
        return hotelDetailsResponse;
    }

    public OneShotLiveData<Unit> getClearIrisReviewBuckets() {
        return clearIrisReviewBuckets;
    }

    LiveData<HotelModularFetcher.ModularResult> getHotelModularResponse() {
        return hotelModularResponse;
    }

    public LiveData<HotelModularData> getHotelModular() {
        return hotelModular;
    }

    public LiveData<HotelResult> getHotelSearchResult() {
        return hotelSearchResult;
    }

    public LiveData<HotelDetailsResponse> getHotelDetails() {
        return hotelDetails;
    }

    LiveData<HotelSearchData> getSearch() {
        return search;
    }

    /**
     * Exposed as mutable so the UI can page; setting 2 or more loads that page of iris reviews.
     */
    public MutableLiveData<Integer> getIrisReviewsPageCount() {
        return irisReviewsPageCount;
    }

    public LiveData<StayResultDetailsReviewResponse> getIrisReviewsResponse() {
        return irisReviewsResponse;
    }

    /**
     * Exposed as mutable so the UI can change the sort; a value that differs from the current
     * response's sort clears the buckets and reloads page 1.
     */
    public MutableLiveData<StayResultDetailsReviewSortType> getIrisReviewsSortType() {
        return irisReviewsSortType;
    }

    public LiveData<Pair<List<HotelModularReview>, Boolean>> getReviews() {
        return reviews;
    }

    public LiveData<HotelReviewsEmailSignUpItem> getReviewsEmailSignUp() {
        return reviewsEmailSignUp;
    }

    public LiveData<ReviewsHeaderInfo> getReviewsHeaderInfo() {
        return reviewsHeaderInfo;
    }

    public LiveData<Pair<List<HotelModularReview>, VisibleReviewsInfo>> getVisibleReviews() {
        return visibleReviews;
    }

    public OneShotLiveData<Unit> getEmailSubscriptionErrorCommand() {
        return onEmailSubscriptionErrorCommand;
    }

    public OneShotLiveData<Unit> getKayakHotelEmailSubscriptionCommand() {
        return onKayakHotelEmailSubscriptionCommand;
    }

    public OneShotLiveData<Unit> getOnLogin() {
        return onLogin;
    }

    public OneShotLiveData<Unit> getReinitializeRates() {
        return reinitializeRates;
    }

    public OneShotLiveData<Unit> getReinitialize() {
        return reinitialize;
    }

    public OneShotLiveData<Unit> getOnLoginCancelled() {
        return onLoginCancelled;
    }

    public OneShotLiveData<Unit> getSetTripApprovalPending() {
        return setTripApprovalPending;
    }

    //endregion

    //region Price Alerts Toggle Controls

    public void setPriceAlertsToggleVisibility(int visibility) {
        // postValue, so this can be called off the main thread and the value lands on a later
        // main-thread pass.
        priceAlertsToggleVisibility.postValue(visibility);
    }

    public LiveData<Integer> getPriceAlertsToggleVisibility() {
        return priceAlertsToggleVisibility;
    }

    public void setPriceAlertsToggleEnabled(boolean enabled) {
        priceAlertsToggleEnabled.postValue(enabled);
    }

    public LiveData<Boolean> getPriceAlertsToggleEnabled() {
        return priceAlertsToggleEnabled;
    }

    public OneShotLiveData<Unit> getResetPriceAlertToggle() {
        return resetPriceAlertToggle;
    }

    public OneShotLiveData<Unit> getResetPriceAlertRatesToggle() {
        return resetPriceAlertRatesToggle;
    }

    //endregion

    String getHeaderName() {
        // Uses the matched result's name when there is one, else the request location's display
        // name; request must be set by then.
        HotelResult hotelResult = hotelSearchResult.getValue();
        if (hotelResult != null) {
            return hotelResult.getName();
        }
        return request.getLocation().getDisplayName();
    }

    String getHeaderCity() {
        // Also falls back to the location display name when the matched result has an empty city.
        HotelResult hotelResult = hotelSearchResult.getValue();
        if (hotelResult != null && !StringUtils.isEmpty(hotelResult.getCity())) {
            return hotelResult.getCity();
        }
        return request.getLocation().getDisplayName();
    }

    OperationMode getOperationMode() {
        return operationMode;
    }

    StreamingSearchProgress getPollProgress() {
        return pollProgress;
    }

    String getSearchId() {
        return searchId;
    }

    String getSearchSort() {
        return searchSort;
    }

    public StaysSearchRequest getRequest() {
        return request;
    }

    /**
     * Throws AssertionError while no init method has set the stay id; the load paths call this and
     * rely on init having run.
     */
    public String getStayId() {
        String stayId = this.stayId;
        if (stayId == null) {
            throw new AssertionError("Stay Id missing");
        }
        return stayId;
    }

    boolean isStarsProhibited() {
        return starsProhibited;
    }

    boolean isFullyIndependent() {
        return operationMode == OperationMode.FULLY_INDEPENDENT;
    }

    @Nullable
    public Pair<Integer, VestigoStayResultDetailsTapSource> getVestigoTapReference() {
        return vestigoTapReference;
    }

    /**
     * Needs both the config flag and a matched result that has exploded booking options; with no
     * match it returns false.
     */
    public boolean showExplodedBookingOption() {
        return appConfig.Feature_Exploded_Hotel_Deals() && hotelSearchResult.getValue() != null
                && hotelSearchResult.getValue().isExplodedBookingOptions();
    }

    /**
     * No-op before any init, because no search is tied to this screen yet.
     */
    void postponeExpiration() {
        if (operationMode == OperationMode.NONE) {
            return;
        }
        hotelSearchController.postponeExpiration();
    }

    void refreshSearch() {
        if (operationMode == OperationMode.NONE) {
            return;
        }
        hotelSearchController.repoll();
    }

    @Override
    protected void onCleared() {
        // Cancels every pending fetch and subscription so no callback writes into this view model
        // after it is cleared.
        disposables.dispose();
        super.onCleared();
    }

    //region Helpers

    private boolean showHeader(HotelModularData modularData, HotelResult hotelResult) {
        // && binds tighter than ||, so this is true when the modular response is successful and
        // has an overview, or when the matched result has rating data.
        return modularData != null &&
                modularData.getModularResponse() != null && (modularData.getModularResponse().isSuccessful() && modularData.getModularResponse().getOverview() != null) ||
                hotelResult != null && hotelResult.getRatingData() != null;
    }

    @NonNull
    private Boolean verifyPageCountUpdated(int currentPageCount) {
        // Page 1 does not count; the first page is loaded by onSearchResponseUpdate, and only
        // later pages load from here.
        return currentPageCount > 1;
    }

    @NonNull
    private Boolean verifySortChanged(String stringCurrentSortType, String sortType) {
        // False while no iris response exists yet, because the current sort is then null, so a
        // sort set before the first response loads nothing.
        return stringCurrentSortType != null && !stringCurrentSortType.equals(sortType);
    }

    //endregion

    //region Data Handling

    private void setStayId(StaysSearchRequest request, String stayId) {
        // Priority: an explicit id, then the id of a STAY-type location, then the request's pinned
        // result id; with none of these it throws. The cast assumes a STAY location carries a
        // StaysSearchRequestLocationIDSimple.
        if (stayId != null) {
            this.stayId = stayId;
        } else if (request.getLocation().getLocationType() == SearchLocationType.STAY) {
            StaysSearchRequestLocationIDSimple locationID = (StaysSearchRequestLocationIDSimple) request.getLocation().getLocationID();
            this.stayId = locationID.getId();
        } else if (request.getPinnedResultId() != null) {
            this.stayId = request.getPinnedResultId();
        } else {
            throw new AssertionError("Missing Stay Id");
        }
    }

    private void onSearchResponseUpdate(HotelSearchData state) {
        if (state == null) {
            return;
        }
        if (operationMode == OperationMode.NONE) {
            return;
        }

        // Drops states that belong to another request, such as a search started from a different
        // screen.
        if (!request.equals(state.getRequest())) {
            return;
        }

        // Accepts only requested, finished and repoll statuses; any other status leaves the screen
        // unchanged.
        if (!(state.getStatus() == HotelSearchState.INSTASEARCH_REQUESTED ||
                state.getStatus() == HotelSearchState.INSTASEARCH_FINISHED ||
                state.getStatus() == HotelSearchState.SEARCH_REQUESTED ||
                state.getStatus() == HotelSearchState.SEARCH_FIRST_PHASE_FINISHED ||
                state.getStatus() == HotelSearchState.SEARCH_FINISHED ||
                state.getStatus() == HotelSearchState.REPOLL_REQUESTED)) {
            return;
        }

        // Search id and sort label change only when a safe poll response exists, so earlier values
        // are kept until then.
        if (state.isSafePollResponseAvailable()) {
            searchId = state.getSearchId();
            searchSort = state.getSort() == null ? null : state.getSort().getTrackingLabel();
        }

        String stayId = getStayId();

        boolean hotelResultFound = false;

        // Linear scan that stops at the first result whose hotel id equals the stay id.
        for (HotelResult hotelResult : state.getAllResults()) {
            if (hotelResult.getHotelId().equals(stayId)) {
                hotelSearchResult.setValue(hotelResult);
                this.starsProhibited = (state.isSafePollResponseAvailable() && state.isStarsProhibited()) || hotelResult.getStarsProhibited();
                hotelResultFound = true;
                break;
            }
        }

        // Runs on every accepted update, so each one resets the legacy review list and fetches
        // modular data again; details are also fetched once the stay is found and a search id
        // exists.
        loadDetailsAndModularData(stayId, hotelResultFound, getPreferredAmenityIds());

        // The first iris page is loaded only while no iris response exists; it uses RECENT when no
        // sort is set and page 1 when no count is set.
        if (isReviewsRevamped && irisReviewsResponse.getValue() == null) {
            StayResultDetailsReviewSortType value = irisReviewsSortType.getValue();

            String sortCode = value == null ? StayResultDetailsReviewSortType.RECENT.getCode() : value.getCode();
            Integer pageCount = irisReviewsPageCount.getValue();

            loadIrisReviewsData(stayId, sortCode, pageCount == null ? 1 : pageCount, null);
        }

    }

    private void onHotelModularResponse(HotelSearchData state) {
        // The existing modular response is kept, so a search update does not drop content that was
        // already fetched.
        HotelModularData oldData = hotelModular.getValue();
        HotelModularResponse currentModular = oldData == null ? null : oldData.getModularResponse();
        // Uses the full search state when it has a request, falls back to the stored request with
        // only the modular response, and posts null when neither exists.
        hotelModular.setValue(state != null && state.getRequest() != null ?
                new HotelModularData(
                        state.getRequest(),
                        currentModular,
                        state.getSort(),
                        state.getActiveFilter(),
                        state.getAllResults(),
                        state.getResponseNumNights(),
                        state.getResponseNumRooms(),
                        state.isStarsProhibited(),
                        state.getCurrencyCode(),
                        state.getLocationType()) :
                request != null ?
                        new HotelModularData(
                                request,
                                currentModular) :
                        null);
    }

    private void onHotelDetailsResponse(HotelDetailsRepository.DetailsResultWrapper result) {
        if (result == null) {
            return;
        }

        if (result.isSuccessful()) {
            hotelDetails.setValue(result.getDetailsResponse());
        }
    }

    private void onHotelModularResponse(HotelModularFetcher.ModularResult modularResponse) {
        HotelSearchData state = this.search.getValue();
        ArrayList<String> photoUrls;
        HotelModularResponse modularData = null;

        // Failed or null results leave modularData null and keep the previous photo URLs, but
        // hotelModular is still rebuilt without a modular response.
        if (modularResponse != null && modularResponse.isSuccessful()) {
            photoUrls = new ArrayList<>();
            if (modularResponse.getModularResponse().getPhotos() != null) {
                for (HotelModularPhoto photo : modularResponse.getModularResponse().getPhotos()) {
                    photoUrls.add(photo.getUrl());
                }
            }
            this.photoUrls = photoUrls;
            modularData = modularResponse.getModularResponse();
        }

        // Without a usable search state this falls back to the stored request with 0 nights, 0
        // rooms and no filters. A state without a request still supplies its location type.
        hotelModular.setValue(state != null && state.getRequest() != null ?
                new HotelModularData(
                        state.getRequest(),
                        modularData,
                        state.getSort(),
                        state.getActiveFilter(),
                        state.getAllResults(),
                        state.getResponseNumNights(),
                        state.getResponseNumRooms(),
                        state.isStarsProhibited(),
                        state.getCurrencyCode(),
                        state.getLocationType()) :
                request != null ?
                        new HotelModularData(
                                request,
                                modularData,
                                null,
                                null,
                                null,
                                0,
                                0,
                                false,
                                null,
                                state != null ? state.getLocationType() : null) :
                        null);
    }

    private void onHotelModularResponseForReviews(HotelModularFetcher.ModularResult modularResponse) {
        if (modularResponse == null || !modularResponse.isSuccessful()) {
            return;
        }
        // The existing list object is reused and cleared, so anything holding the old reference
        // sees it emptied.
        Pair<List<HotelModularReview>, Boolean> currentValue = reviews.getValue();
        List<HotelModularReview> reviewsList = currentValue == null || currentValue.first == null ?
                new ArrayList<>() :
                currentValue.first;

        reviewsList.clear();
        if (modularResponse.getModularResponse().getReviews() != null) {
            reviewsList.addAll(modularResponse.getModularResponse().getReviews());
            // Marked finished when the first block is short or already at the cap. For example, 3
            // reviews means finished; 5 reviews means not finished, so "show more" fetches from
            // index 5.
            Pair<List<HotelModularReview>, Boolean> reviewsDataSource = Pair.create(reviewsList, reviewsList.size() < MAX_REVIEWS_PER_BLOCK || reviewsList.size() >= MAX_REVIEWS);

            reviews.setValue(reviewsDataSource);
        } else {
            // No reviews in the response gives an empty list that is marked finished.
            Pair<List<HotelModularReview>, Boolean> reviewsDataSource = Pair.create(reviewsList, true);
            reviews.setValue(reviewsDataSource);
        }
    }

    private void onNoReviewsMessageChanged(HotelModularFetcher.ModularResult modularResponse) {

        // Nothing is emitted without a modular response or a no-reviews message, so any earlier
        // sign-up item stays as it was.
        if (modularResponse == null || modularResponse.getModularResponse() == null) {
            return;
        }

        HotelModularNoReviewsMessage noReviewsMessage = modularResponse.getModularResponse().getNoReviewsMessage();

        if (noReviewsMessage == null) {
            return;
        }

        // The last argument is !emailSubscriptionCompleted, so a subscription made earlier carries
        // into items built later; signUpClick is passed in as the callback.
        HotelReviewsEmailSignUpItem emailSignUpItem = new HotelReviewsEmailSignUpItem(
                getApplication(),
                noReviewsMessage.getTitle(),
                noReviewsMessage.getDescription(),
                noReviewsMessage.getFormLabel(),
                noReviewsMessage.getButtonText(),
                stayId,
                this::signUpClick,
                !emailSubscriptionCompleted);

        reviewsEmailSignUp.setValue(emailSignUpItem);
    }

    @SuppressWarnings("ConstantConditions")
    private void onHeaderInfoUpdated(HotelModularData modularData, HotelResult hotelResult, Boolean isReviewsTabVisited) {
        if (!showHeader(modularData, hotelResult)) {
            reviewsHeaderInfo.setValue(null);
        } else {
            TopsFlopsResponse topsFlopsResponse = null;
            HotelModularOverview overview = null;
            HotelReviews ratingData = null;

            if (modularData != null && modularData.getModularResponse() != null && modularData.getModularResponse().getTopsFlops() != null) {
                topsFlopsResponse = modularData.getModularResponse().getTopsFlops().getResponse();
            }

            if (modularData != null && modularData.getModularResponse() != null) {
                overview = modularData.getModularResponse().getOverview();
            }

            if (hotelResult != null) {
                ratingData = hotelResult.getRatingData();
            }

            List<TopsFlopsCategory> visibleCategories = topsFlopsResponse != null ? topsFlopsResponse.getVisibleCategories() : new ArrayList<>();
            List<TopsFlopsSubCategory> visibleSubcategories = topsFlopsResponse != null ? topsFlopsResponse.getVisibleSubcategories() : new ArrayList<>();
            // Rating data from the matched search result wins over the modular overview; with
            // neither, the label is empty and the count is null.
            String ratingLabel = ratingData != null ? ratingData.getEvaluation() : (overview != null ? overview.getRatinglabel() : "");
            Integer ratingCount = ratingData != null ? ratingData.getReviewCount() : (overview != null ? overview.getRatingcount() : null);

            double averageRating = 0;
            if (ratingData != null) {
                averageRating = ratingData.getRating();
            } else if (overview != null) {
                // The overview average is divided by 10; for example, 85 becomes 8.5.
                averageRating = overview.getRatingavg() / 10f;
            }

            ReviewsHeaderInfo newHeaderInfo = new ReviewsHeaderInfo(visibleCategories, visibleSubcategories, ratingLabel, ratingCount,
                    averageRating, isReviewsTabVisited != null && isReviewsTabVisited);
            reviewsHeaderInfo.setValue(newHeaderInfo);
        }
    }

    private void onReviewsBlockFetched(Pair<List<HotelModularReview>, Integer> newReviewBlock) {
        // The loader supplies the fetched reviews together with the index the block was requested
        // from.
        List<HotelModularReview> newReviews = newReviewBlock.first;
        Integer startingIndex = newReviewBlock.second;

        // we just fetched new reviews, get the current ones and update/append
        Pair<List<HotelModularReview>, Boolean> currentValue = reviews.getValue();
        int newReviewsCount = 0;
        List<HotelModularReview> updatedReviews = currentValue == null || currentValue.first == null ? new ArrayList<>() : currentValue.first;
        if (newReviews != null && !newReviews.isEmpty()) {
            for (int i = 0; i < newReviews.size(); i++) {
                // Positions already in the list are overwritten and positions past its end are
                // appended; only appended reviews count as new.
                if (startingIndex + i < updatedReviews.size()) {
                    updatedReviews.set(startingIndex + i, newReviews.get(i));
                } else {
                    updatedReviews.add(newReviews.get(i));
                    newReviewsCount++;
                }
            }

        }
        // the last review has been fetched when the block came back short or the maximum is reached
        reviews.setValue(Pair.create(updatedReviews, newReviewsCount < MAX_REVIEWS_PER_BLOCK || updatedReviews.size() >= MAX_REVIEWS));

        // Tracking figures, for example: a block starting at 5 with 5 appended gives a total of
        // 10, page ceil(10 / 5) - 1 = 1, and a third value of max(10, 40) = 40.
        double totalReviewsDisplayed = startingIndex + newReviewsCount;
        vestigoStaysDetailPageTracker.trackReviewOnScrollPagination((int) totalReviewsDisplayed, (int) Math.ceil(totalReviewsDisplayed / MAX_REVIEWS_PER_BLOCK) - 1, Math.max(updatedReviews.size(), MAX_REVIEWS));
    }

    /**
     * Any list change makes every loaded review visible, since the visible count is set to the
     * list size.
     */
    private void onReviewStateChanged(Pair<List<HotelModularReview>, Boolean> pair) {
        List<HotelModularReview> reviews = pair.first;
        // Unboxes the finished flag, so the pair needs a non-null second value.
        boolean lastReviewFetched = pair.second;
        if (reviews == null) {
            reviewState.setValue(new ReviewState(0, Collections.emptyList(), lastReviewFetched));
            return;
        }
        reviewState.setValue(new ReviewState(reviews.size(), reviews, lastReviewFetched));
    }

    /**
     * Immutable snapshot. visibleReviewCount drops below the list size when showMoreFewerReviews
     * collapses the list.
     */
    private static class ReviewState {
        private final int visibleReviewCount;
        private final List<HotelModularReview> reviews;
        private final boolean lastReviewFetched;

        private ReviewState(int visibleReviewCount, List<HotelModularReview> reviews, boolean lastReviewFetched) {
            this.visibleReviewCount = visibleReviewCount;
            this.reviews = reviews;
            this.lastReviewFetched = lastReviewFetched;
        }
    }

    private void onReviewsChanged(ReviewState reviewState) {
        // No toggle info when all reviews are fetched and there are at most 5; otherwise the flag
        // is true while there are more to reveal or to fetch.
        VisibleReviewsInfo reviewsInfo = reviewState.lastReviewFetched && reviewState.reviews.size() <= MAX_REVIEWS_PER_BLOCK ?
                null :
                new VisibleReviewsInfo(reviewState.visibleReviewCount < reviewState.reviews.size() || !reviewState.lastReviewFetched);

        // Copies the visible prefix into a new list, so later clear or add calls on the shared
        // list do not change what was emitted.
        List<HotelModularReview> reviews = new ArrayList<>(reviewState.reviews.subList(0, Math.min(reviewState.reviews.size(), reviewState.visibleReviewCount)));

        visibleReviews.setValue(Pair.create(reviews, reviewsInfo));
    }

    public void showMoreFewerReviews() {
        ReviewState data = reviewState.getValue();
        if (data == null) {
            return;
        }

        // Once everything is fetched, the button steps through what is already loaded; until then
        // it fetches the next block instead.
        if (data.lastReviewFetched) {
            // We have fetched all the reviews, we will show/hide appropriately
            int visibleReviewCount = data.visibleReviewCount;
            int reviewsLength = data.reviews.size();
            // Expands by 5 until the end, then collapses back to 5. For example, 20 reviews with
            // 10 visible goes to 15, while 20 visible goes to 5; with 3 reviews the count stays at
            // 3.
            int newVisibleReviewsCount = Math.min(reviewsLength, visibleReviewCount < reviewsLength ? visibleReviewCount + MAX_REVIEWS_PER_BLOCK : MAX_REVIEWS_PER_BLOCK);
            reviewState.postValue(new ReviewState(newVisibleReviewsCount, data.reviews, true));
        } else {
            // Fetch the latest block of reviews from the repository
            fetchReviewsBlock();
        }
    }

    private void onIrisReviewsSortTypeChanged(StayResultDetailsReviewSortType reviewSortChangeData) {
        StayResultDetailsReviewResponse value = irisReviewsResponse.getValue();
        // The current sort comes from the last iris response, not from the sort LiveData.
        String stringCurrentSortType = value != null ? value.getCurrentSort().getCode() : null;
        if (isReviewsRevamped && verifySortChanged(stringCurrentSortType, reviewSortChangeData.getCode())) {
            // Old buckets are cleared before page 1 of the new sort is requested, with the stored
            // language setting.
            clearIrisReviewBuckets.call();
            loadIrisReviewsData(stayId, reviewSortChangeData.getCode(), 1, allLanguageShowed);
        }
    }

    private void onIrisReviewsPageCountUpdated(int currentPageCount) {
        // Reloads the requested page with the current sort, or with a null sort code when no sort
        // type is set.
        if (isReviewsRevamped && verifyPageCountUpdated(currentPageCount)) {
            StayResultDetailsReviewSortType value = irisReviewsSortType.getValue();
            String currentSort = value != null ? value.getCode() : null;
            loadIrisReviewsData(stayId, currentSort, currentPageCount, allLanguageShowed);
        }
    }

    //endregion

    //region Data Loading

    private List<String> getPreferredAmenityIds() {
        // Values of the selected amenity options in the active search filter; empty when there is
        // no search state or no filter.
        List<String> preferredAmenityIds = new ArrayList<>();

        HotelSearchData searchState = search.getValue();
        if (searchState != null && searchState.getActiveFilter() != null) {
            List<OptionFilter> preferredAmenities = searchState.getActiveFilter().getAmenities();

            for (OptionFilter p : preferredAmenities) {
                if (p.isSelected()) {
                    preferredAmenityIds.add(p.getValue());
                }
            }
        }

        return preferredAmenityIds;
    }

    public void loadIrisReviewsData(String currentStayId, String sortCode, Integer pageCount, Boolean allLanguageShowed) {
        // The loader posts into irisReviewsResponse, asking for pages of 10 reviews.
        Disposable disposable = hotelDetailsReviewRepository.loadIrisReviews(irisReviewsResponse, currentStayId, sortCode, pageCount, MAX_REVIEWS_PER_BLOCK_SDP, allLanguageShowed);
        disposables.add(disposable);
    }

    /**
     * Reloads the current page with a new language setting and stores that setting for later sort
     * and page reloads. The sort code is null when no iris response exists yet.
     */
    public void retryGetIrisReviews(Boolean allLanguageShowed) {
        final StayResultDetailsReviewResponse value = irisReviewsResponse.getValue();
        final String currentSort = value != null ? value.getCurrentSort().getCode() : null;
        final Integer pageCount = irisReviewsPageCount.getValue() != null ? irisReviewsPageCount.getValue() : 1;

        if (isReviewsRevamped) {
            clearIrisReviewBuckets.call();
            this.allLanguageShowed = allLanguageShowed;
            loadIrisReviewsData(stayId, currentSort, pageCount, allLanguageShowed);
        }
    }

    /**
     * Details need both a known search id and stayHasPrice true; modular data is fetched in every
     * call, with a first review block of 5 and the selected amenity ids.
     */
    private void loadDetailsAndModularData(String stayId, boolean stayHasPrice, List<String> preferredAmenityIds) {
        // Reviews are reset to an empty, already-complete list, at once (a posted reset could land after the answer
        // asked below). Until modular data arrives, "show more" only toggles visibility and never fetches with stale offsets.
        reviews.setValue(Pair.create(new ArrayList<>(), true));

        // Read into a local so the null check and the fetch use the same value.
        String searchId = this.searchId;
        if (searchId != null && stayHasPrice) {
            disposables.add(hotelDetailsRepository.fetchDetails(hotelDetailsResponse, searchId, stayId, showExplodedBookingOption(),
                    appConfig.Feature_Reveal_Secret_Deals()));
        }

        // Posts into hotelModularResponse, which resets the legacy list with the first block and
        // rebuilds hotelModular and the sign-up item.
        disposables.add(hotelDetailsModularRepository.fetchModular(hotelModularResponse, stayId, MAX_REVIEWS_PER_BLOCK, this.searchId, preferredAmenityIds));
    }

    //endregion

    //region Email Signup

    private Unit signUpClick(String name, String email) {
        // Builds a contact from the name, the single email and the account's business-mode flag,
        // then subscribes on the io scheduler and handles the result on the main scheduler.
        HotelContact hotelContact = new HotelContact(name, Collections.singletonList(email), accountPreferencesStorage.isBusinessModeSupported());

        // PropertyAlertApi is fetched from Koin on each click rather than held in a field.
        Disposable disposable = KoinJavaComponent.<PropertyAlertApi>get(PropertyAlertApi.class).subscribeUserToHotels(hotelContact)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(this::onSuccess, this::onError);

        disposables.add(disposable);

        return Unit.INSTANCE;
    }

    /**
     * The sign-up item is rebuilt before the success command fires, so observers of the command
     * find the updated item.
     */
    private void onSuccess() {
        updateEmailSubscription();
        onKayakHotelEmailSubscriptionCommand.call();
    }

    /**
     * Emits the error command and logs the throwable; the subscription flag stays false, so the
     * form stays available.
     */
    private void onError(Throwable throwable) {
        onEmailSubscriptionErrorCommand.call();
        KayakLogger.crashlytics(throwable);
    }

    /**
     * Records the success even when no sign-up item exists yet, so an item built later by
     * onNoReviewsMessageChanged already gets false as its last argument.
     */
    private void updateEmailSubscription() {
        emailSubscriptionCompleted = true;

        HotelReviewsEmailSignUpItem oldReviewsEmailSignUpItem = reviewsEmailSignUp.getValue();
        if (oldReviewsEmailSignUpItem == null) {
            return;
        }

        // Copies the texts from the old item and changes only the last argument, which is now
        // false.
        HotelReviewsEmailSignUpItem newSignUpItem = new HotelReviewsEmailSignUpItem(
                getApplication(),
                oldReviewsEmailSignUpItem.getTitle(),
                oldReviewsEmailSignUpItem.getDescription(),
                oldReviewsEmailSignUpItem.getFormText(),
                oldReviewsEmailSignUpItem.getButtonText(),
                stayId,
                this::signUpClick,
                !emailSubscriptionCompleted);

        reviewsEmailSignUp.setValue(newSignUpItem);
    }

    //endregion
}
