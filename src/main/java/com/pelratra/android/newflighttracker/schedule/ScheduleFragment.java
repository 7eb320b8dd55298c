/*
 * Shows the flight schedule for one airport as a list, with a departures/arrivals switch, sortable
 * columns and one panel for each load state. The view model holds all screen state, and the
 * fragment only renders it: each emitted State goes through updateUi, which picks the visible
 * panel, draws the sort header and hands sorted flights to the inner adapter. Clicks,
 * pull-to-refresh, the airport picker result and the closest-airport lookup all write back into
 * the view model and never touch views directly. Views are bound in onCreateView before
 * onActivityCreated creates the view model and subscribes, so observers never see unbound fields.
 */
package com.pelratra.android.newflighttracker.schedule;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelratra.android.appbase.vestigo.VestigoIntent;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.command.NewInstanceViewModelFactory;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity;
import com.pelratra.android.newflighttracker.schedule.ScheduleViewModel.LoadState;
import com.pelratra.android.newflighttracker.schedule.ScheduleViewModel.State;
import com.pelratra.android.smarty.CurrentLocationConfig;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.SmartyVertical;
import com.pelratra.android.smarty.model.SmartyLocationDetails;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.koin.java.KoinJavaComponent;

public class ScheduleFragment extends BaseFragment {

    /**
     * Argument key for an airport code to open on; it is read only on first creation, when there
     * is no saved state.
     */
    public static final String ARG_AIRPORT_CODE = "ScheduleFragment.ARG_AIRPORT_CODE";

    private static final String TAG = ScheduleFragment.class.getSimpleName();

    private TextView airportTextView;
    private ImageView displayModeIcon;
    private TextView displayModeText;
    /**
     * Six state panels, one per LoadState; updateUi makes the one matching the current state
     * visible and hides the rest.
     */
    private View stateNothingWrapper;
    private View stateLoadingWrapper;
    private View stateResultsWrapper;
    private View stateZeroResultsWrapper;
    private View stateOfflineWrapper;
    private View settingsButton;
    private View stateErrorWrapper;
    /**
     * Sort header row; it is hidden when there are no flights, and each column label carries an
     * order icon or none.
     */
    private View sortHeader;
    private TextView sortTime;
    private TextView sortAirport;
    private TextView sortStatus;
    private TextView sortFlight;
    private SwipeRefreshLayout refresher;
    private RecyclerView recycler;
    private TextView zeroResultsText;
    private ImageView momondoLoadingView;

