/*
 * Tracks flights by status: it builds a request from the shared TrackFlightSearch, registers
 * itself with HttpManager as the HttpService callback, and turns the JSON array that comes back
 * into TrackFlight objects in processResponse. Parsing either streams through Jackson or reads the
 * whole body into org.json, and both paths feed each object to parsedata. The isRefreshIsInProcess
 * flag and the number of flights parsed decide what happens next: merge into the tracked list, add
 * one flight, report none, or offer a selection list. The tracked flights live in _results and are
 * saved through DBCodes after each change. Screens are updated by numbered handler messages,
 * except on instances built for widget updates.
 */
package com.pelratra.android.flightstatus.controller;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.datatype.jsonorg.JsonOrgModule;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.R;
import com.pelratra.android.appwidget.alert.allinone.WidgetUtilities;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.MailSearch;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.communication.file.Dump;
import com.pelratra.android.common.controller.BaseController;
import com.pelratra.android.flightstatus.FlightStatusHomeActivity;
import com.pelratra.android.flightstatus.FlightTrackerStatusMessage;
import com.pelratra.android.flightstatus.FlightTrackingByAirlineFragment;
import com.pelratra.android.flightstatus.FlightTrackingByArrivalDepFragment;
import com.pelratra.android.flightstatus.FlightstatusAdapter;
import com.pelratra.android.flightstatus.model.TrackFlight;
import com.pelratra.android.flightstatus.model.TrackFlightComparator;
import com.pelratra.android.flightstatus.model.TrackFlightLeg;
import com.pelratra.android.flightstatus.model.TrackFlightSearch;
import com.pelratra.android.flightstatus.model.TrackFlightSelectionData;
import com.pelratra.android.trips.model.TripDate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.MappingJsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Controller for FlightStatus Tasks
 *
 */
public class FlightStatusController extends BaseController implements HttpService {
    /**
     * Singleton built lazily by getInstance. Instances made with the public constructor are
     * separate and never stored here.
     */
    private static FlightStatusController controller = null;
    /**
     * Read by the Jackson streaming loop, which stops taking further flights once it is true. It
     * is set when a search returns no flights and cleared by startSearch.
     */
    boolean abortSearch = false;
    /**
     * Flights currently tracked. parsedata looks up matches here during a refresh,
     * transferResultsToGlobal appends clones and saves the list, and a refresh sets it to null
     * before rebuilding it from the merged response.
     */
    private Vector<TrackFlight> _results = new Vector<>();
    private boolean showHomoeScreen = true;
    /**
     * Set to true by startSearch when a user search is issued.
     */
    public static boolean searchStarted = false;
    /**
     * True from the moment refreshTrackFlights sends the batched request until processResponse
     * handles its answer. While set, a response is merged into the tracked list instead of being
     * treated as a new search, and parsedata carries UI state over from the matching tracked
     * flight.
     */
    private boolean isRefreshIsInProcess = false;
    /**
     * Seven-slot placeholders that fillTrackTimeArr replaces with resource arrays, so after that
     * call their lengths follow the resources.
     */
    public String[] arrTrackTimeString = new String[7];
    public String[] arrTrackTimeValue = new String[7];
    /**
     * Five day labels, filled by fillTrackDateArr from the matching slots of arrTrackDate.
     */
    public String[] arrTrackDateString = new String[5];
    /**
     * Sized from arrTrackDateString so each millisecond day start has a label at the same index.
     */
    public long[] arrTrackDate = new long[arrTrackDateString.length];

    /**
     * isStale compares this with whole minutes since the oldest refresh. The count must exceed 5,
     * so a list refreshed 5 minutes 59 seconds ago is not stale yet.
     */
    private long FLIGHT_TRACKER_REFRESH_STALE_TIME = 5; // in Mins
    /**
     * First flight of the most recent batch passed to transferResultsToGlobal with the update
     * flag. newlyAddedFlightTrackIndex finds its position in the tracked list.
     */
    public TrackFlight newlyAddedFlightTrack = null;
    /**
     * When true, processResponse, updateAdapter and refreshTrackFlights skip the activity and
     * fragment updates, so the controller can run without any screen.
     */
    private boolean forWidgetUpdate = false;
    /**
     * Built by updateSelectionScreen when a search returns more than one flight, read through
     * getTrackFlightList, and released by claimTrackFlightListMemory.
     */
    private ArrayList<TrackFlightSelectionData> trackFlightList = null;
    /**
     * Date pattern read from resources. fillTrackDateArr uses it to label each day slot.
     */
    private String trackDateFormat;

    /**
     * Used only by getInstance, which fills the day slots right after construction.
     */
    private FlightStatusController() {
        trackDateFormat = Utilities.getContext().getString(R.string.DateFormatTHdMMMyy);

    }

    /**
     * Leaves the date format and the day slots unfilled and does not touch the singleton.
     */
    public FlightStatusController(boolean forWidgetUpdate) {
        this.forWidgetUpdate = forWidgetUpdate;
    }

    /**
     * The first call builds the controller and fills the day slots from the current time. Later
     * calls return that same object.
     */
    public static FlightStatusController getInstance() {
        if (controller == null) {
            controller = new FlightStatusController();
            controller.fillTrackDateArr();
        }
        return controller;
    }

