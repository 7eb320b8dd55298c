package com.pelratra.android.streamingsearch.results.details.car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseChromeTabsActivity;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo;
import com.pelratra.android.streamingsearch.model.car.CarAgency;
import com.pelratra.android.streamingsearch.model.car.CarDetailsResponse;
import com.pelratra.android.streamingsearch.model.car.CarPollResponse;
import com.pelratra.android.streamingsearch.model.car.CarProvider;
import com.pelratra.android.streamingsearch.model.car.CarSearchResult;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.streamingsearch.service.car.CarSearchState;
import com.pelratra.android.streamingsearch.service.car.CarSearchViewState;
import com.pelratra.android.streamingsearch.service.car.StreamingCarSearchBackgroundJob;
import com.pelratra.android.tracking.analytics2.CarSearchDetailsTracker;
import com.pelratra.android.tripapprovals.SelectTripApproverActivity;
import com.pelratra.android.tripapprovals.TripApprovalHelper;

import java.util.List;
import java.util.Map;

/**
 * The car details screen: the car, its pick-up and drop-off agencies, its features and the
 * providers that offer it. It is opened for a result of the running car search (the result travels
 * with the intent), or by result id alone (from trips, account history or a link), in which case a
 * search is started for the request when the running one is for another. The details come from
 * CarDetailsViewModel, which fetches them for the result whenever the search state changes.
 */
public class StreamingCarResultDetailsActivity extends BaseChromeTabsActivity {

    private static final String EXTRA_REQUEST = "StreamingCarResultDetailsActivity.EXTRA_REQUEST";
    private static final String EXTRA_SEARCH_ID = "StreamingCarResultDetailsActivity.EXTRA_SEARCH_ID";
    private static final String EXTRA_RESULT_ID = "StreamingCarResultDetailsActivity.EXTRA_RESULT_ID";
    private static final String EXTRA_RESULT = "StreamingCarResultDetailsActivity.EXTRA_RESULT";
    private static final String EXTRA_POSITION = "StreamingCarResultDetailsActivity.EXTRA_POSITION";
    private static final String EXTRA_ACTIVITY_INFO = "StreamingCarResultDetailsActivity.EXTRA_ACTIVITY_INFO";
    /**
     * The same key the other result details screens read the active trip from.
     */
    private static final String EXTRA_ACTIVE_TRIP_ID = "StreamingResultDetailsActivity.EXTRA_ACTIVE_TRIP_ID";

    private StreamingCarSearchRequest request;
    private String resultId;
    private CarSearchResult result;
    private String searchId;
    private Integer resultPosition;

    private CarDetailsLayout carDetailsLayout;
    private CarAgencyLocationsLayout agencyLocationsLayout;
    private CarFeaturesLayout featuresLayout;
    private CarProvidersListLayout providersLayout;
    private View providersLoading;

    /**
     * Opens a result of the running search; cardIndex is its position in the list and
     * activeTripId the trip that saving it adds it to.
     */
    public static Intent buildIntent(Context context, StreamingCarSearchRequest request, String searchId,
                                     CarSearchResult result, @Nullable Integer cardIndex, @Nullable String activeTripId,
                                     @Nullable VestigoActivityInfo activityInfo) {
        Intent intent = baseIntent(context, request, result.getResultId(), activityInfo);
        intent.putExtra(EXTRA_SEARCH_ID, searchId);
        intent.putExtra(EXTRA_RESULT, result);
        if (cardIndex != null) {
            intent.putExtra(EXTRA_POSITION, cardIndex.intValue());
        }
        intent.putExtra(EXTRA_ACTIVE_TRIP_ID, activeTripId);
        return intent;
    }

    public static Intent buildIntent(Context context, StreamingCarSearchRequest request, String searchId,
                                     CarSearchResult result, @Nullable Integer cardIndex,
                                     @Nullable VestigoActivityInfo activityInfo) {
        return buildIntent(context, request, searchId, result, cardIndex, null, activityInfo);
    }

    /**
     * Opens the result with this id from a search for the request; tripId is the trip it belongs
     * to.
     */
    public static Intent buildIntent(Context context, StreamingCarSearchRequest request, String resultId,
                                     @Nullable String tripId, @Nullable VestigoActivityInfo activityInfo) {
        Intent intent = baseIntent(context, request, resultId, activityInfo);
        intent.putExtra(EXTRA_ACTIVE_TRIP_ID, tripId);
        return intent;
    }

    public static Intent buildIntent(Context context, StreamingCarSearchRequest request, String resultId,
                                     @Nullable VestigoActivityInfo activityInfo) {
        return baseIntent(context, request, resultId, activityInfo);
    }

    private static Intent baseIntent(Context context, StreamingCarSearchRequest request, String resultId,
                                     @Nullable VestigoActivityInfo activityInfo) {
        Intent intent = new Intent(context, StreamingCarResultDetailsActivity.class);
        // Started from a non-activity context (for example the application), it needs its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_REQUEST, request);
        intent.putExtra(EXTRA_RESULT_ID, resultId);
        intent.putExtra(EXTRA_ACTIVITY_INFO, activityInfo);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streamingsearch_cars_details_activity);

        Intent intent = getIntent();
        request = intent.getParcelableExtra(EXTRA_REQUEST);
        resultId = intent.getStringExtra(EXTRA_RESULT_ID);
        if (request == null || StringUtils.isEmpty(resultId)) {
            // Nothing to show without a request and a result.
            finish();
            return;
        }
        result = intent.getParcelableExtra(EXTRA_RESULT);
        searchId = intent.getStringExtra(EXTRA_SEARCH_ID);
        resultPosition = intent.hasExtra(EXTRA_POSITION) ? intent.getIntExtra(EXTRA_POSITION, 0) : null;

