/*
 * Renders one leg of a flight search result as a row with departure date, airline logos, departure
 * and arrival times, origin and destination codes, layover count and duration. The constructor
 * inflates the layout and caches its child views, drawables and colors, and setData picks the
 * result leg and the request leg at the same index and runs the populate methods over them.
 * Airport codes get a highlight background and a mismatch text color when the result's airports
 * differ from what was searched, break continuity with a neighbouring leg, or, on a round trip, do
 * not return to the starting airport. Dates appear only for multi-city or flex-dated searches, and
 * a departure date differing from the requested one gets a background color.
 */
package com.pelratra.android.streamingsearch.results.list.flight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.uicomponents.StackImageView;
import com.pelratra.android.core.config.RtlProvider;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResultLeg;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResultSegment;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.trips.util.TripsDurationFormatter;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;

import java.util.Locale;
import org.koin.java.KoinJavaComponent;

public class FlightLegView extends LinearLayout {

    /**
     * Appends a signed day offset after the time: with "06:30" and 1 this yields "06:30 +1", and
     * with -1 it yields "06:30 -1".
     */
    private static final String ARRIVAL_TIME_DAYS_BETWEEN_FORMAT = "%s %+d";

    private final StackImageView logoView;
    private final TextView departureDateView;
    private final TextView departureTimeView;
    private final TextView originCodeView;
    private final LayoversView layoversCountView;
    private final TextView arrivalTimeView;
    private final TextView destinationCodeView;
    private final TextView durationView;
    private final StackImageView stackedLogoView;

    /**
     * Origin and destination highlights, plus the default and mismatch text colors and the date
     * highlight color, are resolved once here and reused on every setData call.
     */
    private final Drawable backgroundHighlight;
    private final Drawable destinationBackgroundHighlight;
    private final int textLegAirportColorDefault;
    private final int textLegAirportColorMismatch;
    private final int backgroundHighlightColor;

    public FlightLegView(Context context) {
        super(context);
        inflate(context, R.layout.streamingsearch_flights_results_listitem_searchresult_leg, this);
        logoView = findViewById(R.id.airlineLegLogo);
        departureDateView = findViewById(R.id.departureDate);
        departureTimeView = findViewById(R.id.departureTime);
        originCodeView = findViewById(R.id.originCode);
        layoversCountView = findViewById(R.id.layoversCount);
        arrivalTimeView = findViewById(R.id.arrivalTime);
        destinationCodeView = findViewById(R.id.destinationCode);
        durationView = findViewById(R.id.duration);
        stackedLogoView = findViewById(R.id.airlineLegLogoStacked);

        backgroundHighlightColor = ContextCompat.getColor(context, R.color.flight_search_result_leg_date_background_mismatched);
        backgroundHighlight = ContextCompat.getDrawable(getContext(), R.drawable.flights_airport_code_highlight);
        // The destination code gets its own instance; one Drawable cannot back two views.
        destinationBackgroundHighlight = backgroundHighlight.getConstantState().newDrawable();

        textLegAirportColorDefault = ContextCompat.getColor(context, R.color.flight_search_result_leg_airport_text_default);
        textLegAirportColorMismatch = ContextCompat.getColor(context, R.color.flight_search_result_leg_airport_text_mismatched);
    }

    /**
     * Compares the requested destination's airport code with the arrival airport of the result
     * leg's last segment; true means the result lands somewhere other than what was searched.
     */
    private boolean currentDestinationIsDifferentFromSearchedDestination(StreamingFlightSearchRequestLeg requestLeg, MergedFlightSearchResultLeg resultLeg) {
        String requestedDestinationAirportCode = requestLeg.getDestination().getAirportCode();
        String resultLegDestinationAirportCode = resultLeg.getLastSegment().getDestinationAirportCode();
        return !resultLegDestinationAirportCode.equals(requestedDestinationAirportCode);
    }