    private ScheduleViewModel scheduleViewModel;

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The factory gets the saved bundle, so a recreated view model can come back with the
        // state written in onSaveInstanceState.
        final ScheduleViewModelFactory factory = new ScheduleViewModelFactory(savedInstanceState, new NewInstanceViewModelFactory());
        scheduleViewModel = new ViewModelProvider(this, factory).get(ScheduleViewModel.class);
        // A deep-linked code applies only on a fresh start; after recreation the restored state
        // already holds the chosen airport and must not be overwritten.
        final String deepLinkedAirportCode = savedInstanceState == null && getArguments() != null ? getArguments().getString(ARG_AIRPORT_CODE) : null;
        if (deepLinkedAirportCode != null) {
            scheduleViewModel.setAirportCode(deepLinkedAirportCode);
        }
        // The fragment itself is the lifecycle owner, so updates stop when it is stopped and
        // resume on restart.
        scheduleViewModel.getLiveState().observe(this, ScheduleFragment.this::updateUi);
        scheduleViewModel.getLiveClosestAirport().observe(this, ScheduleFragment.this::handleClosestAirportChange);
        // The closest-airport lookup runs only when neither a deep link nor restored state
        // supplied an airport.
        if (scheduleViewModel.getCurrentState().getAirportCode() == null) {
            scheduleViewModel.lookupClosesAirport(requireContext());
        }
        // false lets the view model skip a reload when it judges its data current; the retry
        // buttons and pull-to-refresh pass true instead.
        scheduleViewModel.refreshIfNeeded(false);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the picker started by launchAirportSmarty, with a successful result that
        // carries a picked item; any other result is ignored.
        if (requestCode == getIntResource(R.integer.REQUEST_SMARTY_SCHEDULE) && resultCode == Activity.RESULT_OK && data != null
                && SmartyResultIntents.hasSmartyItem(data)) {
            final String existingAirportCode = scheduleViewModel.getCurrentState().getAirportCode();
            final SmartyResultAirport airport = (SmartyResultAirport) SmartyResultIntents.getSmartyItem(data);
            final String newAirportCode = airport.getAirportCode();
            final String newAirportName = constructAirportText(newAirportCode, airport.getLocalizedCityName());
            // Picking the airport already shown does nothing, so no reload starts for an unchanged
            // choice.
            if (!StringUtils.eq(newAirportCode, existingAirportCode)) {
                ScheduleStorage.readSmartyAirport(getActivity(), airport);
                scheduleViewModel.setAirportCodeAndText(newAirportCode, newAirportName);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.flighttracker_search_schedule_fragment, container, false);
        airportTextView = content.findViewById(R.id.airportText);
        displayModeIcon = content.findViewById(R.id.displayModeIcon);
        displayModeText = content.findViewById(R.id.displayModeText);
        stateNothingWrapper = content.findViewById(R.id.stateNothing);
        stateLoadingWrapper = content.findViewById(R.id.stateLoading);
        stateResultsWrapper = content.findViewById(R.id.stateResults);
        stateZeroResultsWrapper = content.findViewById(R.id.stateZeroResults);
        stateOfflineWrapper = content.findViewById(R.id.stateOffline);
        settingsButton = content.findViewById(R.id.settings);
        stateErrorWrapper = content.findViewById(R.id.stateError);
        sortHeader = content.findViewById(R.id.sortHeader);
        sortTime = content.findViewById(R.id.sortTime);
        sortAirport = content.findViewById(R.id.sortAirport);
        sortStatus = content.findViewById(R.id.sortStatus);
        sortFlight = content.findViewById(R.id.sortFlight);
        refresher = content.findViewById(R.id.refresher);
        recycler = content.findViewById(R.id.recycler);
        zeroResultsText = content.findViewById(R.id.zeroResultsText);
        momondoLoadingView = content.findViewById(R.id.loadingWheel);
        // Wires every control to a view-model call or an activity launch; none of these handlers
        // change views themselves.
        content.findViewById(R.id.airportRow).setOnClickListener(v -> launchAirportSmarty());
        content.findViewById(R.id.displayModeRow).setOnClickListener( v -> toggleDeparturesArrivals());
        settingsButton.setOnClickListener( v -> startActivity(settingsIntent()));
        content.findViewById(R.id.offlineRetry).setOnClickListener( v -> scheduleViewModel.refreshIfNeeded(true));
        content.findViewById(R.id.unexpectedRetry).setOnClickListener( v -> scheduleViewModel.refreshIfNeeded(true));

        content.findViewById(R.id.sortTimeWrapper).setOnClickListener( v -> sortByFlightTime());
        content.findViewById(R.id.sortAirportWrapper).setOnClickListener( v -> sortByAirport());
        content.findViewById(R.id.sortStatusWrapper).setOnClickListener( v -> sortByFlightStatus());
        content.findViewById(R.id.sortFlightWrapper).setOnClickListener( v -> sortByFlightNumber());

        int colorPrimary = ContextCompat.getColor(refresher.getContext(), R.color.brand_primary);
        refresher.setColorSchemeColors(colorPrimary);
        // The spinner is cleared and the gesture disabled at once, leaving the loading panel to
        // show progress; updateUi re-enables the gesture only when results arrive.
        refresher.setOnRefreshListener(() -> {
            refresher.setEnabled(false);
            refresher.setRefreshing(false);
            scheduleViewModel.refreshIfNeeded(true);
        });

        // Starts empty in arrival mode; notifyAdapter swaps in real items and the mode once a
        // RESULTS state is drawn.
        recycler.setAdapter(new ScheduleAdapter(new ArrayList<>(), false));
        return content;
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleViewModel.refreshIfNeeded(false);
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        // The view model writes first so its state is in the bundle before the superclass saves
        // it.
        scheduleViewModel.writeTo(outState);
        super.onSaveInstanceState(outState);
    }

