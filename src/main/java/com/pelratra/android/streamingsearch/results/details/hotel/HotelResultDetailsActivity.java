package com.pelratra.android.streamingsearch.results.details.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.appbase.tracking.StaysMemberRateTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.location.DialerUtil;
import com.pelratra.android.common.view.BaseChromeTabsActivity;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.DialerIntents;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo;
import com.pelratra.android.dateselector.DatePickerResultIntents;
import com.pelratra.android.dateselector.LocalDateUtilsKt;
import com.pelratra.android.dateselector.DateSelectorActivity;
import com.pelratra.android.dateselector.hotels.HotelDateSelectorParameters;
import com.pelratra.android.dateselector.hotels.HotelDateSelectorViewModel;
import com.pelratra.android.frontdoor.UIStaysSearchRequest;
import com.pelratra.android.search.hotels.model.HotelProvider;
import com.pelratra.android.search.hotels.model.HotelResult;
import com.pelratra.android.search.hotels.model.HotelsDatesData;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.WatchState;
import com.pelratra.android.streamingsearch.filterreapply.StaysFilterSelections;
import com.pelratra.android.streamingsearch.params.StaysDatesHelper;
import com.pelratra.android.streamingsearch.results.details.hotel.emailsignup.HotelResultDetailsReviewsFragment;
import com.pelratra.android.streamingsearch.results.details.hotel.emailsignup.StayReviewsFragment;
import com.pelratra.android.streamingsearch.results.details.hotel.photos.HotelPhotosLayout;
import com.pelratra.android.streamingsearch.results.details.hotel.photos.HotelPlaceInfo;
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewSortType;
import com.pelratra.android.tripapprovals.SelectTripApproverActivity;
import com.pelratra.android.tripapprovals.TripApprovalHelper;

import org.koin.java.KoinJavaComponent;

import java.time.LocalDate;

import kotlin.jvm.JvmClassMappingKt;

/**
 * The stay details screen. It is opened in one of three modes, each set by its intent builder:
 * from a running search (the stay is one of its results), from trips (the result travels with the
 * intent and a search is started for it), or on its own (a search is started for the request, with
 * or without the filters of the previous search). The screen is the stay's photos and toolbar over
 * the summary and reviews fragments; its fragments and views call back here for provider clicks,
 * phone and web links, the dates picker, trip approvals and review sorting.
 */
public class HotelResultDetailsActivity extends BaseChromeTabsActivity implements HotelDetailsActionListener, HotelPlaceInfo {

    /**
     * The part of the screen an action came from, as reported to tracking.
     */
    public enum DetailsTab {
        SUMMARY("summary"),
        RATES("rates"),
        REVIEWS("reviews");

        private final String googleAnalyticsKey;

        DetailsTab(String googleAnalyticsKey) {
            this.googleAnalyticsKey = googleAnalyticsKey;
        }

        public String getGoogleAnalyticsKey() {
            return googleAnalyticsKey;
        }
    }

    private enum LaunchMode {
        SEARCH, TRIPS, INDEPENDENT
    }

    private static final String EXTRA_MODE = "HotelResultDetailsActivity.EXTRA_MODE";
    private static final String EXTRA_REQUEST = "HotelResultDetailsActivity.EXTRA_REQUEST";
    private static final String EXTRA_STARS_PROHIBITED = "HotelResultDetailsActivity.EXTRA_STARS_PROHIBITED";
    private static final String EXTRA_STAY_ID = "HotelResultDetailsActivity.EXTRA_STAY_ID";
    private static final String EXTRA_RESULT = "HotelResultDetailsActivity.EXTRA_RESULT";
    private static final String EXTRA_SEARCH_ID = "HotelResultDetailsActivity.EXTRA_SEARCH_ID";
    private static final String EXTRA_SORT_ID = "HotelResultDetailsActivity.EXTRA_SORT_ID";
    private static final String EXTRA_POSITION = "HotelResultDetailsActivity.EXTRA_POSITION";
    private static final String EXTRA_TAP_SOURCE = "HotelResultDetailsActivity.EXTRA_TAP_SOURCE";
    private static final String EXTRA_TRIP_ID = "HotelResultDetailsActivity.EXTRA_TRIP_ID";
    private static final String EXTRA_TRANSFER_FILTERS = "HotelResultDetailsActivity.EXTRA_TRANSFER_FILTERS";
    private static final String EXTRA_FILTER_SELECTIONS = "HotelResultDetailsActivity.EXTRA_FILTER_SELECTIONS";
    private static final String EXTRA_ACTIVITY_INFO = "HotelResultDetailsActivity.EXTRA_ACTIVITY_INFO";
    private static final String KEY_CONTENT_ID = "HotelResultDetailsActivity.KEY_CONTENT_ID";