    @Override
    /**
     * Get the url from the TrackFlightSearch object and return the same
     */
    public URL getURL() {
        // The whole query string of the shared search is treated as a complete URL. If it is
        // malformed, the stack trace is printed and null is returned to the caller.
        URL url = null;
        String querry = TrackFlightSearch.getSearch().queryString();
        try {
            url = new URL(querry);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return url;
    }

    public void setShowHomoeScreen(boolean showHomoeScreen) {
        this.showHomoeScreen = showHomoeScreen;
    }

    /**
     * A null argument keeps the current list. A non-null vector is stored as given, not copied.
     */
    public void setResults(Vector<TrackFlight> results) {
        if (results != null) this._results = results;
    }

    /**
     * @return TrackFlight vector
     */
    public Vector<TrackFlight> getResults() {
        return _results;
    }

    public int getResultsSize() {
        // Null-safe, because _results is briefly null while a refresh rebuilds it.
        return _results == null ? 0 : _results.size();
    }

    /**
     * @return sorted result
     */
    public Vector<TrackFlight> sortFlightTracks(Vector<TrackFlight> results) {
        // Copies into a new vector, so the caller's vector keeps its order. A null input gives an
        // empty vector.
        int totalFlights = 0;
        Vector<TrackFlight> sortedResults = new Vector<>();
        if (results != null) {
            totalFlights = results.size();
            for (int i = 0; i < totalFlights; i++) {
                TrackFlight st = results.elementAt(i);
                sortedResults.addElement(st);
            }
            // Orders the copy by take-off time using TrackFlightComparator.
            Collections.sort(sortedResults, new TrackFlightComparator(TrackFlightComparator.SORT_BY_TAKEOFF_TIME));
        }
        return sortedResults;
    }

    /**
     * @param super_object jsonobject from which the data is parsed
     * @return TrackFlight object
     */
    private TrackFlight parsedata(JSONObject super_object) {
        // Maps the flat JSON fields onto one TrackFlight and its departure and arrival legs. The
        // opt* lookups return 0 or an empty string for missing keys instead of throwing, so a
        // sparse object still produces a flight.
        TrackFlight currentResult = new TrackFlight();
        TrackFlightLeg dep = new TrackFlightLeg();
        TrackFlightLeg arr = new TrackFlightLeg();
        String str = null;
        // Stamps the parse time. oldestUpdateDate and isStale later use it to decide when to
        // refresh.
        currentResult.setLastRefreshedAt(System.currentTimeMillis());

        // Scheduled times come from the gate-scheduled fields, combined with the time zone display
        // name, id and offset of the same end of the trip.
        dep.setDateScheduled(new TripDate(super_object.optLong("departureGateScheduled"), super_object.optString("departureTimeZoneDisp"),
                super_object.optString("departureTimeZoneId"), super_object.optInt("departureTimeZoneOffset")));

        arr.setDateScheduled(new TripDate(super_object.optLong("arrivalGateScheduled"), super_object.optString("arrivalTimeZoneDisp"),
                super_object.optString("arrivalTimeZoneId"), super_object.optInt("arrivalTimeZoneOffset")));

        currentResult.setAirlineCode(super_object.optString("airlineCode"));

        str = super_object.optString("airlineDispName");
        // optString returns the text null for a JSON null, so that and an empty name are both
        // stored as a real null.
        if (Utilities.isEmpty(str) || str.toLowerCase().equals("null")) {
            str = null;
        }
        currentResult.setAirlineName(str);

        currentResult.setFlightNumber(super_object.optInt("flightNumber"));
        // Coordinates arrive as strings and are parsed with 99999.0 passed as the fallback value.
        currentResult.setLongitude(Utilities.parseDouble(super_object.optString("longitude"), 99999.0));
        currentResult.setLatitude(Utilities.parseDouble(super_object.optString("latitude"), 99999.0));
        currentResult.setFlightStatus(super_object.optString("statusCode"));
        currentResult.setHistoryID(super_object.optInt("flightHistoryId"));
        dep.setTerminal(super_object.optString("departureTerminal"));
        dep.setGate(super_object.optString("departureGate"));
        arr.setTerminal(super_object.optString("arrivalTerminal"));
        arr.setGate(super_object.optString("arrivalGate"));
        currentResult.setBaggage(super_object.optString("baggageClaim"));
        dep.setAirport(super_object.optString("departureAirport"));
        currentResult.setDepartInfo(dep);
        arr.setAirport(super_object.optString("arrivalAirport"));
        currentResult.setArrivalInfo(arr);
        currentResult.setAltitude(super_object.optInt("altitude"));
        currentResult.setSpeed(super_object.optInt("speed"));

        /** departure leg property */
        dep.setAirportCity(super_object.optString("departureAirportCity"));
        dep.setAirportName(super_object.optString("departureAirportName"));
        dep.setAirportState(super_object.optString("departureAirportState"));
        dep.setAirportCountry(super_object.optString("departureAirportCountry"));
        dep.setAirportLongitude(Utilities.parseDouble(super_object.optString("departureAirportLongitude"), 99999.0));
        dep.setAirportLatitude(Utilities.parseDouble(super_object.optString("departureAirportLatitude"), 99999.0));
        dep.setDelay(super_object.optInt("departureDelay"));
        dep.setGateDate(new TripDate(super_object.optLong("departureGateTime"),
                super_object.optString("departureTimeZoneDisp"),
                super_object.optString("departureTimeZoneId"),
                super_object.optInt("departureTimeZoneOffset")));
        dep.setDateRunway(new TripDate(super_object.optLong("departureRunwayTime"),
                super_object.optString("departureTimeZoneDisp"),
                super_object.optString("departureTimeZoneId"),
                super_object.optInt("departureTimeZoneOffset")));
        // optLong gives 0 when the gate time is absent. In that case the runway TripDate object
        // becomes the gate date as well, so both fields point to the same object.
        if (dep.getGateDate().getDate() == 0) {
            dep.setGateDate(dep.getDateRunway());
        }

        /** arrival leg properties */
        arr.setAirportCity(super_object.optString("arrivalAirportCity"));
        arr.setAirportName(super_object.optString("arrivalAirportName"));
        arr.setAirportState(super_object.optString("arrivalAirportState"));
        arr.setAirportCountry(super_object.optString("arrivalAirportCountry"));
        arr.setAirportLongitude(Utilities.parseDouble(super_object.optString("arrivalAirportLongitude"), 99999.0));
        arr.setAirportLatitude(Utilities.parseDouble(super_object.optString("arrivalAirportLatitude"), 99999.0));
        arr.setDelay(super_object.optInt("arrivalDelay"));
        arr.setGateDate(new TripDate(super_object.optLong("arrivalGateTime"),
                super_object.optString("arrivalTimeZoneDisp"),
                super_object.optString("arrivalTimeZoneId"),
                super_object.optInt("arrivalTimeZoneOffset")));
        arr.setDateRunway(new TripDate(super_object.optLong("arrivalRunwayTime"),
                super_object.optString("arrivalTimeZoneDisp"),
                super_object.optString("arrivalTimeZoneId"),
                super_object.optInt("arrivalTimeZoneOffset")));
        // Same fallback for the arrival leg: no gate time means the runway date is shared as the
        // gate date.
        if (arr.getGateDate().getDate() == 0) {
            arr.setGateDate(arr.getDateRunway());
        }
        dep.setGateTimeType(super_object.optString("departureGateTimeType"));
        dep.setRunwayTimeType(super_object.optString("departureRunwayTimeType"));
        arr.setGateTimeType(super_object.optString("arrivalGateTimeType"));
        arr.setRunwayTimeType(super_object.optString("arrivalRunwayTimeType"));

        // Gate and runway delays are read as longs, separately from the int delays set on each leg
        // above.
        arr.setGateDelay(super_object.optLong("arrivalGateDelay"));
        arr.setRunwayDelay(super_object.optLong("arrivalRunwayDelay"));
        dep.setGateDelay(super_object.optLong("departureGateDelay"));
        dep.setRunwayDelay(super_object.optLong("departureRunwayDelay"));

        // During a refresh, the error-message visibility and mode of the matching tracked flight
        // are copied over. Otherwise replacing _results would reset this UI state for every
        // flight.
        if (isRefreshIsInProcess) {
            TrackFlight track = getTrackFlight(currentResult);
            if (track != null) {
                currentResult.setErrorMessageVisible(track.isErrorMessageVisible());
                currentResult.mode = track.mode;
            }
        }
        return currentResult;
    }

    /**
     * Linear search that returns the first tracked flight isSameFlightAsFlightStatus accepts, or
     * null if none does or the list is null.
     */
    private TrackFlight getTrackFlight(TrackFlight trackFlight) {
        if (_results != null) {
            Iterator<TrackFlight> iterator = _results.iterator();
            while (iterator.hasNext()) {
                TrackFlight elementAt = iterator.next();
                if (elementAt.isSameFlightAsFlightStatus(trackFlight)) {
                    return elementAt;
                }
            }
        }
        return null;
    }

    /* (non-Javadoc)
     * @see com.pelratra.android.common.communication.HttpService#processResponse(java.io.InputStream, int)
     */
    @Override
    public synchronized void processResponse(InputStream responseStream, int downloadStatus) {
        // Synchronized together with refreshTrackFlights and updateAdapter, so the tracked list is
        // not rebuilt while they run. A null stream with status 999 clears the refresh flag and,
        // unless this is a widget instance, sends message 4 to the search fragment and then to the
        // home activity.
        if (responseStream == null && downloadStatus == 999) {
            isRefreshIsInProcess = false;
            if (!forWidgetUpdate) {
                final boolean isMessageSended = sendMessage(4);
                // The home activity is told on a new thread. If a fragment accepted the first
                // message, the thread waits one second first, without blocking the caller.
                new Thread() {
                    @Override
                    public void run() {
                        if (isMessageSended) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                            }
                        }
                        FlightStatusHomeActivity hotelHome = FlightStatusHomeActivity
                                .getCurrentInstance();
                        if (hotelHome != null) {
                            hotelHome.sendMessage(4);
                        }
                    }
                }.start();
                return;
            }
            return;
        }
        BufferedReader buff_reader = null;
        TrackFlightSearch.getSearch().getDepartureDate();
        TrackFlightSearch.getSearch().getResultId();
        Vector<TrackFlight> resultsParse = new Vector<TrackFlight>();
        try {
            // Dump.writeRawBuffer wraps the stream in a reader under the tag fstatus. If it
            // returns null, nothing is parsed and the empty result takes the zero-flights branch,
            // or the refresh branch if a refresh is running.
            buff_reader = Dump.writeRawBuffer(responseStream, true, "fstatus");

            if (buff_reader != null) {
                // Both constants must be true to use the Jackson streaming path. Otherwise the
                // whole body is read into org.json.
                if (Constants.JACKSON_OVERRIDE_FLIGHTSTATUS && Constants.JACKSON_ENABLED) {
                    JsonParser jack = null;
                    try {
                        /* Init the mapper */
                        ObjectMapper m = new ObjectMapper();
                        // Registering JsonOrgModule lets Jackson bind each array element straight
                        // to an org.json JSONObject, so parsedata serves both paths unchanged.
                        m.registerModule(new JsonOrgModule());
                        MappingJsonFactory mapperFactory = new MappingJsonFactory(m);
                        jack = mapperFactory.createJsonParser(buff_reader);
                        // Only a top-level array is read. Any other first token leaves the result
                        // empty.
                        if (jack.nextToken() == JsonToken.START_ARRAY) {
                            while (!abortSearch) {
                                // nextValue advances element by element. Nested arrays are skipped
                                // whole, and scalar elements fall through the switch and are
                                // ignored.
                                JsonToken currToken = jack.nextValue();
                                if ( currToken == null || currToken == JsonToken.END_ARRAY ) {
                                    break;
                                }
                                switch (currToken) {
                                    case START_ARRAY:
                                        jack.skipChildren();
                                        break;
                                    case START_OBJECT:
                                        JSONObject json = jack.readValueAs(JSONObject.class);
                                        resultsParse.addElement(parsedata(json));
                                        break;
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // Any failure ends parsing, but the flights already added to resultsParse
                        // are kept.
                        Utilities.print(e);
                    } finally {
                        if (jack != null) {
                            try {
                                jack.close();
                            } catch (IOException e) {
                                Utilities.print(e);
                            }
                        }
                    }
                }
                else {
                    /** The data is a json objects array*/
                    JSONArray objectsArray = null;
                    JSONObject super_object = null;
                    StringBuilder strBlder = new StringBuilder();
                    try {
                        // Reads the body line by line into one string. Line breaks are dropped,
                        // which does not change the meaning of the JSON.
                        String localString = buff_reader.readLine();
                        while (localString != null) {
                            strBlder.append(localString);
                            localString = buff_reader.readLine();
                        }
                        super.closeReader(buff_reader);
                        objectsArray = new JSONArray(strBlder.toString());
                        if (objectsArray != null && objectsArray.length() > 0) {
                            for (int i = 0; i < objectsArray.length(); i++) {
                                // A non-object element makes the cast throw. The catch below then
                                // keeps the flights parsed before it.
                                super_object = (JSONObject) objectsArray.get(i);
                                if (super_object != null) {
                                    resultsParse.addElement(parsedata(super_object));
                                }
                            }
                        }
                    } catch (Throwable e) {
                        Utilities.print(e);
                    } finally {
                        super.closeReader(buff_reader);
                    }
                }
            }
        } catch (Throwable e) {
            Utilities.print(e);
        }

        int totalFlights = 0;
        if (resultsParse != null) {
            totalFlights = resultsParse.size();
        }
        if (totalFlights > 0) {
            TrackFlight result = resultsParse.get(totalFlights - 1);
        }
        // The parsed flights are sorted by take-off time before any branch uses them.
        resultsParse = sortFlightTracks(resultsParse);
        // Refresh answer: if nothing is tracked and nothing came back, only the home activity gets
        // message 4. Otherwise the tracked flights missing from the response are merged back in,
        // and the list is rebuilt and shown.
        if (isRefreshIsInProcess) {
            isRefreshIsInProcess = false;
            if (getResultsSize() == 0 && resultsParse.size() == 0) {
                if (!forWidgetUpdate) {
                    final FlightStatusHomeActivity statusHome = FlightStatusHomeActivity
                            .getCurrentInstance();
                    if (statusHome != null) {
                        statusHome.sendMessage(4);
                    }
                }
            } else {
                pushNotFoundResultInParsedResult(resultsParse);
                // Clearing _results makes transferResultsToGlobal start a fresh vector holding
                // only the merged flights. Passing false leaves newlyAddedFlightTrack unchanged.
                _results = null;
                transferResultsToGlobal(resultsParse, false);
                updateAdapter();
                if (!forWidgetUpdate) {
                    updateHomeActivity();
                }
            }
        } else if (totalFlights == 1) {
            transferResultsToGlobal(resultsParse, true);
            sendMessage(2);
            final FlightStatusHomeActivity hotelHome = FlightStatusHomeActivity
                    .getCurrentInstance();
            if (hotelHome != null) {
                hotelHome.sendMessage(6);
            }
            refreshTrackFlights(true);
            EventsTracker.getInstance(Utilities.getContext());
            EventsTracker.netLog(Utilities.getContext(), "/home/flighttracker/results");
        } else if (totalFlights == 0) {
            Constants.FLIGHT_TRACK_NOTAVAILABLE = Utilities.getString(R.string.FLIGHT_TRACK_NOTAVAILABLE);
            sendMessage(3);
            EventsTracker.getInstance(Utilities.getContext());
            EventsTracker.netLog(Utilities.getContext(), "/home/flighttracker/noresults");
            abortSearch = true;
        } else {
            EventsTracker.getInstance(Utilities.getContext());
            EventsTracker.netLog(Utilities.getContext(), "/home/flighttracker/results");
            updateSelectionScreen(resultsParse);
        }
    }

    /**
     * Runs only when flights are tracked and the response has a different count. Tracked flights
     * the response lacks are kept. Example: tracked A, B, C and response A, C leave B in the
     * clone; B is appended and the list is re-sorted. With equal counts nothing is merged, even if
     * the flights differ.
     */
    private void pushNotFoundResultInParsedResult(Vector<TrackFlight> resultsParse) {
        if (getResultsSize() > 0 && getResultsSize() != resultsParse.size()) {
            Vector<TrackFlight> clone = (Vector<TrackFlight>) _results.clone();
            for (int i = 0; i < clone.size(); i++) {
                TrackFlight trackFlight = clone.elementAt(i);
                int indexOf = indexOfFlightTracker(resultsParse, trackFlight);
                if (indexOf > -1) {
                    // Removing shifts later elements down, so the decrement makes the loop check
                    // the element that moved into position i.
                    clone.remove(i);
                    i--;
                }
            }
            if (clone.size() > 0) {
                resultsParse.addAll(clone);
                Collections.sort(resultsParse, new TrackFlightComparator(TrackFlightComparator.SORT_BY_TAKEOFF_TIME));
            }
        }

    }

    /**
     * Routes a message code to the fragment matching the search type: flight-number searches go to
     * the airline fragment, everything else to the arrival/departure fragment. Returns true only
     * when a fragment instance received the message.
     */
    private boolean sendMessage(int messgeNummber) {
        if (TrackFlightSearch.getSearch() != null && TrackFlightSearch.getSearch().getSearchBy().equalsIgnoreCase(TrackFlightSearch.SEARCH_BY_FLIGHT)) {
            if (FlightTrackingByAirlineFragment.getInstance() != null) {
                FlightTrackingByAirlineFragment.getInstance().sendMessage(messgeNummber);
                return true;
            }
        } else if (FlightTrackingByArrivalDepFragment.getInstance() != null) {
            FlightTrackingByArrivalDepFragment.getInstance().sendMessage(messgeNummber);
            return true;
        }
        return false;
    }

    /**
     * @param results update the selection screen according to the flights passed
     */
    public void updateSelectionScreen(Vector<TrackFlight> results) {
        // Does nothing unless one of the search fragments exists. With more than one flight, the
        // selection list is rebuilt, reusing the existing list object, and message 5 is sent.
        // Otherwise the home screen is updated and a refresh runs, as long as the home activity
        // exists.
        try {
            if (FlightTrackingByAirlineFragment.getInstance() != null
                    || FlightTrackingByArrivalDepFragment.getInstance() != null) {
                if (results.size() > 1) {
                    if (trackFlightList == null) {
                        trackFlightList = new ArrayList<>();
                    } else {
                        trackFlightList.clear();
                    }
                    for (int i = 0; i < results.size(); i++) {
                        TrackFlight trackflight = results.elementAt(i);
                        TrackFlightSelectionData tfsd = new TrackFlightSelectionData();
                        tfsd.setTrack(trackflight);
                        trackFlightList.add(tfsd);
                    }
                    sendMessage(5);
                } else {
                    final FlightStatusHomeActivity hotelHome = FlightStatusHomeActivity
                            .getCurrentInstance();
                    if (hotelHome != null) {
                        updateHomeScreen(hotelHome);
                        refreshTrackFlights(true);
                    }
                }
            }
        } catch (Throwable e) {
            Utilities.print(e);
        }

    }

    /**
     * @return the trackFlightList
     */
    public ArrayList<TrackFlightSelectionData> getTrackFlightList() {
        return trackFlightList;
    }

    /**
     * set the trackFlightList value to null
     */
    public void claimTrackFlightListMemory() {
        this.trackFlightList = null;
    }

    /**
     * Starts the home activity when none is running. Otherwise it sends message 10 to the running
     * one.
     */
    public void updateHomeScreen(Context activity) {
        if (FlightStatusHomeActivity.getCurrentInstance() == null) {
            Intent intentResult = new Intent(activity, FlightStatusHomeActivity.class);
            activity.startActivity(intentResult);
        } else {
            FlightStatusHomeActivity.getCurrentInstance()
                    .sendMessage(10);
        }
    }

    /**
     * @param flightStatus
     * @return true if old flight (more than 24 hours)
     */
    public boolean isOldFlight(TrackFlight flightStatus) {
        // The arrival time falls back from gate to runway to scheduled, using the first non-zero
        // value. A flight is old only with status code 5 and at least 86,400,000 ms since arrival.
        // Example: arrival at T and now at T plus 86,399,999 ms is not old yet; one millisecond
        // later it is.
        long currentTimeInMillis = System.currentTimeMillis();
        long arriveTime = flightStatus.getArrivalInfo().getGateDate().getDate();
        if (arriveTime == 0) {
            arriveTime = flightStatus.getArrivalInfo().getDateRunway().getDate();
        }
        if (arriveTime == 0) {
            arriveTime = flightStatus.getArrivalInfo().getDateScheduled().getDate();
        }
        /**
         * Mark as old flight ( delete flight from Tracklist ) if ( arrival 24 hours is over )
         * and if ( status == ARRIVED )
         */
        if (arriveTime != 0 && flightStatus.getStatusCode() == 5 && (currentTimeInMillis - arriveTime) >= 86400000L) {
            return true;
        }
        return false;
    }

    /**
     * Empties the home list adapter and adds each tracked flight in list order. Any error is
     * printed, not thrown.
     */
    public synchronized void updateAdapter() {
        try {
            if (!forWidgetUpdate) {

                FlightStatusHomeActivity hotelHome = FlightStatusHomeActivity
                        .getCurrentInstance();
                if (hotelHome != null) {
                    FlightstatusAdapter adap = hotelHome
                            .getListAdapter();
                    if (adap != null) {

                        if (adap.getList() != null)
                            adap.removeAll();
                        Iterator<TrackFlight> iter = _results.iterator();
                        TrackFlight result = null;
                        while (iter.hasNext()) {
                            result = iter.next();
                            adap.addItem(result);

                        }
                    }
                }
            }
        } catch (Throwable exp) {
            Utilities.print(exp);
        }
    }

    /**
     * Sends the current search query asynchronously with this controller as the callback, so the
     * answer arrives in processResponse.
     */
    public void fetchNextResults() {
        HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
    }

    /**
     * update the HomeActivity
     */
    private void updateHomeActivity() {
        final FlightStatusHomeActivity hotelHome = FlightStatusHomeActivity
                .getCurrentInstance();
        if (hotelHome != null) {
            hotelHome.sendMessage(10);
        }
    }

    /**
     * This method will be called when User Clicks on Search button
     */
    public void startSearch() {
        // Clears the refresh flag so the answer is handled as a new search, cancels pending
        // requests so an older answer cannot arrive first, and resets abortSearch.
        isRefreshIsInProcess = false;
        HttpManager.cancelAll();
        searchStarted = true;
        abortSearch = false;
        HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
    }

    /**
     * Copies the list, appends clones of the flights as newly added, shows them and refreshes
     * everything. Returns false and changes nothing for an empty list.
     */
    public boolean addToFlightStatus(List<TrackFlight> trackFlights) {
        Vector<TrackFlight> vTrackFlights = new Vector<TrackFlight>(trackFlights);
        if (vTrackFlights != null && vTrackFlights.size() > 0) {
            transferResultsToGlobal(vTrackFlights, true);
            updateAdapter();
            refreshTrackFlights(true);
            return true;
        }
        return false;
    }

    public void fillTrackDateArr() {
        Date date = Calendar.getInstance().getTime();
        // Uses the current time as the start day.
        fillTrackDateArr(date.getTime());
    }

    public void fillTrackDateArr(long startDate) {
        // Snaps to the start of the UTC day. Slot 0 is the day before, slot 1 that day, and slot i
        // is i-1 days later: S-1d, S, S+1d, S+2d, S+3d. The int product stays in range for these
        // slots, the largest being 259,200,000.
        startDate = Utilities.getTimeStampBeginUTC(startDate);
        arrTrackDate[0] = startDate - 86400000L;
        arrTrackDate[1] = startDate;
        for (int i = 2; i < arrTrackDate.length; i++) {
            arrTrackDate[i] = (86400000 * (i - 1) + startDate);
        }
        for (int i = 0; i < arrTrackDate.length; i++) {
            arrTrackDateString[i] = Utilities.dateFormat(arrTrackDate[i], trackDateFormat);
        }
    }

    public void fillTrackTimeArr(Context activity) {
        // Replaces the placeholder arrays with the TrackTime and TrackTimeVlue resource arrays of
        // the given context.
        arrTrackTimeString = activity.getResources().getStringArray(
                R.array.TrackTime);
        arrTrackTimeValue = activity.getResources().getStringArray(
                R.array.TrackTimeVlue);

    }

    public void refreshTrackFlightsIfStale() {
        // Refreshes, cancelling pending requests, only when isStale reports that the oldest
        // refresh is more than the stale limit old.
        if (isStale()) {
            refreshTrackFlights(true);
        }
    }

    /**
     * @return the isRefreshIsInProcess
     */
    public boolean isRefreshIsInProcess() {
        return isRefreshIsInProcess;
    }

    /**
     * Call this method on onResume of edit widget so it will update widget UI
     */
    public void resestRefreshWidgetSettings() {
        // Clears the flag without cancelling any request. A later refreshTrackFlights(false) then
        // sends its request without cancelling first.
        isRefreshIsInProcess = false;
    }

    /**
     * @return oldestUpdateDateTime
     */
    public long oldestUpdateDate() {
        // Returns the smallest lastRefreshedAt, or 0 for an empty list. Example: refresh times
        // 300, 100 and 200 give 100. A running value of 0 counts as unset and is replaced by the
        // next time.
        long oldesDate = 0;
        Iterator<TrackFlight> iterator = _results.iterator();
        while (iterator.hasNext()) {
            TrackFlight next = iterator.next();
            long lastRefreshedAt = next.getLastRefreshedAt();
            if (oldesDate == 0) {
                oldesDate = lastRefreshedAt;
            } else if (oldesDate > lastRefreshedAt) {
                oldesDate = lastRefreshedAt;
            }
        }
        return oldesDate;
    }

    /**
     * @return true if the data is stale
     */
    private boolean isStale() {
        boolean stale = false;

        // Only a non-empty list is checked, so an empty list is never stale.
        if (_results == null || _results.size() != 0) {
            long olddate = oldestUpdateDate();
            long now = System.currentTimeMillis();
            // Whole minutes since the oldest refresh. The absolute value also counts a timestamp
            // in the future. Example: 6 minutes ago gives 6, which exceeds 5, so the list is
            // stale.
            long mins = Math.abs(now - olddate) / (60 * 1000);
            if (mins > FLIGHT_TRACKER_REFRESH_STALE_TIME) stale = true;
        }

        return stale;
    }

    /**
     * @param trackFlight
     * @return index of the FlightStatus Object
     */
    private int indexOfFlightTracker(TrackFlight trackFlight) {
        return indexOfFlightTracker(_results, trackFlight);
    }

    /**
     * Returns the index of the first flight isSameFlightAsFlightStatus accepts, or -1 when either
     * argument is null or nothing matches.
     */
    private int indexOfFlightTracker(Vector<TrackFlight> results, TrackFlight trackFlight) {
        if (results != null && trackFlight != null) {
            int size = results.size();
            for (int i = 0; i < size; i++) {
                TrackFlight flightStatus1 = results.elementAt(i);
                if (flightStatus1.isSameFlightAsFlightStatus(trackFlight)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * @return index of the newlyAddedFlightTrack
     */
    public int newlyAddedFlightTrackIndex() {
        // Returns -1 when no flight was newly added or it is no longer tracked. The lookup is by
        // flight identity, so it also finds the stored clone.
        if (newlyAddedFlightTrack == null) {
            return -1;
        }
        return indexOfFlightTracker(newlyAddedFlightTrack);
    }

    /**
     * remove duplicate flight track from tracking
     *
     * @return true if any change
     */
    private boolean removeDuplicateFlightTracks() {
        // Compares each pair and keeps the earliest of each group of duplicates. The list is saved
        // only when something was removed.
        boolean isChanged = false;
        for (int i = 0; i < getResultsSize(); i++) {
            TrackFlight tf1 = _results.elementAt(i);
            for (int j = i + 1; j < getResultsSize(); j++) {
                TrackFlight tf2 = _results.elementAt(j);
                if (tf1.isSameFlightAsFlightStatus(tf2)) {
                    _results.remove(j);
                    // Steps back so the element that moved into position j is compared too.
                    j--;
                    isChanged = true;
                }
            }
        }
        if (isChanged) {
            DBCodes.SaveFlightStatus(_results);
        }
        return isChanged;
    }

    public synchronized void refreshTrackFlights(boolean isCancelAll) {
        // Cancels pending requests when asked to, or when an earlier refresh has not been answered
        // yet, so only the newest batch is handled.
        if (isRefreshIsInProcess || isCancelAll) {
            HttpManager.cancelAll();
        }
        showHomoeScreen = true;
        if (_results != null) {
            // Marks the refresh and removes duplicates before the query is built, so each flight
            // is requested once.
            isRefreshIsInProcess = true;
            removeDuplicateFlightTracks();
            if (!forWidgetUpdate) {
                try {
                    updateAdapter();
                    final FlightStatusHomeActivity hotelHome = FlightStatusHomeActivity
                            .getCurrentInstance();
                    if (hotelHome != null) {
                        hotelHome.sendMessage(7);
                    }
                } catch (Throwable e) {
                    Utilities.print(e);
                }

            }
            // One request covers every tracked flight. It is stored in the shared search, which
            // getURL reads, and is sent only when at least one flight is tracked.
            if (getResults() != null && getResults().size() > 0) {
                int index = 0;

                //QueryString
                String _queryString = "mw=t&position=true&querytype=" + TrackFlightSearch.SEARCH_BY_FLIGHT;
                for (TrackFlight result : _results) {
                    // Numbered parameters pair up the fields of each flight. Example: two flights
                    // give airline0, flight0, depdate0, depairport0, then airline1, flight1,
                    // depdate1, depairport1.
                    _queryString += "&airline" + index + "=" + result.getAirlineCode()
                            + "&flight" + (index) + "=" + result.getFlightNumber()
                            + "&depdate" + (index) + "=";
                    if (result.getDepartInfo().getDateScheduled() != null) {
                        // The departure date is written as yyyyMMdd in the departure time zone of
                        // the scheduled date. It stays empty when there is no scheduled date.
                        _queryString += Utilities.getUtils().getDateStringForDestination(
                                result.getDepartInfo().getDateScheduled().getDate(),
                                "yyyyMMdd",
                                result.getDepartInfo().getDateScheduled().getTimeZone());
                    }
                    _queryString += "&depairport" + (index) + "="
                            + result.getDepartInfo().getAirport();
                    index++;
                }
                TrackFlightSearch.getSearch().set_queryString(_queryString);
                fetchNextResults();
            }
        }

    }

    public void addValue(TrackFlight trackflight) {
        // Appends without saving or updating any screen.
        if (this._results == null) {
            this._results = new Vector<TrackFlight>();
        }
        this._results.addElement(trackflight);
    }

    /**
     * send broadcast to the widget
     */
    public void broadcastData() {
        // Sends widget broadcast code 2, with the current home activity passed as the context.
        WidgetUtilities.sendWidgetBroadcast(FlightStatusHomeActivity.getCurrentInstance(), 2);
    }

    /**
     * Appends clones, so later changes to the given flights do not reach the tracked list, and
     * then saves the whole list. newlyAddedFlightTrack keeps the original object, and lookups
     * still find it because matching is by flight identity.
     */
    public void transferResultsToGlobal(Vector results, boolean isUpdateNewlyAddedFlightTrackIndex) {
        if (this._results == null) {
            this._results = new Vector<TrackFlight>();
        }
        int size = results.size();
        if (isUpdateNewlyAddedFlightTrackIndex && size > 0) {
            newlyAddedFlightTrack = (TrackFlight) results.elementAt(0);
        }
        for (int i = 0; i < size; i++) {
            TrackFlight oFlightStatus = (TrackFlight) results.elementAt(i);
            this._results.addElement(oFlightStatus.getClone());
        }
        DBCodes.SaveFlightStatus(_results);
    }

    /**
     * @param context      Current Acivity or Service Context
     * @param v            TrackFlight Object
     * @param podImagePath POD File Path
     */
    public MailSearch emailToUser(Context context, TrackFlight v, String podImagePath) {
        // Builds the subject and an HTML-formatted body from MailSearch helpers. Any failure
        // leaves both empty, but a MailSearch is still created with the image path.
        MailSearch mailSearch = null;
        /**
         * EXample
         * http://mobile
         * .flightstats.com/go/Mobile/flightStatusByFlightProcess.do?
         * airlineCode=AA&flightNumber=77&departureDate=2010-03-30&submit=Submit
         */
        TrackFlight sr = v;

        String url = null;
        String subject = null;
        String content = null;
        StringBuilder body = new StringBuilder();
        try {
            // The link carries the airline code, the flight number and the scheduled departure
            // date as yyyy-MM-dd.
            url = "http://mobile.flightstats.com/go/Mobile/flightStatusByFlightProcess.do" + "?airlineCode=" + sr.getAirlineCode() + "&flightNumber="
                    + sr.getFlightNumber() + "&departureDate=" +
                    Utilities.dateFormat(sr.getDepartInfo().getDateScheduled().getDateA(), "yyyy-MM-dd") + "&submit=Submit";

            // The subject uses the gate departure time, formatted with a pattern from resources.
            subject = context.getString(R.string.MESSAGE_WIDGET_SUBJECT_FLIGHT_UPDATE)
                    + ": " + sr.getAirlineFull() + " " + context.getString(R.string.DepartsFull) + " "
                    + Utilities.dateFormat(sr.getDepartInfo().getGateDate().getDateA(), context.getString(R.string.DateFormatEDMMMhmma));

            body.append(context.getString(R.string.MESSAGE_WIDGET_FLIGHT_BODY_TITLE) + MailSearch.br())
                    .append(MailSearch.br());
            // Supplies the one-line status shown in the body.
            FlightTrackerStatusMessage statusMsg = new FlightTrackerStatusMessage(sr, context);
            body.append(MailSearch.nbsp() + sr.getAirlineFull() + MailSearch.br())
                    .append(MailSearch.nbsp() + context.getString(R.string.MessageFrom) + MailSearch.nbsp() + sr.getDepartInfo().getAirport()
                            + MailSearch.nbsp(true) + Utilities.dateFormat(sr.getDepartInfo().getGateDate().getDateA(), context.getString(R.string.DateFormatEEEddMMMyyyy)) + MailSearch.br())
                    .append(MailSearch.nbsp() + context.getString(R.string.MessageTo) + MailSearch.nbsp() + sr.getArrivalInfo().getAirport()
                            + MailSearch.nbsp(true) + Utilities.dateFormat(sr.getArrivalInfo().getGateDate().getDateA(), context.getString(R.string.DateFormatEEEddMMMyyyy)) + MailSearch.br())
                    .append(MailSearch.nbsp() + context.getString(R.string.MessageStatus) + MailSearch.nbsp() + statusMsg.getPertinentMessage()
                            + MailSearch.br()
                            + MailSearch.br())
                    .append(MailSearch.link(context.getString(R.string.FOR_COMPLETE_FLIGHT_DETAILS), url, true) + context.getString(R.string.PLEASE_VISIT_KAYAK))
                    .append(MailSearch.br())
                    .append(MailSearch.br());
            content = body.toString();
        } catch (Throwable e) {
            Utilities.print(e);
            subject = "";
            content = "";
        }
        // The subject and body are handed to MailSearch with the image path for attachment.
        mailSearch = MailSearch.getInstance(context, subject, content, podImagePath, true);

        return mailSearch;
    }
}
