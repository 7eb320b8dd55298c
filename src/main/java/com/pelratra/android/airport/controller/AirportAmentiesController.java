package com.pelratra.android.airport.controller;

import com.pelratra.android.airport.filter.FilterSet;
import com.pelratra.android.airport.model.AirportAmenityInfo;
import com.pelratra.android.airport.model.AirportAmenityRowData;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.controller.BaseController;
import com.pelratra.android.common.view.tab.BaseDialogFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Serves the amenities of one airport code. A non-empty list already cached in AirportController
 * is reused; otherwise the list is fetched over HTTP, parsed, cached, filtered and sent to the
 * fragment.
 */
public class AirportAmentiesController extends BaseController implements HttpService {

	private String cityCode;
	private boolean abortSearch = false;
	private Vector<AirportAmenityInfo> _results;
	private AirportFilterController _airportFiltersController;
	BaseDialogFragment frag = null;

	public AirportAmentiesController(BaseDialogFragment act) {
		frag = act;
		this._results = new Vector();

	}

	public void updateFragmentReference(BaseDialogFragment act) {
		frag = act;
	}

	/**
	 * This function gets the airport details .
	 * 
	 * @param param
	 *            String represents the code of the airport
	 */

	synchronized public void getAirportDetails(String param) {

		// processResponse, getURL and parseSearchData all read cityCode when they run. A response
		// is processed under this object's lock, so a new request waits until it is done.
		cityCode = param;

		/* reset filter when request to parse results for a new city code is made */
		_airportFiltersController = null;

		/** do we already have a matching list for this airport ?? */
		AirportController airportCtrl = AirportController.getController();
		Vector<AirportAmenityInfo> amenitiesVector = airportCtrl
				.getAmenitiesList(cityCode);

		// An empty cached list counts as no cache, so an airport whose last fetch gave nothing is
		// fetched again.
		if (amenitiesVector != null && amenitiesVector.size() > 0) {

			//there is a previous array of amenities - use it
			abortSearch = false;
			// This shares the Vector held in the AirportController cache rather than copying it.
			_results = amenitiesVector;
			// The filter controller must exist before updateResultActivity, or no filter sets are
			// built. Its constructor also makes it the running instance.
			_airportFiltersController = new AirportFilterController(this);
			updateResultActivity();

		} else {

			abortSearch = false;
			// A fresh Vector lets parseSearchData append only this response's rows.
			final Vector<AirportAmenityInfo> requested = this._results = new Vector();
			HttpManager mng = HttpManager.getInstance();
			// Only the latest request's response is used; an earlier one still running is ignored.
			mng.serveRequest(new HttpService() {
				public void processResponse(InputStream dataStream, int responseCode) {
					synchronized (AirportAmentiesController.this) {
						if (_results == requested)
							AirportAmentiesController.this.processResponse(dataStream, responseCode);
					}
				}

				public URL getURL() {
					return AirportAmentiesController.this.getURL();
				}
			}, getURL(), Constants.HTTP_GET,
					HttpManager.IMMEDIATE_ASYNC);
		}
	}

	public URL getURL() {

		URL url = null;

		try {
			url = new URL(Constants.GET_AIRPORT_AMENITIES_URL + "apcode="
					+ cityCode);

		} catch (MalformedURLException e) {
			url = null;
		}

		return url;
	}

	public void cancel() {
		abortSearch();
	}

	public void abortSearch() {
		abortSearch = true;
	}

	/** Processes the original request */
	synchronized public void processResponse(InputStream dataStream,
			int anErrorThatIsUnknown) {

		if (dataStream != null) {
			BufferedReader buff = new BufferedReader(new InputStreamReader(
					dataStream));

			if (buff != null) {
				try {
					parseSearchData(buff);
					/** Bind to filter after the data parsing is done */
					if (_airportFiltersController == null)
						_airportFiltersController = new AirportFilterController(
								this);

				} catch (Throwable t) {
					// After a failure, the rows parsed so far are dropped, so the list cached below
					// is empty and is fetched again. abortSearch then makes showFilterResult return
					// without sending anything.
					Utilities.print(t);
					_results.clear();
					abortSearch();
				}
			}
			/** Save data to the airport cache */

			// A load cancelled for a new request drops its rows as a failure does, so the airport
			// is fetched again rather than served from a partial list.
			if (abortSearch)
				_results.clear();
			AirportController airportCtrl = AirportController.getController();
			// The list is cached even when it is empty.
			airportCtrl.setAmenitiesList(cityCode, _results);

			/** Update Filters/Sorters and Results Activity */
			updateResultActivity();
		}
	}

