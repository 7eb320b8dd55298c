/*
 * Turns the currently selected trip into entries in the device's default calendar and removes them
 * again later. addTrip walks every day's fragments of the trip held by TripsContext, converts each
 * distinct trip event once through BehavioralEventFactory, and dispatches on the resulting subtype
 * to a builder that composes summary, notes, location and times. Every builder ends in
 * addEventAndStore, which writes through the inherited calendar API and records the returned event
 * ID in PersistentStorage. removeTrip later reads that ID set back to delete the entries. Times
 * are shifted from the place's local wall clock to real instants by getTimeForTZ before they reach
 * the calendar.
 */
package com.pelratra.android.fastertrips;

import android.widget.Toast;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.Calendar.BaseCalendarController;
import com.pelratra.android.common.uicomponents.Calendar.CalendarWrapper;
import com.pelratra.android.fastertrips.dialogs.TripsErrorDialog;
import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralCarRental;
import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralCustomEvent;
import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralDirections;
import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralEventFactory;
import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralHotel;
import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralSubevent;
import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralTaxiLimo;
import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralTransitEvent;
import com.pelratra.android.fastertrips.util.DateFormatter;
import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.TripDay;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;
import com.r9.trips.jsonv2.beans.events.FlightTravelSegment;
import com.r9.trips.jsonv2.beans.events.TransitLeg;
import com.r9.trips.jsonv2.beans.events.TransitSegment;
import com.r9.trips.jsonv2.beans.events.TransitTravelSegment;
import com.r9.trips.jsonv2.beans.fragments.EventFragment;
import com.r9.trips.jsonv2.common.ApiV2EventType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;

public class TripsCalendarController extends BaseCalendarController {

    public static String NEWLINE = "\n";
    /**
     * Summary layout with positional arguments: first the formatted start time, then a label, then
     * a detail, joined as "time - label detail"; label and detail are inserted exactly as given.
     */
    public static String EVENT_SUMMARY_FORMAT = "%1$s - %2$s %3$s";
    /**
     * Each formatted notes line starts with a newline, so a notes string built from these lines
     * begins with a line break, e.g. "\nDropoff Address: <address>".
     */
    public static String EVENT_NOTES_FORMAT_LINE = NEWLINE + "%1$s: %2$s";


    public TripsCalendarController(final AbstractFragmentActivity activity) {
        super(activity);
    }

    /**
     * Fans one transit event out into one calendar entry per TransitTravelSegment across all
     * returned legs; segments of any other TransitSegment subtype add nothing. The parent event's
     * type is passed down because the segment alone does not choose the summary layout.
     */
    private void addTransitEvent(BehavioralTransitEvent event) {
        List<TransitLeg> legs = event.getLegs();
        for (TransitLeg leg : legs) {
            for (TransitSegment segment : leg.getSegments()) {
                if (segment instanceof TransitTravelSegment) {
                    TransitTravelSegment travel_segment = ((TransitTravelSegment)segment);
                    addTransitTravelEvent(travel_segment, event.getType());
                }
            }
        }
    }

    /**
     * Zero-length entry at pickup time with the start place as location; the summary names the
     * provider, and the drop-off address and any free-text notes go into the notes.
     */
    private void addTaxiLimoEvent(BehavioralTaxiLimo event) {
        String location = "";
        String notes = "";
        // The summary time is formatted from the raw timestamp, not from the zone-shifted
        // start_time that goes to the calendar.
        String timeString = DateFormatter.hoursAndMinutes(event.getStartTimestamp());
        long start_time = getTimeForTZ(event.getStartPlace(),event.getStartTimestamp());
        if (event.getStartPlace()!=null) {
            location=event.getStartPlace().getRawAddress();
        }

        String summary_str = Utilities.stringFormat(EVENT_SUMMARY_FORMAT, timeString, "Limo Pickup from ", event.getProvider());

        if (event.getEndPlace()!=null) {
            notes += Utilities.stringFormat(EVENT_NOTES_FORMAT_LINE, "Dropoff Address", ""+event.getEndPlace().getRawAddress());
        }
        if (event.getNotes()!=null) {
            notes += NEWLINE + event.getNotes();
        }
        addEventAndStore(summary_str, notes, location, start_time, start_time);
    }

