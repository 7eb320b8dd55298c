package com.pelratra.android.streamingsearch.results.details.flight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseChromeTabsActivity;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.model.flight.FareFamily;
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightProvider;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchResult;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.tracking.analytics2.FlightSearchDetailsTracker;
import com.pelratra.android.tripapprovals.SelectTripApproverActivity;
import com.pelratra.android.tripapprovals.TripApprovalHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of one flight result: its legs and the providers that sell it. The legs are shown from
 * the result handed in, when there is one; the providers come from the details request that the
 * headless FlightDetailsNetworkFragment runs for the result's search id and result id. A fare sold
 * in fare families gets an info button that opens the families' overlay. Opened from the results
 * list, saved trips, the account history and deep links.
 */
public class StreamingFlightResultDetailsActivity extends BaseChromeTabsActivity implements FlightDetailsNetworkFragment.FlightDetailsListener,
        FlightProviderLayout.FlightProviderCallbacks, FareFamilyOverlayHost {

    private static final String EXTRA_REQUEST = "StreamingFlightResultDetailsActivity.EXTRA_REQUEST";
    private static final String EXTRA_RESULT = "StreamingFlightResultDetailsActivity.EXTRA_RESULT";
    private static final String EXTRA_RESULT_ID = "StreamingFlightResultDetailsActivity.EXTRA_RESULT_ID";
    private static final String EXTRA_SEARCH_ID = "StreamingFlightResultDetailsActivity.EXTRA_SEARCH_ID";
    private static final String EXTRA_HAS_BAGGAGE_INFORMATION = "StreamingFlightResultDetailsActivity.EXTRA_HAS_BAGGAGE_INFORMATION";
    private static final String EXTRA_POSITION = "StreamingFlightResultDetailsActivity.EXTRA_POSITION";
    private static final String EXTRA_TRIP_ID = "StreamingFlightResultDetailsActivity.EXTRA_TRIP_ID";
    private static final String EXTRA_ACTIVITY_INFO = "StreamingFlightResultDetailsActivity.EXTRA_ACTIVITY_INFO";
    private static final String KEY_DETAILS_RESPONSE = "StreamingFlightResultDetailsActivity.KEY_DETAILS_RESPONSE";

    private StreamingFlightSearchRequest request;
    @Nullable
    private MergedFlightSearchResult result;
    private String resultId;
    @Nullable
    private String searchId;
    private boolean hasBaggageInformation;

    private FlightLegsListLayout legsList;
    private FlightProvidersListLayout providersList;
    private View progressIndicator;
    private BrandedFaresInfoButton brandedFaresInfoButton;
    private BrandedFaresOverlay brandedFaresOverlay;
    private FlightDetailsViewModel detailsViewModel;

    /**
     * From the results list: the merged result is shown right away, and its position in the list
     * (null when unknown) is kept with the intent.
     */
    public static Intent buildIntent(Context context, StreamingFlightSearchRequest request, boolean hasBaggageInformation,
                                     MergedFlightSearchResult result, @Nullable Integer position, @Nullable String activeTripId,
                                     @Nullable VestigoActivityInfo activityInfo) {
        Intent intent = buildIntent(context, request, result.getResultId(), activeTripId, activityInfo);
        intent.putExtra(EXTRA_RESULT, result);
        intent.putExtra(EXTRA_SEARCH_ID, result.getSearchId());
        intent.putExtra(EXTRA_HAS_BAGGAGE_INFORMATION, hasBaggageInformation);
        if (position != null) {
            intent.putExtra(EXTRA_POSITION, position.intValue());
        }
        return intent;
    }

    /**
     * From a trip's flight event: the first raw result of the event's poll response. A flight poll
     * response also gives the merged result, so the legs show before the details arrive.
     */
    public static Intent buildIntent(Context context, StreamingFlightSearchRequest request, StreamingPollResponse searchResultsResponse,
                                     FlightSearchResult result, @Nullable VestigoActivityInfo activityInfo) {
        Intent intent = buildIntent(context, request, result.getResultId(), activityInfo);
        intent.putExtra(EXTRA_SEARCH_ID, searchResultsResponse.getSearchId());
        if (searchResultsResponse instanceof FlightPollResponse) {
            intent.putExtra(EXTRA_RESULT, new MergedFlightSearchResult((FlightPollResponse) searchResultsResponse, result));
        }
        return intent;
    }

    /**
     * A result known by its id only, saved to a trip.
     */
    public static Intent buildIntent(Context context, StreamingFlightSearchRequest request, String resultId,
                                     @Nullable String tripId, @Nullable VestigoActivityInfo activityInfo) {
        Intent intent = buildIntent(context, request, resultId, activityInfo);
        intent.putExtra(EXTRA_TRIP_ID, tripId);
        return intent;
    }

    /**
     * A result known by its id only (account history, deep links).
     */
    public static Intent buildIntent(Context context, StreamingFlightSearchRequest request, String resultId,
                                     @Nullable VestigoActivityInfo activityInfo) {
        Intent intent = new Intent(context, StreamingFlightResultDetailsActivity.class);
        intent.putExtra(EXTRA_REQUEST, request);
        intent.putExtra(EXTRA_RESULT_ID, resultId);
        intent.putExtra(EXTRA_ACTIVITY_INFO, activityInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streamingsearch_flights_details_activity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        request = intent.getParcelableExtra(EXTRA_REQUEST);
        result = intent.getParcelableExtra(EXTRA_RESULT);
        resultId = intent.getStringExtra(EXTRA_RESULT_ID);
        searchId = intent.getStringExtra(EXTRA_SEARCH_ID);
        hasBaggageInformation = intent.getBooleanExtra(EXTRA_HAS_BAGGAGE_INFORMATION, false);

        legsList = findViewById(R.id.legsList);
        providersList = findViewById(R.id.providersList);
        progressIndicator = findViewById(R.id.progressIndicator);
        brandedFaresInfoButton = findViewById(R.id.brandedFaresInfoButton);
        brandedFaresOverlay = findViewById(R.id.brandedFaresOverlay);
        detailsViewModel = ViewModelProviders.of(this).get(FlightDetailsViewModel.class);

        // Without a result the legs are not known, so the legs list stays empty and hidden.
        if (result != null) {
            legsList.configure(request, result, false);
        } else {
            legsList.setVisibility(View.GONE);
        }
        providersList.initialize();

        FlightDetailsResponse savedResponse = savedInstanceState == null ? null : savedInstanceState.getParcelable(KEY_DETAILS_RESPONSE);
        if (savedResponse != null) {
            showDetails(savedResponse);
        } else if (savedInstanceState == null) {
            // A retained fragment survives recreation and reports to the new activity, so the
            // request is sent once only.
            FlightDetailsNetworkFragment networkFragment = new FlightDetailsNetworkFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(networkFragment, FlightDetailsNetworkFragment.TAG)
                    .commitNow();
            networkFragment.fetchFlightDetails(request, searchId, resultId);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FlightDetailsResponse response = detailsViewModel.getResponseLiveData().getValue();
        if (response != null) {
            outState.putParcelable(KEY_DETAILS_RESPONSE, response);
        }
    }

    @Override
    public void onFlightDetailsSuccess(FlightDetailsResponse response) {
        showDetails(response);
    }

    @Override
    public void onFlightDetailsError() {
        progressIndicator.setVisibility(View.GONE);
        providersList.showError();
    }

    private void showDetails(FlightDetailsResponse response) {
        detailsViewModel.getResponseLiveData().setValue(response);
        progressIndicator.setVisibility(View.GONE);
        if (result != null) {
            legsList.readDetailsResponse(response, request.includeCarryOnFee());
        }
        brandedFaresInfoButton.readDetailsResponse(response);
        brandedFaresOverlay.readDetailsResponse(response);
        providersList.readDetailsResponse(response, result, hasBaggageInformation);
    }

    /**
     * The overlay pages the fare families with their cheapest providers' prices (copies: the pager
     * keeps and refills its lists), and the info button opens it on the family shown.
     */
    @Override
    public void linkOverlayProviderDisplays(List<FareFamily> fareFamilies, List<FlightProvider> providers,
                                            CoreFlightsProviderListRecyclerView providerDisplays) {
        brandedFaresOverlay.populateOverlay(new ArrayList<>(fareFamilies), new ArrayList<>(providers), providerDisplays);
        providerDisplays.setupInfoButtonAndOverlay(brandedFaresInfoButton, brandedFaresOverlay);
    }

    /**
     * Called by the fare option accordion when its baggage policy link is tapped.
     */
    public void onBaggagePolicyClick(FlightProvider provider) {
        BaggagePolicyDialogFragment.show(getSupportFragmentManager(), provider);
    }

    /**
     * This screen offers no saving of its result, so its result is never one the user saved here.
     */
    @Override
    public boolean isItemSaved() {
        return false;
    }

    /**
     * Opens the provider's booking page, reached through the server's redirect path.
     */
    @Override
    public void onProviderClick(FlightProvider provider) {
        if (provider == null || StringUtils.isEmpty(provider.getBookingPath())) {
            return;
        }
        FlightSearchDetailsTracker.onProviderClick(request, result, provider);
        showWebView(provider.getName(), applicationSettings.getServerUrl(provider.getBookingPath()), false);
    }

    @Override
    public void onReceiptInfoClick(FlightProvider provider, boolean checkOutClicked) {
        ReceiptDialogFragment.Companion.show(getSupportFragmentManager(), provider, checkOutClicked);
    }

    /**
     * Asks for a company approver for the booking; the answer comes back in onActivityResult.
     */
    @Override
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
            providersList.setTripApprovalPending();
        }
    }
}