    private FlightTrackerSearchActivity castActivity() {
        return (FlightTrackerSearchActivity) getActivity();
    }

    private String constructAirportText(@NonNull String airportCode, @NonNull String cityName) {
        return i18NUtils.getString(R.string.NAME_AND_PARENTHETICAL_CODE, cityName, airportCode);
    }

    private void drawAirportLayout(String airportText) {
        // A null text means no airport has been resolved, so a not-found message is shown instead.
        if (airportText != null) {
            airportTextView.setText(airportText);
        } else {
            airportTextView.setText(R.string.FLIGHT_TRACKER_LOCATION_NOT_FOUND_OPTION_TWO);
        }
    }

    private void drawDisplayModeLayout(ScheduleTab displayMode) {
        displayModeIcon.setImageResource(displayMode.displayTabIconId);
        displayModeText.setText(displayMode.displayTabLabelId);
    }

    /**
     * For example, with a non-empty list on the arrivals tab, the time and airport columns take
     * the arrival-time and origin labels. Each of the four columns then gets the icon for its key,
     * and a column whose key yields no drawable has its icon cleared.
     */
    private void drawSortHeader(@Nullable List<FlightTrackerResponse> flights, FlightSortOption sortOption) {
        if (!CollectionUtils.isEmpty(flights)) {
            sortHeader.setVisibility(View.VISIBLE);
            ScheduleTab tab = sortOption.getDisplayTab();
            sortTime.setText(tab.timeSortLabelId);
            sortAirport.setText(tab.airportSortLabelId);

            updateDrawableForSortHeader(sortTime, getDrawableFor(sortOption, SortKey.DATE_TIME));
            updateDrawableForSortHeader(sortAirport, getDrawableFor(sortOption, SortKey.AIRPORT_CODE));
            updateDrawableForSortHeader(sortStatus, getDrawableFor(sortOption, SortKey.STATUS));
            updateDrawableForSortHeader(sortFlight, getDrawableFor(sortOption, SortKey.FLIGHT_NUMBER));
        } else {
            sortHeader.setVisibility(View.GONE);
        }
    }