    /**
     * A different leg count between request and result is only logged as extra crash-report data,
     * not rejected. The continuity check then runs for every result leg except the last, which has
     * no following origin.
     */
    private boolean currentDestinationShouldMatchNextOriginButDoesnt(StreamingFlightSearchRequest request, MergedFlightSearchResult result, int legIndex) {
        int requestLegs = request.getLegs().size();
        int resultLegs = result.getLegs().size();
        if (requestLegs != resultLegs) {
            String showLogMsg = requestLegs + " leg in request, > " + resultLegs + " in result: " + result.legsToString();
            KayakLogger.crashlyticsLogExtra("FlightResultLegLayout", showLogMsg);
        }

        // With 3 result legs, indices 0 and 1 are checked and index 2 is not.
        boolean isNotLastLeg = legIndex < result.getLegs().size() - 1;
        return isNotLastLeg && destinationOfLegIsDifferentFromNextOrigin(request, result, legIndex);
    }

    /**
     * Mirror of the destination check: the requested origin's airport code against the departure
     * airport of the leg's first segment.
     */
    private boolean currentOriginIsDifferentFromSearchedOrigin(StreamingFlightSearchRequestLeg requestLeg, MergedFlightSearchResultLeg resultLeg) {
        String requestedOriginAirportCode = requestLeg.getOrigin().getAirportCode();
        String resultLegOriginAirportCode = resultLeg.getFirstSegment().getOriginAirportCode();
        return !resultLegOriginAirportCode.equals(requestedOriginAirportCode);
    }

    /**
     * Reuses the pair check for the previous leg, so leg i's origin is flagged exactly when leg
     * i-1's destination is; leg 0 has no previous leg and is never flagged here.
     */
    private boolean currentOriginShouldMatchPreviousDestinationButDoesnt(StreamingFlightSearchRequest request, MergedFlightSearchResult result, int legIndex) {
        return legIndex > 0 && destinationOfLegIsDifferentFromNextOrigin(request, result, legIndex - 1);
    }

    /**
     * Flags a mismatch only where the request itself expected continuity. If the searched
     * destination of leg i has the same code as the searched origin of leg i+1, the result must
     * arrive for leg i at the airport it departs from for leg i+1. Example: a request A→B then B→C
     * whose result lands at B but leaves from another airport returns true. A request A→B then D→C
     * returns false without looking at the result at all.
     */
    private boolean destinationOfLegIsDifferentFromNextOrigin(StreamingFlightSearchRequest request, MergedFlightSearchResult result, int legIndex) {
        String legDestinationAirportCode = request.getLegs().get(legIndex).getDestination().getDestinationCode();
        boolean toPreviousAirport = legDestinationAirportCode.equals(request.getLegs().get(legIndex + 1).getOrigin().getDestinationCode());
        if (!toPreviousAirport) {
            return false;
        }

        String lastResultLegSegmentDestinationAirportCode = result.getLegs().get(legIndex).getLastSegment().getDestinationAirportCode();
        MergedFlightSearchResultLeg currentResultLeg = result.getLegs().get(legIndex + 1);
        MergedFlightSearchResultSegment resultLegSegment = currentResultLeg.getFirstSegment();
        // A following leg with no first segment is sent to the crash log with the leg serialized
        // as JSON and counted as no mismatch, so rendering continues instead of throwing.
        if (resultLegSegment == null) {
            KayakLogger.crashlytics(
                    new IllegalStateException("Last leg segment not found for " + new Gson().toJson(currentResultLeg)));
            return false;
        }
        String resultLegSegmentOriginAirportCode = resultLegSegment.getOriginAirportCode();
        return !lastResultLegSegmentDestinationAirportCode.equals(resultLegSegmentOriginAirportCode);
    }

    private TextAppearanceSpan getArrivalTimeNextDayAnnotationSpannable() {
        return new TextAppearanceSpan(getContext(), R.style.FlightLegNextDayAnnotationHighlight);
    }

    /**
     * Returns a drawable resource ID for the type of transport that the given flight leg uses. The type of transport
     * is determined by inspecting the airport station type. If no transport type matches, 0 is returned.
     */
    private int getTransportLogo(MergedFlightSearchResultLeg leg, MergedFlightSearchResult result) {
        GroundTransportType transportType = GroundTransportType.fromApiKey(leg.getAirportStationType());
        return transportType != null ? transportType.getIcon() : 0;
    }

