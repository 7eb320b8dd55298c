/*
 * Runs a flight search as a single shared controller. The first request fetches a search id, and
 * later requests poll for results under that id. Each response is stream-parsed with Jackson into
 * FlightSearchResult objects and into lookup tables of airports, layover airports, airlines and
 * segment sets. After every response the results are sorted, filtered, mixed with inline,
 * compare-to and filler ad entries, and sent to the result fragment. On the final call, a
 * background thread first derives the price, duration and airport ranges for the filters. The rest
 * of the class builds dialog texts, shareable URLs and email bodies from the current FlightSearch.
 */
package com.pelratra.android.flight.controller;

import android.content.Context;

import com.pelratra.android.ApplicationRatingActivity;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.R;
import com.pelratra.android.ads.BaseAdDisplayResult;
import com.pelratra.android.ads.GoogleAdDisplay;
import com.pelratra.android.ads.InlineAdDisplay;
import com.pelratra.android.ads.compareto.MobileCompareToAdDisplay;
import com.pelratra.android.ads.compareto.MobileCompareToRequest;
import com.pelratra.android.ads.inlines.InlineAd;
import com.pelratra.android.ads.inlines.InlineAdRequest;
import com.pelratra.android.airlines.Airline;
import com.pelratra.android.airlines.model.AirlineInfo;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.MailSearch;
import com.pelratra.android.common.UserPreferences;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.file.Dump;
import com.pelratra.android.common.controller.BaseSearchController;
import com.pelratra.android.common.util.Perfy;
import com.pelratra.android.flight.FlightResultActivity;
import com.pelratra.android.flight.FlightResultFragment;
import com.pelratra.android.flight.model.FlightLeg;
import com.pelratra.android.flight.model.FlightPrice;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.FlightSearchLeg;
import com.pelratra.android.flight.model.FlightSearchResult;
import com.pelratra.android.flight.model.comparator.FlightSearchResultComparator;
import com.pelratra.android.flight.model.filter.AirportFilter;
import com.pelratra.android.flight.model.filter.DurationFilter;
import com.pelratra.android.flight.model.filter.FilterSet;
import com.pelratra.android.flight.model.filter.PriceFilter;
import com.pelratra.android.recentsearch.controller.RecentSearchFlightController;
import com.pelratra.android.tokensession.TokenSessionController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightsController extends BaseSearchController {
	/**
	 * Single instance handed out by getInstance; the response tables and result vectors on it
	 * persist from one search to the next until doSearchCleanUp resets them.
	 */
	private static FlightsController controller = null;

	/**
	 * Lookup tables rebuilt from flat response objects in which every value was written as a
	 * string, so reading them always yields strings; jsonObjAirlines may also gain a "MULT" entry
	 * during initFiltersBoundryConditions.
	 */
	public JSONObject jsonObjAirlines = null;
	public JSONObject jsonObjAirports = null;
	public JSONObject jsonObjAirportsLayover = null;// layover airports from the response
	/**
	 * Maps each segment-set id to its object of key/value strings; stays null until a response
	 * containing "segset" is parsed.
	 */
	public JSONObject jsonObjSegSet = null;
	public JSONArray jsonArrayResults = null;

	boolean isFirstCallForResult = false;
	/**
	 * Created lazily by initFiltersBoundryConditions after the final call and dropped in
	 * searchInitiator; while it is null, runFilters keeps every result and updateResultActivity
	 * skips the filter refresh.
	 */
	private FlightFiltersController mFilterController;
	/**
	 * Reset in doSearchCleanUp and set after the first results page, so the ad requests go out
	 * once per search.
	 */
	private boolean mAdRequestSent = false; // Store whether the ad request has been sent.

	private FlightsController() {
	}

	/**
	 * Creates the instance on the first call; every later call returns that same object.
	 */
	public static FlightsController getInstance() {
		if (controller == null) {
			controller = new FlightsController();
		}
		return controller;
	}

	@Override
	protected void searchInitiator() {
		// The static filter values are reset and the old filter controller dropped before the
		// first request, so ranges from an earlier search cannot carry into this one's filters.
		FlightFiltersController.InitValues();
		mFilterController = null;
		setSortType(1);
		// With the search id cleared, getURL builds the search-id request; the answer comes back
		// asynchronously through processResponse.
		fetchNextResults();

		// Runs right after the asynchronous request is queued, so saving the history item does not
		// wait for the network.
		new RecentSearchFlightController().saveHistoryItem(FlightSearch.getSearchCurrent());
	}

	/**
	 * Fresh start of search
	 */
	@Override
	public synchronized void doSearchCleanUp() {
		// Clearing mCurrentSearchId is what makes the next getURL and parseJacksonData treat the
		// following call as the search-id request.
		mShouldDie = false;
		mCurrentCount = 0;
		mCurrentSearchId = null;

		// reset the response data, it is filled again while parsing
		jsonObjSegSet = null;
		jsonObjAirportsLayover = null;
		jsonObjAirports = null;
		jsonObjAirlines = null;

		jsonArrayResults = null;
		// Upper bound on how many results are requested; it starts at the user's preference and
		// processResponse lowers it on an HTTP 413.
		mMaximumExpectedResults = UserPreferences.getInstance().getSelectedResultSize();
		mSearchComplete = false;
		mIsFinalCall = false;
		// Starting with true makes getURL request the small default page until a response reports
		// "morepending" as false.
		mMorePending = true;
		mAdRequestSent = false;
		if (mFilterController != null) {
			mFilterController.doCleanup(false);
		}

		// The vector is reused rather than replaced, and mDisplayResults is pointed at the same
		// object until showFilterResult swaps in a filtered copy.
		if (mOrigResults == null) {
			mOrigResults = new Vector<>();
		}
		else {
			mOrigResults.clear();
		}
		mDisplayResults = mOrigResults;
	}

	@Override
	public void fetchNextResults() {
		// Compares the time elapsed since mSearchStartTime with the hard limit; within it, an
		// immediate asynchronous GET is queued with this controller as the handler, and past it
		// the search is shut down and all pending HTTP requests are cancelled.
		if (Calendar.getInstance().getTime().getTime() - mSearchStartTime < SEARCH_HARDLIMIT_MILLISECOND) {
			HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
		}
		else {
			shutdown(4);
			HttpManager.cancelAll();
		}
	}

	@Override
	public URL getURL() {
		// Returns null when there is no session or the string does not form a valid URL.
		URL url = null;
		String sUrl;
		String sessionId = TokenSessionController.getController().getSession();

		if (sessionId != null) {
			if (mCurrentSearchId == null) {
				// first call: request a new search id
				FlightSearch.getSearchCurrent().isExecuted = true;
				sUrl = Constants.FLIGHT_GET_SEARCH_ID_URL;
				sUrl += FlightSearch.getSearchCurrent().queryString();
			}
			else {
				// The page size is 10 while more results are pending; afterwards it becomes the
				// smaller of the two limits. For example, a maximum of 200 with 320 expected gives
				// 200, and a maximum of 500 with 320 expected gives 320.
				int c = 10;
				if (!mMorePending) {
					if (mMaximumExpectedResults < mTotalExpectedResults) {
						c = mMaximumExpectedResults;
					}
					else {
						c = mTotalExpectedResults;
					}
				}

				sUrl = Constants.FLGIHT_GET_SEARCH_RESULTS_URL;
				sUrl += "searchid=" + mCurrentSearchId;
				sUrl += "&c=" + c;
				// Results are always requested sorted by price, ascending.
				sUrl += "&s=price&d=up";
				sUrl += "&currency=" + Constants.CURRENCY_SELECTED.getCurrencyCode();
				// Opaque results are asked for only when inline ads are enabled.
				if (Constants.SHOWINLINEADDS) {
					sUrl += "&includeopaques=true";
				}
				if (FlightSearch.getSearchCurrent() != null) {
					FlightSearch.getSearchCurrent().setCurrentSearchID(mCurrentSearchId);
				}

				Utilities.printonConsole(sessionId, mCurrentSearchId);
			}

			// The session id is appended last, so that the text before the last "&_sid_=" is
			// exactly the URL that gets logged.
			sUrl += "&_sid_=" + sessionId;

			try {
				// log the request without the session id
				Utilities.print(sUrl.substring(0, sUrl.lastIndexOf("&_sid_=")));
				url = new URL(sUrl);
			}
			catch (MalformedURLException e) {
				Utilities.print(e);
			}
		}

		return url;
	}

	@Override
	public void processResponse(InputStream data, int http) {
		Perfy.startTimer("RESPONSE_FLIGHT");

		try {
			// A null stream shuts down with 999 and returns at once; that code makes shutdown skip
			// showing results, and the executed-count update at the end of this method does not
			// run.
			if (data == null) {
				shutdown(999);
				return;
			}

			// 413 entity too large: ask for fewer results
			if (http == 413) {
				if (mMaximumExpectedResults > mTotalExpectedResults) {
					mMaximumExpectedResults = (int) (mTotalExpectedResults * 0.90);
				}
				else {
					mMaximumExpectedResults = (int) (mMaximumExpectedResults * 0.90);
				}

				if (!mIsFinalCall) {
					fetchNextResults();
				}
				return;
			}

			JsonParser jackParser = null;
			try {
				// The stream is read through the BufferedReader returned by Dump.writeRawBuffer
				// before Jackson parses it.
				BufferedReader buff = Dump.writeRawBuffer(data, true, "fs");

				JsonFactory jfactory = new JsonFactory();
				jackParser = jfactory.createJsonParser(buff);
				parseJacksonData(jackParser);
			}
			catch (Throwable e) {
				Utilities.print(e);
				abortSearch();
				shutdown(2);
			}
			finally {
				// The parser is closed before the results are passed on, and updateParsedResults
				// always runs before doMore.
				if (jackParser != null) {
					jackParser.close();
				}
				updateParsedResults();
				doMore();
			}
		}
		catch (Throwable e) {
			Utilities.print(e);
			abortSearch();
			shutdown(2);
		}

		// Stores the total result count on the current search after every response handled here,
		// including ones that failed to parse.
		FlightSearch.getSearchCurrent().executedSearchResultCount = getTotalResultCount();
	}

	/**
	 * Called after every parsed response. Intermediate calls refresh the screen directly with
	 * mSearchComplete still false. The final call computes the filter ranges on a new thread,
	 * because that pass walks every result, and marks completion only after the ranges exist.
	 */
	private void updateParsedResults() {
		sendCleanupResultsRequest(this, getTotalResultCount());
		if (mIsFinalCall) {
			ApplicationRatingActivity.updateSearchesCount();
			new Thread() {
				@Override
				public void run() {
					try {
						initFiltersBoundryConditions();
					}
					catch (Throwable e) {
						Utilities.print(e);
					}
					// Set only after the filter ranges are built, so pushToScreen never reports a
					// complete search whose filters are still empty.
					mSearchComplete = mIsFinalCall;
					updateResultActivity();
				}
			}.start();

			// On the final call, two events are logged, each carrying the search id.
			logLocalytics("/home/flights/search");
			logLocalytics("/home/flights/results");

		}

		else {
			updateResultActivity();
		}
	}

	/**
	 * While no search id is held, the response is expected to contain one; after that, every
	 * response is a results page.
	 */
	private void parseJacksonData(JsonParser jackParser) throws Exception {
		if (mCurrentSearchId == null) {
			getSearchID(jackParser);
		}
		else {
			getResultObject(jackParser);

			if (!mAdRequestSent) {
				// request the inline and compare-to ads once per search
				sendRequestInlineAd(new InlineAdRequest().initInlineAdRequest(FlightSearch.getSearchCurrent()));
				sendRequestCompareToAd(new MobileCompareToRequest().initRequest(FlightSearch.getSearchCurrent()));
				mAdRequestSent = true;
			}
		}
	}

	/*
		Parse to get the search ID.
	 */
	private void getSearchID(JsonParser jackParser) throws Exception {

		// Expects a top-level object and walks its tokens until the input ends, a "searchid" field
		// is read, or the search is aborted.
		jackParser.nextToken();
		String tokenName = null;

		if (jackParser.getCurrentToken() == JsonToken.START_OBJECT) {
			while (!mAbortSearch) {
				jackParser.nextToken();
				tokenName = jackParser.getCurrentName();

				// getCurrentToken is null only once nextToken has run past the end of the input.
				if (jackParser.getCurrentToken() == null) { // End of object
					break; // exit from while loop
				}

				if ("searchid".equals(tokenName)) {

					// Moves from the field name onto its value; an empty id clears the field and
					// throws, which processResponse turns into an abort and a shutdown.
					jackParser.nextToken();
					mCurrentSearchId = jackParser.getText();
					if (Utilities.isEmpty(mCurrentSearchId)) {
						mCurrentSearchId = null;
						throw new Exception("Error");
					}
					break; // exit from while loop
				}
				else if ("error".equals(tokenName)) {
					if (jackParser.getText() != null && jackParser.getText().equals("true")) {
					}
					// handleSearchesError gets the parser positioned on the "error" field, and the
					// scan continues with the next token afterwards.
					handleSearchesError(jackParser);
				}
			}// end while loop
		}
	}

	/*
	  Parses the raw data into result objects stored in mOrigResults
	 */
	private void getResultObject(JsonParser jackParser) throws JsonParseException, IOException, Exception {
		// Walks the response one token at a time, using the current field name to choose the
		// handler. Handled fields consume their value. Fields that are only acknowledged with
		// continue are not skipped; their value tokens are read by this same loop on the next
		// passes.
		String tokenname = null;
		String tempValue;
		JSONObject rawJsonTrip = null;// trip to be built in this object

		while (!mAbortSearch) {

			jackParser.nextToken();
			tokenname = jackParser.getCurrentName();

			if (jackParser.getCurrentToken() == null) { // End of object
				break; // exit from while loop
			}

			/*
			   Parse data	
			 */
			if ("morepending".equals(tokenname)) {
				jackParser.nextToken();
				// getValueAsBoolean(false) yields false for any value that is not a boolean, and a
				// false value makes the next getURL request the full count.
				mMorePending = jackParser.getValueAsBoolean(false); // Set flag
				continue;
			}
			else if ("completed".equals(tokenname)) {
				jackParser.nextToken();
				mCompleted = jackParser.getValueAsBoolean(false);// Set flag
				Utilities.print("Flag: completed " + mCompleted);
				continue;
			}
			else if ("error".equals(tokenname)) {
				handleSearchesError(jackParser);
				continue;
			}
			else if ("loopcount".equals(tokenname)) {
				continue;
			}
			else if ("resultcount".equals(tokenname)) {
				jackParser.nextToken();
				try {
					// A "resultcount" that cannot be read as an int falls back to the current
					// maximum, so the page size stays bounded.
					mTotalExpectedResults = jackParser.getIntValue();
				}
				catch (Throwable e) {
					mTotalExpectedResults = mMaximumExpectedResults;
				}
				continue;
			}
			else if ("showcount".equals(tokenname)) {
				continue;
			}
			else if ("cachedresults".equals(tokenname)) {
				continue;
			}
			else if ("airports".equals(tokenname)) {// object of key/value pairs
				// getKeyValueJSON first steps from the field name onto the object, then flattens
				// it to a string that Utilities.getJsonObject turns into a JSONObject.
				tempValue = getKeyValueJSON(jackParser);
				jsonObjAirports = Utilities.getJsonObject(tempValue);
				continue;
			}
			else if ("layoverAirports".equals(tokenname)) {// object of key/value pairs
				tempValue = getKeyValueJSON(jackParser);
				jsonObjAirportsLayover = Utilities.getJsonObject(tempValue);
				continue;
			}
			else if ("airlines".equals(tokenname)) {// object of key/value pairs
				tempValue = getKeyValueJSON(jackParser);
				jsonObjAirlines = Utilities.getJsonObject(tempValue);
				continue;
			}
			else if ("summary".equals(tokenname)) {
				continue;
			}
			else if ("segset".equals(tokenname)) {// segset has inner objects so it needs more handling
				// Example: "segset":{"s1":{"a":1}} becomes {"s1":{"a":"1"}}. The outer nextToken
				// lands on the id name, and the inner loop advances to its value. An object value
				// is read through its END_OBJECT, which ends the inner loop. The outer nextToken
				// then reaches the next id, or the END_OBJECT of segset.
				jsonObjSegSet = new JSONObject();
				// segset is an object of objects, where the inner objects are key value pairs
				if (jackParser.nextToken() == JsonToken.START_OBJECT) {
					while (jackParser.nextToken() != JsonToken.END_OBJECT) { 
						String segSetId = jackParser.getText();
						JSONObject tempObject = null;
						// read the inner object of key value pairs belonging to this id
						while (jackParser.getCurrentToken() != JsonToken.END_OBJECT) {
							if (jackParser.nextToken() == JsonToken.START_OBJECT) {
								tempValue = getKeyValueJSONSegment(jackParser);
								tempObject = Utilities.getJsonObject(tempValue);
							}
						}
						// bind the id to the data found within it
						jsonObjSegSet.put(segSetId, tempObject);
					}
				}
				continue;
			}

			else if ("maxstopsall".equals(tokenname)) {
				continue;
			}
			else if ("minstopsall".equals(tokenname)) {
				continue;
			}

			else if ("currency".equals(tokenname)) {
				continue;
			}
			else if ("tripset".equals(tokenname)) {
				// Each tripset clears mOrigResults before refilling it, so the latest response
				// replaces the results stored earlier.
				String key = null;

				int ind = 0;
				FlightSearchResult result = null;

				if (jackParser.nextToken() == JsonToken.START_ARRAY) {
					// Synchronized on the controller because the synchronized display and filter
					// methods read mOrigResults from other threads.
					synchronized (this) {
						mOrigResults.clear();
					}
	
					while (jackParser.nextToken() != JsonToken.END_ARRAY) {

						if (jackParser.getCurrentToken() == JsonToken.START_OBJECT) {
							try {
								// Each trip is rebuilt as a JSONObject. codeShares and legs are
								// handled by helpers, low, maxstops and tripid are stored as text,
								// and providers and betterOptions are skipped whole with
								// skipChildren.
								rawJsonTrip = new JSONObject();
								/*
								 * Parse the trip's data into a json object
								 */
								while (jackParser.nextToken() != JsonToken.END_OBJECT) {
									key = jackParser.getCurrentName();

									if ("codeShares".equals(key)) {
										addCodeShares(key, jackParser, rawJsonTrip);
									}
									else if ("legs".equals(key)) {
										addLegs(key, jackParser, rawJsonTrip);
									}
									else if ("low".equals(key) || "maxstops".equals(key) || "tripid".equals(key)) {
										jackParser.nextToken();
										tempValue = jackParser.getText();
										rawJsonTrip.put(key, tempValue);
									}
									else if ("providers".equals(key) || "betterOptions".equals(key)) {
										//skipping for now
										jackParser.skipChildren();
									}
								}
								// ind counts only stored trips: with three trips where the second
								// has no "legs", the stored trips get indices 0 and 1, and the
								// count shown is 2.
								result = new FlightSearchResult();
								// store current search id into search result object
								result.setSearchId(mCurrentSearchId);
								result.setIndex(ind);
								result.rawJson = rawJsonTrip;

								// populate the remaining data within this result
								if (result.rawJson.has("legs")) {// trips without legs are skipped
									result.rawJsonLegs = result.rawJson.getJSONArray("legs");
									// getString fails on a trip without "tripid", and that trip is
									// then dropped by the catch below. maxstops is stored as text,
									// and getInt parses it back to a number.
									result.setTripId(result.rawJson.getString("tripid"));

									int maxStops = result.rawJson.getInt("maxstops");
									result.setMaxStops(maxStops);
									synchronized (this) {
										mOrigResults.add(result);
									}
									ind++;
								}

								//Show result search count in the title
								if (FlightResultActivity.getFragmentResult() != null) {
									FlightResultActivity.getFragmentResult().showCountDisplay(ind);
								}

							}

							catch (Throwable e) {
								Utilities.print(e);
							}

						}
					}
				}
				continue;
			}
			else {
				if (jackParser.getCurrentToken() == JsonToken.START_ARRAY) {
				}
				else if (jackParser.getCurrentToken() == JsonToken.END_ARRAY) {
				}
			}
		} // end while loop

	}

	/**
	 * Builds "legs":[{"segments":[...],"duration":"..."}] on the trip, storing each segment and
	 * the duration as the token's text. The legs array is attached before it is filled, so a leg
	 * only partly read still appears in it.
	 */
	private void addLegs(String key, JsonParser jackParser, JSONObject rawJsonTrip) throws JsonParseException, IOException, JSONException {
		String tempValue;

		JSONArray arrayLegSeg;
		if (jackParser.nextToken() == JsonToken.START_ARRAY) {
			JSONArray arrayLegs = new JSONArray();
			rawJsonTrip.put(key, arrayLegs);
			while (jackParser.nextToken() != JsonToken.END_ARRAY) {
				if (jackParser.getCurrentToken() == JsonToken.START_OBJECT) {
					JSONObject legObject = new JSONObject();
					arrayLegs.put(legObject);
					while (jackParser.nextToken() != JsonToken.END_OBJECT) {
						if ("segments".equals(jackParser.getCurrentName())) {
							arrayLegSeg = new JSONArray();
							legObject.put(jackParser.getCurrentName(), arrayLegSeg);
							if (jackParser.nextToken() == JsonToken.START_ARRAY) {
								while (jackParser.nextToken() != JsonToken.END_ARRAY) {
									tempValue = jackParser.getText();
									arrayLegSeg.put(tempValue);
								}
							}
						}
						else if ("duration".equals(jackParser.getCurrentName())) {
							jackParser.nextToken();
							legObject.put("duration", jackParser.getText());
						}
					}
				}
			}
		}
	}

	/**
	 * Builds "codeShares" as an array holding one object per "legSegments" field met. Each such
	 * object wraps the segment objects, with every value flattened to a string. Code-share objects
	 * without that field add nothing.
	 */
	private void addCodeShares(String key, JsonParser jackParser, JSONObject rawJsonTrip) throws JsonParseException, IOException, JSONException {
		JSONObject legSegObject;
		JSONArray legSegObjectArr;
		String tempValue;
		JSONObject tempObject;
		if (jackParser.nextToken() == JsonToken.START_ARRAY) {
			JSONArray arrayLegSeg = new JSONArray();
			rawJsonTrip.put(key, arrayLegSeg);
			while (jackParser.nextToken() != JsonToken.END_ARRAY) {
				if (jackParser.getCurrentToken() == JsonToken.START_OBJECT) {
					while (jackParser.nextToken() != JsonToken.END_OBJECT) {
						if ("legSegments".equals(jackParser.getCurrentName())) {
							legSegObject = new JSONObject();
							arrayLegSeg.put(legSegObject);
							legSegObjectArr = new JSONArray();
							legSegObject.put(jackParser.getCurrentName(), legSegObjectArr);
							if (jackParser.nextToken() == JsonToken.START_ARRAY) {
								while (jackParser.nextToken() != JsonToken.END_ARRAY) {
									if (jackParser.getCurrentToken() == JsonToken.START_OBJECT) {
										tempValue = getKeyValueJSONSegment(jackParser);
										tempObject = Utilities.getJsonObject(tempValue);

										legSegObjectArr.put(tempObject);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/*
	 * Builds a JSON object string from the key value pairs of the object the parser is in.
	 * All values are written as strings.
	 */
	private String getKeyValueJSONSegment(JsonParser jackParser) throws IOException, JsonParseException {
		StringBuilder tempVal = new StringBuilder();
		tempVal.append("{");
		// Each value is taken as the single token after its name, so only objects of scalar values
		// come out whole.
		while ((jackParser.nextToken()) != JsonToken.END_OBJECT) {
			if (tempVal.length() > 1) {
				tempVal.append(",");
			}
			tempVal.append("\"").append(jackParser.getText()).append("\":");
			jackParser.nextToken();
			tempVal.append("\"").append(jackParser.getText()).append("\"");
		}
		tempVal.append("}");
		return tempVal.toString();
	}

	/**
	 * Builds a JSON object string from the key value pairs of the object that follows the current field name.
	 * All values are written as strings.
	 * 
	 * @param jackParser
	 * @return the object as a JSON string
	 * @throws IOException
	 * @throws JsonParseException
	 */
	private String getKeyValueJSON(JsonParser jackParser) throws IOException, JsonParseException {
		// Same flattening as getKeyValueJSONSegment, except that the parser starts on the field
		// name and is first moved onto the object.
		StringBuilder tempVal = new StringBuilder();

		jackParser.nextToken();// move to the start of the object

		tempVal.append("{");
		while ((jackParser.nextToken()) != JsonToken.END_OBJECT) {
			if (tempVal.length() > 1) {
				tempVal.append(",");
			}
			tempVal.append("\"").append(jackParser.getText()).append("\":");
			jackParser.nextToken();
			tempVal.append("\"").append(jackParser.getText()).append("\"");
		}
		tempVal.append("}");
		return tempVal.toString();
	}

	/**
	 * Sends the message to the result screen and stops the search
	 * @param val
	 */
	@Override
	protected void shutdown(int val, Object obj) {
		// The fragment gets the code and payload first, then the search is aborted. For any code
		// other than 999, the results gathered so far are shown; with no fragment,
		// showFilterResult does nothing.
		try {
			FlightResultFragment fragmentResult = FlightResultActivity.getFragmentResult();
			if (fragmentResult != null) {
				fragmentResult.sendMessage(val, obj);
			}
			abortSearch();

			// show the results gathered so far
			if (val != 999) {
				showFilterResult(fragmentResult);
			}
		}
		catch (Throwable e) {
			Utilities.print(e);
		}
	}

	/**
	 * Update Result Activity with final results
	 */
	public synchronized void updateResultActivity() {
		// mFilterController exists only after the final-call range pass, so earlier updates just
		// show the results. The cleanup argument is true for every trip type except multi-city.
		FlightResultFragment act = FlightResultActivity.getFragmentResult();
		try {
			if (mFilterController != null) {
				mFilterController.doCleanup(!FlightSearch.getSearchCurrent().isMultiCity());
				if (act != null) {
					mFilterController.updateFilterSets(act.getApplicationContext());
				}
			}
			showFilterResult(act);
		}
		catch (Throwable e) {
			Utilities.print(e);
		}
	}

	/**
	 * Redraws with the current sort type.
	 */
	public synchronized void forceUpdateResultActivity() {
		forceUpdateResultActivity(getSortType());
	}

	/**
	 * Update Result Activity after resetting the filters, sorted by the given type
	 */
	public synchronized void forceUpdateResultActivity(int sortBy) {
		// Clears the nonstop flag and sets both nearby flags on every leg of the current search,
		// empties the filter set and rebuilds it before sorting by sortBy and redisplaying.
		FlightResultFragment act = FlightResultActivity.getFragmentResult();
		resetFlightSearchFilterOption();
		if (mFilterController != null) {
			mFilterController.cleanFilterSet();
			if (act != null) {
				mFilterController.updateFilterSets(act.getApplicationContext());
			}
		}
		setSortType(sortBy);
		showFilterResult(act);
	}

	private void resetFlightSearchFilterOption() {
		FlightSearch.getSearchCurrent().setIsNonstop(false);
		for (int i = 0; i < FlightSearch.getSearchCurrent().getLegsCount(); i++) {
			FlightSearch.getSearchCurrent().getLeg(i).getOrigin().setIsNearbyAirport(true);
			FlightSearch.getSearchCurrent().getLeg(i).getDestination().setIsNearbyAirport(true);
		}
	}

	/*
		Filter result on UI 

		return value will be filtered list of objects -> Vector
	 */
	public synchronized List<?> showFilterResult(FlightResultFragment activity) {
		// Same as the two-argument form, with the results always pushed to the screen.
		return showFilterResult(activity, true);
	}

	/**
	 * Returns null without doing anything when the search is aborted, no results exist or there is
	 * no fragment. mOrigResults is sorted in place but kept whole, and filtering builds a new
	 * vector. setupInlineAds then gets that vector through getResults, and its return becomes
	 * mDisplayResults.
	 */
	public synchronized Vector showFilterResult(FlightResultFragment activity, boolean isPushToScreen) {
		if (!mAbortSearch && mOrigResults != null && !mOrigResults.isEmpty() && activity != null) {
			try {
				Collections.sort(mOrigResults, new FlightSearchResultComparator(getSortType()));


				// run search result through filter 
				mDisplayResults = runFilters(mOrigResults);

				//insert ad into results if necessary
				mDisplayResults = setupInlineAds(getResults());

				// Push the results to the screen
				if (isPushToScreen) {
					pushToScreen(activity);
				}

				return mDisplayResults;
			}
			catch (Throwable e) {
				Utilities.print(e);
			}
		}

		return null;
	}

	/**
	 * Entries that are not FlightSearchResult are dropped. A result is kept unless some filter set
	 * rejects it. A filter set that throws leaves keepResult at its previous value, which is true,
	 * so that set counts as a pass.
	 */
	private Vector runFilters(Vector origList) {
		Vector toKeep = new Vector();

		for (Object ob : origList) {
			boolean keepResult = true;
			if (ob instanceof FlightSearchResult) {
				FlightSearchResult fsr = (FlightSearchResult) ob;

				// Run the filters to see if this one should be kept
				if (mFilterController != null) {
					Vector<FilterSet> filterSets = mFilterController.getFilterSets();

					for (FilterSet fs : filterSets) {
						try {
							keepResult = fs.keepResult(fsr);
							if (!keepResult) {
								break;
							}
						}
						catch (Throwable e) {
							Utilities.print(e);
						}
					}
				}
				// add to the list of results to display ?
				if (keepResult) {
					toKeep.add(ob);
				}
			}
		}
		return toKeep;

	}

	// Inset the inline ads into the results
	private Vector setupInlineAds(Vector combinedResults) {
		// Work tables: providers named by the ads, the results priced by each of those providers,
		// and the ad entries that will be inserted.
		HashMap<String, Vector<FlightSearchResult>> resultsByProvider = new HashMap<String, Vector<FlightSearchResult>>();
		HashSet<String> adProvider = new HashSet<String>();
		ArrayList<BaseAdDisplayResult> visibleAds = new ArrayList<BaseAdDisplayResult>();
		// Reset so that mAdsCount counts only the ad entries inserted on this pass.
		mAdsCount = 0;

		// only when ads are to be shown and the search is complete
		if (isToShowAds() && mInlineAdController != null && mInlineAdController.ads != null && isSearchCompleted()) {

			// collect the ad providers and set up a result list for each
			for (InlineAd ad : mInlineAdController.ads) {
				// Ads sharing a provider share one bucket; the put replaces it with another empty
				// vector, which is harmless because no result has been added yet.
				adProvider.add(ad.seekerProvider);
				resultsByProvider.put(ad.seekerProvider, new Vector<FlightSearchResult>());
			}

			// add each result to the lists of the ad providers that price it
			for (Object ob : combinedResults) {
				if (ob instanceof FlightSearchResult) {
					FlightSearchResult fsr = (FlightSearchResult) ob;

					if (fsr.getPrices() != null) {
						for (int i = 0; i < fsr.getPrices().length(); i++) {
							FlightPrice fp = fsr.getPricesAt(i);
							
							// A result is added once for every price from a provider with an ad,
							// so two prices from that provider put it in the bucket twice.
							if (adProvider.contains(fp.getProviderCode())) {
								resultsByProvider.get(fp.getProviderCode()).add(fsr);
							}
						}
					}
				}
			}

			// sort the result based on low price
			for (Iterator<Map.Entry<String, Vector<FlightSearchResult>>> iterator = resultsByProvider.entrySet()
					.iterator(); iterator.hasNext();) {
				Map.Entry<String, Vector<FlightSearchResult>> e = iterator.next();

				String provider = e.getKey();

				Vector<FlightSearchResult> results = e.getValue();
				// Each bucket is sorted in place by lowest price, ascending, so InlineAdDisplay
				// receives the cheapest matches first.
				Collections.sort(results, new Comparator<FlightSearchResult>() {
					@Override
					public int compare(FlightSearchResult f1, FlightSearchResult f2) {
						int p1 = f1.getLowestPrice();
						int p2 = f2.getLowestPrice();

						return (p1 < p2 ? -1 : (p1 > p2 ? 1 : 0));
					}
				});

				resultsByProvider.put(provider, results);
			}

			// now loop through all of the ads and insert it in the results they are good for
			if (mInlineAdController != null && mInlineAdController.ads != null) {
				for (InlineAd ad : mInlineAdController.ads) {
					// True only when both constants are false.
					boolean freeApp = !Constants.SHOWADDS && !Constants.KAYAKPAIDAPP ? true : false;

					// don't show the phone number ad on tablets
					if (ad.isPhoneNumberAd && Utilities.amISpecialOrTablet()) {
						continue;
					}

					boolean haveHits = resultsByProvider.containsKey(ad.seekerProvider)
							&& resultsByProvider.get(ad.seekerProvider).size() > 0 ? true : false;
					//add ad to visible ad is smart ads and have basis for the ad or it is dumb ads for a free ad user
					if ((!ad.isSmart() && freeApp) || (ad.isSmart() && haveHits == true)) {
						visibleAds.add(new InlineAdDisplay(ad, resultsByProvider.get(ad.seekerProvider)));
					}
				}
			}

			// get compare to ads
			if (compareToAdController.compareTos != null) {
				for (MobileCompareToAdDisplay c2 : compareToAdController.compareTos) {
					// Each compare-to group with at least one entry becomes its own display entry.
					if (c2.compareTos.size() > 0) {
						visibleAds.add(new MobileCompareToAdDisplay(c2.compareTos));
					}
				}
			}

			// sort visible ads by descending score
			Collections.sort(visibleAds, new Comparator() {
				@Override
				public int compare(Object o, Object o2) {
					BaseAdDisplayResult b1 = (BaseAdDisplayResult) o;
					BaseAdDisplayResult b2 = (BaseAdDisplayResult) o2;

					double adScore1 = b1.adScore();
					double adScore2 = b2.adScore();

					return (adScore1 > adScore2 ? -1 : (adScore1 < adScore2 ? 1 : 0));
				}
			});

			// add the ads to the result list		
			int index = 0;
			for (Object ad : visibleAds) {
				if (index > combinedResults.size()) {
					break;
				}

				combinedResults.add(index, ad);
				index += InlineAdDisplay.INLINE_ADS_INTERVAL;
				mAdsCount++;
			}

			// Filler entries follow every 15 positions from where the ads stopped, or one is
			// appended when that point lies beyond the end. With 20 entries and index 8, one
			// filler goes in at 8, and 23 exceeds 21, so the loop ends.
			if (index > combinedResults.size()) {
				combinedResults.add(new GoogleAdDisplay());
				mAdsCount++;
			}
			else {
				while (index < combinedResults.size()) {
					combinedResults.add(index, new GoogleAdDisplay());
					index += 15;
					mAdsCount++;
				}
			}
		}
		else {
			if (isSearchCompleted()) {
				// Same filler placement from position 0 when no ads qualify.
				combinedResults = addGoogleResults(combinedResults, 0);
			}
		}

		return combinedResults;
	}

	/**
	 * Example: 31 results get fillers at 0, 15 and 30, since the size grows with each insert and
	 * 45 exceeds 34. An empty list gets none, because 0 is neither greater nor less than 0.
	 */
	private Vector addGoogleResults(Vector combinedResults, int start_index) {

		if (start_index > combinedResults.size()) {
			combinedResults.add(new GoogleAdDisplay());
			mAdsCount++;
		}
		else {
			while (start_index < combinedResults.size()) {
				combinedResults.add(start_index, new GoogleAdDisplay());
				start_index += 15;
				mAdsCount++;
			}
		}

		return combinedResults;
	}

	/**
	 * inserts the results into the screen
	 * @param fragment
	 */
	private void pushToScreen(FlightResultFragment fragment) {
		if (fragment != null) {
			// The completion flag comes with the count of unfiltered results, followed by message
			// 0 carrying the displayed vector.
			fragment.setSearchComplete(mSearchComplete, mOrigResults.size());
			fragment.sendMessage(0, mDisplayResults);
		}
	}

	/*
		Sets the price, duration and airport boundaries of the filters from the results
	 */
	public synchronized void initFiltersBoundryConditions() {
		// Widens the static price and duration bounds and fills the per-leg airport tables from
		// every stored result. Bounds start from whatever the static fields already hold and are
		// only ever widened here.
		if (mFilterController == null) {
			mFilterController = new FlightFiltersController();
		}

		boolean isHaveMult = false;
		// Adds at most one "MULT" airline entry, and only when the response's airline table lacked
		// it and some result uses that code, so the airline filter can list it.
		if (jsonObjAirlines != null) {
			isHaveMult = jsonObjAirlines.has("MULT");
		}

		for (Object ob : mOrigResults) {
			if (ob instanceof FlightSearchResult) {
				FlightSearchResult sr = (FlightSearchResult) ob;

				// not in list then add
				if (!isHaveMult && sr.getAirlineCode().equals("MULT")) {
					if (jsonObjAirlines == null) {
						jsonObjAirlines = new JSONObject();
					}
					try {
						jsonObjAirlines.put(sr.getAirlineCode(), sr.getAirlinesName(Utilities.getContext()));
						isHaveMult = true;//one MULT is enough
					}
					catch (JSONException e1) {
						Utilities.print(e1);
					}
				}

				// Price
				if (sr.getLowestPrice() < 999999.0F) {
					int intPrice = sr.getLowestPrice();
					if (PriceFilter.LowestPrice > intPrice) {
						PriceFilter.LowestPrice = intPrice;
					}
					if (PriceFilter.HighestPrice < intPrice) {
						PriceFilter.HighestPrice = intPrice;
					}

					// The controller receives the running bounds after each result, so its final
					// values cover every result.
					if (mFilterController != null) {
						mFilterController.setPriceFilterValues(PriceFilter.LowestPrice, PriceFilter.HighestPrice);
					}
				}

				// Duration
				int size = 0;
				if (sr.getLegs() != null) {
					size = sr.getLegs().length();
				}
				FlightLeg currentLeg = null;
				int currentLegDuration;
				
				Hashtable<String, String> allowedAirportDepart = null;
				Hashtable<String, String> allowedAirportReturn;
				Hashtable<String, String> airportsTemp;

				// save all the information in the leg to the correct filter
				for (int i = 0, legCurrentIndex = 0; i < size; i++) {
					currentLeg = sr.getLeg(i);
					currentLegDuration = currentLeg.getDuration();

					// Durations at or above 999999 are left out, like prices.
					if (currentLegDuration < 999999) {
						if (DurationFilter.MinDuration > currentLegDuration) {
							DurationFilter.MinDuration = currentLegDuration;
						}
						if (DurationFilter.MaxDuration < currentLegDuration) {
							DurationFilter.MaxDuration = currentLegDuration;
						}

						if (mFilterController != null) {
							mFilterController.setDurationFilterValues(DurationFilter.MinDuration,
									DurationFilter.MaxDuration);
						}
					}

					// Airports
					if (AirportFilter.departAirports.size() > legCurrentIndex) {
						allowedAirportDepart = AirportFilter.departAirports.elementAt(legCurrentIndex);
					}
					else {
						allowedAirportDepart = null;
					}

					if (allowedAirportDepart == null) {
						allowedAirportDepart = new Hashtable<String, String>();

						AirportFilter.departAirports.addElement(allowedAirportDepart);

						allowedAirportReturn = new Hashtable<String, String>();
						AirportFilter.returnAirports.addElement(allowedAirportReturn);
					}
					else {
						allowedAirportReturn = AirportFilter.returnAirports.elementAt(legCurrentIndex);
					}

					// For a round trip, JFK→LAX out and LAX→JFK back gives depart[0]={JFK},
					// return[0]={LAX}, return[1]={LAX} and depart[1]={JFK}, so each table holds
					// one city across both legs. Other trips put departures in depart and arrivals
					// in return at the leg's index. Airport names come from jsonObjAirports, with
					// the code used when a name is absent.
					airportsTemp = allowedAirportDepart;
					if (FlightSearch.getSearchCurrent().isRoundTrip()) {
						if (legCurrentIndex + 1 == 1) {
							airportsTemp = allowedAirportDepart;
						}
						else {
							airportsTemp = allowedAirportReturn;
						}
					}

					String valueString = currentLeg.getDepartureAirport();
					if (airportsTemp != null && !airportsTemp.containsKey(valueString)) {
						airportsTemp.put(valueString, jsonObjAirports != null ? jsonObjAirports.optString(valueString,
								valueString) : valueString);
					}

					valueString = currentLeg.getArrivalAirport();
					airportsTemp = allowedAirportReturn;
					if (FlightSearch.getSearchCurrent().isRoundTrip()) {
						if (legCurrentIndex + 1 == 1) {
							airportsTemp = allowedAirportReturn;
						}
						else {
							airportsTemp = allowedAirportDepart;
						}
					}

					if (airportsTemp != null && !airportsTemp.containsKey(valueString)) {
						airportsTemp.put(valueString, jsonObjAirports != null ? jsonObjAirports.optString(valueString,
								valueString) : valueString);
					}

					legCurrentIndex++;
				}
			}
		}
	}

	/**
	 * Shows the stored results again with the current filters.
	 * @param activity
	 */
	public void updateFilterSet(FlightResultFragment activity) {
		showFilterResult(activity);
	}

	/**
	 * A multi-city title uses the first leg's origin and the last leg's destination; the other
	 * trip types use the search's own origin and destination codes.
	 */
	public String getDialogTitle(Context context) {
		FlightSearch fs = FlightSearch.getSearchCurrent();
		String title;

		if (fs.isMultiCity()) {
			FlightSearchLeg leg1 = fs.getLeg(0);
			FlightSearchLeg leg2 = fs.getLeg(fs.getLegs().size() - 1);

			title = String.format(context.getString(R.string.dialog_multicity_details),
					leg1.getOrigin().getAirportCode(), leg2.getDestination().getAirportCode());

		}
		else if (fs.isRoundTrip()) {
			title = String.format(context.getString(R.string.dialog_twocity_details),
					fs.getOrigin().getAirportCode(), fs.getDestination().getAirportCode());

		}
		else {
			title = String.format(context.getString(R.string.dialog_onecity_details),
					fs.getOrigin().getAirportCode(), fs.getDestination().getAirportCode());
		}
		return title;

	}

	public String getDialogTitle(Context context, FlightSearchResult fsr) {
		FlightSearch fs = FlightSearch.getSearchCurrent();
		String title;
		// Only multi-city is told apart; every other trip type shares the second format, filled
		// with the search's origin and destination codes.
		if (fs.isMultiCity()) {
			FlightSearchLeg leg1 = fs.getLeg(0);
			FlightSearchLeg leg2 = fs.getLeg(fs.getLegs().size() - 1);

			title = String.format(context.getString(2131428484),
					leg1.getOrigin().getAirportCode(), leg2.getDestination().getAirportCode());

		}
		else {
			title = String.format(context.getString(2131428483),
					fs.getOrigin().getAirportCode(), fs.getDestination().getAirportCode());

		}
		return title;

	}

	// Update the display dialog text
	public String getDialogSubTitle(Context context) {
		FlightSearch fs = FlightSearch.getSearchCurrent();
		String subtitle;

		// The subtitle shows the first and last departure dates for multi-city, departure to
		// return for a round trip, and the departure date alone otherwise.
		if (fs.isMultiCity()) {
			FlightSearchLeg leg1 = fs.getLeg(0);
			FlightSearchLeg leg2 = fs.getLeg(fs.getLegs().size() - 1);

			subtitle = Utilities.dateFormat(leg1.getDepartureDateRawLong(), context.getString(R.string.date_format));
			subtitle += " - "
					+ Utilities.dateFormat(leg2.getDepartureDateRawLong(), context.getString(R.string.date_format));
		}
		else if (fs.isRoundTrip()) {
			subtitle = Utilities.dateFormat(fs.getDepartureDateRawLong(), context.getString(R.string.date_format));
			subtitle += " - "
					+ Utilities.dateFormat(fs.getReturnDateRawLong(), context.getString(R.string.date_format));
		}
		else {
			subtitle = Utilities.dateFormat(fs.getDepartureDateRawLong(), context.getString(R.string.date_format));
		}
		return subtitle;

	}

	// Update the display dialog text
	public String getDialogBody(Context context) {
		FlightSearch fs = FlightSearch.getSearchCurrent();
		String body;

		if (fs.isMultiCity()) {
			String iterations = "";
			String airports;
			FlightSearchLeg leg1;

			// If each leg formats as "A-B", three legs give "A-B, B-C, C-D, ". The trailing two
			// characters are removed, then the last comma is replaced, giving "A-B, B-C and C-D".
			for (Iterator iter = fs.getLegs().iterator(); iter.hasNext();) {
				leg1 = (FlightSearchLeg) iter.next();

				iterations += String.format(context.getString(R.string.dialog_multicity_outboundTripIteration),
						leg1.getOrigin().getCityNameShort(), leg1.getDestination().getCityNameShort())
						+ ", ";
			}
			iterations = iterations.substring(0, (iterations.length() - 2));
			// join the last two legs with "and" instead of a comma
			if (fs.getLegsCount() > 1) {
				airports = iterations.substring(0, (iterations.lastIndexOf(','))) + " "
						+ context.getString(R.string.and) + iterations.substring(iterations.lastIndexOf(',') + 1);
			}
			else {
				airports = iterations;
			}

			body = String.format(context.getString(R.string.dialog_multicity_outbound), airports);

		}
		else if (fs.isRoundTrip()) {
			body = String.format(context.getString(R.string.dialog_roundtrip_outbound), fs.getOrigin()
					.getCityNameShort(), fs.getDestination().getCityNameShort());

		}
		else {
			body = String.format(context.getString(R.string.dialog_oneway_outbound), fs.getOrigin().getCityNameShort(),
					fs.getDestination().getCityNameShort());
		}
		
		return body;

	}

	public String getDialogBody(Context context, FlightSearchResult fsr) {
		FlightSearch fs = FlightSearch.getSearchCurrent();
		String body;

		if (fs.isMultiCity()) {
			String iterations = "";
			String airports;
			FlightSearchLeg leg1;

			// Same leg joining as getDialogBody; the formats here also take the result's airline
			// name and its lowest price with a currency prefix.
			for (Iterator iter = fs.getLegs().iterator(); iter.hasNext();) {
				leg1 = (FlightSearchLeg) iter.next();

				iterations += String.format(context.getString(R.string.dialog_multicity_outboundTripIteration),
						leg1.getOrigin().getCityNameShort(), leg1.getDestination().getCityNameShort())
						+ ", ";
			}
			iterations = iterations.substring(0, (iterations.length() - 2));
			// join the last two legs with "and" instead of a comma
			if (fs.getLegsCount() > 1) {
				airports = iterations.substring(0, (iterations.lastIndexOf(','))) + " "
						+ context.getString(R.string.and) + iterations.substring(iterations.lastIndexOf(',') + 1);
			}
			else {
				airports = iterations;
			}

			body = String.format(context.getString(R.string.dialog_multicity_result), airports,
					fsr.getAirlinesName(context), getCurrencySelected().getCurrencyCode() + fsr.getLowestPrice());
			
		}
		else if (fs.isRoundTrip()) {
			body = String.format(context.getString(R.string.dialog_roundtrip_result), fs.getOrigin()
					.getCityNameShort(), fs.getDestination().getCityNameShort(), fsr.getAirlinesName(context),
					getCurrencySelected().getCurrencyCode() + fsr.getLowestPrice());

		}
		else {
			body = String.format(context.getString(R.string.dialog_result_oneway), fs.getOrigin().getCityNameShort(),
					fs.getDestination().getCityNameShort(), fsr.getAirlinesName(context),
					getCurrencySelected().getCurrencySymbol() + fsr.getLowestPrice());
		}
		return body;

	}

	/**
	 * Generate email Subject and message for user and send as email
	 * @param context - calling activity
	 */
	public MailSearch emailToUser(Context context) {
		// Any exception raised while building leaves the subject and content empty, and a
		// MailSearch is still returned.
		String sDir;
		String subject = "";
		String content = "";
		try {
			FlightSearch fs = FlightSearch.getSearchCurrent();
			String dateString;
			String fContent;
			String fOrigin;
			// Example: 1 gives "1 passenger", 2 gives "2 passengers".
			String fTravellers = fs.getPassenger() + " "
					+ (fs.getPassenger() > 1 ? context.getString(R.string.passengers) : context
							.getString(R.string.passenger));

			sDir = Constants.KAYAK_URL + "/flights/";
			if (fs.isMultiCity()) {
				FlightSearchLeg leg1 = fs.getLeg(0);
				FlightSearchLeg leg2 = fs.getLeg(fs.getLegs().size() - 1);

				dateString = Utilities.dateFormat(leg1.getDepartureDateRawLong(),
						context.getString(R.string.date_format));
				dateString += " - "
						+ Utilities.dateFormat(leg2.getDepartureDateRawLong(),
								context.getString(R.string.date_format));

				subject = String.format(context.getString(R.string.send_multicity_email_subject), fs
						.getHeaderDisplayLocation(
								" " + context.getString(R.string.to) + " ", ", "),
						dateString);

				// location, travellers, cabin, date range, application name
				fContent = context.getString(R.string.send_multicity_email_template);
				fOrigin = fs.getHeaderDisplayLocation(" " + context.getString(R.string.to) + " ", ", ");
				content = String.format(fContent, fOrigin, fTravellers, fs.getCabinDisplayName(context), dateString,
					      Utilities.getApplicationName());

				// Each leg appends its own path to sDir with no return date, so every leg ends in
				// "/". For example, origin JFK nearby, LAX not nearby and departure D add
				// "JFK,nearby-LAX/D/".
				for (FlightSearchLeg leg : fs.getLegs()) {
					String origin = leg.getOrigin().getAirportCode();
					boolean originNearby = leg.getOrigin().isNearbyAirport();
					String dest = leg.getDestination().getAirportCode();
					boolean destNearby = leg.getDestination().isNearbyAirport();
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String dateDepart = sdf.format(leg.getDepartureDateRaw());
					String dateReturn = null;
					sDir = getCashedSearchUrl(sDir, origin, originNearby, dest, destNearby, dateDepart, dateReturn);

				}

			}
			else {
				dateString = Utilities.dateFormat(fs.getDepartureDateRaw().getTime(), context
						.getString(R.string.date_format));
				// The return date appears in the text for any trip that is not one-way, while the
				// URL below adds it only for round trips.
				if (!fs.isOneway()) {
					dateString += " " + context.getString(R.string.round_to) + " "
							+ Utilities.dateFormat(fs.getReturnDateRaw().getTime(),
									context.getString(R.string.date_format));
				}

				subject = String.format(context.getString(R.string.send_email_subject), fs.getOrigin()
						.getAirportCode(), fs.getDestination().getAirportCode(), dateString);

				// origin city, destination city, direction, travellers, cabin, dates, application name
				fContent = context.getString(R.string.send_email_template);
				fOrigin = fs.getOrigin().getCityNameMedium();
				String fDestination = fs.getDestination().getCityNameMedium();
				String fDirection = (fs.isOneway() ? context.getString(R.string.one_way) : context.getString(R.string.round_trip));

				content = String.format(fContent, fOrigin, fDestination, fDirection, fTravellers,
						fs.getCabinDisplayName(context), dateString, Utilities.getApplicationName());

				String origin = fs.getOrigin().getAirportCode();
				boolean originNearby = fs.getOrigin().isNearbyAirport();
				String dest = fs.getDestination().getAirportCode();
				boolean destNearby = fs.getDestination().isNearbyAirport();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String dateDepart = sdf.format(fs.getDepartureDateRaw());

				String dateReturn = null;
				if (fs.isRoundTrip()) {
					dateReturn = sdf.format(fs.getReturnDateRaw());
				}
				sDir = getCashedSearchUrl(sDir, origin, originNearby, dest, destNearby, dateDepart, dateReturn);

			}

			// The search URL and the signature are appended after the formatted body.
			content += String.format(context.getString(R.string.send_search_url), sDir);

			content += Utilities.stringFormat(context, R.string.send_search_sign,
					 Utilities.getApplicationName());
		}
		catch (IllegalFormatException e) {
			e.printStackTrace();
			subject = "";
			content = "";
		}
		catch (Exception e) {
			e.printStackTrace();
			subject = "";
			content = "";
		}

		return MailSearch.getInstance(context, subject, content, true, true);

	}

	// Appends origin, destination and dates of one search leg to the url
	private String getCashedSearchUrl(String url, String origin, boolean originNearby,
			String dest, boolean destNearby, String dateDepart, String dateReturn) {
		String sUrl = "" + url;
		sUrl += origin;
		if (originNearby) {
			sUrl += ",nearby";
		}

		sUrl += "-" + dest;
		if (destNearby) {
			sUrl += ",nearby";
		}
		sUrl += "/" + dateDepart + "/";
		if (dateReturn != null) {
			sUrl += dateReturn;
		}
		return sUrl;
	}

	// Appends origin, destination and dates of one search leg to the url
	private String getCashedSearchResultUrl(String url, String origin, boolean originNearby,
			String dest, boolean destNearby, String dateDepart, String dateReturn) {
		// Builds the same path as getCashedSearchUrl and is used for the result URLs.
		String sUrl = "" + url;
		sUrl += origin;
		if (originNearby) {
			sUrl += ",nearby";
		}

		sUrl += "-" + dest;
		if (destNearby) {
			sUrl += ",nearby";
		}
		sUrl += "/" + dateDepart + "/";
		if (dateReturn != null) {
			sUrl += dateReturn;
		}
		return sUrl;
	}

	/**
	 * The route is appended leg by leg. Outside round trips the route already ends in "/", so the
	 * cabin name is added straight after it; a round trip ends in its return date, so "/" is added
	 * first. More than one passenger adds "/Nadults", for example "/3adults".
	 */
	public String getFlightSearchUrl() {
		String sUrl = Constants.KAYAK_URL + "/flights#/";
		FlightSearch fs = FlightSearch.getSearchCurrent();
		FlightSearchLeg leg1;
		FlightSearchLeg leg2;
		String dateDepart;
		String origin;
		String dest;
		boolean originNearby;
		boolean destNearby;

		if (fs.isMultiCity()) {
			leg1 = fs.getLeg(0);
			leg2 = fs.getLeg(fs.getLegs().size() - 1);

			for (FlightSearchLeg leg : fs.getLegs()) {
				origin = leg.getOrigin().getAirportCode();
				originNearby = leg.getOrigin().isNearbyAirport();
				dest = leg.getDestination().getAirportCode();
				destNearby = leg.getDestination().isNearbyAirport();

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				dateDepart = sdf.format(leg.getDepartureDateRaw());

				String dateReturn = null;
				sUrl = getCashedSearchResultUrl(sUrl, origin, originNearby, dest, destNearby, dateDepart,
						dateReturn);
			}
		}
		else {
			origin = fs.getOrigin().getAirportCode();
			originNearby = fs.getOrigin().isNearbyAirport();
			dest = fs.getDestination().getAirportCode();
			destNearby = fs.getDestination().isNearbyAirport();

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			dateDepart = sdf.format(fs.getDepartureDateRaw());

			String dateReturn = null;
			if (fs.isRoundTrip()) {
				dateReturn = sdf.format(fs.getReturnDateRaw());
			}
			sUrl = getCashedSearchResultUrl(sUrl, origin, originNearby, dest, destNearby, dateDepart, dateReturn);

		}

		if (fs.getCabinName() != "economy") {
			if (!fs.isRoundTrip()) {
				sUrl += fs.getCabinName();
			}
			else {
				sUrl += "/" + fs.getCabinName();
			}
		}

		if (fs.getPassenger() > 1) {
			sUrl += "/" + fs.getPassenger() + "adults";
		}
		return sUrl;
	}

	/**
	 * Same as getFlightSearchUrl, with "/f" and the result's trip id inserted before the passenger
	 * segment.
	 */
	public String getFlightUrl(FlightSearchResult fsr) {
		String sUrl = Constants.KAYAK_URL + "/flights#/";
		FlightSearch fs = FlightSearch.getSearchCurrent();
		FlightSearchLeg leg1;
		FlightSearchLeg leg2;
		String dateDepart;
		String origin;
		String dest;
		boolean originNearby;
		boolean destNearby;

		if (fs.isMultiCity()) {
			leg1 = fs.getLeg(0);
			leg2 = fs.getLeg(fs.getLegs().size() - 1);

			for (FlightSearchLeg leg : fs.getLegs()) {
				origin = leg.getOrigin().getAirportCode();
				originNearby = leg.getOrigin().isNearbyAirport();
				dest = leg.getDestination().getAirportCode();
				destNearby = leg.getDestination().isNearbyAirport();

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				dateDepart = sdf.format(leg.getDepartureDateRaw());

				String dateReturn = null;
				sUrl = getCashedSearchResultUrl(sUrl, origin, originNearby, dest, destNearby, dateDepart,
						dateReturn);
			}
		}
		else {
			origin = fs.getOrigin().getAirportCode();
			originNearby = fs.getOrigin().isNearbyAirport();
			dest = fs.getDestination().getAirportCode();
			destNearby = fs.getDestination().isNearbyAirport();

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			dateDepart = sdf.format(fs.getDepartureDateRaw());

			String dateReturn = null;
			if (fs.isRoundTrip()) {
				dateReturn = sdf.format(fs.getReturnDateRaw());
			}
			sUrl = getCashedSearchResultUrl(sUrl, origin, originNearby, dest, destNearby, dateDepart, dateReturn);

		}

		if (fs.getCabinName() != "economy") {
			if (!fs.isRoundTrip()) {
				sUrl += fs.getCabinName();
			}
			else {
				sUrl += "/" + fs.getCabinName();
			}
		}
		sUrl += "/f" + fsr.getTripId();

		if (fs.getPassenger() > 1) {
			sUrl += "/" + fs.getPassenger() + "adults";
		}
		return sUrl;

	}

	/**
	 * Generate email subject and message for a single flight result
	 * 
	 * @param context
	 * @param fsr
	 * @return the mail to send
	 */
	public MailSearch emailToUser(Context context, FlightSearchResult fsr) {
		String subject = "";
		String content = "";

		try {
			FlightSearch fs = FlightSearch.getSearchCurrent();

			String dateString;
			String currencyCode = " (" + getCurrencySelected().getCurrencyCode() + ")";

			String s = Constants.KAYAK_URL + "/flights#/";

			if (fs.isMultiCity()) {
				FlightSearchLeg leg1 = fs.getLeg(0);
				FlightSearchLeg leg2 = fs.getLeg(fs.getLegs().size() - 1);
				dateString = Utilities.dateFormat(leg1.getDepartureDateRawLong(),
						context.getString(R.string.date_format));
				dateString += " - "
						+ Utilities.dateFormat(leg2.getDepartureDateRawLong(),
								context.getString(R.string.date_format));
			}
			else {
				dateString = Utilities.dateFormat(fs.getDepartureDateRaw().getTime(), context
						.getString(R.string.date_format));
				if (!fs.isOneway()) {
					dateString += " " + context.getString(R.string.round_to) + " "
							+ Utilities.dateFormat(fs.getReturnDateRaw().getTime(),
									context.getString(R.string.date_format));
				}
			}

			String airline;
			String places;

			// A missing airline code, a code containing "MULT" or no legs all count as multiple
			// airlines; otherwise the first leg's airline is named.
			if (fsr.getAirlineCode() == null || fsr.getAirlineCode().indexOf("MULT") >= 0
					|| fsr.getLegs() == null || fsr.getLegs().length() <= 0) {
				airline = context.getString(R.string.multiple_airlines);
				places = "";
			}
			else {
				airline = fsr.getLeg(0).getAirlineName(context);
				AirlineInfo aInfo = Airline.getAirlines().getAirlineInfo(fsr.getLeg(0).getAirlineCode());
				if (aInfo == null || aInfo.getSiteDisplay().equals("")) {
					places = "";
				}
				else {
					places = "";
				}
			}

			String str;

			if (fs.isMultiCity()) {
				str = String
						.format(context.getString(R.string.send_multicity_email_subject_result), fs
								.getHeaderDisplayLocation(" " + context.getString(R.string.to) + " ", ", "),
								airline);
			}
			else {
				str = String.format(context.getString(R.string.send_email_subject_result), fs.getOrigin()
						.getAirportCode(), fs.getDestination().getAirportCode(), airline);
			}

			// add the price when there is one
			if (!(fsr.getLowestPrice() >= 999999.0F)) {
				str += " " + context.getString(R.string.send_price_flying) + " " + fsr.getLowestPrice()
						+ currencyCode;
			}
			subject = str;

			if (fs.isMultiCity()) {
				content = Utilities
						.stringFormat(context, R.string.send_multicity_email_template_result, fs
								.getHeaderDisplayLocation(" " + context.getString(R.string.to) + " ", ", "),
								dateString, Utilities.getApplicationName());
			}
			else {
				content = Utilities.stringFormat(context, R.string.send_email_template_result,
						fs.isOneway() ? context.getString(R.string.one_way) : context
								.getString(R.string.round_trip), fs.getOrigin().getCityNameShort(), fs
								.getOrigin().getAirportCode(), fs.getDestination().getCityNameShort(), fs
								.getDestination().getAirportCode(), dateString,
						Utilities.getApplicationName());
			}

			if (fsr.getLowestPrice() >= 999999.0F) {
				content += Utilities.stringFormat(context, R.string.send_result_flying,
						airline + places);
			}
			else {
				content += Utilities.stringFormat(context, R.string.send_result_low, fsr.getLowestPrice()
						+ currencyCode, airline + places);
			}

			// details of each leg
			for (int leg = 0; fsr.getLegs() != null && leg < fsr.getLegs().length(); leg++) {
				FlightLeg flightLeg = fsr.getLeg(leg);
				AirlineInfo airlineInfo = Airline.getAirlines().getAirlineInfo(flightLeg.getAirlineCode());
				if (airlineInfo == null) {
					String displayName = flightLeg.getAirlineName(context);
					airlineInfo = new AirlineInfo(flightLeg.getAirlineCode(), displayName, "", "", "");
				}

				content += Utilities.stringFormat(context, R.string.send_flight_leg_result, airlineInfo
						.getName(), flightLeg.getDepartureAirport(), Utilities.getUtils().getDateString(
						flightLeg.getDepartureAt(), Utilities.getDateTimeFormat(R.string.date_time_format)),
						flightLeg.getArrivalAirport(), Utilities.dateFormat(
								flightLeg.getArrivalAt(), Utilities.getDateTimeFormat(R.string.date_time_format)));
			}

			// Mentions the other results only when more than one exists; for example, 5 total
			// gives 4.
			if (getTotalResults() - 1 > 0) {
				content += Utilities
						.stringFormat(context, R.string.send_result_more, getTotalResults() - 1);
			}

			String url = getFlightUrl(fsr);
			content += Utilities.stringFormat(context, 2131428466, url);

		}
		catch (IllegalFormatException e) {
			e.printStackTrace();
			subject = "";
			content = "";
		}
		catch (Exception e) {
			e.printStackTrace();
			subject = "";
			content = "";
		}

		return MailSearch.getInstance(context, subject, content, true, true);
	}

	/**
	 * Stores the current search id on the search before sending a net-log event carrying it; any
	 * failure here is ignored, so logging never interrupts result handling.
	 */
	private void logLocalytics(String tag) {
		try {
			if (FlightSearch.getSearchCurrent() != null) {
				FlightSearch.getSearchCurrent().setCurrentSearchID(mCurrentSearchId);
			}
			EventsTracker.getInstance(Utilities.getContext());
			EventsTracker.netLog(Utilities.getContext(), tag, "searchid", mCurrentSearchId);
		}
		catch (Exception e) {
		}
	}
}