    private StayDetailsViewModel model;
    private int contentId;

    /**
     * Opens the stay of the request on its own; a new search is started for the request.
     */
    public static Intent buildIntent(Context context, StaysSearchRequest request, @Nullable VestigoActivityInfo activityInfo) {
        return buildIntentWithFilterTransferOption(context, request, false, null, activityInfo);
    }

    /**
     * Like buildIntent; transferFilters makes the new search keep the filters of the current one,
     * and filterSelections are applied to it.
     */
    public static Intent buildIntentWithFilterTransferOption(Context context, StaysSearchRequest request, boolean transferFilters,
                                                             @Nullable StaysFilterSelections filterSelections,
                                                             @Nullable VestigoActivityInfo activityInfo) {
        Intent intent = baseIntent(context, LaunchMode.INDEPENDENT, request, false, null, null, activityInfo);
        intent.putExtra(EXTRA_TRANSFER_FILTERS, transferFilters);
        intent.putExtra(EXTRA_FILTER_SELECTIONS, filterSelections);
        return intent;
    }

    public static Intent buildIntentForRegularSearch(Context context, StaysSearchRequest request, boolean starsProhibited,
                                                     HotelResult result, String searchId, String sortId, @Nullable Integer position,
                                                     @Nullable VestigoStayResultDetailsTapSource tapSource,
                                                     @Nullable VestigoActivityInfo activityInfo) {
        return buildIntentForRegularSearch(context, request, starsProhibited, result, searchId, sortId, position, tapSource, null, activityInfo);
    }

    /**
     * Opens a result of the running search; tripId is the trip that saving the stay adds it to.
     */
    public static Intent buildIntentForRegularSearch(Context context, StaysSearchRequest request, boolean starsProhibited,
                                                     HotelResult result, String searchId, String sortId, @Nullable Integer position,
                                                     @Nullable VestigoStayResultDetailsTapSource tapSource, @Nullable String tripId,
                                                     @Nullable VestigoActivityInfo activityInfo) {
        Intent intent = baseIntent(context, LaunchMode.SEARCH, request, starsProhibited, result, searchId, activityInfo);
        intent.putExtra(EXTRA_SORT_ID, sortId);
        if (position != null) {
            intent.putExtra(EXTRA_POSITION, position.intValue());
        }
        intent.putExtra(EXTRA_TAP_SOURCE, tapSource);
        intent.putExtra(EXTRA_TRIP_ID, tripId);
        return intent;
    }

    public static Intent buildIntentForTrips(Context context, StaysSearchRequest request, boolean starsProhibited,
                                             @Nullable HotelResult result, @Nullable String searchId,
                                             @Nullable VestigoActivityInfo activityInfo) {
        return buildIntentForTrips(context, request, starsProhibited, result, searchId, null, activityInfo);
    }

    /**
     * Opens a stay saved in a trip; the saved result is shown at once while a search for it runs.
     */
    public static Intent buildIntentForTrips(Context context, StaysSearchRequest request, boolean starsProhibited,
                                             @Nullable HotelResult result, @Nullable String searchId, @Nullable String tripId,
                                             @Nullable VestigoActivityInfo activityInfo) {
        Intent intent = baseIntent(context, LaunchMode.TRIPS, request, starsProhibited, result, searchId, activityInfo);
        intent.putExtra(EXTRA_TRIP_ID, tripId);
        return intent;
    }

