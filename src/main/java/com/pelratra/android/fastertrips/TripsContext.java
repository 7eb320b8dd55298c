/*
 * Holds the app-wide selection of one trip and, within it, one event and its fragment, as a lazily
 * created singleton behind static accessors. A trip must be set first with setTrip; setEvent then
 * resolves an event ID and leg number against that trip into the event details, the matching day
 * fragment, a behavioral subevent built by BehavioralEventFactory and a combined subevent ID.
 * Getters check that the state they need is present and throw TripsContextException otherwise,
 * while hasTrip and hasSubevent test without throwing. The class also wipes cached trip data and
 * builds sharing content for Open Graph and email.
 */
package com.pelratra.android.fastertrips;

import android.content.Context;

import com.facebook.model.GraphObject;
import com.facebook.model.OpenGraphAction;
import com.pelratra.android.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.MailSearch;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.io.FileIO;
import com.pelratra.android.fastertrips.adapters.TripsListAdapter;
import com.pelratra.android.fastertrips.context.TripDetailsManager;
import com.pelratra.android.fastertrips.context.TripSummariesManager;
import com.pelratra.android.fastertrips.listview.ListTrip;
import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralEventFactory;
import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralSubevent;
import com.r9.trips.jsonv2.beans.Traveler;
import com.r9.trips.jsonv2.beans.TripDay;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;
import com.r9.trips.jsonv2.beans.events.TransitDetails;
import com.r9.trips.jsonv2.beans.events.TransitLeg;
import com.r9.trips.jsonv2.beans.fragments.EventFragment;

import java.util.List;

public class TripsContext {

    /**
     * Created on the first getInstance call and never replaced; clear only nulls its fields.
     */
    private static TripsContext instance;

    /**
     * Typed views used with the Facebook SDK's Open Graph model: a trip object carrying its URL,
     * and an action that references that object.
     */
    public static interface TripGraphObject extends GraphObject {
        public void setUrl(String url);
    }

    public static interface CreateAction extends OpenGraphAction {
        public void setTrip(TripGraphObject trip);
    }