    /**
     * The two round-trip checks share one whole-trip comparison: leg 0 applies it to its origin
     * and leg 1 to its destination, and every other index returns false.
     */
    private boolean isRoundtripFirstLegButDoesntMatchOverallDestination(StreamingFlightSearchRequest request, MergedFlightSearchResult result, int legIndex) {
        return legIndex == 0 && overallOriginIsDifferentFromOverallDestination(request, result);
    }

    private boolean isRoundtripSecondLegButDoesntMatchOverallOrigin(StreamingFlightSearchRequest request, MergedFlightSearchResult result, int legIndex) {
        return legIndex == 1 && overallOriginIsDifferentFromOverallDestination(request, result);
    }

    private void loadLogoImages(StackImageView logoView, MergedFlightSearchResultLeg resultLeg) {
        logoView.setImages(resultLeg.getAirlineLogos());
    }

    /**
     * For a round trip, compares where the first result leg departs with where the second result
     * leg arrives; leaving from X and returning into Y gives true, so both ends are highlighted.
     * Every other trip type returns false.
     */
    private boolean overallOriginIsDifferentFromOverallDestination(StreamingFlightSearchRequest request, MergedFlightSearchResult result) {
        if (request.getTripType() == StreamingFlightSearchRequest.TripType.ROUNDTRIP) {
            String legOneOrigin = result.getLegs().get(0).getFirstSegment().getOriginAirportCode();
            String legTwoDestination = result.getLegs().get(1).getLastSegment().getDestinationAirportCode();
            return !legOneOrigin.equals(legTwoDestination);
        }
        return false;
    }