    private static Intent baseIntent(Context context, LaunchMode mode, StaysSearchRequest request, boolean starsProhibited,
                                     @Nullable HotelResult result, @Nullable String searchId,
                                     @Nullable VestigoActivityInfo activityInfo) {
        Intent intent = new Intent(context, HotelResultDetailsActivity.class);
        // Started from a non-activity context (for example the application), it needs its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_MODE, mode.name());
        intent.putExtra(EXTRA_REQUEST, request);
        intent.putExtra(EXTRA_STARS_PROHIBITED, starsProhibited);
        intent.putExtra(EXTRA_SEARCH_ID, searchId);
        intent.putExtra(EXTRA_ACTIVITY_INFO, activityInfo);
        if (result != null) {
            intent.putExtra(EXTRA_STAY_ID, result.getHotelId());
            // Only a parcelable result can travel with the intent; otherwise the stay id is enough
            // to find it again in the search.
            if (result instanceof Parcelable) {
                intent.putExtra(EXTRA_RESULT, (Parcelable) result);
            }
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // what androidx.activity 1.5's ComponentActivity does on creation (this build has 1.2.4): the model's SavedStateHandle needs it
        androidx.lifecycle.SavedStateHandleSupport.enableSavedStateHandles(this);
        super.onCreate(savedInstanceState);
        // The photos, with the toolbar that carries the stay's name, head the screen; the summary and the reviews are
        // stacked in the content below them.
        HotelPhotosLayout photos = new HotelPhotosLayout(this, null);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // The id survives recreation because it is kept in the saved state.
        contentId = savedInstanceState == null ? View.generateViewId() : savedInstanceState.getInt(KEY_CONTENT_ID, View.generateViewId());
        content.setId(contentId);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(photos, LinearLayout.LayoutParams.MATCH_PARENT, (int) (240 * getResources().getDisplayMetrics().density));
        screen.addView(content);
        NestedScrollView scroll = new NestedScrollView(this);
        scroll.addView(screen);
        setContentView(scroll);

        model = org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt.viewModelForClass(
                this, JvmClassMappingKt.getKotlinClass(StayDetailsViewModel.class), null, this, () -> getIntent().getExtras(), null, null).getValue();

        if (savedInstanceState == null) {
            initModel(getIntent());
            // the reviews are the ones the model loads: the revamped ones or the modular blocks
            boolean revamped = KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_SDP_Reviews();
            getSupportFragmentManager().beginTransaction()
                    .add(contentId, new HotelResultDetailsSummaryFragment(), HotelResultDetailsSummaryFragment.TAG)
                    .add(contentId, revamped ? new StayReviewsFragment() : new HotelResultDetailsReviewsFragment(),
                            revamped ? StayReviewsFragment.TAG : HotelResultDetailsReviewsFragment.TAG)
                    .commit();
        }
        model.getHotelSearchResult().observe(this, result -> {
            photos.readHotelSearchResult(result);
            setActionBarContent(model.getHeaderName(), model.getHeaderCity());
        });
        model.getHotelModular().observe(this, data -> photos.readModularResponse(data == null ? null : data.getModularResponse(), null));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTENT_ID, contentId);
    }