    /**
     * Start and end are equal, so directions also become a zero-length entry; the duration appears
     * only as text in the summary. Notes list the start and destination addresses when present.
     */
    private void addDirectionsEvent(BehavioralDirections event) {
        String location = "";
        String notes = "";
        String timeString = DateFormatter.hoursAndMinutes(event.getStartTimestamp());
        long start_time = getTimeForTZ(event.getStartPlace(),event.getStartTimestamp());
        long end_time   = start_time;
        if (event.getStartPlace()!=null) {
            location=event.getStartPlace().getRawAddress();
            notes += Utilities.stringFormat(EVENT_NOTES_FORMAT_LINE, "Start", event.getStartPlace().getRawAddress());
        }
        if (event.getEndPlace()!=null) {
            notes += Utilities.stringFormat(EVENT_NOTES_FORMAT_LINE, "Destination", ""+event.getEndPlace().getRawAddress());
        }
        if (event.getNotes()!=null) {
            notes += NEWLINE + event.getNotes();
        }
        String summary_str = Utilities.stringFormat(EVENT_SUMMARY_FORMAT, timeString, event.getType().toString(), event.getDurationText());
        addEventAndStore(summary_str, notes, location, start_time, end_time);
    }

    /**
     * Unlike the other builders, a custom event can span time; without an end timestamp it stays
     * zero-length at the start. Its free-text notes replace the empty notes rather than being
     * appended, so they carry no leading newline.
     */
    private void addCustomEvent(BehavioralCustomEvent event) {
        String location = "";
        String notes = "";
        String timeString = DateFormatter.hoursAndMinutes(event.getStartTimestamp());
        long start_time = getTimeForTZ(event.getPlace(),event.getStartTimestamp());
        long end_time   = start_time;
        if (event.getEndTimestamp()!=null) {
            // The end time is shifted by the same zone's offset at that instant as the start.
            end_time = getTimeForTZ(event.getPlace(), event.getEndTimestamp());
        }
        if (event.getPlace()!=null) {
            location=event.getPlace().getRawAddress();
        }
        String summary_str = Utilities.stringFormat(EVENT_SUMMARY_FORMAT, timeString, event.getType().toString(), event.getHeader());
        if (event.getNotes()!=null) {
            notes = event.getNotes();
        }
        addEventAndStore(summary_str, notes, location, start_time, end_time);

    }

    /**
     * Single exit point for every builder: the calendar ID comes from getDefaultCal() on each
     * call, and the ID returned by addEvent is saved so removeTrip can find the entry again. An
     * entry added without passing through here would not be removed by removeTrip.
     */
    private void addEventAndStore(String summary_str, String notes, String location, long start_time, long end_time) {
        String eventID = sCalendarAPI.addEvent(getDefaultCal().mCalendarID, summary_str, notes, location, start_time, end_time);
        PersistentStorage.addTripCalendar(activity, eventID);
    }


    /**
     * Zero-length entry at pickup, shifted with the pickup place's zone; the drop-off time and
     * optional drop-off address are written only into the notes, never into the entry's times.
     */
    private void addCarEvent(BehavioralCarRental event) {
        String location = "";


        String timeString = DateFormatter.hoursAndMinutes(event.getPickupTimestamp());
        if (event.getPickupPlace()!=null) {
            location=event.getPickupPlace().getRawAddress();
        }

        long start_time = getTimeForTZ(event.getPickupPlace(), event.getPickupTimestamp());
        if (event.getPickupPlace()!=null) {
            location=event.getPickupPlace().getRawAddress();
        }

        String summary_str = Utilities.stringFormat(EVENT_SUMMARY_FORMAT, timeString, "Car Pickup from ", event.getAgencyName());

        String notes = Utilities.stringFormat(EVENT_NOTES_FORMAT_LINE, "Dropoff", DateFormatter.hoursAndMinutes(event.getDropoffTimestamp()));
        if (event.getDropoffPlace()!=null) {
            notes += Utilities.stringFormat(EVENT_NOTES_FORMAT_LINE, "Dropoff Address", ""+event.getDropoffPlace().getRawAddress());
        }
        if (event.getNotes()!=null) {
            notes += NEWLINE + event.getNotes();
        }
        addEventAndStore(summary_str, notes, location, start_time, start_time);
    }

