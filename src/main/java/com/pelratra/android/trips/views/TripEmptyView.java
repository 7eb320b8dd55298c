/*
 * Renders the empty-state card of a trip timeline. The constructor inflates the layout once and
 * sets a forward-booking message built from the selected server's trips email address; tapping the
 * message copies that address. showView makes the card visible and, outside edit mode, does three
 * things: it rebuilds the footer from the FooterCardType set earlier, wires the flight, hotel, car
 * and add-event shortcut buttons, and decides which of them appear. Shortcut taps go to the
 * hosting Context, which must implement ShortcutListener. Call setFooterType before showView if
 * the footer should change.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.location.ClipboardUtil;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.trips.common.TripTimelineCardView;
import com.pelratra.android.trips.details.timeline.footer.FooterCard;
import com.pelratra.android.trips.details.viewholders.FooterCardType;
import com.pelratra.android.trips.details.viewholders.TripDetailFooterView;
import com.pelratra.android.trips.tracking.TimelineTracking;

import org.koin.java.KoinJavaComponent;

public class TripEmptyView extends TripTimelineCardView {

    /**
     * Callbacks the host Context implements; each private click handler below casts getContext()
     * to this type and calls the matching method.
     */
    public interface ShortcutListener {
        void onFlightsShortcutClicked();

        void onHotelsShortcutClicked();

        void onCarsShortcutClicked();

        void onAddEventShortcutClicked();
    }

    /**
     * Footer chosen through setFooterType and read only in showView; while it is null, the
     * layout's footer container is left untouched.
     */
    private FooterCardType footerType;

    public TripEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflates into this view itself, so the findViewById calls below search the card's own
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.trip_detail_empty_view, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView forwardBookingReceiptMessageTextView = findViewById(R.id.forwardBookingReceiptMessage);
        // The address is read once here from the Koin-provided ServerSelectionStore and captured
        // by the click listener, so later taps copy this same string.
        String tripsEmailAddress = KoinJavaComponent.<ServerSelectionStore>get(ServerSelectionStore.class).getSelectedServer().getTripsEmailAddress();
        // In the layout editor the message is formatted without the address argument; otherwise
        // the address fills the string's format argument, and the result is parsed as HTML.
        forwardBookingReceiptMessageTextView.setText(
                StringUtils.fromHtml(isInEditMode() ? getContext().getString(R.string.TRIPS_FORWARD_BOOKING_EMAIL_MESSAGE) : getContext().getString(R.string.TRIPS_FORWARD_BOOKING_EMAIL_MESSAGE, tripsEmailAddress)));
        // A tap records the copy event, puts the address on the clipboard and confirms with a
        // short toast that names it.
        forwardBookingReceiptMessageTextView.setOnClickListener(view -> {
            TimelineTracking.onCopyForwardEmail();
            ClipboardUtil.pushToClipboard(getContext(), tripsEmailAddress);
            Toast.makeText(getContext(), getContext().getString(R.string.TRIPS_MESSAGE_COPIED, tripsEmailAddress), Toast.LENGTH_SHORT).show();
        });
    }

    private void onAddEventShortcutClicked() {
        // castContextTo must give back the host as a ShortcutListener; all four shortcut handlers
        // rely on this same cast.
        ContextUtils.castContextTo(getContext(), ShortcutListener.class).onAddEventShortcutClicked();
    }

    private void onCarsShortcutClicked() {
        ContextUtils.castContextTo(getContext(), ShortcutListener.class).onCarsShortcutClicked();
    }

    private void onFlightShortcutClicked() {
        ContextUtils.castContextTo(getContext(), ShortcutListener.class).onFlightsShortcutClicked();

    }

    private void onHotelShortcutClicked() {
        ContextUtils.castContextTo(getContext(), ShortcutListener.class).onHotelsShortcutClicked();

    }

    public void setFooterType(FooterCardType footerType) {
        this.footerType = footerType;
    }

    /**
     * In edit mode everything after setVisibility is skipped, so the preview shows the bare
     * inflated layout without Koin lookups or listeners.
     */
    public void showView(boolean showAddEventButton) {
        setVisibility(View.VISIBLE);
        if (!isInEditMode()) {
            LinearLayout footerLayout = findViewById(R.id.emptyViewMessageContainer);
            if (footerType != null) {
                // Clearing first keeps repeated showView calls from stacking several footers in
                // the container.
                footerLayout.removeAllViews();
                FooterCard footerCard = footerType.getAdapterItem();
                TripDetailFooterView tripDetailFooterView = new TripDetailFooterView(getContext());
                footerLayout.addView(tripDetailFooterView);
                // The footer view is added to the container before bindTo fills it.
                tripDetailFooterView.bindTo(footerCard);
            }

            findViewById(R.id.tripsFindFlights).setOnClickListener(v -> onFlightShortcutClicked());
            findViewById(R.id.tripsFindHotels).setOnClickListener(v -> onHotelShortcutClicked());
            View findHotelLabel = findViewById(R.id.tripFindHotelLabel);
            // The label is optional in the layout; when it is present, its text follows the
            // stay-renaming feature flag.
            if (findHotelLabel != null) {
                boolean isStay = KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Stay_Renaming();
                ((TextView) findHotelLabel).setText(getContext().getString(isStay ? R.string.FIND_PROPERTY_LABEL : R.string.FIND_HOTEL_LABEL));
            }
            View findCarButton = findViewById(R.id.tripsFindCars);
            // On the flavor this FlavorChecker check identifies, the car shortcut is hidden;
            // otherwise it is wired and made visible, which also undoes an earlier GONE.
            if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isHotelscombined()) {
                findCarButton.setVisibility(GONE);
            } else {
                findCarButton.setOnClickListener(v -> onCarsShortcutClicked());
                findCarButton.setVisibility(VISIBLE);
            }

            View addButton = findViewById(R.id.addEvent);
            // The add-event button gets a click listener only when it is shown.
            if (showAddEventButton) {
                addButton.setVisibility(VISIBLE);
                addButton.setOnClickListener(v -> onAddEventShortcutClicked());
            } else {
                addButton.setVisibility(GONE);
            }
        }
    }

}
