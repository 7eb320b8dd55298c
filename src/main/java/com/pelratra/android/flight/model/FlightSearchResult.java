package com.pelratra.android.flight.model;

import android.content.Context;

import com.facebook.model.GraphObject;
import com.facebook.model.OpenGraphAction;
import com.facebook.model.PropertyName;
import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.flight.controller.FlightsController;
import com.pelratra.android.hotel.controller.HotelController;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps one result entry of a flight search response. Most getters parse lazily from rawJson and
 * cache the value in a field, so rawJson must be set before the first call. A later change to
 * rawJson does not reach values that are already cached.
 */
public class FlightSearchResult implements Serializable {

    public JSONObject rawJson = null;
    public JSONArray rawJsonLegs = null; // cached "legs" array of rawJson

    public int fullDuration = 0;
    public boolean isDetailLoaded = false;
    int lowestPrice = 999999;
    private int index;
    private JSONArray rawJsonProviders = null;
    private FlightPrice price = null;
    private FlightLeg[] legs = null;
    String airlineCode;
    String airlineName;

    private int[] stopArr = null;

    private int maxStops = -1;

    /**
     * The unique identifier of the search.
     */
    String searchId;

    /**
     * Trip id for share
     */
    String tripId;

    /**
     * Key = airport code, value = airport code
     */
    private Hashtable<String, String> layoversArr = null;

    // The Graph object.
    public interface FlightGraphObject extends GraphObject {
        public void setUrl(String url);
    }

    // The Action object.
    public interface CreateFSRAction extends OpenGraphAction {
        @PropertyName("flight")
        void setFlight(FlightGraphObject fgo);
    }

    // Populates the action with the message and a flight object pointing at this result.
    @SuppressWarnings("unchecked")
    public void populateOGAction(OpenGraphAction action, String msg) {
        // cast gives a typed view over the same action, so setting the message and flight here
        // fills in the action that was passed in.
        CreateFSRAction createFSRAction = action.cast(CreateFSRAction.class);
        FlightGraphObject fgo = GraphObject.Factory.create(FlightGraphObject.class);
        fgo.setUrl(FlightsController.getInstance().getFlightUrl(this));
        createFSRAction.setMessage(msg);
        createFSRAction.setFlight(fgo);
    }

    public FlightSearchResult() {
    }

    /**
     * Returns the airline code of the search result, or (MULT) if there are multiple airlines or
     * unknown
     *
     * @return String
     */
    public String getAirlineCode() {
        // Computed only while no code is cached. Once "MULT" is stored, it is returned directly on
        // later calls.
        if (airlineCode == null && getLegs() != null) {
            int len = getLegs().length();

            // First check if any legs contain multiple airlines!
            for (int i = 0; i < len; i++) {
                FlightLeg leg = getLeg(i);
                if (leg != null) {
                    // Don't use the airline if multiple ones exist...
                    if (airlineCode != null && !airlineCode.equals(leg.getAirlineCode())) {
                        airlineCode = null;
                        break;
                    }
                    if (airlineCode == null) {
                        airlineCode = leg.getAirlineCode();
                    }
                }
            }
        }

        // This also covers a result with no legs or only null legs.
        if (airlineCode == null) {
            airlineCode = "MULT";
        }

        return airlineCode;
    }

    /**
     * Returns the airline name of the search result.
     *
     * @return String
     */
    public String getAirlinesName(Context ctx) {
        // Cached on the first call, so a later call with another Context returns the same string.
        if (airlineName == null) {
            airlineName = getAirlineCode();

            if (getAirlineCode().equals("MULT")) {
                // Without a Context, the fixed English text is used.
                airlineName = ctx != null ? ctx.getString(R.string.multipleAirlines) : "Multiple Airlines";
            } else {
                if (FlightsController.getInstance().jsonObjAirlines != null) {
                    // An airline code missing from the table falls back to the code itself.
                    airlineName = FlightsController.getInstance().jsonObjAirlines.optString(
                            getAirlineCode(), getAirlineCode());
                }
            }
        }

        return airlineName;
    }

    /**
     * Returns the number of segments minus one of the leg at the given index. The count has One
     * subtracted from it therefore if it is a one segment flight this returns 0.
     *
     * @param legIndex
     * @return
     */
    public int getSegmentCount(int legIndex) {
        Vector<FlightSegment> _segs = getLeg(legIndex).getSegments();

        // Example: 3 segments give 2. -1 means the leg has no segment list.
        return _segs != null ? getLeg(legIndex).getSegments().size() - 1 : -1;
    }

    /**
     * Set max stops for this search result
     *
     * @param _maxStops
     */
    public void setMaxStops(int _maxStops) {
        maxStops = _maxStops;
    }