    /**
     * Produces two zero-length entries, one at check-in and one at check-out, both located at the
     * hotel's address, so a stay shows as two points rather than a block. Both times are shifted
     * with the hotel's own zone, and any free-text notes are copied into both entries. With no
     * place, the name and location stay empty.
     */
    private void addHotelEvent(BehavioralHotel event) {
        String location = "";
        String placeName = event.getPlace()!=null ? event.getPlace().getName() : "";
        long start_time = getTimeForTZ(event.getPlace(), event.getCheckinTimestamp());
        long end_time = getTimeForTZ(event.getPlace(), event.getCheckoutTimestamp());
        String inTimeString = DateFormatter.hoursAndMinutes(event.getCheckinTimestamp());
        String outTimeString = DateFormatter.hoursAndMinutes(event.getCheckoutTimestamp());
        String summary_checkin = Utilities.stringFormat(EVENT_SUMMARY_FORMAT, inTimeString, "Check-in at ", placeName);
        String summary_checkout = Utilities.stringFormat(EVENT_SUMMARY_FORMAT, outTimeString, "Check-out from ", placeName);

        if (event.getPlace()!=null) {
            String address = event.getPlace().getRawAddress();
        }

        String in_notes = Utilities.stringFormat(EVENT_NOTES_FORMAT_LINE, "Check-in at", DateFormatter.hoursAndMinutes(event.getCheckinTimestamp()));
        String out_notes = Utilities.stringFormat(EVENT_NOTES_FORMAT_LINE, "Check-out on", DateFormatter.weekdayMonthDay(event.getCheckoutTimestamp()) + " " + DateFormatter.hoursAndMinutes(event.getCheckoutTimestamp()));

        //then notes
        if (event.getNotes() != null) {
            in_notes += NEWLINE + event.getNotes();
           out_notes += NEWLINE + event.getNotes();
        }
        if (event.getPlace()!=null) {
            location=event.getPlace().getRawAddress();
        }


        //first event, checkin
        addEventAndStore(summary_checkin, in_notes, location, start_time, start_time);

        //second event, checkout
        addEventAndStore(summary_checkout, out_notes, location, end_time, end_time);

    }

    /**
     * The same in the zone of a place that may be missing: without a place there is no zone ID,
     * and Joda takes the device's default zone.
     */
    private long getTimeForTZ(Place place, long timestampInPlaceTZ) {
        return getTimeForTZ(place != null ? place.getTimeZoneId() : null, timestampInPlaceTZ);
    }

    /**
     * Converts a wall-clock timestamp expressed as if it were UTC into the real instant by
     * subtracting the zone's offset, looked up at that same value. Example: 10:00 local in a zone
     * at UTC+2 arrives as 10:00 UTC, the offset is 7,200,000 ms, and the result is 08:00 UTC,
     * which a calendar shows as 10:00 in that zone. An unknown ID makes Joda's forID throw
     * IllegalArgumentException.
     */
    private long getTimeForTZ(String timezoneID,long timestampInPlaceTZ) {
        DateTimeZone dtz = DateTimeZone.forID(timezoneID);
        long offset = dtz.getOffset(timestampInPlaceTZ);
        long startTime = timestampInPlaceTZ - offset;
        return startTime;

    }

    /**
     * Builds one zero-length entry at departure time for a single travel segment. The summary
     * detail depends on the parent type: airline code and number for FLIGHT, carrier name and
     * number for TRAIN, carrier name and seat numbers for BUS; for any other type the summary
     * stays empty. The FLIGHT branch casts the segment to FlightTravelSegment to reach the airline
     * code.
     */
    private void addTransitTravelEvent(TransitTravelSegment travelSegment, ApiV2EventType type) {
        String location = "";

        // calendar uses local phone timezone, we need to adjust
        long start_time = getTimeForTZ(travelSegment.getDeparturePlace().getTimeZoneId(),travelSegment.getDepartureTimestamp());
        String timeString = DateFormatter.hoursAndMinutes(travelSegment.getDepartureTimestamp());
        String summary_str = "";
        if (type==ApiV2EventType.FLIGHT) {
            FlightTravelSegment flightSegment = (FlightTravelSegment)travelSegment;
            summary_str = Utilities.stringFormat(EVENT_SUMMARY_FORMAT, timeString, type.toString(), flightSegment.getMarketingAirlineCode() + " " + travelSegment.getMarketingCarrierNumber());
        } else if (type==ApiV2EventType.TRAIN){
            summary_str = Utilities.stringFormat(EVENT_SUMMARY_FORMAT, timeString, type.toString(), travelSegment.getMarketingCarrierName() + " " + travelSegment.getMarketingCarrierNumber());
        } else if (type==ApiV2EventType.BUS){
            summary_str = Utilities.stringFormat(EVENT_SUMMARY_FORMAT, timeString, type.toString(), travelSegment.getMarketingCarrierName() + " " + travelSegment.getSeatNumbers());
        }
        if (travelSegment.getDeparturePlace()!=null) {
            location=travelSegment.getDeparturePlace().getRawAddress();
        }

        // Notes hold the departure and arrival place names plus the arrival date and time, so the
        // arrival is visible even though the entry itself ends at departure.
        String notes = Utilities.stringFormat(EVENT_NOTES_FORMAT_LINE, "Departing from", travelSegment.getDeparturePlace().getName());
        notes += Utilities.stringFormat(EVENT_NOTES_FORMAT_LINE, "Arriving at", travelSegment.getArrivalPlace().getName());
        notes += Utilities.stringFormat(EVENT_NOTES_FORMAT_LINE, "Arrival time", DateFormatter.weekdayMonthDay(travelSegment.getArrivalTimestamp()) + " " + DateFormatter.hoursAndMinutes(travelSegment.getArrivalTimestamp()));

        addEventAndStore(summary_str, notes, location, start_time, start_time);
    }

