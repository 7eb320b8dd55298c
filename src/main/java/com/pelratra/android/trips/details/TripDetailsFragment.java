/*
 * Shows one trip's timeline in a RecyclerView and manages its loading, empty and content states,
 * its options menu, and the delete and hide-shared-trip actions. The hosting TripDetailsActivity
 * pushes data in through setTripDetails, the price-update callbacks and onTripStateUpdated.
 * Rendering waits for the enter animation, so whichever of setTripDetails and
 * onEnterAnimationHasFinished runs second calls displayTripDetails. Repository work runs on the io
 * scheduler, results are applied on the main scheduler, and each subscription is passed to
 * addSubscription. One adapter backs both the main list and the list inside the empty layout, and
 * showContent chooses between them by whether that adapter is empty.
 */
package com.pelratra.android.trips.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelratra.android.account.trips.AccountTripsSettingsActivity;
import com.pelratra.android.appbase.ui.component.SwipeToDeleteCallback;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.ProgressDialogFragment;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.SimpleOptional;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor;
import com.pelratra.android.flighttracker.api.FlightTrackerRepository;
import com.pelratra.android.flighttracker.tracking.FlightTrackerTracking;
import com.pelratra.android.trips.common.ContentLoadingView;
import com.pelratra.android.trips.common.Preconditions;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.details.timeline.items.AddToTripsItem;
import com.pelratra.android.trips.details.timeline.items.RefreshEmailConnectionItem;
import com.pelratra.android.trips.details.timeline.items.ToggleItem;
import com.pelratra.android.trips.details.timeline.items.TripNoteItem;
import com.pelratra.android.trips.details.viewholders.FooterCardType;
import com.pelratra.android.trips.details.viewholders.TripNoteCardViewHolder;
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxActivity;
import com.pelratra.android.trips.events.TripsEventTypeListActivity;
import com.pelratra.android.trips.bookingreceipts.EmailSyncController;
import com.pelratra.android.trips.dialogs.TripsDialogFragment;
import com.pelratra.android.trips.dialogs.ConfirmationDialog;
import com.pelratra.android.trips.preferences.TripPreferencesRepository;
import com.pelratra.android.trips.model.responses.PriceUpdateResponse;
import com.pelratra.android.trips.models.details.TripNote;
import com.pelratra.android.trips.models.preferences.InboxSubscription;
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse;
import com.pelratra.android.trips.summaries.TripSummariesRepository;
import com.pelratra.android.trips.network.job.TripState;
import com.pelratra.android.trips.tracking.EmailSyncTracking;
import com.pelratra.android.trips.tracking.TimelineTracking;
import com.pelratra.android.trips.tracking.TripFrontDoorTracking;
import com.pelratra.android.trips.viewmodel.TripDetailsWrapper;
import com.pelratra.android.trips.views.TripEmptyView;
import com.pelratra.android.trips.views.TripFlightStatusCardView;
import com.pelratra.android.trips.views.TripsRefreshEmailConnectionView;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.koin.java.KoinJavaComponent;