        carDetailsLayout = findViewById(R.id.carDetails);
        agencyLocationsLayout = findViewById(R.id.agencyLocations);
        featuresLayout = findViewById(R.id.carFeatures);
        providersLayout = findViewById(R.id.carProviders);
        providersLoading = findViewById(R.id.providersLoading);

        setActionBarContent(request.getPickupLocation().getDisplayName(), request.buildDisplaySummary(this));

        if (savedInstanceState == null) {
            providersLayout.initialize();
            showResult(result, null);
            // The details are read from the running search, so a search for another request is
            // replaced by one for this request.
            CarSearchState state = StreamingCarSearchBackgroundJob.getLiveState().getValue();
            if (state == null || !request.equals(state.getRequest())) {
                StreamingCarSearchBackgroundJob.startSearch(request, null);
            }
        }

        CarDetailsViewModel model = new ViewModelProvider(this).get(CarDetailsViewModel.class);
        model.getLiveDetails(resultId).observe(this, this::onDetailsState);
    }

    private void onDetailsState(CarSearchViewState viewState) {
        if (viewState == null) {
            return;
        }
        CarSearchState searchState = viewState.getSearchState();
        CarPollResponse pollResponse = searchState == null ? null : searchState.getPollResponse();
        if (viewState.getResult() != null) {
            result = viewState.getResult();
        }
        if (pollResponse != null && pollResponse.getSearchId() != null && request.equals(searchState.getRequest())) {
            searchId = pollResponse.getSearchId();
        }

        switch (viewState.getUiState()) {
            case LOADING:
                providersLoading.setVisibility(View.VISIBLE);
                showResult(result, pollResponse);
                break;
            case SUCCESS:
                providersLoading.setVisibility(View.GONE);
                CarDetailsResponse response = viewState.getCarDetailsResponse();
                showResult(result, pollResponse);
                showDetails(response);
                CarSearchDetailsTracker.onProvidersComplete(response);
                break;
            case ERROR:
            default:
                providersLoading.setVisibility(View.GONE);
                // A finished search for this request without this result means the car is no
                // longer offered; a state of an earlier search says nothing about it.
                if (viewState.getResult() == null && pollResponse != null && pollResponse.isSearchComplete()
                        && request.equals(searchState.getRequest())) {
                    CarNotFoundDialog.showWith(getSupportFragmentManager(), pollResponse.getRawResultsCount());
                }
                providersLayout.readDetailsResponse(null);
                break;
        }
    }

    /**
     * Fills the car, agency and feature sections from the result; a null result leaves them
     * hidden.
     */
    private void showResult(@Nullable CarSearchResult carResult, @Nullable CarPollResponse pollResponse) {
        if (carResult == null) {
            return;
        }
        carDetailsLayout.configure(request, carResult, null);
        CarAgency agency = carResult.getAgency();
        agencyLocationsLayout.configure(request, agency.getPickupLocation(), agency.getDropoffLocation(),
                resultPosition, carResult.getResultId());
        featuresLayout.configure(carResult, null, getAgencyLogoPath(carResult, pollResponse));
    }

    /**
     * The providers list and the agency rating come from the details; the fuel policy shown is
     * that of the first provider that states one.
     */
    private void showDetails(@Nullable CarDetailsResponse response) {
        providersLayout.readDetailsResponse(response);
        featuresLayout.readDetailsResponse(response);
        if (response != null && result != null) {
            List<CarProvider> providers = response.getProviders();
            if (providers != null) {
                for (CarProvider provider : providers) {
                    if (provider.getFuelPolicy() != null) {
                        featuresLayout.configure(result, provider.getFuelPolicy(), getAgencyLogoPath(result, null));
                        break;
                    }
                }
            }
        }
    }

    @Nullable
    private String getAgencyLogoPath(CarSearchResult carResult, @Nullable CarPollResponse pollResponse) {
        CarPollResponse response = pollResponse;
        if (response == null) {
            CarSearchState state = StreamingCarSearchBackgroundJob.getLiveState().getValue();
            response = state == null ? null : state.getPollResponse();
        }
        Map<String, String> logos = response == null ? null : response.getAgencyLogos();
        return logos == null ? null : logos.get(carResult.getAgency().getProviderCode());
    }

    /**
     * A navigation row of the providers list opened the next group of providers.
     */
    public void expandProvidersClicked() {
        CarSearchDetailsTracker.onExpandProvidersClick();
    }

    /**
     * This screen offers no saving of its result, so its result is never one the user saved here.
     */
    public boolean isItemSaved() {
        return false;
    }

    /**
     * Opens the provider's booking page, reached through the server's redirect path.
     */
    public void onProviderClick(CarProvider provider) {
        if (provider == null || StringUtils.isEmpty(provider.getBookingPath())) {
            return;
        }
        CarSearchDetailsTracker.onProviderClick(request, result, provider, null);
        showWebView(provider.getName(), applicationSettings.getServerUrl(provider.getBookingPath()), false);
    }

    /**
     * Asks for a company approver for the booking; the answer comes back in onActivityResult.
     */
    public void onTripApprovalRequested(String bookingId) {
        if (searchId == null) {
            return;
        }
        startActivityForResult(SelectTripApproverActivity.createIntent(this, searchId, resultId, bookingId),
                getIntResource(R.integer.REQUEST_TRIP_APPROVAL));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == getIntResource(R.integer.REQUEST_TRIP_APPROVAL) && resultCode == Activity.RESULT_OK) {
            TripApprovalHelper.showTripApprovalRequestConfirmationSnackbar(this);
            carDetailsLayout.setTripApprovalPending();
            providersLayout.setTripApprovalPending();
        }
    }
}
