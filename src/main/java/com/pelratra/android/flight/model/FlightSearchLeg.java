/*
 * Holds one flight search leg: origin and destination airports, departure and return dates as
 * epoch milliseconds, and a date flexibility token. getJsonObject and setFromJsonObject write and
 * read the same keys, with the airports nested as JSON strings, and Java serialization stores that
 * JSON as a single UTF string. The string setter and the getter both rewrite plus-one, minus-one
 * and plus-minus-three to exact. The int forms map 1 and 2 to plus-minus one and two days and
 * every other index to exact.
 */
package com.pelratra.android.flight.model;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.smarty.model.AirportInfo;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FlightSearchLeg implements Externalizable {
    /**
     * Token values kept in dateFlex and written under the flexDate key.
     */
    public static String FLEX_EXACT = "exact", FLEX_MINUSONE = "minusone", FLEX_PLUSONE = "plusone",
            FLEX_PLUSMINUSONE = "plusminusone", FLEX_PLUSMINUSTWO = "plusminustwo", FLEX_PLUSMINUSTHREE = "plusminusthree";

    private AirportInfo origin = null;
    private AirportInfo destination = null;
    /**
     * Epoch milliseconds; 0 means unset and counts toward isEmpty.
     */
    private long departureDateRaw = 0;
    private long returnDateRaw = 0;
    private String dateFlex = FLEX_EXACT; // by default will be this..

    public FlightSearchLeg() {
        origin = new AirportInfo();
        destination = new AirportInfo();

    }

    public AirportInfo getOrigin() {
        // The airport is recreated lazily if it was set to null, so callers never get null back.
        if (origin == null) {
            origin = new AirportInfo();
        }
        return origin;
    }

    public void setOrigin(AirportInfo origin) {
        this.origin = origin;
    }

    public AirportInfo getDestination() {
        if (destination == null) {
            destination = new AirportInfo();
        }
        return destination;
    }

    public void setDestination(AirportInfo destination) {
        this.destination = destination;
    }

    public String getDepartureDate() {
        // Formatted with the date format of the selected server.
        return Utilities.dateFormat(departureDateRaw, Constants.SERVER_SELECTED.getDateFormat());
    }

    public long getDepartureDateRawLong() {
        return departureDateRaw;
    }

    public Date getDepartureDateRaw() {
        return new Date(departureDateRaw);
    }

    public void setDepartureDateRaw(Date departureDateRaw) {
        this.departureDateRaw = departureDateRaw.getTime();
    }

    public void setDepartureDateRaw(long departureDateRaw) {
        this.departureDateRaw = departureDateRaw;
    }

    public String getReturnDate() {
        return Utilities.dateFormat(returnDateRaw, Constants.SERVER_SELECTED.getDateFormat());
    }

    public Date getReturnDateRaw() {
        return new Date(returnDateRaw);
    }

    public void setReturnDateRaw(Date returnDateRaw) {
        this.returnDateRaw = returnDateRaw.getTime();
    }

    public void setReturnDateRawLong(long returnDateRaw) {
        this.returnDateRaw = returnDateRaw;
    }

    public String getFlexDate() {

        // This getter also rewrites dateFlex to exact when it holds one of the three rewritten
        // tokens, so calling it can change state.
        if ((dateFlex != null)
                && (dateFlex.equals(FLEX_PLUSONE) || dateFlex.equals(FLEX_MINUSONE) || dateFlex.equals(FLEX_PLUSMINUSTHREE))) {
            dateFlex = FLEX_EXACT;
        }

        return dateFlex;
    }

    public void setFlexDate(String dateFlex) {
        // In some cases we might have those flags set and we need to change it before proceed to check if we are on
        // exact
        this.dateFlex = (dateFlex != null && (dateFlex.equals(FLEX_PLUSONE) || dateFlex.equals(FLEX_MINUSONE) || dateFlex
                .equals(FLEX_PLUSMINUSTHREE))) ? FLEX_EXACT : dateFlex;
    }

    /**
     * Index 1 gives plus-minus one day, 2 gives plus-minus two, and any other value, negatives
     * included, gives exact, the same mapping as mapFlexValue.
     */
    public void setFlexDate(int index) {
        if (index == 1) {
            dateFlex = FLEX_PLUSMINUSONE;
        } else if (index == 2) {
            dateFlex = FLEX_PLUSMINUSTWO;
        } else {
            dateFlex = FLEX_EXACT;
        }
    }

    public String flexDateShortName(Context cnt) {
        String s = null;
        // Returns null for exact, empty, null or an unrecognised token. Only the plus-minus one
        // and two labels are upper-cased.
        if ((dateFlex != null) && !(dateFlex.length() == 0) && !dateFlex.equalsIgnoreCase(FLEX_EXACT)) {
            if (dateFlex.equalsIgnoreCase(FLEX_PLUSONE)) {
                s = cnt.getString(R.string.plus_one_day);
            } else if (dateFlex.equalsIgnoreCase(FLEX_MINUSONE)) {
                s = cnt.getString(R.string.minus_one_day);
            } else if (dateFlex.equalsIgnoreCase(FLEX_PLUSMINUSONE)) {
                s = cnt.getString(R.string.plus_or_minus_one_day).toUpperCase();
            } else if (dateFlex.equalsIgnoreCase(FLEX_PLUSMINUSTWO)) {
                s = cnt.getString(R.string.plus_or_minus_two_day).toUpperCase();
            } else if (dateFlex.equalsIgnoreCase(FLEX_PLUSMINUSTHREE)) {
                s = cnt.getString(R.string.plus_three_days);
            }
        }
        return s;
    }

    /**
     * Inverse of setFlexDate(int): plus-minus one gives 1, plus-minus two gives 2, and every other
     * token gives 0.
     */
    public int getFlexDateIndex() {
        int i = 0;
        if ((dateFlex == null) || (dateFlex.length() == 0) || dateFlex.equals(FLEX_EXACT)) {
            i = 0;
        } else if (dateFlex.equals(FLEX_PLUSMINUSONE)) {
            i = 1;
        } else if (dateFlex.equals(FLEX_PLUSMINUSTWO)) {
            i = 2;
        }
        return i;
    }

    public boolean isEmpty() {
        boolean result = false;
        // Empty only when there is no departure date and both airport codes are empty strings; the
        // return date and flex are ignored.
        if ((departureDateRaw == 0) && (getOrigin().getAirportCode().equals("")) && (getDestination().getAirportCode().equals(""))) {
            result = true;
        }
        return result;

    }

    @Override
    public FlightSearchLeg clone() {
        // Delegates to copy with a fresh target rather than calling super.clone.
        return copy(this, null);
    }

    /**
     * Ignores this: copies from into to, or into a new leg when to is null, and returns to.
     * Airports are cloned, dates pass through Date objects, and flex goes through the rewriting
     * setter.
     */
    public FlightSearchLeg copy(FlightSearchLeg from, FlightSearchLeg to) {

        if (to == null) {
            to = new FlightSearchLeg();
        }
        to.setOrigin(from.getOrigin().clone());
        to.setDestination(from.getDestination().clone());
        to.setDepartureDateRaw(from.getDepartureDateRaw());
        to.setReturnDateRaw(from.getReturnDateRaw());
        to.setFlexDate(from.getFlexDate());

        return to;
    }

    public JSONObject getJsonObject() {
        JSONObject o = new JSONObject();
        try {
            // Airports are stored as nested JSON strings, not objects, which is the form
            // setFromJsonObject parses; an exception leaves the object partly filled.
            o.put("origin", getOrigin().getJsonObject().toString());
            o.put("destination", getDestination().getJsonObject().toString());
            o.put("departureLong", departureDateRaw);
            o.put("returnLong", returnDateRaw);
            o.put("flexDate", getFlexDate());

        } catch (Throwable t) {
            Utilities.print(t);
        }

        return o;
    }

    public void setFromJsonObject(JSONObject o) {
        try {
            // A missing origin or destination key yields an empty string that fails to parse and
            // stops the fill there. Missing dates become 0, and a missing flexDate becomes empty,
            // which getFlexDateIndex reads as exact.
            getOrigin().setFromJsonObject(new JSONObject(o.optString("origin")));
            getDestination().setFromJsonObject(new JSONObject(o.optString("destination")));
            setDepartureDateRaw(o.optLong("departureLong", 0));
            setReturnDateRawLong(o.optLong("returnLong", 0));

            setFlexDate(o.optString("flexDate", ""));
        } catch (Throwable t) {
            Utilities.print(t);
        }
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        String jsonString = input.readUTF();
        // An empty string leaves the leg as constructed. Malformed JSON is printed and rethrown as
        // ClassNotFoundException.
        if (jsonString != null && jsonString.length() > 0) {
            try {
                setFromJsonObject(new JSONObject(jsonString));
            } catch (JSONException e) {
                Utilities.print(e);
                throw new ClassNotFoundException();
            }
        }
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        output.writeUTF(getJsonObject().toString());
    }

    public static String mapFlexValue(int pCalendarFlexIndex) {
        String flexValue = FLEX_EXACT;

        switch (pCalendarFlexIndex) {
        case 0:
            flexValue = FLEX_EXACT;
            break;

        case 1:
            flexValue = FLEX_PLUSMINUSONE;
            break;

        case 2:
            flexValue = FLEX_PLUSMINUSTWO;
            break;

        default:
            flexValue = FLEX_EXACT;
            break;
        }
        return flexValue;
    }
}
