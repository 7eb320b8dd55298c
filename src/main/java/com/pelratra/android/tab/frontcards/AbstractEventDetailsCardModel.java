/*
 * Base model behind the per-event cards. It holds a trip, one of its events and an Android
 * context, and turns their fields into the strings a card shows: names, date lines, times, phone
 * numbers and web addresses. Concrete subclasses provide getEventStartTimestamp and
 * getEventEndTimestamp, which the date and time getters here format, and they may override any
 * line getter. The static getCards walks every fragment of every trip day, looks up its event and
 * asks getCard to pick a card subclass by event type. getCard returns null for flights it judges
 * arrived, and getCards leaves those out of the list.
 */
package com.pelratra.android.tab.frontcards;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Config;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.util.DateFormatter;
import com.pelratra.android.tab.ActiveContentUtil;
import com.pelratra.android.tab.DirectionsDetailsCardModel;
import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.TripDay;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;
import com.r9.trips.jsonv2.beans.events.FlightTravelSegment;
import com.r9.trips.jsonv2.beans.events.TransitDetails;
import com.r9.trips.jsonv2.beans.events.TransitLeg;
import com.r9.trips.jsonv2.beans.fragments.EventFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public abstract class AbstractEventDetailsCardModel implements
        IEventDetailsCardModel {
    protected TripDetails td;
    protected EventDetails ed;
    protected Context context;
    /**
     * First place of the event, or null when the event has no places; getPlace, the phone line and
     * the website line all start from it.
     */
    private Place mPlace;
    /**
     * Two address lines filled by setAddress; both slots stay null until setAddress runs.
     */
    protected String[] mAddressArray = new String[2];
    protected String mAddress;
    /**
     * Left null by this class; subclasses may fill them, and the taxi button listener reads
     * mEndPlace and falls back when it is null.
     */
    protected Place mStartPlace;
    protected Place mEndPlace;

    public AbstractEventDetailsCardModel(TripDetails t, EventDetails e,
                                         Context pContext) {
        td = t;
        ed = e;
        context = pContext;
        // Only the first place is kept; a null or empty place list leaves mPlace null.
        if (ed.getPlaces() != null && !ed.getPlaces().isEmpty())
            this.mPlace = ed.getPlaces().get(0);

    }

    /**
     * Splits a raw address on LF or CRLF breaks and keeps at most the first two lines, e.g. "1
     * Main St\r\nSpringfield\nUSA" stores "1 Main St" and "Springfield". Null or blank input
     * clears both slots and mAddress.
     */
    protected void setAddress(String pStr) {
        if (pStr == null || pStr.trim().equals("")) {
            mAddress = "";
            mAddressArray[0] = "";
            mAddressArray[1] = "";
        } else {
            String[] lines = pStr.split("\\r?\\n");
            mAddressArray[0] = lines[0];
            if (lines.length > 1) {
                mAddressArray[1] = lines[1];
            }

        }

    }

    public String getTripName() {
        return td.getTripName();
    }

    /**
     * Uppercased name of the first place; empty when there are no places, or the first place or
     * its name is null.
     */
    public String getEventName() {
        String s = "";
        if (ed.getPlaces() != null && ed.getPlaces().size() >= 1) {
            Place p = ed.getPlaces().get(0);
            s = (p != null) ? p.getName() : null;
            s = (s == null) ? "" : s.toUpperCase();
        }

        return s;
    }

    public TripDetails getTripDetails() {
        return td;
    }

    public EventDetails getEventDetails() {
        return ed;
    }

    /**
     * Describes the whole trip, not this event, from the trip's start and end timestamps; a
     * missing end uses the start, which gives a count of 1 day.
     */
    public String getEventFromTo() {

        Long end;
        long start_ts = td.getStartTimestamp();
        if (td.getEndTimestamp() == null) {
            end = td.getStartTimestamp();
        } else {
            end = td.getEndTimestamp();
        }

        // Inclusive day count with truncating division by 86,400,000 ms: start Mar 1 00:00 and end
        // Mar 3 00:00 gives 2 + 1 = 3, while start Mar 1 10:00 and end Mar 3 09:00 gives 1 + 1 =
        // 2.
        long diffDays = (end - start_ts) / (1000 * 60 * 60 * 24) + 1;
        String start = DateFormatter.monthDay(start_ts);
        String endDateStr = DateFormatter.monthDay(end);
        // The year shown is taken from the end date only.
        String yr = DateFormatter.longYear(end);

        String result = start + " - " + endDateStr + ", " + yr + " "
                + diffDays + " " + context.getString(2131429352);

        return result;
    }

    public String getLeftMiddleLine() {
        return DateFormatter.weekdayMonthDayYear(getEventStartTimestamp());
    }

    /**
     * Empty when the subclass reports no end timestamp.
     */
    public String getRightMiddleLine() {
        String second_line = "";
        Long t = getEventEndTimestamp();
        if (t != null) {
            second_line = DateFormatter.weekdayMonthDayYear(t);
        }
        return second_line;
    }

    public String getStartStr() {
        return (context.getString(2131429498));
    }

    public String getEndStr() {
        return (context.getString(2131429500));
    }

    public String getStartTimeStr() {
        return DateFormatter.hoursAndMinutes(getEventStartTimestamp());
    }

    public String getEndTimeStr() {
        Long t = getEventEndTimestamp();
        String result = "";
        if (t != null)
            result = DateFormatter.hoursAndMinutes(t);
        return result;
    }

    public String[] getEventStartDateArray() {
        return buildDateArray(getEventStartTimestamp());
    }


    /**
     * Returns short weekday, short month and long day of month in that order; a null timestamp
     * gives three empty strings so callers can bind every slot without null checks.
     */
    protected String[] buildDateArray(Long pTimestamp) {
        String[] result = new String[3];

        if (pTimestamp == null) {
            result[0] = "";
            result[1] = "";
            result[2] = "";
        } else {
            result[0] = DateFormatter.shortDayOfWeek(pTimestamp);
            result[1] = DateFormatter.shortMonth(pTimestamp);
            result[2] = DateFormatter.longDayOfMonth(pTimestamp);
        }

        return result;
    }

    public String getLeftBottomLine1() {
        return "";
    }

    /**
     * Booking merchant name passed through ActiveContentUtil.getModifiedUrl; empty when there is
     * no booking detail or that call returns null.
     */
    public String getLeftBottomLine2() {
        String url = "";
        if (ed.getBookingDetail() == null) {
            url = "";
        } else {
            url = ed.getBookingDetail().getMerchantName();
            url = ActiveContentUtil.getModifiedUrl(url);
            if (url == null)
                url = "";
        }
        return url;
    }

    /**
     * Phone of the first place, falling back to the booking phone when the place phone is null or
     * empty; with no place at all the result is empty even if the booking has a phone.
     */
    public String getRightBottomLine1() {
        String rbl1 = "";
        if (mPlace == null) {
            rbl1 = "";
        } else {
            rbl1 = mPlace.getPhoneNumber();
            if (rbl1 == null || rbl1.equals(""))
                if (ed.getBookingDetail() != null)
                    rbl1 = ed.getBookingDetail().getPhoneNumber();

            if (rbl1 == null)
                rbl1 = "";
        }
        return rbl1;
    }

    /**
     * Starts from getRightBottomLine2Url, which may return null, so the null check covers both
     * that method and getModifiedUrl.
     */
    public String getRightBottomLine2() {
        String rbl2 = getRightBottomLine2Url();

        rbl2 = ActiveContentUtil.getModifiedUrl(rbl2);
        if (rbl2 == null)
            rbl2 = "";

        return rbl2;
    }

    public Place getPlace() {
        return mPlace;
    }


    /**
     * Falls back to the booking reference number when the event has none; an exception in the
     * fallback is printed and the value held so far is kept, then null becomes empty.
     */
    public String getConfirmationNumber() {
        String conf = ed.getConfirmationNumber();

        try {
            if (conf == null || conf.equals(""))
                if (ed.getBookingDetail() != null)
                    conf = ed.getBookingDetail().getReferenceNumber();
        } catch (Exception e) {
            Utilities.print(e);
        }
        if (conf == null)
            conf = "";

        return conf;
    }


    @Override
    public String getLeftMiddleShort() {
        return getLeftMiddleLine();
    }

    @Override
    public String getRightMiddleShort() {
        return getRightMiddleLine();
    }


    /**
     * Get the list of all cards given the trip details
     */
    public static List<IEventDetailsCardModel> getCards(TripDetails pTripd,
                                                        Context pParentContext) {
        // A null trip yields null rather than an empty list.
        List<IEventDetailsCardModel> result = null;

        if (pTripd == null) {
            return null;
        } else {
            result = new ArrayList<IEventDetailsCardModel>();
            // Event ids that already produced a card, so an event whose fragments appear on
            // several days gets one card. Flights bypass the check so each fragment can yield a
            // card for the leg its legnum selects.
            HashSet<Integer> dayEeventsSet = new HashSet<Integer>();
            for (TripDay td : pTripd.getDays()) {
                for (EventFragment ef : td.getFragments()) {
                    int eventId = ef.getTripEventId();
                    int legnum = ef.getLegnum();
                    EventDetails eventd = getEventById(pTripd, eventId);

                    if (dayEeventsSet.contains(eventId) && !eventd.isFlight()) {
                        continue;
                    }

                    IEventDetailsCardModel card = getCard(pTripd, eventd,
                            legnum, pParentContext);
                    if (card != null) {
                        result.add(card);
                        // An id is recorded only after a card was built, so a null card does not
                        // stop a later fragment of the same event from being tried.
                        dayEeventsSet.add(eventId);
                    }

                }
            }
        }

        return result;
    }

    /**
     * Get the list of cards for the widget given the trip details
     */
    public static List<IEventDetailsCardModel> getCardsForWidget(
            TripDetails pTripd, Context pParentContext) {
        // Runs exactly the same loop as getCards, including the flight exception to
        // de-duplication.
        List<IEventDetailsCardModel> result = null;

        if (pTripd == null) {
            return null;
        } else {
            result = new ArrayList<IEventDetailsCardModel>();
            HashSet<Integer> dayEeventsSet = new HashSet<Integer>();
            for (TripDay td : pTripd.getDays()) {
                for (EventFragment ef : td.getFragments()) {
                    int eventId = ef.getTripEventId();
                    int legnum = ef.getLegnum();
                    EventDetails eventd = getEventById(pTripd, eventId);

                    if (dayEeventsSet.contains(eventId) && !eventd.isFlight()) {
                        continue;
                    }
                    IEventDetailsCardModel card = getCard(pTripd, eventd,
                            legnum, pParentContext);
                    if (card != null) {
                        result.add(card);
                        dayEeventsSet.add(eventId);
                    }

                }
            }
        }

        return result;
    }

    /**
     * Find the event of the trip with the given id, or null if there is none
     */
    private static EventDetails getEventById(TripDetails pTd, int pEventId) {

        // Linear scan that returns the first event with a matching id.
        for (EventDetails ed : pTd.getEventDetails()) {
            if (ed.getTripEventId() == pEventId) {
                return ed;
            }
        }
        return null;
    }

    /**
     * The type checks run in the order shown and the first match wins; any event that matches none
     * becomes a CustomEventDetailsCardModel.
     */
    public static IEventDetailsCardModel getCard(TripDetails pTripd,
                                                 EventDetails eventd, int pLegNo, Context pParentContext) {
        IEventDetailsCardModel result = null;

        if (eventd == null)
            return null;

        if (eventd.isBus() || eventd.isTrain()) {
            result = new BusTrainDetailsCardModel(pTripd, eventd,
                    pParentContext);
        } else if (eventd.isHotel()) {
            result = new HotelDetailsCardModel(pTripd, eventd, pParentContext);
        } else if (eventd.isCarRental()) {
            result = new CarDetailsCardModel(pTripd, eventd, pParentContext);
        } else if (eventd.isTaxiLimo()) {
            result = new TaxiLimoDetailsCardModel(pTripd, eventd, pParentContext);
        } else if (eventd.isDirections()) {
            result = new DirectionsDetailsCardModel(pTripd, eventd, pParentContext);
        } else if (eventd.isFlight()) {
            // The flight event is treated as transit; pLegNo indexes its legs, and the arrival of
            // that leg's last segment decides whether the card is kept.
            TransitDetails transd = (TransitDetails) eventd;
            TransitLeg tleg = transd.getLegs().get(pLegNo);
            FlightTravelSegment fseg = (FlightTravelSegment) tleg.getLastSegment();
            Date arrivalDate = new Date(fseg.getArrivalTimestamp());
            DateTime time_arrive = new DateTime(arrivalDate);

            // Offset in milliseconds of the arrival zone at the arrival instant, e.g. 7,200,000
            // for a zone two hours ahead of UTC.
            int offsetDuration = DateTimeZone.forID(fseg.getArrivalPlace().getTimeZoneId()).getOffset(arrivalDate.getTime());

            DateTime time_currentRealUtc = new DateTime(System.currentTimeMillis(), DateTimeZone.UTC);
            // withZone keeps the same instant, so only the added offset moves currentTime. With a
            // 7,200,000 ms offset the card is kept while now plus two hours is before arrival;
            // with a zone five hours behind UTC the offset is negative and the card lasts until
            // five hours after arrival.
            DateTime currentTime = time_currentRealUtc.withZone(DateTimeZone.forID(fseg.getArrivalPlace()
                    .getTimeZoneId()));
            currentTime = currentTime.plus(offsetDuration);

            // Prints the inputs of the decision and its result only in debug builds.
            if (Config.DEBUG) {
                Utilities.print("timeArrive:" + time_arrive
                        + "\noffsetDuration:" + offsetDuration
                        + "\ntimeCurrentRealUTC:" + time_currentRealUtc
                        + "\ncurrentTime:" + currentTime
                        + "\nboolean flag, is valid card:" + currentTime.isBefore(time_arrive));
            }

            // only show flights that have not arrived yet
            if (currentTime.isBefore(time_arrive)) {
                result = new FlightDetailsCardModel(pTripd, transd, tleg,
                        pParentContext);
            } else {
                result = null;
            }
        } else {
            result = new CustomEventDetailsCardModel(pTripd, eventd,
                    pParentContext);
        }
        return result;
    }


    public String getRightBottomLine2Url() {
        String result = "";
        if (getPlace() != null) {
            result = getPlace().getWebsite();
        }

        if ((result == null || result.equals("")) && ed.getBookingDetail() != null) {
            result = ed.getBookingDetail().getMerchantSite();
        }

        if (result != null && !result.equals("") && !result.startsWith("http://") && !result.startsWith("https://")) {
            result = "http://" + result;
        }

        return result;
    }


    /**
     * Default icon, overridden by the car, bus and train card models.
     */
    @Override
    public int getConfirmationButtonDrawable() {
        return R.drawable.trips_list_icon_camera_d;
    }


}
