/*
 * Card for a saved flight in a trip. bind fills the airline name and logos, one inflated row per
 * leg, the price, the price change and the business-trip badge from TransitDetails, and update
 * refreshes the price, that badge and the hackerFareBadge from a FlightPollResponse. For split
 * itineraries the hackerFareBadge appears only when there is a real price, and during bind also
 * only when the flight is not expired. The set methods ignore null input, so the card keeps its
 * last state.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.location.HackerFareStrings;
import com.pelratra.android.common.uicomponents.StackImageView;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.preferences.PriceOption;
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchResult;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripUtils;

import java.math.BigDecimal;
import java.util.List;

public class TripSavedFlightView extends TripEventCardView<TransitDetails, FlightPollResponse>  {

    /**
     * Holds the TextViews of one leg row; the holder is also stored as that row's tag.
     */
    private static class LegViewHolder {
        private final TextView originCode, departureDate, departureTime,
                stops, arrivalTime, destinationCode, duration;

        private LegViewHolder(View view) {
            this.departureDate = (TextView) view.findViewById(R.id.departureDate);
            this.departureTime = (TextView) view.findViewById(R.id.departureTime);
            this.originCode = (TextView) view.findViewById(R.id.originCode);
            // The stop count is shown in the view with id smartItem.
            this.stops = (TextView) view.findViewById(R.id.smartItem);
            this.arrivalTime = (TextView) view.findViewById(R.id.arrivalTime);
            this.destinationCode = (TextView) view.findViewById(R.id.destinationCode);
            this.duration = (TextView) view.findViewById(R.id.duration);
        }
    }

    public TripSavedFlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getInfoPriceText() {
        return R.string.FLIGHT_RESULT_NO_PRICE_AVAILABLE;
    }

    private void hideHackerFareBadge() {
        findViewById(R.id.hackerFareBadge).setVisibility(GONE);
    }

    /**
     * The legs container is cleared and refilled on each call, so binding again never duplicates
     * rows.
     */
    private void populateLegs(List<TransitLeg> legs) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());

        final ViewGroup legsContainer = (ViewGroup) findViewById(R.id.legsContainer);
        legsContainer.removeAllViews();

        final int count = legs.size();
        for (int i = 0; i < count; i++) {
            // Add views
            final View legSummaryView = inflater.inflate(R.layout.trip_detail_saved_flight_leg_row, legsContainer, false);
            final LegViewHolder holder = new LegViewHolder(legSummaryView);
            legSummaryView.setTag(holder);
            // The row was inflated with attachToRoot false so the container's layout params apply,
            // and it is added here explicitly.
            legsContainer.addView(legSummaryView);

            // Populate view fields
            final TransitLeg leg = legs.get(i);
            // Origin and departure come from the leg's first segment and the destination from its
            // last, so a multi-stop leg shows only its endpoints.
            final TransitTravelSegment firstSegment = leg.getFirstSegment();

            String originCode = firstSegment.getDepartureAirportCode();
            holder.originCode.setText(originCode);

            String departureTime = TripDateFormatter.hoursAndMinutes(firstSegment.getDepartureTimestamp());
            String departureDate = TripDateFormatter.monthDayDigits(firstSegment.getDepartureTimestamp());
            holder.departureDate.setText(departureDate);
            holder.departureTime.setText(departureTime);

            final TransitTravelSegment lastSegment = leg.getLastSegment();
            holder.destinationCode.setText(lastSegment.getArrivalAirportCode());
            // The arrival text is built from the whole leg so it can mark an arrival on a later
            // day.
            holder.arrivalTime.setText(TripEventUtils.getFormattedArrivalTimeWithNextDay(holder.arrivalTime.getContext(), leg));

            // Each layover segment counts as a stop, and every segment's minutes, layovers
            // included, add to the duration; for example flight 90, layover 45 and flight 120 give
            // 1 stop and 255 minutes.
            int layovers = 0;
            int minutes = 0;
            for (TransitSegment segment : leg.segments) {
                if (segment.isLayover()) {
                    layovers++;
                }
                minutes += segment.getDurationMinutes();
            }
            // The duration view is optional in the row layout.
            if (holder.duration != null) {
                holder.duration.setText(TripDateFormatter.getDurationHours(getContext(), minutes));
            }
            // A non-stop leg hides the stops view rather than showing zero.
            if (layovers > 0) {
                holder.stops.setText(String.valueOf(layovers));
            }
            else {
                holder.stops.setVisibility(GONE);
            }
        }
    }

    private void showHackerFareBadge() {
        TextView hackerFareView = (TextView) findViewById(R.id.hackerFareBadge);
        hackerFareView.setText(HackerFareStrings.getHackerFareBadge(getContext()));
        hackerFareView.setVisibility(VISIBLE);
    }

    public void setFlightPollResponse(FlightPollResponse result) {
        if (result != null) {
            update(result);
        }
    }

    public void setTransitDetails(TransitDetails flightRental) {
        if (flightRental == null) return;
        bind(flightRental);
    }

    @Override
    public void bind(TransitDetails details) {
        eventDetails = details;
        TextView airline = (TextView) findViewById(R.id.airline);
        populateLegs(details.getLegs());
        airline.setText(details.getAirlineName());
        List<String> imageURLs = details.getAirlineLogoUrls();
        StackImageView logo = (StackImageView) findViewById(R.id.logo);

        // Logos are set only for a non-null list; an empty list is still passed on and is also
        // reported to the logger as an IllegalStateException.
        if (imageURLs != null) {
            logo.setImages(imageURLs);
        }
        if (imageURLs != null && imageURLs.isEmpty()) {
            KayakLogger.crashlytics(new IllegalStateException("Watched flight has no logo image URLs: " + details.getAirlineName() + " " + details.getResultId()));
        }

        setPrice(details);
        setPriceChange(details);

        // For itineraries that are not split, the badge stays as the layout has it.
        if (details.isSplit()) {
            // The badge is hidden when the updated display price is only an info price or the
            // saved flight has expired.
            if (PriceUtils.isInfoPrice(TripUtils.getUpdatedDisplayPrice(details)) || details.isExpired()) {
                hideHackerFareBadge();
            } else {
                showHackerFareBadge();
            }
        }

        updateBusinessTripBadge(details.getApprovalStatus());
    }

    @Override
    public void update(FlightPollResponse pollResponse) {
        // The poll should hold just this flight. Any other count is logged. With no result the card
        // is left as it is, otherwise the first result is still used.
        if (pollResponse.getRawResults().size() != 1) {
            KayakLogger.crashlyticsNoContext(new IllegalArgumentException("Price refresh response has " + pollResponse.getRawResults().size() + " flights"));
            if (pollResponse.getRawResults().size() == 0) {
                return;
            }
        }

        final String currencyCode = pollResponse.getCurrencyCode();
        final FlightSearchResult result = pollResponse.getRawResults().get(0);
        // The price comes from the global flight price option applied to the first result.
        final BigDecimal price = PriceOption.getFlightsPriceOption()
                .getPrice(result);

        // Unlike bind, this path does not check expiry; only an info price hides the badge.
        if (result.isSplit()) {
            if (PriceUtils.isInfoPrice(price)) {
                hideHackerFareBadge();
            } else {
                showHackerFareBadge();
            }
        }
        updatePrice(currencyCode, price);

        // A result without approval details passes null to the badge update.
        updateBusinessTripBadge(result.getApprovalDetails() != null ? result.getApprovalDetails().getApprovalState() : null);
    }

}