public class TripDetailsFragment extends BaseFragment implements
        TripsDialogFragment.OkClickListener,
        TripsDialogFragment.CancelClickListener,
        ContentLoadingView {

    /**
     * Bundle keys for saved instance state; the enter-animation key is also read from the fragment
     * arguments when there is no saved state.
     */
    public static final String KEY_ENTER_ANIMATION_HAS_FINISHED = "TripDetailsFragment.KEY_ENTER_ANIMATION_HAS_FINISHED";
    public static final String KEY_COLLAPSED_WATCHED_ITEM_GROUPS = "TripDetailsFragment.KEY_COLLAPSED_WATCHED_ITEM_GROUPS";
    public static final String KEY_IS_TRIPS_NOTIFICATIONS_MUTED = "TripDetailsFragment.KEY_IS_TRIPS_NOTIFICATIONS_MUTED";

    /**
     * Tag used when showing the delete confirmation; onDialogOK matches it to start deletion.
     */
    private static final String DIALOG_CONFIRMATION = "TripsConfirmationDialog";

    /**
     * Read from the "KEY_TRIP_ID" argument, which onCreateView requires, and passed to every
     * repository call made for this trip.
     */
    private String encodedTripId;

    private TripsRepository tripsDetailsController;
    private TripTimelineAdapter adapter;
    private TripsHeaderItemDecoration headersDecoration;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRefreshLayout swipeEmptyRefreshLayout;
    private TripEmptyView emptyView;
    private LoadingLayout progress;

    /**
     * Null until setTripDetails runs and again after clearTripDetailsList; onPrepareOptionsMenu,
     * showTripNotificationsMenuOption and onEnterAnimationHasFinished check for null before using
     * it.
     */
    private TripDetailsWrapper viewModel;

    /**
     * Set to true only when the mergeable summaries count is above one; nothing in this class sets
     * it back to false.
     */
    private boolean canShowMergeTripOption;
    private boolean isTripsNotificationsMuted;

    /**
     * Scroll target given to setTripDetails, where a negative value means "not given". For
     * example, event 7 with leg -1 scrolls by event alone, and event -1 falls back to the first
     * upcoming event.
     */
    private int eventIdToScroll;
    private int eventLegNumToScroll;
    private int eventSegNumToScroll;

    /**
     * Rendering gate: displayTripDetails is only called from setTripDetails while this is true, or
     * from onEnterAnimationHasFinished, which sets it.
     */
    private boolean isEnterAnimationHasFinished;
    /**
     * Becomes true after the first scroll, so later redisplays, such as after a refresh, keep the
     * user's scroll position.
     */
    private boolean isSnapped;

    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);

    /**
     * Passed to the adapter on every display; on recreation it is replaced by the set saved from
     * adapter.getCollapsedDayTimestamps().
     */
    private Set<Long> collapsedWatchedItemsGroupTimestamps = new HashSet<>();

    /**
     * Callbacks for the expired email-connection card. Dismiss removes adapter position 0 because
     * addRefreshEmailConnectionViewToTimelineIfNeeded inserts that card at the top.
     */
    private TripsRefreshEmailConnectionView.Listener refreshEmailConnectionViewListener = new TripsRefreshEmailConnectionView.Listener() {
        @Override
        public void onDismissPressed() {
            EmailSyncTracking.TIMELINE.onRefreshSyncViewDismissed();
            adapter.remove(0);
        }

        @Override
        public void onRefreshConnectionPressed() {
            EmailSyncTracking.TIMELINE.onRefreshEmailSyncClicked();
            TripsConnectYourInboxActivity.startActivity(getActivity(), EmailSyncTracking.ACCOUNT, true);
        }
    };

    /**
     * When the expired-connection popup should show, fetches the user preferences; otherwise it
     * emits an empty optional, so the chain completes without a fetch. A card is added only when
     * preferences arrived and hold an expired subscription. Errors are only logged.
     */
    private void addRefreshEmailConnectionViewToTimelineIfNeeded() {
        EmailSyncController emailSyncController = EmailSyncController.newInstance(getContext());

        addSubscription(emailSyncController.shouldShowExpiredEmailConnectionPopup()
                .flatMap(shouldShowDialog ->
                        shouldShowDialog
                                ? emailSyncController.getPreferenceController().getUserPreferences(false)
                                : Single.just(new SimpleOptional<PreferencesOverviewResponse>(null))
                )
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(optional -> {
                    if (optional.isPresent()) {
                        InboxSubscription subscription = optional.get().getOverview().getExpiredSubscription();

                        if (subscription != null) {
                            adapter.addItemAtTop(new RefreshEmailConnectionItem(subscription, refreshEmailConnectionViewListener));
                        }
                    }
                }, Rx3Utils.rx3LogExceptions()));
    }

    /**
     * Reads the count off the main thread. When it is above one, it enables the merge option and
     * invalidates the menu so onPrepareOptionsMenu runs again with the flag set. A count of 0 or 1
     * leaves the menu unchanged.
     */
    private void checkMergeableSummariesCountAndUpdateMenu() {
        addSubscription(TripSummariesRepository.newInstance(getContext())
                .getMergeableSummariesCount()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(mergeableSummariesCount -> {
                    if (mergeableSummariesCount > 1) {
                        canShowMergeTripOption = true;
                        getActivity().invalidateOptionsMenu();
                    }
                }, Rx3Utils.rx3LogExceptions()));
    }

    /**
     * The progress dialog is queued only while the fragment is visible. Flight trackers are
     * removed in doOnSuccess, so this happens only after a successful delete and before the result
     * reaches the main thread. Errors go to the activity only while the fragment is still
     * attached.
     */
    private void deleteTrip() {
        if (isVisible()) {
            showProgressDialog(R.string.TRIPS_DELETING_TRIP_MESSAGE);
        }
        TripFrontDoorTracking.onDeleteTrip();
        addSubscription(tripsDetailsController.deleteTrip(encodedTripId)
                .doOnSuccess(response -> deleteTripFlightsTrackers())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(response ->
                        ((TripDetailsActivity) getActivity()).onTripDeleted(),
                        throwable -> {
                            if (getActivity() != null) {
                                ((TripDetailsActivity) getActivity()).onObservableError(throwable);
                            }
                        }));
    }

    /**
     * Called only from the success path of deleteTrip and hideSharedTrip.
     */
    private void deleteTripFlightsTrackers() {
        FlightTrackerRepository.newInstance(getContext()).deleteTripTrackedFlights(encodedTripId);
    }

    /**
     * Checks whether the trip is cached, waits 100 ms, then renders on the main thread. The header
     * cache is cleared before the adapter receives new data. startPriceUpdate gets false when
     * called from the enter animation and true when called from setTripDetails.
     */
    private void displayTripDetails(boolean isComingFromEnterAnimation, FooterCardType footerType) {
        addSubscription(tripsDetailsController.isTripCached(encodedTripId)
                .delay(100, TimeUnit.MILLISECONDS)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(isTripCached -> {
                    ((TripDetailsActivity) requireActivity()).tryToShowTripNotificationsTooltip(viewModel.getTripDetails());
                    headersDecoration.clearHeadersCache();
                    adapter.setTripDetails(requireContext(), viewModel, footerType, collapsedWatchedItemsGroupTimestamps, getDisplayName(), getProfilePicture(), isTripCached,
                            trigger -> trigger.execute(requireActivity(), KoinJavaComponent.get(VestigoActivityInfoExtractor.class)));
                    emptyView.setFooterType(footerType);
                    ((TripDetailsActivity) requireActivity()).startPriceUpdate(!isComingFromEnterAnimation);
                    // All three parts set picks the exact fragment, for example event 7, leg 0,
                    // segment 1. Only the event set, for example event 7 with leg -1, picks the
                    // event row. Otherwise the first upcoming event is used.
                    if (eventIdToScroll >= 0 && eventLegNumToScroll >= 0 && eventSegNumToScroll >= 0) {
                        scrollToEvent(adapter.findFragmentPosition(eventIdToScroll, eventLegNumToScroll, eventSegNumToScroll));
                    } else if (eventIdToScroll >= 0) {
                        scrollToEvent(adapter.findEventPosition(eventIdToScroll));
                    } else {
                        scrollToEvent(adapter.getFirstUpcomingEventPosition());
                    }
                    // Must follow setTripDetails, because showContent decides between the empty
                    // and details layouts from adapter.isEmpty().
                    showContent();
                    // Runs after the adapter is filled, so the card is inserted at position 0 of
                    // the new list, which the dismiss listener relies on.
                    addRefreshEmailConnectionViewToTimelineIfNeeded();
                }, Rx3Utils.rx3LogExceptions()));
    }

    private String getDisplayName() {
        return viewModel.getTripDetails().getDisplayName();
    }

    /**
     * Falls back to an empty string when the fragment is not attached to a TripDetailsActivity.
     */
    private String getProfilePicture() {
        TripDetailsActivity activity = getTripDetailsActivity();
        return activity != null ? activity.getProfilePicture() : "";
    }

    @Nullable
    private TripDetailsActivity getTripDetailsActivity() {
        // Annotated @Nullable; callers treat null as not being attached to a TripDetailsActivity.
        return ContextUtils.castContextTo(getActivity(), TripDetailsActivity.class);
    }

    /**
     * Finds the dialog by the "ProgressDialog" tag and dismisses it through the activity's
     * addPendingAction, the same route showProgressDialog uses to show it. Does nothing when no
     * such dialog is found.
     */
    private void hideProgressDialog() {
        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("ProgressDialog");
        if (progressDialogFragment != null) {
            BaseDrawerActivity activity = (TripDetailsActivity) getActivity();
            if (activity != null) {
                activity.addPendingAction(progressDialogFragment::dismiss);
            }
        }
    }

    /**
     * Same success and error flow as deleteTrip, calling hideSharedTrip on the repository instead,
     * with no progress dialog and no front-door tracking.
     */
    private void hideSharedTrip() {
        addSubscription(tripsDetailsController.hideSharedTrip(encodedTripId)
                .doOnSuccess(response -> deleteTripFlightsTrackers())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(response ->
                        ((TripDetailsActivity) getActivity()).onTripDeleted(),
                        throwable -> {
                            if (getActivity() != null) {
                                ((TripDetailsActivity) getActivity()).onObservableError(throwable);
                            }
                        }));
    }

    /**
     * The trip id always comes from the arguments. On first creation the enter-animation flag
     * comes from the arguments and defaults to true. On recreation the flag, the collapsed groups
     * and the muted state all come from the saved bundle.
     */
    private void initIntentArguments(@Nullable Bundle savedInstanceState) {
        encodedTripId = getArguments().getString("KEY_TRIP_ID");
        if (savedInstanceState == null) {
            isEnterAnimationHasFinished = getArguments().getBoolean(KEY_ENTER_ANIMATION_HAS_FINISHED, true);
        } else {
            isEnterAnimationHasFinished = savedInstanceState.getBoolean(KEY_ENTER_ANIMATION_HAS_FINISHED);
            // Replaces the initial empty set with the set written by onSaveInstanceState.
            collapsedWatchedItemsGroupTimestamps = (Set<Long>) savedInstanceState.getSerializable(KEY_COLLAPSED_WATCHED_ITEM_GROUPS);
            isTripsNotificationsMuted = savedInstanceState.getBoolean(KEY_IS_TRIPS_NOTIFICATIONS_MUTED, false);
        }
    }

    /**
     * Wires both swipe-refresh layouts, both lists, the header decoration, the item animator and
     * the note swipe helpers. Must run after the root view is inflated, because it uses
     * findViewById.
     */
    private void initViews() {
        TripDetailsActivity tripDetailsActivity = (TripDetailsActivity) getActivity();

        emptyView = findViewById(R.id.emptyTripView);
        swipeRefreshLayout = findViewById(R.id.tripDetailSwipeRefresh);
        swipeEmptyRefreshLayout = findViewById(R.id.tripDetailEmptySwipeRefresh);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.swipeRefreshIconColor));
        swipeEmptyRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.swipeRefreshIconColor));
        // Pull-to-refresh works only when online; it records tracking, asks the activity to
        // refresh the trip details and update tracked flights. The empty layout repeats the same
        // action.
        swipeRefreshLayout.setOnRefreshListener(() -> this.doIfOnline(() -> {
            FlightTrackerTracking.onPullDownToRefreshDetails();
            TimelineTracking.onRefresh();
            tripDetailsActivity.refreshTripDetails(true, false);
            tripDetailsActivity.updateTripTrackedFlights();
        }));
        swipeEmptyRefreshLayout.setOnRefreshListener(() -> this.doIfOnline(() -> {
            FlightTrackerTracking.onPullDownToRefreshDetails();
            TimelineTracking.onRefresh();
            tripDetailsActivity.refreshTripDetails(true, false);
            tripDetailsActivity.updateTripTrackedFlights();
        }));

        // A single adapter is set on both recycler views, so the empty layout and the main list
        // show the same items.
        adapter = new TripTimelineAdapter(getDimensionPixels(R.dimen.tripTimelineContentWidth));

        RecyclerView emptyRecyclerView = findViewById(R.id.tripDetailEmptyRecyclerView);
        emptyRecyclerView.setAdapter(adapter);

        recyclerView = findViewById(R.id.tripDetailRecyclerView);
        recyclerView.setAdapter(adapter);

        // Added only to the main list; displayTripDetails clears its header cache before new data
        // arrives.
        headersDecoration = new TripsHeaderItemDecoration(getContext(), adapter);
        recyclerView.addItemDecoration(headersDecoration);

        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // With change animations off, in-place updates such as price responses rebind the row
        // without a cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Each list gets its own callback and ItemTouchHelper, because an ItemTouchHelper is
        // attached to a single RecyclerView.
        SwipeToDeleteCallback swipeToDeleteCallback = createSwipeToDeleteCallback(tripDetailsActivity);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        SwipeToDeleteCallback swipeToDeleteEmptyCallback = createSwipeToDeleteCallback(tripDetailsActivity);
        ItemTouchHelper itemTouchHelperEmpty = new ItemTouchHelper(swipeToDeleteEmptyCallback);
        itemTouchHelperEmpty.attachToRecyclerView(emptyRecyclerView);
    }

    /**
     * Only TripNoteCardViewHolder rows can be moved or swiped; a swipe is handed to onNoteSwiped.
     */
    private SwipeToDeleteCallback createSwipeToDeleteCallback(TripDetailsActivity tripDetailsActivity) {
        return new SwipeToDeleteCallback(tripDetailsActivity) {

            @Override
            public boolean isMovementAllowed(RecyclerView.ViewHolder viewHolder) {
                return viewHolder instanceof TripNoteCardViewHolder;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                onNoteSwiped(viewHolder);
            }
        };
    }

    /**
     * The bundle must carry a "KEY_TRIP_ID" string, or onCreateView throws.
     */
    public static TripDetailsFragment newInstance(Bundle intentData) {
        TripDetailsFragment fragment = new TripDetailsFragment();
        fragment.setArguments(intentData);
        return fragment;
    }

    /**
     * Chooses the booked-trip title and message when the trip's events contain a whisky booking,
     * and the plain texts otherwise. Deletion itself starts only from onDialogOK.
     */
    private void onDeleteTripPressed() {
        boolean withWhiskyBooking = TripEventUtils.containsWhiskyBooking(viewModel.getTripDetails().getEventDetails());

        int titleRes = withWhiskyBooking
                ? R.string.TRIPS_DELETE_WHISKY_BOOKED_TRIP_DIALOG_TITLE
                : R.string.TRIPS_DELETE_DIALOG_TITLE;
        int messageRes = withWhiskyBooking
                ? R.string.TRIPS_DELETE_WHISKY_BOOKED_TRIP_DIALOG_MESSAGE
                : R.string.TRIPS_DELETE_DIALOG_TEXT;

        showTripDeleteDialog(titleRes, messageRes);
    }

    /**
     * Reads the adapter position before removing the row, so the activity receives the note
     * together with the index it occupied. Nothing is removed when the fragment is not attached to
     * a TripDetailsActivity.
     */
    private void onNoteSwiped(RecyclerView.ViewHolder viewHolder) {
        final TripDetailsActivity activity = ContextUtils.castContextTo(getActivity(), TripDetailsActivity.class);
        if (activity != null) {
            final int position = viewHolder.getAdapterPosition();
            adapter.remove(position);
            activity.onDeleteTripNote(((TripNoteCardViewHolder) viewHolder).getData(), position);
        }
    }

    /**
     * Fetches the user preferences and ignores the result when the activity is gone or finishing,
     * or when no preferences arrived. Muted means trip status alerts are disabled overall; the
     * menu option is then applied again with that state.
     */
    private void refreshPreferences(final Menu menu) {
        addSubscription(TripPreferencesRepository.newInstance(getContext())
                .getUserPreferences(false)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(optional -> {
                    if (getActivity() == null || getActivity().isFinishing() || optional.isEmpty()) {
                        return;
                    }

                    isTripsNotificationsMuted = !optional.get().getOverview().isTripStatusAlertsEnabled();
                    showTripNotificationsMenuOption(menu);
                }, Rx3Utils.rx3LogExceptions()));
    }

    /**
     * Positions 0 and 1 are never scrolled to, and only the first qualifying call scrolls. It
     * scrolls to the row above the target (position 10 scrolls to 9). When that row is a
     * ToggleItem, it scrolls further by the big divider height for a big gap, or by the big
     * divider height minus the day header height otherwise.
     */
    private void scrollToEvent(int position) {
        if (position > 1 && !isSnapped) {
            recyclerView.scrollToPosition(position - 1);
            Object object = adapter.getItem(position - 1);
            if (object instanceof ToggleItem) {
                boolean isBigGap = ((ToggleItem) object).isBig();
                if (isBigGap) {
                    recyclerView.scrollBy(0, getDimensionPixels(R.dimen.tripTimelineBigDividerHeight));
                } else {
                    recyclerView.scrollBy(0, getDimensionPixels(R.dimen.tripTimelineBigDividerHeight) - getDimensionPixels(R.dimen.tripTimelineDayHeaderHeight));
                }
            }
            isSnapped = true;
        }
    }

    /**
     * Shows the main list and disables the empty layout's refresh, so only the visible layout
     * reacts to a pull.
     */
    private void showDetailsView() {
        swipeRefreshLayout.setEnabled(true);
        swipeEmptyRefreshLayout.setEnabled(false);
        emptyView.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        swipeEmptyRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * The empty view receives the editor permission for the current trip, so it needs a non-null
     * viewModel.
     */
    private void showEmptyView() {
        swipeRefreshLayout.setVisibility(View.GONE);
        swipeEmptyRefreshLayout.setVisibility(View.VISIBLE);
        swipeEmptyRefreshLayout.setEnabled(true);
        emptyView.showView(viewModel.getTripDetails().getPermissions().isEditor());
    }

    /**
     * The positive button records tracking and hides the shared trip; the negative button has no
     * listener and only closes the dialog.
     */
    private void showHideSharedTripDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.SHARED_TRIP_REMOVE_TRIP_DIALOG_TITLE)
                .setMessage(R.string.SHARED_TRIP_HIDE_TRIP_DIALOG_MESSAGE)
                .setPositiveButton(R.string.TRIPS_SHARED_REMOVE, (dialog, which) -> {
                    TimelineTracking.onConfirmRemoveSharedTrip();
                    hideSharedTrip();
                })
                .setNegativeButton(R.string.PREFERNCES_SCREEN_BUTTON_LABEL_CANCEL, null)
                .show();
    }

    /**
     * Showing is queued on the activity with addPendingAction; nothing is shown when the activity
     * is gone.
     */
    private void showProgressDialog(int title) {
        BaseDrawerActivity activity = (TripDetailsActivity) getActivity();
        if (activity != null) {
            activity.addPendingAction(() -> ProgressDialogFragment.show(getString(title), getFragmentManager()));
        }
    }

    /**
     * Records that the confirmation was shown; the dialog is shown under DIALOG_CONFIRMATION so
     * onDialogOK can tell it apart from error dialogs.
     */
    private void showTripDeleteDialog(int title, int message) {
        TripFrontDoorTracking.onShowDeleteTripConfirmation();
        ConfirmationDialog confirmationDialog = ConfirmationDialog.newInstance(
                getString(title),
                getString(message),
                getString(R.string.TRIPS_EDITING_BUTTON_DELETE));
        confirmationDialog.setTargetFragment(this, 0); // to be able to receive callback on dialog button press
        confirmationDialog.show(getFragmentManager(), DIALOG_CONFIRMATION);
    }

    /**
     * When all trip notifications are muted, hides the per-trip toggle and shows the item that
     * opens trip settings. Otherwise the toggle reads "disable" when this trip's notifications are
     * enabled, and "enable" when they are not or when the model or preferences are null.
     */
    private void showTripNotificationsMenuOption(Menu menu) {
        boolean isNotificationsEnabled = viewModel != null
                && viewModel.getTripDetails().getUserNotificationPreferences() != null
                && viewModel.getTripDetails().getUserNotificationPreferences().isNotificationsEnabled();

        if (isTripsNotificationsMuted) {
            menu.findItem(R.id.enable_disable_trip_notifications).setVisible(false);
            menu.findItem(R.id.all_trips_notifications_muted).setVisible(true);
        } else {
            menu.findItem(R.id.enable_disable_trip_notifications).setVisible(true);
            int stringRes = isNotificationsEnabled ? R.string.TRIPS_DISABLE_ALERTS : R.string.TRIPS_ENABLE_ALERTS;
            menu.findItem(R.id.enable_disable_trip_notifications).setTitle(stringRes);
        }
    }

    /**
     * Drops the model and empties the shared adapter; after this, onPrepareOptionsMenu returns
     * early until setTripDetails runs again.
     */
    public void clearTripDetailsList() {
        this.viewModel = null;
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Smooth-scrolls to the row holding the given view; nothing happens when the layout manager
     * reports no position for it.
     */
    public void focusNoteView(View view) {
        int position = recyclerView.getLayoutManager().getPosition(view);
        if (position != RecyclerView.NO_POSITION) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Hides the full-screen progress and stops the spinners on both swipe layouts.
     */
    public void hideLoading() {
        progress.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        swipeEmptyRefreshLayout.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigns the inherited root view, which the later findViewById calls search.
        mRootView = inflater.inflate(R.layout.trip_detail_fragment, container, false);

        // Fails fast when the trip id is missing, before any repository is created.
        if (!Preconditions.checkBundleStrings(getArguments(), "KEY_TRIP_ID")) {
            throw new IllegalArgumentException("You need to pass valid encodedTripId in fragment bundle arguments");
        }

        tripsDetailsController = TripsRepository.newInstance(getContext());
        progress = mRootView.findViewById(R.id.trips_indeterminate_progress);

        initIntentArguments(savedInstanceState);
        initViews();

        return mRootView;
    }

    @Override
    public void onDestroy() {
        // The list is null when no view was ever created; only the children currently attached to
        // the list are checked.
        if (recyclerView != null) {
            // stop running timers in flight status views
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                if (child instanceof TripFlightStatusCardView) {
                    ((TripFlightStatusCardView) child).stopTimerIfRunning();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDialogCancel(String tag) {
        // only finish if list is empty
        if (tag.equalsIgnoreCase("TripsErrorDialogFragment") && adapter.isEmpty()) {
            getActivity().finish();
        }
    }

    /**
     * The confirmation tag starts deletion. The error dialog tag closes the screen only when
     * nothing is listed. Any other tag is ignored.
     */
    @Override
    public void onDialogOK(String tag) {
        switch (tag) {
            case DIALOG_CONFIRMATION:
                deleteTrip();
                break;

            case "TripsErrorDialogFragment":
                // only finish if list is empty
                if (adapter.isEmpty()) {
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * Called when the entry transition ends. Renders at once if data already arrived; otherwise
     * the flag lets setTripDetails render later.
     */
    public void onEnterAnimationHasFinished() {
        isEnterAnimationHasFinished = true;
        if (viewModel != null) {
            displayTripDetails(true, ((TripDetailsActivity) getActivity()).getFooterType());
        }
    }

    /**
     * Every action except opening the settings screen for muted notifications goes through
     * doIfOnline. Handled items return true, and unknown items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.editTrip) {
            doIfOnline(() -> TripEditActivity.startEditTripActivityForResult(getActivity(), viewModel.getTripDetails(), 0));
            return true;
        } else if (id == R.id.addEvent) {
            doIfOnline(() -> TripsEventTypeListActivity.startActivityForResult(getActivity(),
                    viewModel.getTripDetails().getEncodedTripId(),
                    viewModel.getTripDetails().getStartTimestamp(),
                    viewModel.getTripDetails().getEndTimestamp()));
            return true;
        } else if (id == R.id.delete_trip) {
            doIfOnline(this::onDeleteTripPressed);
            return true;
        } else if (id == R.id.remove_shared_trip) {
            TimelineTracking.onShowRemoveSharedTripDialog();
            doIfOnline(this::showHideSharedTripDialog);
            return true;
        } else if (id == R.id.enable_disable_trip_notifications) {
            doIfOnline(() -> ((TripDetailsActivity) getActivity()).onEnableDisableNotificationsOptionPressed());
            return true;
        } else if (id == R.id.all_trips_notifications_muted) {
            TripFrontDoorTracking.onShowTripSettings();
            startActivity(new Intent(getActivity(), AccountTripsSettingsActivity.class));
            return true;
        } else if (id == R.id.mergeTrip) {
            doIfOnline(() -> ((TripDetailsActivity) getActivity()).onMergeTripPressed());
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Skips setup when there is no data yet or the menu has no items.
        if (viewModel == null || menu.size() <= 0) {
            return;
        }

        // Editors can edit and add events. Owners can delete, and can merge once more than one
        // mergeable summary exists. Non-owners get "remove shared trip" instead. Share is always
        // shown.
        boolean edit = viewModel.getTripDetails().getPermissions().isEditor();
        boolean delete = viewModel.getTripDetails().getPermissions().isOwner();

        // trip editing
        menu.findItem(R.id.editTrip).setVisible(edit);
        menu.findItem(R.id.addEvent).setVisible(edit);

        // trip deleting
        menu.findItem(R.id.delete_trip).setVisible(delete);

        // merge trips
        menu.findItem(R.id.mergeTrip).setVisible(delete && canShowMergeTripOption);

        // shared trip removing
        menu.findItem(R.id.remove_shared_trip).setVisible(!delete);

        // it is a common button for normal trips and shared trips
        menu.findItem(R.id.actionbar_tripdetails_share).setVisible(true);

        // Applies the stored muted state right away, then fetches preferences, which may apply the
        // menu option again with a newer state.
        showTripNotificationsMenuOption(menu);
        refreshPreferences(menu);
    }

    /**
     * The activity forwards price-update events here in turn: start, then each response, then
     * completion or error, each passed on to the adapter.
     */
    public void onPriceUpdateCompleted() {
        adapter.completePriceUpdate();
    }

    public void onPriceUpdateError() {
        adapter.finishPriceUpdate();
    }

    public void onPriceUpdateNext(PriceUpdateResponse response) {
        adapter.onPriceUpdateResponse(response);
    }

    public void onPriceUpdateStart() {
        adapter.startPriceUpdate();
    }

    /**
     * Saves the adapter's current collapsed days rather than the field, so groups the user toggled
     * since display are kept.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_ENTER_ANIMATION_HAS_FINISHED, isEnterAnimationHasFinished);
        outState.putSerializable(KEY_COLLAPSED_WATCHED_ITEM_GROUPS, adapter.getCollapsedDayTimestamps());
        outState.putBoolean(KEY_IS_TRIPS_NOTIFICATIONS_MUTED, isTripsNotificationsMuted);
        super.onSaveInstanceState(outState);
    }

    /**
     * Lets the adapter apply polled trip state to the rows already shown.
     */
    public void onTripStateUpdated(TripState tripState) {
        adapter.applyPollResponses(tripState);
    }

    /**
     * Replaces the row at the given adapter position with a note item built from the note.
     */
    public void setNoteAtPosition(TripNote personalTripNote, int position) {
        adapter.setItemAtPosition(TripNoteItem.from(personalTripNote), position);
    }

    /**
     * Hides loading, stores the model and scroll target, and starts the merge count check. Renders
     * now only if the enter animation has finished; otherwise onEnterAnimationHasFinished does it.
     * The menu is invalidated so visibility follows the new permissions.
     */
    public void setTripDetails(
            TripDetailsWrapper viewModel,
            boolean useBaggageTypeFromEvent,
            int eventId,
            int legNumber,
            int segmentNumber,
            FooterCardType footerType
    ) {
        hideLoading();
        this.viewModel = viewModel;
        this.eventIdToScroll = eventId;
        this.eventLegNumToScroll = legNumber;
        this.eventSegNumToScroll = segmentNumber;

        checkMergeableSummariesCountAndUpdateMenu();

        if (isEnterAnimationHasFinished) {
            displayTripDetails(false, footerType);
        }

        getActivity().invalidateOptionsMenu();
    }

    /**
     * Dismisses the progress dialog, stops both spinners and shows the empty or details layout
     * depending on whether the adapter has items.
     */
    @Override
    public void showContent() {
        hideProgressDialog();
        swipeRefreshLayout.setRefreshing(false);
        swipeEmptyRefreshLayout.setRefreshing(false);
        if (adapter.isEmpty()) {
            showEmptyView();
        } else {
            showDetailsView();
        }
    }

    @Override
    public void showLoading() {
        // The spinner goes on whichever layout the user is looking at: the empty layout when the
        // empty view is visible, otherwise the main list.
        if (emptyView.getVisibility() == View.VISIBLE) {
            swipeEmptyRefreshLayout.setVisibility(View.VISIBLE);
            swipeEmptyRefreshLayout.setRefreshing(true);
        } else {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Shows the full-screen progress, which hideLoading hides again.
     */
    public void showTripLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Scans every item and removes only the last AddToTripsItem. For example, with items [A,
     * AddToTrips, B, AddToTrips] index 3 is removed; with none, nothing changes.
     */
    void removeLastPlaceholderItem() {
        int lastPlaceholderIndex = -1;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i) instanceof AddToTripsItem) {
                lastPlaceholderIndex = i;
            }
        }
        if (lastPlaceholderIndex != -1) {
            adapter.remove(lastPlaceholderIndex);
        }
    }
}
