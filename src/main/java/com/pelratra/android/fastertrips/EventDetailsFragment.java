/*
 * Shows the currently selected trip event, read from the static TripsContext on every access, as a
 * vertical stack of sections in one LinearLayout. The sections are the day header, a header with
 * confirmation number, flight tracker, taxi and map controls, the type-specific details, then
 * notes, travelers and booking detail. It also builds an options menu of edit actions for editors
 * who are online, and each choice opens a dialog or the receipt view. onAttach must run before
 * onCreateView, because both painting and menu handling use the stored activity. paintEventDetails
 * clears the container first, so it can be called again to repaint after the selection changes.
 */
package com.pelratra.android.fastertrips;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.NetworkUtils;
import com.pelratra.android.fastertrips.editing.DeleteEventDialogFragment;
import com.pelratra.android.fastertrips.editing.EditBookingDetailFragment;
import com.pelratra.android.fastertrips.editing.EditEventNotesFragment;
import com.pelratra.android.fastertrips.editing.EditTravelersFragment;
import com.pelratra.android.fastertrips.listeners.LaunchFlightTrackerClickListener;
import com.pelratra.android.fastertrips.listeners.MinimapTouchListener;
import com.pelratra.android.fastertrips.listeners.TaxiViewClickListener;
import com.pelratra.android.fastertrips.listview.UnborderedListDayHeader;
import com.pelratra.android.fastertrips.maps.MapInitializer;
import com.pelratra.android.fastertrips.maps.MapZoomer;
import com.pelratra.android.fastertrips.model.TaxiViewData;
import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralFlight;
import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralSubevent;
import com.pelratra.android.fastertrips.util.BooleanUtils;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.OptionsMenuHelper;
import com.pelratra.android.fastertrips.util.StringUtils;
import com.pelratra.android.fastertrips.util.ViewUtils;
import com.pelratra.android.fastertrips.views.BookingDetailViewFactory;
import com.pelratra.android.fastertrips.views.TravelerViewFactory;
import com.r9.trips.jsonv2.beans.Traveler;
import com.r9.trips.jsonv2.beans.TripDay;
import com.r9.trips.jsonv2.beans.events.EventDetails;
import com.r9.trips.jsonv2.beans.fragments.EventFragment;

import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.api.IMapController;
import org.osmdroid.views.MapView;

public class EventDetailsFragment extends AbstractFragment {
    /**
    * Default map center (in microdegrees) used when there is nothing to zoom to.
    */
    public static final GeoPoint USA_CENTER = new GeoPoint(40044438, -97558594);

    /**
     * Set only in onAttach, which rejects any host that is not an AbstractFragmentActivity.
     */
    private AbstractFragmentActivity activity;
    private LinearLayout eventDetailsContainer;
    /**
     * Kept from onCreateView so the later display helpers can inflate their sections; it is null
     * until onCreateView has run with a non-finishing activity.
     */
    private LayoutInflater inflater;

    /**
     * Reads the selection fresh on each call, so after TripsContext.setEvent the next call returns
     * the new event.
     */
    private static EventDetails event() {
        return TripsContext.getEvent();
    }

    private static BehavioralSubevent subevent() {
        return TripsContext.getBehavioralSubevent();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Clears the previous edit items first; without this, each menu preparation would add the
        // same items again.
        menu.removeGroup(R.id.edit_menu_options);
        // All four conditions must hold, otherwise the edit group stays empty and no edit items
        // are shown.
        if (TripsContext.hasSubevent() && isAdded() && NetworkUtils.deviceIsOnline() && TripsContext.isEditor()) {
            OptionsMenuHelper helper = new OptionsMenuHelper(event());

            addMenuItem(menu, R.id.menu_edit_event_detail, subevent().getEditMenuOptionTextId());
            addMenuItem(menu, R.id.menu_edit_event_notes, helper.getEditNotesTextId());
            if (helper.canShowEditTravelers()) {
                addMenuItem(menu, R.id.menu_edit_event_travelers, helper.getEditTravelersTextId());
            }
            // The label depends on whether a booking detail exists: "add" when it is null, "edit"
            // otherwise.
            int bookingDetailStringId = event().getBookingDetail() == null
                    ? R.string.myTrips_bookingDetails_addDetails
                    : R.string.myTrips_bookingDetails_editDetails;
            addMenuItem(menu, R.id.menu_edit_event_booking_detail, bookingDetailStringId);
            // The receipt item and the delete item are mutually exclusive; an active booking gets
            // view-and-cancel instead of delete.
            if (helper.isActiveWhisky()) {
                addMenuItem(menu, R.id.menu_view_booking_receipt, R.string.fasterTrips_viewAndCancelBooking);
            } else {
                addMenuItem(menu, R.id.menu_delete_event, subevent().getDeleteMenuOptionTextId());
            }
        }
    }