	/**
	 * Each line is one amenity with fields split on "||". Each field is key=value, and the key
	 * maps to a code of 1 to 8 in Constants.airportAmenitesElements.
	 */
	private void parseSearchData(BufferedReader buff) throws IOException {
		String s;
		int sLength, command;
		String commandString=null;

		Integer cmd;
		String valueString=null;

		s = buff.readLine();
		while (s != null && !abortSearch) {

			sLength = (s == null ? 0 : s.length());

			if (sLength > 0) {

				String[] arr = Utilities.split(s, "||");
				
				//do we have anything to do?
				if (arr.length>0)
				{
				AirportAmenityInfo airport = new AirportAmenityInfo();
				airport.setAirportCode(cityCode);

				for (int i = 0; i < arr.length; i++) {
					s = arr[i];

					/** Extract Command and the Actual Value from the line */
					if (s != null && s.length()>0){
						int index = s.indexOf('=');
						// A field without '=' is all key with a null value. The boolean setters
						// then get false, and the string setters get null.
						if (index < 0) {
							index = s.length();
							valueString = null;
							commandString = s.substring(0, index);

						} else {
							commandString = s.substring(0, index);
							// The value starts after the first '=' and is trimmed, but the key is
							// not. For example, "k= a=b " gives key "k" and value "a=b".
							valueString = s
									.substring(
											commandString.length() + 1,
											s.length()).trim();
						}
					}

					/**
					 * If command is not empty parse the response based on the
					 * commands
					 */
					if (commandString != null) {
						command = -1;
						cmd = (Integer) Constants.airportAmenitesElements
								.get(commandString);
						// An unmapped key leaves command at -1, so no case matches and the field
						// is ignored.
						if (cmd != null)
							command = cmd;
						switch (command) {
						case 1:
							airport.setZone1(valueString);
							break;
						case 2:
							airport.setZone2(valueString);
							break;
						case 3:
							airport.setServiceName(valueString);
							break;
						case 4:
							airport.setPreSecurityBoolean(Boolean
									.parseBoolean(valueString));
							break;
						case 5:
							airport.setFoodBoolean(Boolean
									.parseBoolean(valueString));
							break;
						case 6:
							airport.setShopBoolean(Boolean
									.parseBoolean(valueString));
							break;
						case 7:
							airport.setServiceBoolean(Boolean
									.parseBoolean(valueString));
							break;
						case 8:
							airport.setCategories(valueString);
							break;
						}

					}

				}

				// The row is added even when none of its keys was recognised.
				_results.add(airport);
				}
			}

			s = buff.readLine();
		}

	}

	/**
	 * cleanFilterSet rebuilds every option table, so earlier option selections are dropped. The
	 * second updateFilterSets only re-adds keys that already exist, so it changes nothing.
	 */
	synchronized public void updateResultActivity() {
		if (_airportFiltersController != null) {

			// update the filterset contents
			_airportFiltersController.cleanFilterSet();
			_airportFiltersController.updateFilterSets();
		}

		// Apply filter/Sorting to result
		showFilterResult();
	}

	/**
	 * This function applies the filters to the search results . This is Hashtable contents as the String key and corresponding filterer object
	 * , each filterers' "keepResult" is updated for every airport.
	 */

	synchronized public void showFilterResult() {

		// The flag is cleared only by getAirportDetails, so an aborted load pushes nothing until
		// the next request.
		if (abortSearch || _results == null || frag == null)

			return;

		List<AirportAmenityRowData> items = new ArrayList<AirportAmenityRowData>();
		AirportAmenityInfo aar;
		int lc = 0;

		/** Update the Airport Adapter still activity is alive */
		for (int location = 0; location < _results.size(); location++) {
			aar = _results.get(location);
			try {
				lc = addToAdapter(items, aar, lc);
			} catch (OutOfMemoryError e) {
				// On OutOfMemoryError, the rows built so far are still sent.
				break;
			}
		}

		int count = 0;
		if (_results != null) {
			count = _results.size();
		}

		pushToScreen(count, items);
	}

	private int addToAdapter(List<AirportAmenityRowData> adapter,
			AirportAmenityInfo aar, int lc) {
		FilterSet fs;
		AirportAmenityRowData fr;
		// This needs _airportFiltersController to be set before any non-empty result list is
		// shown.
		Vector filterSets = _airportFiltersController.getFilterSets();
		fr = new AirportAmenityRowData(aar);

		boolean keepResult = true;

		// A row is kept only if every set keeps it, and the first rejection ends the check. A set
		// that throws is logged and counts as keeping the row.
		for (int i = 0; i < filterSets.size(); i++) {
			fs = (FilterSet) filterSets.elementAt(i);
			try {
				keepResult = fs.keepResult(aar);
				if (keepResult == false) {
					break;
				}
			} catch (Throwable t) {
				Utilities.print(t);
			}
		}

		if (keepResult) {
			adapter.add(fr);
			lc++;
		}
		return lc;
	}

	private void pushToScreen(int count, List<AirportAmenityRowData> aList) {

		// add the list to the fragment
		if (frag != null) {
			frag.sendMessage(0, aList);
		}

	}

	/**
	 * This function returns a vector contains result from search
	 * 
	 * @return vector contains result from search
	 */
	public Vector<AirportAmenityInfo> getResults() {
		return _results;
	}

	/**
	 * This is false until a filter controller exists.
	 */
	public boolean isFilterApplied(String _option) {

		boolean r = false;

		if (_airportFiltersController != null)

		{
			r = _airportFiltersController.isFilterApplied(_option);
		}

		return r;
	}

}
