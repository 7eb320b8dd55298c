/*
 * Base screen for showing one trip event: it reads the trip and event ids from its arguments, lets
 * a subclass inflate the event-specific view, and shows booking receipt emails, a location finder
 * and an "is this event accurate" prompt. When a subclass hands it fresh trip data through
 * retrieveEventDetails, the result becomes the shared tripEventDetails state, which then drives
 * the options menu, the move and delete flows and the inaccuracy prompt. Edit, move and delete
 * requests are sent through the EventEditNetworkFragment added to the activity in
 * onActivityCreated. Background work is subscribed on the io scheduler, observed on the main
 * scheduler, and registered with addSubscription.
 */
package com.pelratra.android.trips.events;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.PermissionHelper;
import com.pelratra.android.common.uicomponents.ProgressDialogFragment;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.ViewLayoutListener;
import com.pelratra.android.dialogs.LocationDisabledDialog;
import com.pelratra.android.dialogs.NoInternetDialog;
import com.pelratra.android.dialogs.UnexpectedErrorDialog;
import com.pelratra.android.inaccuracy.ReportInaccuracyActivity;
import com.pelratra.android.inaccuracy.ReportInaccuracyController;
import com.pelratra.android.trips.WebViewActivity;
import com.pelratra.android.trips.bookingreceipts.BookingReceiptsRepository;
import com.pelratra.android.trips.common.ContentLoadingView;
import com.pelratra.android.trips.common.LocationRequestListener;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.dialogs.ConfirmationDialog;
import com.pelratra.android.trips.dialogs.TripsDialogFragment;
import com.pelratra.android.trips.events.editing.EventEditNetworkFragment;
import com.pelratra.android.trips.events.editing.TripEventRepository;
import com.pelratra.android.trips.model.TripEventType;
import com.pelratra.android.trips.model.responses.TripEventMoveResponse;
import com.pelratra.android.trips.models.details.Permissions;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.emails.Attachment;
import com.pelratra.android.trips.models.details.emails.Email;
import com.pelratra.android.trips.models.details.emails.EventEmails;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.models.summaries.TripSummary;
import com.pelratra.android.trips.summaries.TripSummariesRepository;
import com.pelratra.android.trips.tracking.TripEventTracking;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.viewmodel.TripDetailsWrapper;
import com.pelratra.android.trips.views.EventDetailsView;
import com.pelratra.android.trips.views.TripsEventBookingEmailsView;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.koin.java.KoinJavaComponent;

/**
 * Subclasses must supply inflateViewStub, initView, getEventDetails and editEvent. getEventDetails
 * is called by tracking code in the menu and delete paths, so it must return a non-null value once
 * the menu is usable.
 */
public abstract class BaseEventDetailsFragment extends BaseFragment implements ContentLoadingView, TripsDialogFragment.OkClickListener, LocationRequestListener {
    /**
     * Public tag string under which this fragment can be registered and looked up.
     */
    public static final String TAG = "BaseEventDetailsFragment.TAG";
    /**
     * Filled from the fragment arguments in retrieveTitleEventId; this id is used to filter the
     * editable trips and to report inaccuracy.
     */
    protected String tripId;
    protected int tripEventId;
    /**
     * Index into a transit event's leg list; it comes from the arguments at first and is then
     * carried over from tripEventDetails on each refresh.
     */
    protected int eventLegNum;
    protected int segNum;
    protected String eventTitle;
    protected String eventSubtitle;
    /**
     * Null until retrieveEventDetails finds the event in the trip's days; while it is null, the
     * menu shows no event actions.
     */
    protected TripEventDetails tripEventDetails;
    protected View progressContainer;
    protected View eventDetailViewContainer;
    protected TripsEventBookingEmailsView bookingEmailsContainer;
    protected BookingReceiptsRepository bookingReceiptsController;
    /**
     * Starts empty and is replaced by the async result of getEditableTrips, so a move dialog
     * opened before that result arrives lists no trips.
     */
    private List<TripSummary> editableTrips = new ArrayList<>();
    private PermissionHelper permissionsDelegate;
    private ReportInaccuracyController reportInaccuracyController;
    private TripSummariesRepository summariesController;