    private void initModel(Intent intent) {
        StaysSearchRequest request = intent.getParcelableExtra(EXTRA_REQUEST);
        if (request == null) {
            // Nothing to show without a request.
            finish();
            return;
        }
        boolean starsProhibited = intent.getBooleanExtra(EXTRA_STARS_PROHIBITED, false);
        String stayId = intent.getStringExtra(EXTRA_STAY_ID);
        String searchId = intent.getStringExtra(EXTRA_SEARCH_ID);
        String mode = intent.getStringExtra(EXTRA_MODE);

        if (LaunchMode.SEARCH.name().equals(mode)) {
            model.initFromSearch(request, starsProhibited, stayId, searchId, intent.getStringExtra(EXTRA_SORT_ID));
            VestigoStayResultDetailsTapSource tapSource = (VestigoStayResultDetailsTapSource) intent.getSerializableExtra(EXTRA_TAP_SOURCE);
            if (intent.hasExtra(EXTRA_POSITION) || tapSource != null) {
                Integer position = intent.hasExtra(EXTRA_POSITION) ? intent.getIntExtra(EXTRA_POSITION, 0) : null;
                model.setVestigoTapReference(new Pair<>(position, tapSource));
            }
        } else if (LaunchMode.TRIPS.name().equals(mode)) {
            Parcelable result = intent.getParcelableExtra(EXTRA_RESULT);
            model.initFromTrips(request, starsProhibited, stayId, result instanceof HotelResult ? (HotelResult) result : null, searchId);
        } else {
            model.startIndependentSearch(request, intent.getBooleanExtra(EXTRA_TRANSFER_FILTERS, false),
                    intent.getParcelableExtra(EXTRA_FILTER_SELECTIONS));
        }
    }

    private AppConfig getApplicationSettings() {
        return KoinJavaComponent.get(AppConfig.class);
    }

    @Nullable
    private VestigoActivityInfo getVestigoActivityInfo() {
        return getIntent().getParcelableExtra(EXTRA_ACTIVITY_INFO);
    }

    /**
     * Opens the provider's booking page, reached through the server's redirect path.
     */
    @Override
    public void onProviderClick(HotelProvider provider, String whichTab) {
        if (provider == null || StringUtils.isEmpty(provider.getBookingPath())) {
            return;
        }
        showWebView(provider.getName(), getApplicationSettings().getServerUrl(provider.getBookingPath()), false);
    }

    /**
     * From the member rate dialog, which has no tab of its own; it sits on the rates.
     */
    public void onProviderClick(HotelProvider provider) {
        onProviderClick(provider, DetailsTab.RATES.getGoogleAnalyticsKey());
    }

    /**
     * Shows the provider's terms first; the dialog calls onProviderClick when the user goes on.
     */
    public void onProviderDisclaimerClick(HotelProvider provider, String whichTab) {
        HotelProviderDisplayDisclaimerDialog.show(getSupportFragmentManager(), provider, whichTab);
    }

