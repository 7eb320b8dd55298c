/*
 * Fills a timeline card with one traveler's details for an event: a numbered header, copyable rows
 * for name, loyalty number, ticket number and seat, and a boarding-pass entry. setTraveler decides
 * whether the card shows at all, and each init method fills its row only when its value is
 * non-empty. Labels for the header and the loyalty row come from TripEventType, looked up by the
 * name of the given EventType.
 */
package com.pelratra.android.trips.events;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.trips.boardingpass.BoardingPassActivity;
import com.pelratra.android.trips.common.TripTimelineCardView;
import com.pelratra.android.trips.common.TripViewUtils;
import com.pelratra.android.trips.model.TripEventType;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.Traveler;
import com.pelratra.android.trips.tracking.BoardingPassTracking;
import com.pelratra.android.trips.views.TripCopyableRow;

public class TravelerView extends TripTimelineCardView {

    /**
     * Both constructors inflate the traveler layout into this card, so the rows can be found by
     * id.
     */
    public TravelerView(Context context) {
        super(context);
        initView();
    }

    public TravelerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.trips_event_traveler, this);
    }

    /**
     * from and to are used only when opening the boarding-pass screen.
     */
    public void setTraveler(Traveler traveler, EventType eventType, int travelerNumber, String from, String to) {

        // A null traveler hides the card without touching any row.
        if (traveler == null) {
            setVisibility(GONE);
            return;
        }

        // The card shows only if the traveler has a loyalty number, a name or a ticket number; a
        // traveler with only a seat number stays hidden, since the seat alone doesn't count.
        if (hasLoyaltyNumber(traveler) || hasTravelerName(traveler) || hasTicketNumber(traveler)) {
            initTravelerHeader(travelerNumber, eventType);
            initTravelerName(traveler);
            initLoyaltyNumber(traveler, eventType);
            initTicketNumber(traveler);
            initSeatNum(traveler);

            initBoardingPass(traveler, from, to);

            // Divider visibility is updated only after every row has been filled, and then the
            // card is made visible.
            TripViewUtils.updateCardViewDividerVisibilities(this);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

    }

    private void initTravelerHeader(int travelerNum, EventType eventType) {
        TextView textView = (TextView) findViewById(R.id.trips_event_traveler_header);

        // The travelerNumber passed to setTraveler becomes the format argument of the event type's
        // traveler label.
        String text = getContext().getString(TripEventType.valueOf(eventType.name()).getTravelerLabel(), travelerNum);
        textView.setText(text);
    }

    private void initLoyaltyNumber(Traveler traveler, EventType eventType) {

        if (!hasLoyaltyNumber(traveler)) {
            return;
        }

        TripCopyableRow loyaltyNumRow = (TripCopyableRow) findViewById(R.id.trips_event_frequent_traveler_number);

        // The label differs by event type; TripEventType must have a constant named like each
        // EventType, or valueOf throws.
        int loyaltyNumberLabel = TripEventType.valueOf(eventType.name()).getLoyaltyNumberLabel();
        loyaltyNumRow.initRow(loyaltyNumberLabel, traveler.getLoyaltyNumber());
    }

    private void initTicketNumber(Traveler traveler) {

        if (!hasTicketNumber(traveler)) {
            return;
        }

        // Like the other rows, this one is initialised only when its value is non-empty.
        TripCopyableRow loyaltyNumRow = (TripCopyableRow) findViewById(R.id.trips_event_ticket_number);
        loyaltyNumRow.initRow(R.string.TRIPS_TRAVELER_TICKET_NUMBER_LABEL, traveler.getTicketNumber());
    }

    private boolean hasTicketNumber(Traveler traveler) {
        return !TextUtils.isEmpty(traveler.getTicketNumber());
    }

    private boolean hasLoyaltyNumber(Traveler traveler) {
        return !TextUtils.isEmpty(traveler.getLoyaltyNumber());
    }

    private boolean hasTravelerName(Traveler traveler) {
        return !TextUtils.isEmpty(traveler.getName());
    }

    private void initTravelerName(Traveler traveler) {
        String travelerName = traveler.getName();

        if (StringUtils.isEmpty(travelerName)) {
            return;
        }

        TripCopyableRow loyaltyNumRow = (TripCopyableRow) findViewById(R.id.trips_event_traveler_name);
        loyaltyNumRow.initRow(R.string.TRIPS_TRAVELER_NAME, travelerName);
    }

    private void initSeatNum(Traveler traveler) {

        String seatNumber = traveler.getSeatNumber();

        if (StringUtils.isEmpty(seatNumber)) {
            return;
        }

        TripCopyableRow seatNumRow = ((TripCopyableRow) findViewById(R.id.trips_event_seat_number));
        seatNumRow.initRow(R.string.TRIPS_EVENT_SEAT_NUMBER, seatNumber);
    }

    private void initBoardingPass(Traveler traveler, String fromCity, String toCity) {
        View boardingPassLayout = findViewById(R.id.trips_event_traveler_boarding_pass);
        // The boarding-pass entry shows only when the traveler has at least one boarding pass; an
        // empty list hides it.
        if (!CollectionUtils.isEmpty(traveler.getTravelerBoardingPass())) {
            boardingPassLayout.setVisibility(View.VISIBLE);
            boardingPassLayout.setOnClickListener(view -> {

                // The tap is tracked before the boarding-pass screen opens with the passes, the
                // traveler's name and the two cities.
                BoardingPassTracking.trackEventFlightTapped();
                BoardingPassActivity.startBoardingPassActivity(getContext(), traveler.getTravelerBoardingPass(), traveler.getName(), fromCity, toCity);
            });
        } else {
            boardingPassLayout.setVisibility(View.GONE);
        }
    }
}