    /**
     * Departure and arrival are compared by calendar date only. When the dates differ, the day
     * difference is appended and only that suffix is styled. Example: departing at 22:00 and
     * arriving at 06:30 the next day gives "06:30 +1" if daysBetween yields 1.
     */
    private void populateArrivalTime(MergedFlightSearchResultLeg resultLeg) {
        LocalDateTime departureDateTime = resultLeg.getFirstSegment().getDepartureDateTime();
        LocalDateTime arrivalDateTime = resultLeg.getLastSegment().getArrivalDateTime();

        String arrivalTimeString = DateTimeUtils.formatTimeComponent(getContext(), arrivalDateTime);

        CharSequence arrivalTimeText = arrivalTimeString;
        if (!departureDateTime.toLocalDate().equals(arrivalDateTime.toLocalDate())) {
            int arrivalDaysBetween = DateTimeUtils.daysBetween(departureDateTime.toLocalDate(), arrivalDateTime.toLocalDate());
            String text = String.format(Locale.getDefault(), ARRIVAL_TIME_DAYS_BETWEEN_FORMAT, arrivalTimeText, arrivalDaysBetween);
            SpannableString arrivalTimeSpannable = new SpannableString(text);
            // Skips the time text plus the one space the format inserts, so the span covers only
            // the signed offset, e.g. from index 6 to 8 for "06:30 +1".
            int start = arrivalTimeString.length() + 1;
            arrivalTimeSpannable.setSpan(getArrivalTimeNextDayAnnotationSpannable(), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            arrivalTimeText = arrivalTimeSpannable;
        }
        arrivalTimeView.setText(arrivalTimeText);

        setTimeTextColor(arrivalTimeView);
    }

    /**
     * Dates are shown only when shouldShowLegDates holds, and the view is hidden otherwise. The
     * date pattern comes from a localized string resource, and the whole date text is backed with
     * the mismatch color when it differs from the requested departure date.
     */
    private void populateDepartureDate(StreamingFlightSearchRequest request, StreamingFlightSearchRequestLeg requestLeg, MergedFlightSearchResultLeg resultLeg) {
        if (shouldShowLegDates(request)) {
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(getContext().getString(R.string.MONTH_DAY_DIGITS));
            LocalDateTime date = resultLeg.getFirstSegment().getDepartureDateTime();
            SpannableString text = new SpannableString(dateFormatter.format(date));
            if (shouldHighlightFlexDate(requestLeg, resultLeg)) {
                BackgroundColorSpan bgSpan = new BackgroundColorSpan(backgroundHighlightColor);
                text.setSpan(bgSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The month is spoken by its full localized name.
            String description = departureDateView.getContext().getString(R.string.ACCESSIBILITY_DAY_OF_MONTH_AND_MONTH, date.getDayOfMonth(), date.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()));
            departureDateView.setContentDescription(description);

            departureDateView.setText(text);
            departureDateView.setVisibility(View.VISIBLE);
        } else if (departureDateView != null) {
            departureDateView.setVisibility(View.GONE);
        }
    }

    private void populateDepartureTime(MergedFlightSearchResultLeg resultLeg) {
        LocalDateTime originDateTime = resultLeg.getFirstSegment().getDepartureDateTime();
        String timeString = DateTimeUtils.formatTimeComponent(getContext(), originDateTime);

        setTimeTextColor(departureTimeView);

        departureTimeView.setText(timeString);
    }

    /**
     * Highlights the arrival airport code when shouldHighlightDestination holds, using the
     * destination's own drawable instance. With the buses-and-trains feature on, a ground
     * transport icon follows the code: on the right in left-to-right layouts and on the left in
     * right-to-left ones, and a resource of 0 sets no drawable.
     */
    private void populateDestinationCode(StreamingFlightSearchRequest request, StreamingFlightSearchRequestLeg requestLeg, MergedFlightSearchResult result, MergedFlightSearchResultLeg resultLeg, int legIndex) {
        boolean shouldHighlight = shouldHighlightDestination(request, requestLeg, result, resultLeg, legIndex);
        if (shouldHighlight) {
            destinationCodeView.setBackground(destinationBackgroundHighlight);
        } else {
            // Clearing the background explicitly keeps a highlight from an earlier setData call
            // from staying on this view.
            destinationCodeView.setBackground(null);
        }
        destinationCodeView.setTextColor(shouldHighlight ? textLegAirportColorMismatch : textLegAirportColorDefault);
        destinationCodeView.setText(resultLeg.getLastSegment().getDestinationAirportCode());

        // Config and RTL state are fetched from Koin on each call rather than cached in fields.
        ExtendedAppConfig extendedProfileConfig = (ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class);
        if (extendedProfileConfig.Feature_Buses_And_Trains()) {
            int transportResource = getTransportLogo(resultLeg, result);
            boolean isRTL = ((RtlProvider) KoinJavaComponent.get(RtlProvider.class)).isRTL();
            destinationCodeView.setCompoundDrawablesWithIntrinsicBounds(isRTL ? transportResource : 0, 0,
                    isRTL ? 0 : transportResource, 0);
        }
    }

    private void populateDuration(MergedFlightSearchResultLeg resultLeg) {
        String durationString = TripsDurationFormatter.duration(resultLeg.getDurationMinutes());
        durationView.setText(durationString);
    }

    private void populateLayovers(MergedFlightSearchResultLeg resultLeg) {
        layoversCountView.setLayoversCount(resultLeg.getLayoverCount());
    }

    /**
     * The stacked logo view may be absent from the inflated layout, hence the null checks. When it
     * exists and dates are shown, logos go into it and the regular logo view is hidden; otherwise
     * the regular view shows them and the stacked one is hidden.
     */
    private void populateLogos(StreamingFlightSearchRequest request, MergedFlightSearchResultLeg resultLeg) {
        if (stackedLogoView != null && shouldShowLegDates(request)) {
            logoView.setVisibility(View.GONE);
            setStackedLogoVisibility(View.VISIBLE);
            loadLogoImages(stackedLogoView, resultLeg);
        } else {
            logoView.setVisibility(View.VISIBLE);
            setStackedLogoVisibility(View.GONE);
            loadLogoImages(logoView, resultLeg);
        }
    }

    /**
     * Same as populateDestinationCode, but for the first segment's departure airport and the
     * shared backgroundHighlight drawable.
     */
    private void populateOriginCode(StreamingFlightSearchRequest request, StreamingFlightSearchRequestLeg requestLeg, MergedFlightSearchResultLeg resultLeg, MergedFlightSearchResult result, int legIndex) {
        boolean shouldHighlight = shouldHighlightOrigin(request, requestLeg, resultLeg, result, legIndex);
        if (shouldHighlight) {
            originCodeView.setBackground(backgroundHighlight);
        } else {
            originCodeView.setBackground(null);
        }
        originCodeView.setTextColor(shouldHighlight ? textLegAirportColorMismatch : textLegAirportColorDefault);
        originCodeView.setText(resultLeg.getFirstSegment().getOriginAirportCode());

        ExtendedAppConfig extendedProfileConfig = (ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class);
        if (extendedProfileConfig.Feature_Buses_And_Trains()) {
            int transportResource = getTransportLogo(resultLeg, result);
            boolean isRTL = ((RtlProvider) KoinJavaComponent.get(RtlProvider.class)).isRTL();
            originCodeView.setCompoundDrawablesWithIntrinsicBounds(isRTL ? transportResource : 0, 0,
                    isRTL ? 0 : transportResource, 0);
        }
    }

    private void setStackedLogoVisibility(int visibility) {
        if (stackedLogoView != null) {
            stackedLogoView.setVisibility(visibility);
        }
    }

    private void setTimeTextColor(TextView textView) {
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.flightResultsTimeTextColorDefault));
    }