    /**
     * Needs a selected trip, since the URL is built from the encoded trip ID; without one
     * getEncodedTripId throws TripsContextException.
     */
    protected void populateOGAction(OpenGraphAction action, String message) {
        CreateAction ca = action.cast(CreateAction.class);
        TripGraphObject go = GraphObject.Factory.create(TripGraphObject.class);
        go.setUrl(Constants.KAYAK_URL + "/trips/" + getEncodedTripId());
        ca.setMessage(message);
        ca.setTrip(go);
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized TripsContext getInstance() {
        if (instance == null) {
            instance = new TripsContext();
        }
        return instance;
    }

    /**
     * Wipes the selection first, then cached trip files, stored list parameters and timestamps,
     * both managers' caches and the list adapter's data.
     */
    public static void clearEverything(final Context context) {
        TripsContext.clear();
        FileIO.deleteByPrefix("trips-jsonv2");
        PersistentStorage.clearListParameters(context);
        PersistentStorage.clearTimestamps(context);
        TripSummariesManager.getInstance().clear();
        TripDetailsManager.getInstance().clear();
        TripsListAdapter.clear();
    }

    public static void clear() {
        getInstance().clearInternal();
    }

    public static void clearEvent() {
        getInstance().clearEventInternal();
    }

    public static TripDetails getTrip() {
        return getInstance().getTripInternal();
    }

    public static boolean isEditor() {
        return getInstance().isEditorInternal();
    }

    public static boolean isOwner() {
        return getInstance().isOwnerInternal();
    }

    public static TripDay getTripDay() {
        return getInstance().getTripDayInternal();
    }

    public static EventDetails getEvent() {
        return getInstance().getEventInternal();
    }

    public static BehavioralSubevent getBehavioralSubevent() {
        return getInstance().getBehavioralSubeventInternal();
    }

    /**
     * The manager's result is stored as is; if it is null, hasTrip becomes false and the asserting
     * getters throw.
     */
    public static void setTrip(ListTrip listTrip) {
        final TripDetailsManager manager = TripDetailsManager.getInstance();
        final TripDetails trip = manager.getTrip(listTrip);
        setTrip(trip);
    }

    /**
     * Replaces only the trip; the event, fragment, subevent and subevent ID are left as they were,
     * and refreshEvent can re-resolve them against the new trip.
     */
    public static void setTrip(TripDetails trip) {
        getInstance().tripSelectedInternal(trip);
    }

    /**
     * Throws TripsContextException when no trip is set or the trip has no matching event or
     * fragment.
     */
    public static void setEvent(int tripEventId, int legnum) {
        getInstance().eventSelectedInternal(tripEventId, legnum);
    }

    public static void refreshEvent() {
        getInstance().refreshEventInternal();
    }

    public static boolean hasTrip() {
        return getInstance().getTripAllowNullInternal()!=null;
    }

    public static String getEncodedTripId() {
        return TripsContext.getTrip().getEncodedTripId();
    }

    public static String getTripName() {
        return TripsContext.getTrip().getTripName();
    }

    public static String getDestination() {
        return TripsContext.getTrip().getDestination() != null ? TripsContext.getTrip().getDestination() : "";
    }

    public static int getTripEventId() {
        return TripsContext.getEvent().getTripEventId();
    }

    public static List<Traveler> getTravelers() {
        return TripsContext.getEvent().getTravelers();
    }

    public static boolean hasSubevent() {
        return getInstance().getSubeventIdAllowNullInternal()!=null;
    }

    public static int getLegnum() {
        return getInstance().getLegnumInternal();
    }

    public static TransitLeg getTransitLeg() {
        return getInstance().getTransitLegInternal();
    }

    /**
     * True only when isWhisky() is true, the event is not canceled and the trip is upcoming; event
     * and trip must both be selected or the getters throw.
     */
    public static boolean currentEventIsActiveWhisky() {
        return TripsContext.getEvent().isWhisky() && !TripsContext.getEvent().isCanceled()
                ? TripsContext.getTrip().isUpcoming()
                : false;
    }

    // =============================================================================================
    // Implementation
    // =============================================================================================

    private TripDetails trip;
    private EventDetails event;
    private EventFragment fragment;
    private BehavioralSubevent behavioralSubevent;

    /**
     * Built as "<tripEventId>-<legnum>", e.g. 42 and 0 give "42-0"; in this class only its null
     * state is read, by hasSubevent.
     */
    private String subeventId;

    private TripsContext() {
    }

    private void clearInternal() {
        trip = null;
        event = null;
        fragment = null;
        behavioralSubevent = null;
        subeventId = null;
    }

    private void clearEventInternal() {
        event = null;
        fragment = null;
        behavioralSubevent = null;
        subeventId = null;
    }

    private void tripSelectedInternal(TripDetails trip) {
        this.trip = trip;
    }

    /**
     * Re-runs the lookup with the selected event's ID and leg number so the fields point at
     * objects of the current trip. Lookup failures are swallowed and leave the selection cleared
     * or, if only the fragment is missing, with just the event set. It still throws when no trip
     * is set, even if nothing is selected.
     */
    private void refreshEventInternal() {
        assertTripExists("refreshEvent");
        if (event != null && fragment != null) {
            final int tripEventId = event.getTripEventId();
            final int legnum = fragment.getLegnum();
            clearEventInternal();
            try {
                eventSelectedInternal(tripEventId, legnum);
            }
            catch(TripsContextException e) {
                // invalid - return silently
            }
        }
    }

    /**
     * Clearing first keeps old and new selection from mixing; if findEvent succeeds but
     * findFragment throws, event is set while fragment, subevent and ID remain null, so
     * hasSubevent is false.
     */
    private void eventSelectedInternal(int tripEventId, int legnum) {
        clearEventInternal();
        findEvent(tripEventId);
        findFragment(tripEventId, legnum);
        behavioralSubevent = BehavioralEventFactory.convert(event, fragment);
        subeventId = tripEventId + "-" + legnum;
    }

    private void findEvent(int tripEventId) {
        assertTripExists("findEvent");
        for (EventDetails event : trip.getEventDetails()) {
            if (event.getTripEventId() == tripEventId) {
                this.event = event;
                return;
            }
        }
        throw new TripsContextException("findEvent() failed to find event: " + tripEventId);
    }

    /**
     * Matches on both event ID and leg number, taking the first match in day order.
     */
    private void findFragment(int tripEventId, int legnum) {
        assertTripExists("findFragment");
        for (TripDay day : trip.getDays()) {
            for (EventFragment fragment : day.getFragments()) {
                if (fragment.getTripEventId() == tripEventId && fragment.getLegnum() == legnum) {
                    this.fragment = fragment;
                    return;
                }
            }
        }
        throw new TripsContextException("findFragment() failed to find fragment: " + tripEventId + "," + legnum);
    }

    private TripDetails getTripInternal() {
        assertTripExists("getTripInternal");
        return trip;
    }

    private TripDetails getTripAllowNullInternal() {
        return trip;
    }

    private boolean isEditorInternal() {
        assertTripExists("isEditorInternal");
        return trip.getPermissions().isEditor();
    }

    private boolean isOwnerInternal() {
        assertTripExists("isOwnerInternal");
        return trip.getPermissions().isOwner();
    }

    /**
     * Compares by reference, so it finds the day only when the stored fragment is the very object
     * inside the current trip; after setTrip with new trip objects this throws until the event is
     * selected again or refreshed.
     */
    private TripDay getTripDayInternal() {
        assertTripExists("getTripDayInternal");
        assertFragmentExists("getTripDayInternal");
        for (TripDay day: trip.getDays()) {
            for (EventFragment dayFragment: day.getFragments()) {
                if (dayFragment == fragment) {
                    return day;
                }
            }
        }
        throw new TripsContextException("getTripDayInternal() could not locate the fragment in the context");
    }

    private EventDetails getEventInternal() {
        assertEventExists("getEventInternal");
        return event;
    }

    private BehavioralSubevent getBehavioralSubeventInternal() {
        assertSubeventExists("getBehavioralSubeventInternal");
        return behavioralSubevent;
    }

    /**
     * The leg number is used directly as an index into getLegs(), so it must be zero-based and in
     * range or List.get throws IndexOutOfBoundsException.
     */
    private TransitLeg getTransitLegInternal() {
        assertEventExists("getTransitLegInternal");
        assertFragmentExists("getTransitLegInternal");
        if (!(event instanceof TransitDetails)) {
            throw new TripsContextException("getTransitLegInternal() can only be invoked when event is an instance of TransitDetails");
        }
        final TransitDetails transitEvent = (TransitDetails) event;
        final int legnum = fragment.getLegnum();
        return transitEvent.getLegs().get(legnum);
    }

    private int getLegnumInternal() {
        assertFragmentExists("getLegnumInternal");
        return fragment.getLegnum();
    }

    private String getSubeventIdAllowNullInternal() {
        return subeventId;
    }

    private void assertTripExists(String methodName) {
        if (trip == null) {
            throw new TripsContextException(methodName + "() can only be invoked when trip is not null");
        }
    }

    private void assertEventExists(String methodName) {
        if (event == null) {
            throw new TripsContextException(methodName + "() can only be invoked when event is not null");
        }
    }

    private void assertFragmentExists(String methodName) {
        if (fragment == null) {
            throw new TripsContextException(methodName + "() can only be invoked when fragment is not null");
        }
    }

    private void assertSubeventExists(String methodName) {
        if (behavioralSubevent == null) {
            throw new TripsContextException(methodName + "() can only be invoked when behavioralSubevent is not null");
        }
    }

    /**
     * Inner class with a private constructor, so only TripsContext code creates it; being
     * unchecked, it needs no throws clause on the accessors.
     */
    public class TripsContextException extends RuntimeException {
        private TripsContextException(String messsage) {
            super(messsage);
        }
    }

    /**
     * Instance method, so it is reached through getInstance(). Any exception while building the
     * text, including a missing trip, empties both subject and body, and a MailSearch is still
     * returned. The body is a greeting, a line break, the intro naming the trip followed by " -
     * ", then the explanation with the trip URL filled in twice.
     */
    public MailSearch emailToUser(final Context context, String user) {
        String subject = "";
        String emailBody = "";
        try {
            subject = context.getResources().getString(R.string.email_trip_subject, user);
            emailBody += context.getResources().getString(R.string.share_hello, user);
            emailBody += MailSearch.br() + context.getResources().getString(
                    R.string.share_email_intro, TripsContext.getTripName())
                    + " -  ";
            String tripID = Constants.KAYAK_URL + "/trips/" + getEncodedTripId();
            emailBody += Utilities.stringFormat(context, R.string.share_trip_email_expl,
                    tripID, Constants.KAYAK_URL + "/trips/" + getEncodedTripId());
        } catch (Exception ex) {
            subject = "";
            emailBody = "";
        }
        return MailSearch.getInstance(context, true, subject, emailBody, true);
    }
}
