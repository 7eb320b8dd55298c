package com.pelratra.android.airport.controller;

import android.os.Message;

import com.pelratra.android.airport.AirportFragment;
import com.pelratra.android.airport.model.AirportAmenityInfo;
import com.pelratra.android.airport.model.AirportComparator;
import com.pelratra.android.airport.model.AirportInfo;
import com.pelratra.android.airport.model.AirportRowData;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.communication.file.Dump;
import com.pelratra.android.common.controller.BaseController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * Singleton holding the airport list. Each AirportInfo also carries that airport's cached
 * amenities list.
 */
public class AirportController extends BaseController implements HttpService {

	private Vector<AirportInfo> _results;

	private boolean abortSearch = false;

	private boolean isDataLoaded = false;

	private static AirportController _controller = null;

	/** Default Constructor */
	private AirportController() {
		this._results = new Vector();
	}

	/** Singleton Method used to get AirportController Object */
	public static AirportController getController() {

		if (_controller == null) {

			// Created on the first call; later calls return the same instance.
			_controller = new AirportController();

		}
		return _controller;
	}

	/** This Method is used to start the search process */
	public void startSearch() {

		Vector<AirportInfo> tempResults = null;

		// isDataLoaded is set only after a server response. Until then, every call reloads the
		// list from the DB.
		if (!isDataLoaded) {

			tempResults = DBCodes.LoadAirports();

			// 604800000 ms = 7 days × 24 h × 60 min × 60 s × 1000 ms. The list counts as stale
			// once the time since the saved timestamp exceeds this.
			boolean isOlderThanAWeek = Calendar.getInstance().getTime()
					.getTime() - Utilities.loadTimeStampFor(
					Utilities.getContext(), "airport_list_timestamp") > 604800000L;

			// check if we need to refresh the airport list
			if (tempResults == null || tempResults.size() == 0
					|| isOlderThanAWeek) {

				// we need to refresh - get the list from the server
				abortSearch = false;

				HttpManager mng = HttpManager.getInstance();
				mng.serveRequest(this, getURL(), Constants.HTTP_GET,
						HttpManager.IMMEDIATE_ASYNC);

				return;
			} else {

				// we didnt need to refresh, so use tempResults
				if (_results.size() > 0) {

					for (AirportInfo tempAirInfo : tempResults) {
						String code = tempAirInfo.getCityCode();

						// found a match, transfer the amenities list to the new
						// vector

						for (AirportInfo airInfo : _results) {

							if (code.equals(airInfo.getCityCode())) {
								tempAirInfo.setAmenitiesList(airInfo
										.getAmenitiesList());

								break;
							}
						}
					}

					// now we transferred all the amenities, we can clear the
					// old vector
					_results.clear();
				}

				// From here on, _results holds exactly the list loaded from the DB.
				_results.addAll(tempResults);
			}
		}

		populateAirports();
	}

	public URL getURL() {

		URL url = null;

		try {
			url = new URL(Constants.GET_AIRPORT_LIST_URL);

		} catch (MalformedURLException e) {
			url = null;
		}

		return url;
	}

	public void abortSearch() {
		abortSearch = true;
	}

	/**
	 * Matching is case-insensitive. An unknown code gets a placeholder airport whose names are the
	 * code itself. This keeps amenities fetched before the airport list loads, and the placeholder
	 * shows up in the list.
	 */
	public void setAmenitiesList(String cityCode,
			Vector<AirportAmenityInfo> amenitiesList) {

		AirportInfo airportObj;

		int flag = -1;

		if (getResults() == null || getResults().size() == 0)
			_results = new Vector<AirportInfo>();

		if (getResults() != null && cityCode != null) {

			for (int i = 0; i < getResults().size(); i++) {
				if (cityCode.equalsIgnoreCase(getResults().get(i)
						.getCityCode())) {
					flag = i;
					break;
				}
			}

			if (flag == -1) {
				airportObj = new AirportInfo();
				airportObj.setCityCode(cityCode);
				airportObj.setCityName(cityCode);
				airportObj.setCityFullName(cityCode);
				airportObj.setAmenitiesList(amenitiesList);
				getResults().add(airportObj);

			} else {

				airportObj = getResults().get(flag);

				if (airportObj != null) {
					airportObj.setAmenitiesList(amenitiesList);
				}
			}
		}
	}

	/**
	 * Returns null for a null code or an unknown airport. Callers treat null and an empty list the
	 * same way.
	 */
	public Vector<AirportAmenityInfo> getAmenitiesList(String cityCode) {
		AirportInfo airportObj;
		Vector<AirportAmenityInfo> airportList = null;

		int flag = -1;

		if (getResults() != null && cityCode != null) {

			for (int i = 0; i < getResults().size(); i++) {
				if (cityCode.equalsIgnoreCase(getResults().get(i)
						.getCityCode())) {
					flag = i;
					break;
				}
			}

			if (flag != -1) {
				airportObj = getResults().get(flag);
				if (airportObj != null) {
					airportList = airportObj.getAmenitiesList();
				}
			}
		}

		return airportList;
	}

	/** Processes the original request */
	public void processResponse(InputStream dataStream,
			int anErrorThatIsUnknown) {

		if (dataStream != null) {

			try {

				BufferedReader buff = Dump.writeRawBuffer(dataStream,
						true, "airports");

				if (buff != null) {

					parseSearchData(buff);
				}

			} catch (Throwable t) {

				Utilities.print(t);
				// Rows parsed before the failure stay in _results. They are still displayed below
				// but not persisted.
				abortSearch();
			}

			// Save data to both Cache and DB
			if (_results != null && _results.size() > 0)
				isDataLoaded = true;

			populateAirports();
			// The timestamp is saved even when parsing added nothing, but not when the read failed
			// or was aborted. After a save the next refresh waits a week unless the DB list is empty.
			if (!abortSearch)
				persistAirports();
		}
	}