    /**
     * Any one of three conditions highlights the destination: it differs from the searched
     * destination, it breaks continuity into the next leg, or it is leg 1 of a round trip that
     * does not end where it started.
     */
    private boolean shouldHighlightDestination(StreamingFlightSearchRequest request, StreamingFlightSearchRequestLeg requestLeg, MergedFlightSearchResult result, MergedFlightSearchResultLeg resultLeg, int legIndex) {
        return currentDestinationIsDifferentFromSearchedDestination(requestLeg, resultLeg) ||
                currentDestinationShouldMatchNextOriginButDoesnt(request, result, legIndex) ||
                isRoundtripSecondLegButDoesntMatchOverallOrigin(request, result, legIndex);
    }

    /**
     * Only the calendar date of the first segment's departure is compared with the requested date;
     * time of day is ignored.
     */
    private boolean shouldHighlightFlexDate(StreamingFlightSearchRequestLeg requestLeg, MergedFlightSearchResultLeg resultLeg) {
        return !requestLeg.getDepartureDate().equals(resultLeg.getFirstSegment().getDepartureDateTime().toLocalDate());
    }

    /**
     * Any one of three conditions highlights the origin: it differs from the searched origin, the
     * previous leg's continuity check fails, or it is leg 0 of a round trip that does not end
     * where it started.
     */
    private boolean shouldHighlightOrigin(StreamingFlightSearchRequest request, StreamingFlightSearchRequestLeg requestLeg, MergedFlightSearchResultLeg resultLeg, MergedFlightSearchResult result, int legIndex) {
        return currentOriginIsDifferentFromSearchedOrigin(requestLeg, resultLeg) ||
                currentOriginShouldMatchPreviousDestinationButDoesnt(request, result, legIndex) ||
                isRoundtripFirstLegButDoesntMatchOverallDestination(request, result, legIndex);
    }

    private boolean shouldShowLegDates(StreamingFlightSearchRequest request) {
        return request.getTripType() == StreamingFlightSearchRequest.TripType.MULTICITY || request.isFlexDated();
    }

    /**
     * resultLegIndex must be a valid index into both the result's and the request's leg lists, or
     * List.get throws. Each call rewrites every child view, so a view can be rebound to another
     * result.
     */
    public void setData(StreamingFlightSearchRequest request, MergedFlightSearchResult result, int resultLegIndex) {

        MergedFlightSearchResultLeg resultLeg = result.getLegs().get(resultLegIndex);
        StreamingFlightSearchRequestLeg requestLeg = request.getLegs().get(resultLegIndex);


        populateDepartureDate(request, requestLeg, resultLeg);
        populateLogos(request, resultLeg);
        populateDepartureTime(resultLeg);
        populateLayovers(resultLeg);

        populateArrivalTime(resultLeg);
        populateOriginCode(request, requestLeg, resultLeg, result, resultLegIndex);
        populateDuration(resultLeg);
        populateDestinationCode(request, requestLeg, result, resultLeg, resultLegIndex);
    }
}