    /**
     * Returns a unique array list of layovers found in the search. Cached when first called.
     *
     * @return Hashtable<String, String>
     */
    public Hashtable<String, String> getLayoverArr() {
        // Built once, so later leg changes are not reflected. Each value equals its key, so the
        // table acts as a set.
        if (layoversArr == null) {
            if (layoversArr == null) {
                layoversArr = new Hashtable<String, String>();
            }

            if (getLegs() != null) {
                int len = getLegs().length();
                FlightLeg leg = null;
                for (int i = 0; i < len; i++) {
                    leg = getLeg(i);
                    if (leg != null && leg.getSegments() != null) {
                        Vector<FlightSegment> _segs = leg.getSegments();
                        for (FlightSegment _s : _segs) {
                            String code = _s.getDepartureAirport();
                            // Only intermediate airports count. Each airport is checked against
                            // its own leg's endpoints, e.g. leg BOS to SFO via ORD adds only ORD.
                            if (layoversArr.containsKey(code) == false
                                    && !code.equals(leg.getDepartureAirport())
                                    && !code.equals(leg.getArrivalAirport())) {
                                layoversArr.put(code, code);
                            }

                            code = _s.getArrivalAirport();
                            if (layoversArr.containsKey(code) == false
                                    && !code.equals(leg.getDepartureAirport())
                                    && !code.equals(leg.getArrivalAirport())) {
                                layoversArr.put(code, code);
                            }
                        }
                    }
                }
            }
        }
        return layoversArr;
    }

    /**
     * Currency prefix.
     *
     * @param ctx
     * @param val
     * @return
     */
    public String prefixCurrency(Context ctx, float val) {
        return Utilities.priceString(ctx, val, HotelController.getController().getCurrencySelected()
                .getCurrencyCode());
    }

    public int getFullDuration() {
        // 0 doubles as "not computed", so a total of 0 is summed again over all legs on every
        // call.
        if (fullDuration == 0 && getLegs() != null) {
            int len = getLegs().length();
            FlightLeg l = null;
            for (int i = 0; i < len; i++) {
                l = getLeg(i);
                if (l != null) {
                    fullDuration += l.getDuration();
                }
            }
        }

        return fullDuration;
    }

    public int getLowestPrice() {
        // 999999 stands for no price. A missing or unparsable "low" leaves it at 999999, so the
        // lookup is retried on the next call. Non-positive prices are also reported as 999999.
        if (lowestPrice == 999999 && rawJson != null) {
            lowestPrice = Utilities.parseInt(rawJson.optString("low", null), 999999);
        }

        return lowestPrice > 0 ? lowestPrice : 999999;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public int[] getStopArr() {
        if (stopArr == null) {
            // Multi-city gives one zeroed slot per leg of the current search. Otherwise there are
            // two slots, both from "maxstops", or -1 each when the key is missing.
            if (FlightSearch.getSearchCurrent().isMultiCity()) {
                stopArr = new int[FlightSearch.getSearchCurrent().getLegs().size()];
            } else {
                try {
                    stopArr = new int[]{rawJson.getInt("maxstops"), rawJson.getInt("maxstops")};
                } catch (JSONException e) {
                    Utilities.print(e);
                    stopArr = new int[]{-1, -1};
                }
            }
        }

        return stopArr;
    }

    /**
     * @return the tripId
     */
    public String getTripId() {
        return tripId;
    }

    /**
     * @param tripId the tripId to set
     */
    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public JSONArray getPrices() {
        if (rawJsonProviders == null) {
            if (rawJson != null) {
                rawJsonProviders = rawJson.optJSONArray("providers");
            }
        }
        return rawJsonProviders;
    }

    /**
     * Returns the provider price at the given index.
     *
     * @param index
     * @return
     */
    public FlightPrice getPricesAt(int index) {
        getPrices();

        // A single FlightPrice instance is reused. Each call repoints it, so a price returned
        // earlier changes too; copy what is needed before calling again.
        if (price == null) {
            price = new FlightPrice();
        }

        // Cleared first, so an out-of-range index or missing providers yields a null jsonObject
        // rather than the previous provider.
        price.jsonObject = null;

        if (rawJsonProviders != null) {
            price.jsonObject = rawJsonProviders.optJSONObject(index);
        }

        return price;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public JSONArray getLegs() {
        if (rawJsonLegs == null) {
            if (rawJson != null) {
                rawJsonLegs = rawJson.optJSONArray("legs");
            }
        }

        return rawJsonLegs;
    }

    /**
     * Returns a flight leg at the given index.
     *
     * @param index
     * @return
     */
    public FlightLeg getLeg(int index) {
        getLegs();

        if (legs == null) {
            // Sized once from the legs count on the first call. The index must lie within 0 to
            // length-1.
            legs = new FlightLeg[rawJsonLegs.length()];
        }

        if (legs[index] == null) {
            legs[index] = new FlightLeg();
        }

        // Segments load only when the leg's JSON is first attached, so nested data is parsed once
        // per leg.
        if (legs[index].jsonObject == null) {
            legs[index].jsonObject = rawJsonLegs.optJSONObject(index);

            // Preload nested objects
            legs[index].loadSegments();
        }

        return legs[index];
    }

}