    /**
     * Linear scan of the trip's event details by ID; a fragment whose event is absent makes this
     * throw IllegalStateException, which ends addTrip partway with the entries added so far
     * already stored.
     */
    private EventDetails findEventDetails(int tripEventId) {
        final TripDetails trip = TripsContext.getTrip();
        for (EventDetails event: trip.getEventDetails()) {
            if (event.getTripEventId()==tripEventId) {
                return event;
            }
        }
        throw new IllegalStateException("Could not find event with id: "+tripEventId);
    }

    /**
     * Shows an error dialog and adds nothing when there is no default calendar or the trip has no
     * days; otherwise a toast is shown before and after the loop.
     */
    protected void addTrip() {
        final CalendarWrapper cal = getDefaultCal();
        if (cal==null) {
            TripsErrorDialog.showError(activity, activity.getString(R.string.calendars_error_no_cal));
            return;
        } else if (TripsContext.getTrip().getDays().isEmpty()) {
            TripsErrorDialog.showError(activity, activity.getString(R.string.calendars_error_no_events_on_trip));
            return;
        }

        // The same trip event ID can appear in several fragments; this set makes each ID convert
        // and dispatch only once, using the first fragment met in day order. An ID is recorded
        // even when its type is unhandled, so it is also logged only once.
        final Set<Integer> added = new HashSet<Integer>();
        Toast.makeText(activity, activity.getString(R.string.One_moment), Toast.LENGTH_SHORT).show();
        for (final TripDay day: TripsContext.getTrip().getDays()) {
            for (final EventFragment fragment: day.getFragments()) {
               if (!added.contains(fragment.getTripEventId())) {
                   final BehavioralSubevent event = BehavioralEventFactory.convert(findEventDetails(fragment.getTripEventId()), fragment);
                   if (event instanceof BehavioralTransitEvent){
                       addTransitEvent((BehavioralTransitEvent)event);
                   } else if (event instanceof BehavioralCarRental){
                       addCarEvent((BehavioralCarRental)event);
                   } else if (event instanceof BehavioralHotel){
                       addHotelEvent((BehavioralHotel)event);
                   } else if (event instanceof BehavioralCustomEvent){
                       addCustomEvent((BehavioralCustomEvent)event);
                   } else if (event instanceof BehavioralTaxiLimo){
                       addTaxiLimoEvent((BehavioralTaxiLimo)event);
                   } else if (event instanceof BehavioralDirections) {
                       addDirectionsEvent((BehavioralDirections) event);
                   } else {
                       Utilities.print("Event: " + event.getType() + " " + fragment.getTripEventId() + " not handled");
                   }
                   added.add(fragment.getTripEventId());
               }
            }
        }
        Toast.makeText(activity, activity.getString(R.string.calendars_added_trip), Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing when no IDs were stored. Otherwise deletes every stored ID from the current
     * default calendar, then clears the stored set, so a second call finds nothing to remove.
     * Without a default calendar an error is shown and the IDs stay stored.
     */
    protected void removeTrip() {
        Set<String> ids = PersistentStorage.getTripCalendarID(activity);

        if (ids != null  && ids.size() != 0) {
            final CalendarWrapper cal = getDefaultCal();
            if (cal==null) {
                TripsErrorDialog.showError(activity, activity.getString(R.string.calendars_error_no_cal));
                return;
            }
            Toast.makeText(activity, activity.getString(R.string.One_moment), Toast.LENGTH_SHORT).show();
            for (String id: ids) {
                sCalendarAPI.deleteEvent(cal.mCalendarID, id);
            }
            PersistentStorage.removeTripCalendar(activity);
            Toast.makeText(activity, activity.getString(R.string.calendars_removed_trip), Toast.LENGTH_SHORT).show();
        }
    }
}