    private Drawable getDrawableFor(FlightSortOption sortOption, SortKey sortKey) {
        final int drawableId = sortOption.getSortOrderDrawableId(sortKey);
        // A resource id of 0 means the column has no sort icon, which becomes a null drawable and
        // removes any previous one.
        return drawableId == 0 ? null : androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), drawableId);
    }

    /**
     * Only error, result and idle states are handled; an idle state shows the locating message
     * while the lookup is pending, and any other state is ignored.
     */
    private void handleClosestAirportChange(ScheduleState state) {
        if (state instanceof ClosestAirportError) {
            handleClosestAirportError(((ClosestAirportError) state).getError());
        } else if (state instanceof ClosestAirportResult) {
            handleClosestAirportResponse(((ClosestAirportResult) state).getAirport());
        } else if (state instanceof ScheduleIdle) {
            airportTextView.setText(R.string.FLIGHT_TRACKER_LOCATING_YOU);
        }
    }

    private void handleClosestAirportError(Throwable error) {
        KayakLogger.debug(TAG, "Could not get closest airport: " + error);
        scheduleViewModel.setErrorStateIfNoData();
    }

    /**
     * The airport becomes both the code and the "city (code)" text, which sets off the same update
     * path as a manual pick.
     */
    private void handleClosestAirportResponse(@NonNull SmartyLocationDetails airport) {
        final String airportCode = airport.getAirportCode();
        final String airportText = constructAirportText(airportCode, airport.getCityDisplay());
        scheduleViewModel.setAirportCodeAndText(airportCode, airportText);
    }

    private boolean hasSettings() {
        PackageManager manager;
        final Activity activity = getActivity();
        // Assigns manager inside the condition; without an activity, without a package manager, or
        // when nothing resolves the settings intent, the result is false and the offline panel
        // hides its settings button.
        return activity != null && (manager = activity.getPackageManager()) != null && settingsIntent().resolveActivity(manager) != null;
    }

    private void launchAirportSmarty() {
        final Intent smartyResultIntent = new SmartyIntentBuilder(getActivity())
                .setSmartyKind(SmartyVertical.AIRPORTS_WITHOUT_METRO_CODES_OR_RAIL_STATIONS)
                .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                .setVestigoDataBundle(((VestigoIntent) KoinJavaComponent.get(VestigoIntent.class)).fromFlightTrackerSearchBySchedule()).build();
        // Uses the same request code that onActivityResult checks, so the pick returns there.
        startActivityForResult(smartyResultIntent, getIntResource(R.integer.REQUEST_SMARTY_SCHEDULE));
    }

    /**
     * Sorts the flight list in place with the comparator of the current sort option, then passes
     * that same list and the tab's departure flag to the adapter. A null list leaves the adapter
     * showing its previous items.
     */
    private void notifyAdapter(@NonNull State state) {
        Comparator<FlightTrackerResponse> comparator = state.getResultsDisplay().getComparator();

        List<FlightTrackerResponse> flights = state.getCurrentFlights();
        if (flights != null) {
            Collections.sort(flights, comparator);
            ScheduleAdapter scheduleAdapter = (ScheduleAdapter) recycler.getAdapter();
            scheduleAdapter.updateItems(flights, state.getResultsDisplay().getDisplayTab().isDeparture());
        }
    }

    private static Intent settingsIntent() {
        return new Intent(android.provider.Settings.ACTION_SETTINGS);
    }

    private void sortByAirport() {
        scheduleViewModel.setSort(SortKey.AIRPORT_CODE);
    }

    private void sortByFlightNumber() {
        scheduleViewModel.setSort(SortKey.FLIGHT_NUMBER);
    }

    private void sortByFlightStatus() {
        scheduleViewModel.setSort(SortKey.STATUS);
    }

    private void sortByFlightTime() {
        scheduleViewModel.setSort(SortKey.DATE_TIME);
    }

    private void toggleDeparturesArrivals() {
        scheduleViewModel.toggleDeparturesArrivals();
    }

    /**
     * The drawable goes at the end of the label; a null drawable removes the icon, and the layout
     * request makes the label re-measure for the change.
     */
    private void updateDrawableForSortHeader(TextView textView, Drawable drawable) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        textView.requestLayout();
    }

    private void updateStateVisibility(@NonNull View wrapperView, @NonNull LoadState uiState, @NonNull LoadState whenVisible) {
        // For example, with uiState LOADING only the wrapper passed with LOADING becomes visible;
        // every other wrapper is set to GONE.
        wrapperView.setVisibility(uiState == whenVisible ? View.VISIBLE : View.GONE);
    }

    private void updateUi(State state) {
        final ScheduleTab selectedDisplay = state.getResultsDisplay().getDisplayTab();
        drawAirportLayout(state.getAirportText());
        drawDisplayModeLayout(selectedDisplay);

        // Every update redraws the airport and mode rows, then shows exactly the panel that
        // matches this load state.
        final LoadState uiState = state.getCurrentUiState();
        updateStateVisibility(stateNothingWrapper, uiState, LoadState.NOTHING);
        updateStateVisibility(stateLoadingWrapper, uiState, LoadState.LOADING);
        updateStateVisibility(stateResultsWrapper, uiState, LoadState.RESULTS);
        updateStateVisibility(stateZeroResultsWrapper, uiState, LoadState.ZERO_RESULTS);
        updateStateVisibility(stateOfflineWrapper, uiState, LoadState.OFFLINE);
        updateStateVisibility(stateErrorWrapper, uiState, LoadState.ERROR);
        // errors that happened while the device is offline are shown as the offline state
        if (getActivity() != null && NetworkUtils.deviceIsOffline(getActivity())) {
            // The second check reads the view model's live state so a tab already set to OFFLINE
            // is not set again on later updates.
            if (state.getDeparturesState() == LoadState.ERROR && scheduleViewModel.getCurrentState().getDeparturesState() != LoadState.OFFLINE) {
                scheduleViewModel.setDeparturesState(LoadState.OFFLINE);
            }
            if (state.getArrivalsState() == LoadState.ERROR && scheduleViewModel.getCurrentState().getArrivalsState() != LoadState.OFFLINE) {
                scheduleViewModel.setArrivalsState(LoadState.OFFLINE);
            }
        }
        // When the build-config check is true, the loading wheel's drawable is treated as an
        // AnimationDrawable and animates only while loading.
        if (buildConfigHelper.isMomondo()) {
            if (uiState == LoadState.LOADING) {
                ((AnimationDrawable) momondoLoadingView.getDrawable()).start();
            } else {
                ((AnimationDrawable) momondoLoadingView.getDrawable()).stop();
            }
        }
        // Only RESULTS re-enables pull-to-refresh and redraws the list; the zero-results message
        // is filled with the tab's text and the airport code, and the offline panel decides
        // whether a settings button can be shown.
        if (state.getCurrentUiState() == LoadState.RESULTS) {
            refresher.setEnabled(true);
            drawSortHeader(state.getCurrentFlights(), state.getResultsDisplay());
            notifyAdapter(state);
        } else if (state.getCurrentUiState() == LoadState.ZERO_RESULTS) {
            final String zeroResults = getString(selectedDisplay.zeroResultsId, state.getAirportCode());
            zeroResultsText.setText(zeroResults);
        } else if (state.getCurrentUiState() == LoadState.OFFLINE) {
            settingsButton.setVisibility(hasSettings() ? View.VISIBLE : View.GONE);
        }
        // When the host asked to open the first flight, the flag is removed before launching so
        // later state updates do not open it again. It opens the first departure even on the
        // arrivals tab, and waits until departures are non-empty.
        final boolean launchTracker = getArguments() != null && getArguments().getBoolean("FlightTrackerSearchActivity.KEY_OPEN_FIRST_FLIGHT");
        if (launchTracker && state.getDepartures() != null && !state.getDepartures().isEmpty()) {
            getArguments().remove("FlightTrackerSearchActivity.KEY_OPEN_FIRST_FLIGHT");
            castActivity().startTrackingFlight(state.getDepartures().get(0));
        }
    }

    /**
     * Holds the list and mode from the last updateItems call and redraws every row on each change;
     * the mode tells each row whether to show departure or arrival data.
     */
    private class ScheduleAdapter extends RecyclerView.Adapter<ScheduleViewHolder> {

        private List<FlightTrackerResponse> items;
        private boolean isDeparture;

        ScheduleAdapter(List<FlightTrackerResponse> items, boolean isDeparture) {
            this.items = items;
            this.isDeparture = isDeparture;
        }

        void updateItems(List<FlightTrackerResponse> items, boolean isDeparture) {
            this.items = items;
            this.isDeparture = isDeparture;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty rather than failing.
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(ScheduleViewHolder holder, int position) {
            holder.onBindViewHolder(items.get(position), this.isDeparture);
        }

        @Override
        public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View flightItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.flighttracker_search_schedule_item, parent, false);
            // Every row holder gets the same shared status cache instance.
            return new ScheduleViewHolder(flightItem, ScheduleStatusCache.INSTANCE);
        }

    }
}