	/**
	 * Each line is code|full name|name, for example "X|Y|Z". A line with fewer fields throws and
	 * is skipped by the catch below. If the code already exists, its full name may still be
	 * updated first.
	 */
	private void parseSearchData(BufferedReader buff) throws IOException {

		AirportInfo airport;

		String s = null;

		int sLength = 0;
		// Only airports present before this parse are checked for duplicates, and the match is
		// case-sensitive. A code repeated within one response is added twice.
		int totalLength = _results.size();

		/**
		 * Iterate through the airport list in the file until its done
		 * or user has asked to abort the search
		 */

		s = buff.readLine();

		while (s != null && !abortSearch) {

			sLength = (s == null ? 0 : s.length());

			if (sLength > 0) {

				String[] arr = Utilities.split(s, "|");

				if (arr.length > 0) {

					try {

						// Extracted the various properties of the airports
						String cityCode = arr[0]
								.trim();

						airport = null;
						// Check if the code already exists in the airpot list
						for (int i = 0; i < totalLength; i++) {
							airport = _results.get(i);
							if (cityCode.equals(airport.getCityCode())) {
								break;
							}
							airport = null;
						}

						if (airport == null) {
							airport = new AirportInfo();
							airport.setCityCode(cityCode); 
							airport.setCityFullName(arr[1]
									.trim());
							airport.setCityName(arr[2]
									.trim());
							_results.add(airport);

						} else {

							// Update the existing city with leatest data from
							// server
							airport.setCityFullName(arr[1]
									.trim());
							airport.setCityName(arr[2]
									.trim());
						}

					} catch (Throwable t) {
						Utilities.print(t);
					}

				}

			}

			s = buff.readLine();
		}

	}

	/** Ask the Activity to Display the results */
	private void populateAirports() {

		AirportFragment introPane;

		// retrieve the instance of the airport fragment
		introPane = AirportFragment.getCurrentInstance();

		// Without a fragment instance nothing is displayed, though _results still holds the data.
		if (introPane != null) {

			// sort the airport list
			AirportComparator comparator = new AirportComparator();
			// A sorted copy is used, so the order of _results itself is unchanged.
			AirportInfo[] alpha = _results
					.toArray(new AirportInfo[0]);
			Arrays.sort(alpha, comparator);
			String prevChar = "";

			List<AirportRowData> mItems = new ArrayList<AirportRowData>();

			AirportInfo info;
			String firstChar;
			AirportRowData aiGroup, row;
			
			//only paint the group headers when not in special mode
			boolean addGroupTags=(!AirportFragment.getCurrentInstance().isSpecialMod);

			for (int local = 0; local < alpha.length; local++) {

				info = alpha[local];
				
				if (addGroupTags){

				// A header row starts whenever the upper-cased first character changes. A blank
				// city name throws here.
				firstChar = info.getCityName().trim().substring(0, 1)
						.toUpperCase();
				if (!firstChar.equalsIgnoreCase(prevChar)) {
					aiGroup = new AirportRowData(firstChar);
					mItems.add(aiGroup);
					prevChar = firstChar;
				}

				}
				row = new AirportRowData(info);
				row.setSelectable(true);
				mItems.add(row);
			}

			introPane.sendMessage(mItems);

		}
	}

	public void getMatchingAirports(String filter, String prevFilter,
			boolean addGroupTags) {

		ArrayList<AirportInfo> alist;

		int loopCount = 0;
		AirportRowData aiGroup, row;

		// build an array of matching airports

		if (_results == null) {
			alist = new ArrayList<AirportInfo>();
		} else {

			// filter must be non-null. An empty filter keeps every airport; otherwise the name or
			// code must contain it, ignoring case.
			if (filter.length() == 0) {

				alist = new ArrayList<AirportInfo>(_results);

			} else {

				// remove non-matching airport from the
				// list
				alist = new ArrayList<AirportInfo>();
				for (AirportInfo ai : _results) {
					if (ai.getCityName().toLowerCase()
							.indexOf(filter.toLowerCase()) >= 0
							|| ai.getCityCode().toLowerCase()
									.indexOf(filter.toLowerCase()) >= 0) {
						alist.add(ai);
					}
				}
			}

		}

		// sort the list
		Collections.sort(alist, new AirportComparator());

		String prevChar = "";

		// build the list of airports
		List<AirportRowData> mItems = new ArrayList<AirportRowData>();

		AirportInfo info;
		String firstChar;

		Message message = Message.obtain();
		message.obj = mItems;

		if (filter.equals("")) {

		}

		// loopCount is never changed, so arg1 is always 0.
		message.arg1 = loopCount;

		for (int local = 0; local < alist.size(); local++) {

			info = alist.get(local);

			
			if (addGroupTags){

			firstChar = info.getCityName().substring(0, 1).toUpperCase();
			if (!firstChar.equalsIgnoreCase(prevChar)) {
				aiGroup = new AirportRowData(firstChar);
				mItems.add(aiGroup);
				prevChar = firstChar;
			}

			}
			
			
			row = new AirportRowData(info);
			row.setSelectable(true);
			mItems.add(row);
		}

		AirportFragment.getCurrentInstance().sendMessage(message);

	}

	// Save timestamp and data to the DB

	public void persistAirports() {

		Utilities.saveTimeStampFor(Utilities.getContext(),
				"airport_list_timestamp");

		DBCodes.SaveAirports();

	}

	/** This function returns list of airports */
	public Vector<AirportInfo> getResults() {
		return _results;
	}

}