    /**
     * Resolved from Koin when the field is initialised, before any lifecycle callback runs.
     */
    private final SchedulerProvider schedulersProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);

    /**
     * Waits 200 ms before scrolling to the bottom so that the scroll happens after pending layout
     * passes.
     */
    protected View.OnClickListener onTopBookingReceiptViewClickListener = view -> {
        TripEventTracking.onViewReceiptEvent("event-details");
        final ScrollView scrollView = (ScrollView) findViewById(R.id.contentScrollView);
        scrollView.postDelayed(() -> scrollView.fullScroll(View.FOCUS_DOWN), 200);
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The network fragment is added only on a fresh start, so it is not added a second time
        // when the activity is recreated from saved state.
        if (savedInstanceState == null) {
            EventEditNetworkFragment.addFragment(getActivity());
        }
        // Assigned here, in onActivityCreated, so onRequestLocation depends on this callback
        // having already run.
        permissionsDelegate = (PermissionHelper) KoinJavaComponent.get(PermissionHelper.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be read first, because the booking emails query below uses
        // tripEventId.
        retrieveTitleEventId();
        setHasOptionsMenu(true);
        reportInaccuracyController = ReportInaccuracyController.newInstance(getContext());
        summariesController = TripSummariesRepository.newInstance(getContext());
        bookingReceiptsController = BookingReceiptsRepository.newInstance(getContext());
        // This subscribes before onCreateView has assigned bookingEmailsContainer; its callbacks
        // touch the container, so they rely on it being set by the time they run.
        setupBookingEmailsView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: the subclass stub has to be inflated before findViews and initView
        // look up views inside it.
        mRootView = inflater.inflate(R.layout.trips_event_details_fragment, container, false);
        ViewStub viewStub = (ViewStub) findViewById(R.id.eventViewStub);

        inflateViewStub(viewStub);

        findViews();

        scrollToTheBookingEmailsViewIfNeeded();

        initView(savedInstanceState);

        return mRootView;
    }

    /**
     * Caches the loading spinner, the details container and the receipts container that
     * showContent, showLoading and the receipt callbacks toggle or fill.
     */
    public void findViews() {
        progressContainer = findViewById(R.id.progress_container);
        eventDetailViewContainer = findViewById(R.id.trips_event_details_container);
        bookingEmailsContainer = (TripsEventBookingEmailsView) findViewById(R.id.tripsBookingEmailsContainer);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Until event details are loaded there is nothing to show permissions or actions for, so
        // the menu is left as the superclass built it.
        if (tripEventDetails == null) {
            return;
        }

        setMenuItems(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the device is offline, every item is routed to the superclass along with a
        // no-internet dialog, so no edit, move or delete request starts without a network.
        if (getActivity() != null && NetworkUtils.deviceIsOffline(getActivity())) {
            NoInternetDialog.showWith(getChildFragmentManager());
            return super.onOptionsItemSelected(item);
        }
        int id = item.getItemId();
        if (id == R.id.editEvent) {
            TripEventTracking.onEditEvent(getEventDetails().getType());
            editEvent();
            return true;
        } else if (id == R.id.moveEvent) {
            TripEventTracking.onMoveEvent(getEventDetails().getType());
            ((BaseDrawerActivity) getActivity()).addPendingAction(this::showMoveEventDialog);
            return true;
        } else if (id == R.id.changeReservation) {
            changeReservation();
            return true;
        } else if (id == R.id.deleteEvent) {
            onDeleteEventPressed();
            return true;
        } else if (id == R.id.reportInaccuracy) {
            launchReportInaccuracyActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Chooses which confirmation to show from isWhisky on the loaded details, so tripEventDetails
     * must be non-null here; both dialogs lead to deleteEvent through onDialogOK.
     */
    protected void onDeleteEventPressed() {
        doIfOnline(() -> {
            TripEventTracking.onShowConfirmDeleteEvent(getEventDetails().getType());

            if (tripEventDetails.getEventDetails().isWhisky()) {
                showConfirmWhiskyEventDeletionDialog();
            } else {
                showConfirmEventDeletionDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        try {
            // Extracted receipt files are removed when the screen goes away; an IOException is
            // logged and does not block super.onDestroy.
            bookingReceiptsController.deleteUnzippedBookingReceipts();
        } catch (IOException e) {
            KayakLogger.crashlytics(e);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestLocation() {
        final BaseDrawerActivity activity = (BaseDrawerActivity) getActivity();
        // With permission already granted, the fetch starts at once; without it, the helper is
        // given a rationale and the same callback to run once the user grants permission.
        if (!permissionsDelegate.hasLocationPermission(activity)) {
            // The rationale string is picked by the Feature_Stay_Renaming config flag, and the
            // brand name is passed in as its format argument.
            String locationRationale = getString(
                    ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Stay_Renaming() ?
                            R.string.LOCATION_EXPLANATION_STAY_DETAIL_DIRECTION :
                            R.string.LOCATION_EXPLANATION_HOTEL_DETAIL_DIRECTION,
                    getString(R.string.BRAND_NAME));

            permissionsDelegate.doWithLocationPermission(activity, this::onLocationPermissionGranted, locationRationale);
        } else {
            onLocationPermissionGranted();
        }
    }

    public abstract void inflateViewStub(ViewStub viewStub);

    public abstract void initView(Bundle savedInstanceState);

    /**
     * The keys are fixed strings shared with the launching activity. getInt returns 0 for a
     * missing leg or segment key, so those default to the first index.
     */
    protected void retrieveTitleEventId() {
        tripId = getArguments().getString("TripsEventDetailsActivity.KEY_TRIP_ID");
        tripEventId = getArguments().getInt("TripsEventDetailsActivity.KEY_TRIP_EVENT_ID");
        eventTitle = getArguments().getString("TripsEventDetailsActivity.KEY_TRIP_EVENT_TITLE");
        eventLegNum = getArguments().getInt("TripsEventDetailsActivity.KEY_EVENT_LEG_NUM");
        segNum = getArguments().getInt("TripsEventDetailsActivity.KEY_TRANSIT_EVENT_SEG_NUM");
    }

    protected void scrollToTheBookingEmailsViewIfNeeded() {
        // The scroll only runs when the launcher asked for the receipts section; getArguments is
        // null-checked here, unlike in retrieveTitleEventId.
        if (getArguments() != null &&
                getArguments().getBoolean("TripsEventDetailsActivity.KEY_SCROLL_TO_BOOKINGS_RECEIPTS_VIEW")) {
            final ScrollView contentScroller = (ScrollView) findViewById(R.id.contentScrollView);

            //this will ensure the booking emails view will be scrolled properly
            contentScroller.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewLayoutListener<View>(contentScroller) {

                        @Override
                        protected void onLayout() {
                            // Runs once layout is done, so that fullScroll measures the final
                            // content height, which includes the receipts view added at runtime.
                            final ScrollView scrollView = contentScroller;
                            scrollView.postDelayed(() -> scrollView.fullScroll(View.FOCUS_DOWN), 200);
                        }
                    }
            );
        }
    }

    private void showMoveEventDialog() {
        // A flight with more than one leg gets the leg-specific dialog for the leg at eventLegNum;
        // for example, with 3 legs and eventLegNum 1, the second leg is offered. Any other event
        // gets the generic dialog labelled by its event type.
        if (tripEventDetails != null && tripEventDetails.getEventType().isFlight()
                && ((TransitDetails) tripEventDetails.getEventDetails()).getLegs().size() > 1) {
            MoveEventToTripDialogFragment.showWith(getChildFragmentManager(), editableTrips,
                    ((TransitDetails) tripEventDetails.getEventDetails()).getLegs().get(eventLegNum),
                    eventLegNum,
                    getString(R.string.TRIPS_MENU_OPTION_MOVE_FLIGHT_WITH_MULTIPLE_LEGS),
                    tripEventDetails.getEventType().getTrackingLabel());
        } else {
            MoveEventToTripDialogFragment.showWith(getChildFragmentManager(), editableTrips,
                    getString(TripEventType.valueOf(tripEventDetails.getEventType().name()).getMoveEventLabel()),
                    tripEventDetails.getEventType().getTrackingLabel());
        }
    }

    private void changeReservation() {
        // Opens the booking's receipt action URL in the in-app web view, titled with the merchant
        // name; the menu offers this only for events where isWhisky and isFromReceipt are both
        // true.
        final BookingDetail bookingDetail = getEventDetails().getBookingDetail();

        WebViewActivity.openURL(
                getActivity(),
                bookingDetail.getReceiptAction(),
                bookingDetail.getMerchantName()
        );
    }

    protected void setupLocationFinder() {
        ((EventDetailsView<?>) findViewById(R.id.event_details_layout)).setLocationFinder(this);
    }

    public void getEditableTrips() {
        // Loads the trips the user can edit, leaving out the current trip, to use as move targets;
        // the list is replaced wholesale when the result arrives, and errors are only logged.
        addSubscription(summariesController.getEditableSummariesExceptTripWith(tripId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        tripSummaries -> {
                            editableTrips = tripSummaries;
                        },
                        Rx3Utils.rx3LogExceptions()
                ));
    }

    private void showConfirmEventDeletionDialog() {
        final ConfirmationDialog confirmationDialog = ConfirmationDialog.newInstance(getString(R.string.TRIPS_DELETE_EVENT_WARNING_TITLE),
                getString(R.string.TRIPS_DELETE_EVENT_WARNING),
                getString(R.string.TRIPS_EDITING_BUTTON_DELETE));

        // Setting the target fragment routes the OK click back to onDialogOK here. The tag string
        // is the one onDialogOK checks for, so the two must stay identical.
        confirmationDialog.setTargetFragment(this, 0);
        confirmationDialog.show(getActivity().getSupportFragmentManager(), "TripsConfirmationDialog");
    }

    private void showConfirmWhiskyEventDeletionDialog() {
        final ConfirmationDialog  confirmationDialog = ConfirmationDialog.newInstance(getString(R.string.TRIPS_DELETE_WHISKY_BOOKED_EVENT_DIALOG_TITLE),
                getString(R.string.TRIPS_DELETE_WHISKY_BOOKED_EVENT_DIALOG_MESSAGE,
                        getString(TripEventType.valueOf(tripEventDetails.getEventType().name()).getLabel()).toLowerCase(Locale.getDefault()),
                        tripEventDetails.getEventDetails().getBookingDetail().getMerchantName()),
                getString(R.string.TRIPS_EDITING_BUTTON_DELETE));

        confirmationDialog.setTargetFragment(this, 0);
        confirmationDialog.show(getActivity().getSupportFragmentManager(), "TripsConfirmationDialog");
    }

    @Override
    public void onDialogOK(String dialogTag) {
        // Any other dialog tag is ignored, so no other OK-confirming dialog triggers a deletion.
        if (dialogTag.equals("TripsConfirmationDialog")) {
            TripEventTracking.onDeleteEvent(getEventDetails().getType());

            deleteEvent();
        }
    }

    protected void setToolbarTitle() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Inside TripDetailsActivity the toolbar is left untouched. Elsewhere, the fragment's
        // toolbar becomes the activity's action bar with an up arrow, and a subtitle is set only
        // when one is present.
        if (toolbar != null && !(getActivity() instanceof TripDetailsActivity)) {
            AppCompatActivity baseDrawerActivity = (BaseDrawerActivity) getActivity();
            baseDrawerActivity.setSupportActionBar(toolbar);
            baseDrawerActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setTitle(eventTitle);
            if (!TextUtils.isEmpty(eventSubtitle)) {
                toolbar.setSubtitle(eventSubtitle);
            }
        }
    }

    private void deleteEvent() {
        // The progress dialog is queued before the request is sent; showContent later closes it by
        // looking it up by tag.
        showDeletingEventProgressDialog();
        Single<TripDetailsResponse> eventDeleteSingle = getEventDeleteSingle();
        EventEditNetworkFragment.getFragment(getActivity()).sendDeleteRequest(eventDeleteSingle);
    }

    public void moveEventToNewTrip(String tripId, int eventId, String newTripName) {
        showMovingEventProgressDialog();
        // Passing a null target trip id together with a name asks for a new trip, and a null leg
        // number moves the whole event.
        Single<TripEventMoveResponse> moveEventSingle = getMoveEventSingle(tripId, eventId, null, newTripName, null);
        EventEditNetworkFragment.getFragment(getActivity()).sendMoveEventRequest(moveEventSingle);
    }

    public void moveEventToExistingTrip(String tripId, int eventId, String newTripId) {
        showMovingEventProgressDialog();
        // Here the target is given by id with no name, which moves the event into an existing
        // trip.
        Single<TripEventMoveResponse> moveEventSingle = getMoveEventSingle(tripId, eventId, newTripId, null, null);
        EventEditNetworkFragment.getFragment(getActivity()).sendMoveEventRequest(moveEventSingle);
    }

    public void moveSingleLegToNewTrip(String tripId, int eventId, String newTripName, int legNumber) {
        showMovingEventProgressDialog();
        // The leg number is boxed into the nullable Integer parameter, so only this one leg is
        // moved into a newly named trip.
        Single<TripEventMoveResponse> moveEventSingle = getMoveEventSingle(tripId, eventId, null, newTripName, legNumber);
        EventEditNetworkFragment.getFragment(getActivity()).sendMoveEventRequest(moveEventSingle);
    }

    public void moveSingleLegToExistingTrip(String tripId, int eventId, String newTripId, int legNumber) {
        showMovingEventProgressDialog();
        // Moves only the chosen leg into an existing trip given by id.
        Single<TripEventMoveResponse> moveEventSingle = getMoveEventSingle(tripId, eventId, newTripId, null, legNumber);
        EventEditNetworkFragment.getFragment(getActivity()).sendMoveEventRequest(moveEventSingle);
    }

    private Single<TripEventMoveResponse> getMoveEventSingle(String tripId, int tripEventId, String newTripId, String newTripName, Integer legNumberToMove) {
        // The repository is looked up from Koin on every call rather than kept in a field; exactly
        // one of newTripId and newTripName is non-null in the callers above.
        return ((TripEventRepository) KoinJavaComponent.get(TripEventRepository.class))
                .moveTripEvent(tripId, tripEventId, newTripId, newTripName, legNumberToMove);
    }

    private Single<TripDetailsResponse> getEventDeleteSingle() {
        return ((TripEventRepository) KoinJavaComponent.get(TripEventRepository.class))
                .deleteEvent(tripEventDetails.getTripEventId());
    }

    protected void showDeletingEventProgressDialog() {
        ((BaseDrawerActivity) getActivity()).addPendingAction(() -> ProgressDialogFragment.show(
                getString(R.string.TRIPS_DELETING_EVENT_MESSAGE),
                getFragmentManager()));
    }

    private void setMenuItems(Menu menu) {
        // The whole event group is removed first, so repeated prepare calls do not add duplicates;
        // the landscape submenu belongs to the same group and is dropped too.
        menu.removeGroup(R.id.tripEventDetailsGroup);

        // Returning after the removal leaves a detached fragment with no event items, and it
        // avoids the resource lookups in addMenuItem.
        if (!isAdded()) {
            return;
        }

        final EventDetails eventDetails = tripEventDetails.getEventDetails();
        final Permissions permissions = tripEventDetails.getPermissions();
        // Edit, move and delete are offered only to users with editor permission on the trip;
        // report inaccuracy depends only on the event itself.
        if (permissions != null && permissions.isEditor()) {
            addMenuItem(menu, R.id.editEvent,
                    TripEventType.valueOf(eventDetails.getType().name()).getEditLabel());
            addMenuItem(menu, R.id.moveEvent, R.string.TRIPS_MOVE_EVENT_MENU_OPTION);

            final boolean isForwardedEmailBooking = eventDetails.isFromReceipt();

            // Change reservation needs both flags; for example, an event with isWhisky true but
            // not from a forwarded receipt gets edit, move and delete but no change item.
            if (eventDetails.isWhisky() && isForwardedEmailBooking) {
                addMenuItem(menu, R.id.changeReservation, R.string.TRIPS_MENU_OPTION_CHANGE_RESERVATION);
            }

            addMenuItem(menu, R.id.deleteEvent,
                    TripEventType.valueOf(eventDetails.getType().name()).getDeleteLabel());

        }

        if (eventDetails.canShowReportInaccuracy()) {
            addMenuItem(menu, R.id.reportInaccuracy, R.string.REPORT_INACCURACY_MENU_OPTION_REPORT_INACCURACY);
        }

    }

    private void addMenuItem(Menu menu, int id, int resId) {
        // Every item uses the same order value from resources, so items keep the order in which
        // they were added.
        final int groupOrder = getResources().getInteger(R.integer.tripEventDetailsGroupOrder);
        // A submenu is used only in landscape on layouts not marked portrait_only; in portrait, or
        // on portrait_only layouts, items go straight into the menu, and inside
        // TripDetailsActivity they are not added at all.
        final boolean shouldUseSubmenu = !getResources().getBoolean(R.bool.portrait_only) &&
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (shouldUseSubmenu) {
            final SubMenu submenu = getSubmenu(menu, groupOrder);
            submenu.add(R.id.tripEventDetailsGroup, id, groupOrder, resId);
        } else {
            if (!(getActivity() instanceof TripDetailsActivity)) {
                menu.add(R.id.tripEventDetailsGroup, id, groupOrder, resId);
            }
        }
    }

    private SubMenu getSubmenu(Menu menu, int order) {
        // Reuses the one event-actions submenu if it is already in the menu, so several
        // addMenuItem calls in one pass fill a single submenu.
        MenuItem subMenuItem = menu.findItem(R.id.tripEventDetailsSubmenu);

        SubMenu subMenu;

        // The submenu has not been added yet so create it.
        if (subMenuItem == null || !subMenuItem.hasSubMenu()) {
            subMenu = menu.addSubMenu(R.id.tripEventDetailsGroup,
                    R.id.tripEventDetailsSubmenu,
                    order,
                    R.string.TRIPS_MENU_OPTION_EVENT_ACTIONS);
        }
        else {
            subMenu = subMenuItem.getSubMenu();
        }

        return subMenu;
    }

    @Override
    public void showContent() {
        // Swaps the spinner for the details and closes any delete or move progress dialog still
        // open.
        progressContainer.setVisibility(View.GONE);
        eventDetailViewContainer.setVisibility(View.VISIBLE);

        // The dialog is dismissed through a pending action, found by the tag "ProgressDialog".
        hideProgressDialog();
    }

    @Override
    public void showLoading() {
        progressContainer.setVisibility(View.VISIBLE);
        eventDetailViewContainer.setVisibility(View.GONE);
    }

    /**
     * The parameter is only used to rebind the move dialog; the title comes from the eventTitle
     * field and the trips from a new query.
     */
    public void setEvent(TripEventDetails tripEventDetails) {
        setToolbarTitle();
        getEditableTrips();
        // If a move dialog is already showing, for example after a refresh, it is rebound to the
        // leg at eventLegNum so its leg data matches the new details.
        if (getMoveToTripDialogFragment() != null && tripEventDetails.getEventDetails().getType().isFlight()
                && ((TransitDetails) tripEventDetails.getEventDetails()).getLegs().size() > 1) {
            TransitLeg leg = ((TransitDetails) tripEventDetails.getEventDetails()).getLegs().get(eventLegNum);
            getMoveToTripDialogFragment().bindLeg(leg, eventLegNum);
        }
    }

    private void showMovingEventProgressDialog() {
        ((BaseDrawerActivity) getActivity()).addPendingAction(() -> ProgressDialogFragment.show(getString(R.string.TRIPS_MOVING_EVENT_MESSAGE),
                getFragmentManager()));
    }

    private void hideProgressDialog() {
        final ProgressDialogFragment progressDialog = (ProgressDialogFragment) getFragmentManager()
                .findFragmentByTag("ProgressDialog");
        if (progressDialog != null) {
            addPendingAction(progressDialog::dismiss);
        }
    }

    public MoveEventToTripDialogFragment getMoveToTripDialogFragment() {
        // Returns null when no move dialog is attached to the child fragment manager; setEvent
        // checks for that.
        return MoveEventToTripDialogFragment.findWith(getChildFragmentManager());
    }

    public TripEventDetails getTripEventDetails() {
        return tripEventDetails;
    }

    /**
     * Finds the event by tripEventId in the trip's event list and its position in the days. It
     * rebuilds tripEventDetails only when the event appears in a day, and otherwise clears the
     * details and title and returns null.
     */
    public TripEventDetails retrieveEventDetails(TripDetailsWrapper tripDetails) {
        TripDetails details = tripDetails.getTripDetails();
        EventDetails eventDetails = TripEventUtils.getEventDetails(tripEventId, details.getEventDetails());
        EventFragment eventFragment = TripEventUtils.getEventFragment(details.getDays(), tripEventId);
        Permissions permissions = details.getPermissions();

        if (eventFragment != null) {
            // On the first load the leg and segment come from the arguments; on later refreshes
            // the indices from the previous details are kept, so a segment chosen by the user
            // survives a reload.
            eventLegNum = tripEventDetails == null ? eventLegNum : tripEventDetails.getLegNumber();
            segNum = tripEventDetails == null ? segNum : tripEventDetails.getSegmentNumber();

            tripEventDetails = new TripEventDetails(eventDetails, permissions, details.getEncodedTripId(), eventLegNum, segNum);
            // The inaccuracy prompt is checked each time the details are rebuilt; the stored shown
            // flag keeps it from being added again outside debug mode.
            showReportInaccuracyLayoutIfPossible();
            // Flight events keep the title passed in the arguments, while other types get a title
            // built from the leg and segment indices.
            if (!tripEventDetails.getEventDetails().getType().isFlight()) {
                eventTitle = tripEventDetails.getEventDetails().getTitle(eventLegNum, segNum);
            }
        } else {
            tripEventDetails = null;
            eventTitle = null;
        }
        return tripEventDetails;
    }

    public void hideReportInaccuracyLayout() {
        // The prompt layout exists only after showReportInaccuracyViewIfPossible has inflated it,
        // hence the null check.
        if (findViewById(R.id.inaccuracyLayout) != null) {
            findViewById(R.id.inaccuracyLayout).setVisibility(View.GONE);
        }
    }

    /**
     * The base class does nothing with a leg or segment change.
     */
    public void updateSegment(int flightLegIndex, int segmentIndex) {

    }

    public abstract EventDetails getEventDetails();

    public abstract void editEvent();

    private void launchReportInaccuracyActivity() {
        // The activity, not the fragment, starts the report screen, so the result goes to the
        // activity's onActivityResult with this request code.
        int REQUEST_REPORT_INACCURACY = getIntResource(R.integer.REQUEST_REPORT_INACCURACY);
        getActivity().startActivityForResult(ReportInaccuracyActivity.newIntent(getActivity(),
                tripId,
                tripEventId,
                tripEventDetails.getEventType().getTrackingLabel()
        ), REQUEST_REPORT_INACCURACY);
    }

    private void showReportInaccuracyViewIfPossible(Boolean isShown) {
        // Adds the prompt only if it was never shown for this event, or always in debug mode; the
        // Boolean comes from isReportInaccuracyLayoutShownBefore.
        if (!isShown || applicationSettings.isDebugMode()) {
            // Inflating with a null parent and then calling addView gives the view default params
            // from the container, so the LinearLayout.LayoutParams cast needs
            // event_details_content_container to be a LinearLayout.
            View inaccuracyLayout = LayoutInflater.from(getContext()).inflate(R.layout.report_inaccuracy_is_event_accurate_layout, null);
            ViewGroup viewGroup = (ViewGroup) findViewById(R.id.event_details_content_container);
            viewGroup.addView(inaccuracyLayout);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inaccuracyLayout.getLayoutParams();
            int margin = getResources().getDimensionPixelSize(R.dimen.isEventAccurateLayoutMargin);
            // The margins are set on the params object the view already holds once addView has
            // run.
            layoutParams.setMargins(margin, margin, margin, margin);

            findViewById(R.id.answerYes).setOnClickListener((v) -> {
                TripEventTracking.onSkipInaccuracyReport();
                onEventIsAccuratePressed();
            });

            findViewById(R.id.answerNo).setOnClickListener((v) -> {
                TripEventTracking.onStartReportInaccuracy();
                launchReportInaccuracyActivity();
            });

            // Records that the prompt was shown for this tripEventId, so the next load skips it
            // outside debug mode; the response is ignored and errors are only logged.
            addSubscription(reportInaccuracyController.storeInaccuracyLayoutHasShown(getContext(), tripEventId)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(
                            (response) -> {

                            },
                            Rx3Utils.rx3LogExceptions()
                    ));
        }
    }

    private void onEventIsAccuratePressed() {
        // The prompt is hidden before the request is sent, so a failure shows an error dialog but
        // does not bring the prompt back.
        findViewById(R.id.inaccuracyLayout).setVisibility(View.GONE);

        addSubscription(reportInaccuracyController.reportTripIsAccurate(tripId, tripEventId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        iAmAccurateResponse -> {
                            // A response that completes but is not successful is treated the same
                            // way as a thrown error.
                            if (!iAmAccurateResponse.isSuccess()) {
                                new UnexpectedErrorDialog.UnexpectedErrorDialogBuilder((BaseDrawerActivity) getActivity()).showWithPendingAction();
                            }
                        }, e -> {
                            new UnexpectedErrorDialog.UnexpectedErrorDialogBuilder((BaseDrawerActivity) getActivity()).showWithPendingAction();
                            Rx3Utils.rx3LogExceptions().accept(e);
                        }
                ));
    }

    protected void showReportInaccuracyLayoutIfPossible() {
        EventDetails eventDetails = tripEventDetails != null ? tripEventDetails.getEventDetails() : null;
        final boolean canReportInaccuracyForEvent = eventDetails != null && eventDetails.canShowReportInaccuracy();
        // The prompt is considered when the event itself allows reporting, or for forwarded-email
        // events in debug mode only.
        final boolean shouldShowIsEventAccurateMessage = canReportInaccuracyForEvent ||
                ((eventDetails != null) && eventDetails.isForwardedEmailEvent() && applicationSettings.isDebugMode());
        if (shouldShowIsEventAccurateMessage) {
            // When offline, the check is skipped rather than shown as an error.
            doIfOnlineOrIgnore(() ->
            addSubscription(reportInaccuracyController.isReportInaccuracyLayoutShownBefore(getContext(), tripEventId)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(
                            this::showReportInaccuracyViewIfPossible,
                            Rx3Utils.rx3LogExceptions()
                    )));
        }
    }

    private void onLocationPermissionGranted() {
        final EventDetailsView<?> locationFinderLayout = (EventDetailsView<?>) findViewById(R.id.event_details_layout);
        // The spinner goes up before the fetch; each of the three outcomes below either delivers a
        // location or hides it again.
        locationFinderLayout.showLoadingLocation();
        addSubscription(locationController.getFastLocation()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        (l) -> locationFinderLayout.onLocationFetched(l),
                        (t) -> {
                            KayakLogger.crashlytics(t);
                            locationFinderLayout.hideLoadingLocation();
                            ((BaseDrawerActivity) getActivity()).addPendingAction(() -> LocationDisabledDialog.showWith(getActivity().getSupportFragmentManager()));
                        },
                        () -> {
                            locationFinderLayout.hideLoadingLocation();
                            ((BaseDrawerActivity) getActivity()).addPendingAction(() -> LocationDisabledDialog.showWith(getActivity().getSupportFragmentManager()));
                        }
                ));
    }

    private void setupBookingEmailsView() {
        // Success fills the receipts section, completion with no metadata hides it, and errors are
        // only logged, leaving it as it was.
        addSubscription(
                bookingReceiptsController.getBookingReceiptsMetadata(tripEventId)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(
                                this::showBookingReceipts,
                                Rx3Utils.rx3LogExceptions(),
                                () -> bookingEmailsContainer.setVisibility(View.GONE)));
    }

    private void showBookingReceipts(final EventEmails eventEmails) {
        // Rows are appended in iteration order, and each row is told whether it is the last one in
        // the whole list so the view can style the final row.
        final Iterator<Email> emailIterator = eventEmails.getEmails().iterator();

        while (emailIterator.hasNext()) {
            final Email email = emailIterator.next();

            // The email row is last only for the final email when it has no attachments; for
            // example, with emails A (one attachment) and B (none), only B's row gets true.
            final boolean emailHasNoAttachments = !emailIterator.hasNext() && email.getAttachments().isEmpty();

            bookingEmailsContainer.addEmailTitleRow(email.getFrom(),
                    TripDateFormatter.monthDayYear(email.getReceivedTimestamp()));

            bookingEmailsContainer.addEmailRow(email.getSubject(), emailHasNoAttachments,
                    v -> openBookingReceiptAttachmentActivity(
                            bookingReceiptsController.getEmailMainFileName(email),
                            email.getSubject()));

            final Iterator<Attachment> attachmentIterator = email.getSortedAttachments().iterator();

            while (attachmentIterator.hasNext()) {
                final Attachment attachment = attachmentIterator.next();

                // An attachment row is last only when both the emails and that email's attachments
                // are exhausted; in the example above, A's attachment gets false because B still
                // follows.
                final boolean attachmentIsLast = !emailIterator.hasNext() && !attachmentIterator.hasNext();

                bookingEmailsContainer.addAttachmentRow(attachment.getDisplayName(), attachmentIsLast,
                        v -> {
                            // PDFs go to an external viewer through a content URI; other
                            // attachments open in the in-app offline receipt activity.
                            if (attachment.isPdf()) {
                                openPdfBookingReceiptAttachment(attachment.getFileName());
                            } else {
                                openBookingReceiptAttachmentActivity(attachment.getFileName(),
                                        attachment.getDisplayName());
                            }
                        });
            }
        }

        // The section is shown only after all rows have been added.
        bookingEmailsContainer.setVisibility(View.VISIBLE);
    }

    private void openPdfBookingReceiptAttachment(String fileName) {
        addSubscription(
                bookingReceiptsController.getBookingReceiptsFile(tripEventId, fileName)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(file -> {
                                    // The content URI is built with the app's FileProvider
                                    // authority; it must match the provider declared for the app,
                                    // or getUriForFile throws.
                                    final Uri bookingReceiptUri = FileProvider.getUriForFile(getContext(),
                                            "com.pelratra.android.checkfelix.FileProvider", file);

                                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(bookingReceiptUri, "application/pdf");
                                    // Grants the viewer app read access to this one URI; setFlags
                                    // replaces any flags set earlier on the intent.
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                    startActivity(intent);
                                },
                                throwable -> {
                                    KayakLogger.crashlytics(throwable);

                                    // The activity is null-checked because the failure can arrive
                                    // after the fragment has detached.
                                    if (getActivity() != null) {
                                        ((BaseDrawerActivity) getActivity()).showUnexpectedErrorDialog();
                                    }
                                }));
    }

    private void openBookingReceiptAttachmentActivity(final String fileName,
                                                      final String displayName) {
        final Intent intent =
                TripsEventOfflineBookingReceiptActivity.Companion.newIntent(tripEventId, fileName, displayName, getActivity());

        // If no activity on the device can handle the intent, an unexpected error dialog is shown
        // instead of calling startActivity.
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            ((BaseDrawerActivity) getActivity()).showUnexpectedErrorDialog();
        } else {
            startActivity(intent);
        }
    }
}