    private void addMenuItem(Menu menu, int itemId, int titleId) {
        // Every edit item gets the same order value, so within the group they appear in the order
        // they are added here.
        int order = getResources().getInteger(R.integer.dialog_menu_options_ordering);
        menu.add(R.id.edit_menu_options, itemId, order, titleId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true, and only the default branch can change it, by deferring to the
        // superclass.
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.menu_edit_event_detail:
                // this will launch the appropriate edit dialog for the event's type
                TripsHybridDialogFragment.launchDialog(activity, subevent().getEditFragmentClass());
                break;
            case R.id.menu_delete_event:
                TripsHybridDialogFragment.launchDialog(activity, DeleteEventDialogFragment.class);
                break;
            case R.id.menu_edit_event_notes:
                TripsHybridDialogFragment.launchDialog(activity, EditEventNotesFragment.class);
                break;
            case R.id.menu_edit_event_travelers:
                TripsHybridDialogFragment.launchDialog(activity, EditTravelersFragment.class);
                break;
            case R.id.menu_edit_event_booking_detail:
                TripsHybridDialogFragment.launchDialog(activity, EditBookingDetailFragment.class);
                break;
            case R.id.menu_view_booking_receipt:
                // This item is only added on the isActiveWhisky branch of onPrepareOptionsMenu,
                // which is where the booking detail's receipt action comes from.
                ViewBookingReceiptActivity.launchWebView(activity, event().getBookingDetail().getReceiptAction());
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast at attach time, since later code passes the activity to dialog launchers and
        // view factories that expect this type.
        if (activity instanceof AbstractFragmentActivity) {
            this.activity = (AbstractFragmentActivity) activity;
        } else {
            throw new IllegalStateException("event details fragment can only be a part of an AbstractFragmentActivity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null while the activity is finishing, so the fragment then has no view.
        View view = null;

        // Nothing is inflated while the activity is finishing
        if (!activity.isFinishing()) {
            // Assigns mRootView before the findViewById call below, which looks up views in it.
            mRootView = inflater.inflate(R.layout.fragment_event_details, container, false);
            this.inflater = inflater;

            eventDetailsContainer = (LinearLayout) findViewById(R.id.event_details_container);

            // If a trip is loaded but no event is selected yet, the first one is selected so there
            // is something to paint.
            if (TripsContext.hasTrip() && !TripsContext.hasSubevent()) {
                // Select the first subevent by default
                loadFirstSubevent();
            }

            paintEventDetails();
            view = mRootView;
        }

        return view;
    }

    public void clearEventDetails() {
        eventDetailsContainer.removeAllViews();
    }

    /**
     * The order of the display calls below is the top-to-bottom order of sections in the
     * container.
     */
    public void paintEventDetails() {
        clearEventDetails();
        if (!TripsContext.hasSubevent()) {
            // A single-pane screen with nothing selected closes itself; in a dual-pane activity,
            // or while not visible, the container is simply left empty.
            if (isVisible() && !isDualPaneActivity()) {
                getActivity().finish();
            }
            // else, nothing to paint
        } else {
            displayDayTitle();

            displayHeaderSection();
            displayEventDetails();
            displayNotes();
            displayTravelers();
            displayBookingDetail();
        }
    }

    private void loadFirstSubevent() {
        List<TripDay> days = TripsContext.getTrip().getDays();
        if (!days.isEmpty()) {
            // Takes the first fragment of the first day, and selects it by its trip event id and
            // leg number.
            EventFragment first = days.get(0).getFragments().get(0);
            TripsContext.setEvent(first.getTripEventId(), first.getLegnum());
        }
    }

    private void addViewWithoutDivider(View view) {
        if (view != null) {
            eventDetailsContainer.addView(view);
        }
    }

    /**
     * Adds a divider below the view; in this class only the header section uses it, so the divider
     * separates the header from everything after it.
     */
    private void addViewAndDivider(View view) {
        if (view != null) {
            eventDetailsContainer.addView(view);
            View horizontalDivider = inflater.inflate(R.layout.horizontal_divider, null);
            eventDetailsContainer.addView(horizontalDivider, ViewUtils.HORIZONTAL_DIVIDER_PARAMS);
        }
    }

    private void displayDayTitle() {
        TripDay day = TripsContext.getTripDay();
        // The day header is built outside any list, with no recycled view and no parent passed in.
        View titleView = new UnborderedListDayHeader(day).getView(-1, null, null);
        addViewWithoutDivider(titleView);
    }

    private void displayHeaderSection() {
        boolean isTablet = Utilities.amISpecialOrTablet(activity);
        int layoutId = isTablet ? R.layout.event_details_nontext_header_tablet : R.layout.event_details_nontext_header;
        View headerView = inflater.inflate(layoutId, null);

        boolean hasConfirmationNumber = setUpOrHideConfirmationNumber(headerView);
        // The flight tracker result has to be known before the taxi button is set up, because it
        // decides how the taxi button is hidden.
        boolean hasFlightTracker = setUpOrHideFlightTrackerButton(headerView);
        boolean hasTaxiView = setUpOrHideTaxiViewButton(headerView, hasFlightTracker);

        if (isTablet) {
            setUpTabletMinimap(headerView, hasConfirmationNumber, hasFlightTracker, hasTaxiView);
        } else {
            setUpPhoneSpecificButtons(headerView, hasFlightTracker);
        }

        addViewAndDivider(headerView);
    }

    private boolean setUpOrHideConfirmationNumber(View headerView) {
        String confirmationNumber = event().getConfirmationNumber();
        // With no confirmation number on the event, the booking detail's reference number is shown
        // in its place, if there is a booking detail.
        if (confirmationNumber == null && event().getBookingDetail() != null) {
            confirmationNumber = event().getBookingDetail().getReferenceNumber();
        }
        ViewUtils.setTextOrMakeGone(headerView, R.id.eventdetails_confirmationnumber_text, confirmationNumber);
        // Returns whether any text is shown; the tablet minimap layout uses this.
        boolean hasConfirmationNumber = StringUtils.hasText(confirmationNumber);
        return hasConfirmationNumber;
    }

    private boolean setUpOrHideFlightTrackerButton(View headerView) {
        boolean hasFlightTracker;
        if (event().isFlight()) {
            Button flightTrackerButton = (Button) headerView.findViewById(R.id.event_header_flight_tracker_button);
            MyTripsFonts.applyTypeface(flightTrackerButton);
            LaunchFlightTrackerClickListener listener = new LaunchFlightTrackerClickListener(this);
            flightTrackerButton.setOnClickListener(listener);
            hasFlightTracker = true;
        } else {
            ViewUtils.makeGone(headerView, R.id.event_header_flight_tracker_button);
            hasFlightTracker = false;
        }
        return hasFlightTracker;
    }

    private boolean setUpOrHideTaxiViewButton(View headerView, boolean hasFlightTracker) {
        boolean hasTaxiView;
        TaxiViewData data = subevent().getTaxiViewData();
        if (data.isValid()) {
            TaxiViewClickListener listener = new TaxiViewClickListener(this, data);
            ViewUtils.setClickListener(headerView, R.id.taxiview_button, listener);
            hasTaxiView = true;
        } else {
            // GONE removes the taxi button from the layout, while INVISIBLE keeps its space. The
            // space is kept only when there is no flight tracker button either.
            if (hasFlightTracker) {
                ViewUtils.makeGone(headerView, R.id.taxiview_button);
            } else {
                ViewUtils.makeInvisible(headerView, R.id.taxiview_button);
            }
            hasTaxiView = false;
        }
        return hasTaxiView;
    }

    private void setUpTabletMinimap(View headerView, boolean hasConfirmationNumber, boolean hasFlightTracker, boolean hasTaxiView) {
        // With no confirmation number, flight tracker or taxi view, the pushdown spacer and bar
        // line are removed. Otherwise only one button stays, and the flight tracker wins over the
        // taxi view.
        if (BooleanUtils.allFalse(hasConfirmationNumber, hasFlightTracker, hasTaxiView)) {
            ViewUtils.makeGone(headerView, R.id.eventHeaderMinimapPushdown);
            ViewUtils.makeGone(headerView, R.id.eventdetails_barline);
        } else if (hasFlightTracker) {
            ViewUtils.makeGone(headerView, R.id.taxiview_button);
        } else {
            ViewUtils.makeGone(headerView, R.id.event_header_flight_tracker_button);
        }

        initializeMap(headerView);
    }

    private void initializeMap(View headerView) {
        MapView mapView = (MapView) headerView.findViewById(R.id.eventDetailsMapview);

        MapInitializer initializer = new MapInitializer(getActivity(), mapView);
        initializer.initialize();

        MinimapTouchListener touchListener = new MinimapTouchListener(getActivity());
        mapView.setOnTouchListener(touchListener);

        MapZoomer mapZoomer = new MapZoomer(activity, mapView, subevent());
        if (mapZoomer.shouldRun()) {
            // The zoom runs on the UI thread 350 ms after this call, once the map view has had
            // time to lay out; when the zoomer declines to run, the map is centered on USA_CENTER
            // instead.
            mapView.postDelayed(mapZoomer, 350);
        } else {
            IMapController mapController = mapView.getController();
            mapController.setCenter(USA_CENTER);
        }
    }

    private void setUpPhoneSpecificButtons(View headerView, boolean hasFlightTracker) {
        // Phones show at most one of the two buttons; the flight tracker takes precedence, just as
        // on tablets.
        if (hasFlightTracker) {
            ViewUtils.makeGone(headerView, R.id.taxiview_button);
        } else {
            ViewUtils.makeGone(headerView, R.id.event_header_flight_tracker_button);
        }

        Bitmap originalMap = BitmapFactory.decodeResource(getResources(), R.drawable.front_door_map);
        Bitmap scaledMap = scaleToApproximateSize(originalMap);
        // The scaled bitmap can be the same object as the original when no resizing is needed. The
        // original is recycled only when it is a separate copy, so the drawable's bitmap stays
        // valid.
        if (originalMap != scaledMap) {
            originalMap.recycle();
        }
        // The 8 dip corner radius is converted to pixels for the current screen density.
        int cornerRadius = Utilities.scaleDipsToPixels(getActivity(), 8);
        RoundedDrawable drawable = new RoundedDrawable(scaledMap, cornerRadius, 0);
        RelativeLayout mapButton = (RelativeLayout) headerView.findViewById(R.id.event_header_map_button);
        mapButton.setBackgroundDrawable(drawable);
        mapButton.setVisibility(View.VISIBLE);
        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TripMapActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Scales the bitmap to about half the screen width, keeping its aspect ratio. For example, on
     * a 1080 px wide screen the target width is 540; a 360x240 source gives factor 1.5 and a
     * 540x360 result. Float truncation can make the width one pixel short.
     */
    private Bitmap scaleToApproximateSize(Bitmap original) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int desiredWidth = (int) (screenWidth * .5f);

        int width = original.getWidth();
        float factor = desiredWidth / (float) width;
        int newWidth = (int) (width * factor);
        int height = original.getHeight();
        int newHeight = (int) (height * factor);

        return Bitmap.createScaledBitmap(original, newWidth, newHeight, true);
    }

    private void displayEventDetails() {
        // A flight's subevent needs the activity set before it inflates its details view, so this
        // happens first.
        if (event().isFlight()) {
            BehavioralFlight behavioralFlight = (BehavioralFlight) subevent();
            behavioralFlight.setActivity(activity);
        }
        View eventDetailsView = subevent().inflateDetailsView(inflater);
        addViewWithoutDivider(eventDetailsView);
    }

    private void displayNotes() {
        String notes = event().getNotes();
        // Only null notes skip the section; an empty string still adds an empty notes view.
        if (notes != null) {
            View notesView = inflater.inflate(R.layout.event_notes, null);
            ViewUtils.setText(notesView, R.id.eventNotesText, notes);
            addViewWithoutDivider(notesView);
        }
    }

    private void displayTravelers() {
        if (!CollectionUtils.isEmpty(event().getTravelers())) {
            View travelersView = inflateTravelersView();
            addViewWithoutDivider(travelersView);
        }
    }

    private View inflateTravelersView() {
        View travelersView = inflater.inflate(R.layout.event_travelers, null);
        // For hotels, the section title is replaced with the guest label, using the app typeface.
        if (event().isHotel()) {
            TextView title = (TextView) travelersView.findViewById(R.id.event_travelers_title);
            MyTripsFonts.applyTypeface(title);
            title.setText(R.string.myTrips_guest);
        }
        inflateTravelersContainerView(travelersView);
        return travelersView;
    }

    private void inflateTravelersContainerView(View travelersView) {
        LinearLayout travelersContainer = (LinearLayout) travelersView.findViewById(R.id.event_travelers_container);
        // Adds one row per traveler, in list order, each inflated by its own TravelerViewFactory.
        for (Traveler traveler : event().getTravelers()) {
            TravelerViewFactory factory = new TravelerViewFactory(inflater, traveler);
            View travlerView = factory.inflate();
            travelersContainer.addView(travlerView);
        }
    }

    private void displayBookingDetail() {
        // The booking detail section is added only when the event has a booking detail, which is
        // the same condition that chooses the add or edit menu label.
        if (event().getBookingDetail() != null) {
            BookingDetailViewFactory factory = new BookingDetailViewFactory(activity, inflater, event());
            View bookingDetailsView = factory.inflate();
            addViewWithoutDivider(bookingDetailsView);
        }
    }

}