    /**
     * The full list of rates is shown over the summary; going back returns to it.
     */
    public void onShowMoreRatesClick() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(HotelRatesFragment.TAG) == null) {
            fragmentManager.beginTransaction()
                    .replace(contentId, new HotelRatesFragment(), HotelRatesFragment.TAG)
                    .addToBackStack(HotelRatesFragment.TAG)
                    .commit();
        }
    }

    public void onShowLessRatesClick() {
        Fragment rates = getSupportFragmentManager().findFragmentByTag(HotelRatesFragment.TAG);
        if (rates != null) {
            getSupportFragmentManager().popBackStack(HotelRatesFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Asks for a company approver for the booking; the answer comes back in onActivityResult.
     */
    public void onTripApprovalRequested(String bookingId) {
        startActivityForResult(SelectTripApproverActivity.createIntent(this, model.getSearchId(), model.getStayId(), bookingId),
                getIntResource(R.integer.REQUEST_TRIP_APPROVAL));
    }

    public void onSimilarHotelClick(HotelResult hotelResult) {
        startActivity(buildIntentForRegularSearch(this, model.getRequest(), model.isStarsProhibited(), hotelResult,
                model.getSearchId(), model.getSearchSort(), null, null, getVestigoActivityInfo()));
    }

    /**
     * Lets the user pick other dates; a new search for the stay runs with them.
     */
    public void onDatesPickerClicked() {
        StaysSearchRequest request = model.getRequest();
        if (request == null) {
            return;
        }
        LocalDate earliest = StaysDatesHelper.getEarliestDateAllowed(request.getLocation());
        HotelDateSelectorParameters parameters = new HotelDateSelectorParameters(
                LocalDateUtilsKt.epochMillisFromLocalDate(request.getDates().getCheckIn()),
                LocalDateUtilsKt.epochMillisFromLocalDate(request.getDates().getCheckOut()),
                null,
                getString(R.string.CALENDAR_CHECK_OUT_LABEL),
                earliest,
                StaysDatesHelper.getLatestDateAllowed(earliest));
        startActivityForResult(DateSelectorActivity.getActivityIntent(this, new HotelDateSelectorViewModel(parameters)),
                getIntResource(R.integer.REQUEST_HOTEL_CALENDAR_PICKER));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == getIntResource(R.integer.REQUEST_HOTEL_CALENDAR_PICKER)) {
            onNewDates(DatePickerResultIntents.getRangeStart(data), DatePickerResultIntents.getRangeEnd(data));
        } else if (requestCode == getIntResource(R.integer.REQUEST_TRIP_APPROVAL)) {
            TripApprovalHelper.showTripApprovalRequestConfirmationSnackbar(this);
            String resultId = data.getStringExtra("SelectTripApproverActivity.EXTRA_RESULT_ID");
            model.updateTripApprovalState(resultId, TripApprovalHelper.createPendingApprovalDetails(this));
        }
    }

    private void onNewDates(LocalDate checkIn, LocalDate checkOut) {
        StaysSearchRequest request = model.getRequest();
        if (request == null || request.getLocation() == null || checkIn == null || checkOut == null) {
            return;
        }
        // A zero-night range is not a stay; it gets the default length instead.
        if (!checkOut.isAfter(checkIn)) {
            checkOut = StaysDatesHelper.getDefaultCheckoutDate(checkIn);
        }
        StaysSearchRequest newRequest = new UIStaysSearchRequest(new HotelsDatesData(checkIn, checkOut), request.getLocation(),
                request.getPtc(), request.getDeepLinkFilterState(), model.getStayId(), request.getTarget(), request.getPageType());
        model.startIndependentSearch(newRequest, true, null);
    }

    /**
     * A web link of the stay itself (its own site); the hash identifies the link for the redirect.
     */
    @Override
    public void onUrlClick(boolean showRobotTextInput, String url, String trackingLabel) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        showWebView(model.getHeaderName(), url, showRobotTextInput);
    }

    @Override
    public String getHotelName() {
        return model.getHeaderName();
    }

    @Override
    public String getPlaceName() {
        return model.getHeaderCity();
    }

    @Override
    public void onPhoneClick(String phoneNumber) {
        if (!StringUtils.isEmpty(phoneNumber) && DialerIntents.canDial(this, phoneNumber)) {
            DialerUtil.startDialer(this, phoneNumber);
        }
    }

    @Override
    public void onSortOptionClick(StayResultDetailsReviewSortType sortOption) {
        model.getIrisReviewsSortType().setValue(sortOption);
    }

    public void showMoreFewerReviews() {
        model.showMoreFewerReviews();
    }

    @Override
    public void trackMemberRateBanner() {
        String stayId = model.getStayId();
        if (stayId != null) {
            ((StaysMemberRateTracker) KoinJavaComponent.get(StaysMemberRateTracker.class)).trackStaysMemberRateBannerShow(stayId);
        }
    }

    @Override
    public void trackMemberRateDetail() {
        String stayId = model.getStayId();
        if (stayId != null) {
            ((StaysMemberRateTracker) KoinJavaComponent.get(StaysMemberRateTracker.class)).trackStaysMemberRatePopupShow(stayId);
        }
    }

    /**
     * Whether the shown stay is saved (watched); unknown until its result is known, then false.
     */
    public boolean isResultSaved() {
        HotelResult result = model.getHotelSearchResult().getValue();
        return result != null && result.getWatchState() == WatchState.WATCHED;
    }
}
