/*
 * Singleton that fetches airline fee data, keeps a one-week cache of it, and fills the fee list in
 * AirlinesFeeActivity or refreshes the fee detail in AirlinesActivity. startSearch, only on the US
 * server, reuses a fresh non-empty saved Vector; otherwise it puts the list into searching mode
 * and asks HttpManager to fetch getURL asynchronously, with the body coming back through
 * processResponse. parse reads the body either with Jackson into a JSONArray handled by
 * parseJSONResponse, or as newline-separated command/value text handled by parseSearchData. Both
 * rebuild _results, which is saved with a new timestamp only after a clean parse and then pushed
 * to the UI by populateAirlines and notifyActivity. abortSearch raises flags that stop text
 * parsing and block saving.
 */
package com.pelratra.android.airlines.controller;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fasterxml.jackson.datatype.jsonorg.JsonOrgModule;
import com.pelratra.android.airlines.Airline;
import com.pelratra.android.airlines.AirlineDetailActivity;
import com.pelratra.android.airlines.AirlinesFeeActivity;
import com.pelratra.android.airlines.model.AirlineFeesTextListAdapter;
import com.pelratra.android.airlines.model.AirlineInfo;
import com.pelratra.android.airlines.model.AirlineInfoComparator;
import com.pelratra.android.airlines.model.AirlineInfoFee;
import com.pelratra.android.airlines.model.AirlineRowData;
import com.pelratra.android.airlines.tab.AirlinesActivity;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import org.apache.http.util.EncodingUtils;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.MappingJsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Controls Airline fee fetchs.
 */
public class AirlineFeesController extends BaseController implements HttpService {
	
	/**
	 * Created on the first getController call and shared by every caller after that.
	 */
	private static AirlineFeesController _controller = null;
	
	public static AirlineFeesController getController() {
		if (_controller == null) {
			_controller = new AirlineFeesController();
		}
		return _controller;
	}
	
	/**
	 * Static and shared: cleared just before a request is sent, and set again when parsing ends,
	 * when a null stream arrives, or by abortSearch.
	 */
	private static boolean isSearchComplete = false;
	private boolean _die = false;
	private boolean abortSearch = false;
	/**
	 * Holds either the cached Vector or the last parse result; fillAdapter and getAirlineInfo read
	 * it.
	 */
	private Vector<AirlineInfo> _results = new Vector<AirlineInfo>();
	
	/**
	 * Scratch array filled by getResultObject and consumed by parseJSONResponse; parse's finally
	 * block clears it so the next response starts empty.
	 */
	private JSONArray feesJSONArray = null;
	
	//Private Constructor...
	private AirlineFeesController() {
		
	}
	
	/** (non-Javadoc)
	 * @see com.pelratra.android.common.communication.HttpService#getURL()
	 */
	public URL getURL()  {
		
		URL url = null;
		
		try {	
			
			// The same flag selects the Jackson branch in parse.
			String jacksonMask = Constants.JACKSON_ENABLED ? "?mask=json" : ""; 
			
			// A malformed URL is swallowed, so null is returned.
			url = new URL(Constants.GET_AIRLINES_FEES + jacksonMask);
			
		}
		catch(MalformedURLException ex) { }
		
		return url;
	}
	
	/**
	 * parseSearchData checks abortSearch and _die before each line, and parse refuses to save
	 * while either is set; startSearch clears both.
	 */
	public void abortSearch() {

		abortSearch = true;
		isSearchComplete = true;
		_die = true;
 	
	}

	public void startSearch(boolean cancelAll, AirlineFeesTextListAdapter textListAdap) {
		
		if (Utilities.isUSServer()) {
			
			_results = null;
			if (_results == null || _results.size() == 0) {
				_die = false;
				abortSearch = false;
				
				//Use the persisted data unless it is more than a week old
				Date date = Calendar.getInstance().getTime();
				// Elapsed milliseconds since the saved timestamp are compared with the window; a
				// null or empty load from DBCodes falls through to a network request, the same as
				// an expired or missing cache.
				if ((date.getTime() - Utilities.loadTimeStampFor(Utilities.getContext(), 
						"AIRLINEFEEFETCH_TIMESTAMP")) <= 604800000L && 
						Utilities.checkExistence(Utilities.getContext(), "AIRLINEFEEFETCH")) {						
					@SuppressWarnings("unchecked")
					Vector<AirlineInfo> results =  (Vector<AirlineInfo>)DBCodes.load(Utilities.getContext(), "AIRLINEFEEFETCH");
					if (results != null && results.size() > 0) {
						_results = results;			
						populateAirlines();
					} 
					else {
						_results = new Vector<AirlineInfo>();
						
						// cancelAll drops pending HttpManager requests before this one is queued.
						if (cancelAll) {
							HttpManager.cancelAll();
						}
						
						// true puts the list fragment into searching mode until
						// notifyActivity(false) runs it.
						this.notifyActivity(true);
						isSearchComplete = false;
						HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
					}
				}
				else {
					
					if (cancelAll) {
						HttpManager.cancelAll();
					}
					
					this.notifyActivity(true);
					isSearchComplete = false;
					HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_GET, 
							HttpManager.IMMEDIATE_ASYNC);
				}
				
			}	
		}
		
	}
	
	/** (non-Javadoc)
	 * @see com.pelratra.android.common.communication.HttpService#processResponse(java.io.InputStream, int)
	 */
	public synchronized void processResponse(InputStream dataStream, int responseCode) {

		try {	
			// Called by HttpManager with the response body; anything escaping parse is only
			// printed.
			parse(dataStream);
		}
		catch(Exception ex) {
			
			Utilities.print(ex);
			
		}
	}
	
	private void parse(InputStream dataStream) throws IOException {
	
		// No body: the search is marked complete and the UI refreshed, but _results is left as it
		// was and nothing is saved.
		if (dataStream == null) {
			
			isSearchComplete = true;
			
			//Notify the Airlines Main Thread...
			notifyActivity(false);

		} 
		else {

			boolean parsed = false;

			if (Constants.JACKSON_ENABLED) {
				
				JsonParser jackParser = null;

				try {

					//Create the Buffered Stream...
					BufferedReader buff = Dump.writeRawBuffer(dataStream, true, "fes");

					//create jackson mapper to parse JSON objects into Java objects
					ObjectMapper mapper = new ObjectMapper();

					//register the standard module to handle the built-in Json parsing..			
					mapper.registerModule(new JsonOrgModule());

					// Registering JsonOrgModule is what lets readValueAs in getResultObject
					// produce org.json JSONObject values.
					MappingJsonFactory jfactory = new MappingJsonFactory(mapper);
					jackParser = jfactory.createJsonParser(buff);			

					parseJacksonData(jackParser);
					
					// The array stays null when the body does not start with "["; parsed then
					// stays false, so nothing is saved but the old _results are still shown.
					if (feesJSONArray != null) {
						
						parseJSONResponse(feesJSONArray);
						parsed = true;
			
					}	
				}
				catch(JsonGenerationException e){
					Utilities.print(e);	
				}
				catch(JsonMappingException e){
					Utilities.print(e);	
				}
				catch(IOException e){
					Utilities.print(e);
				}
				catch(Throwable e){
					Utilities.print(e);
				}
				finally {
					if (jackParser != null) {
						jackParser.close();					
					}
					if (feesJSONArray != null) {
						feesJSONArray = null;
					}
				}

			}

			else {	

				BufferedReader buff = null;
				StringBuilder buffer = new StringBuilder();	

				try {				

					buff = Dump.writeRawBuffer(dataStream, true, "fes");
	
					if (buff != null) {
						
						String line = buff.readLine();
						
						while (line != null) {
							
							// line.getBytes() encodes with the platform default charset and the
							// bytes are decoded as UTF-8; the newline is re-added because
							// parseSearchData splits on it.
							buffer.append(EncodingUtils.getString(line.getBytes(), "UTF-8"));		
							buffer.append('\n');	
							line = buff.readLine();
	
						}
						
						super.closeReader(buff);
	
	
						 // Emptied first so the text parse replaces earlier results instead of
						 // adding to them.
						 _results = new Vector<AirlineInfo>();
						 parseSearchData(buffer.toString());
						 parsed = true;
						
					}
	
				}

				catch (final Throwable ex){

					if (Constants.DEBUG) {
						ex.printStackTrace();
					}

					super.closeReader(buff);
					// Any failure in the text branch raises the abort flags, which block the save
					// below while populateAirlines still runs.
					abortSearch();

				}

			}

			// Runs after either branch only when parsing completed, and restarts the
			// one-week cache window.
			if (parsed && !abortSearch && !_die) {
				DBCodes.save(Utilities.getContext(), "AIRLINEFEEFETCH", _results);
				Utilities.saveTimeStampFor(Utilities.getContext(), "AIRLINEFEEFETCH_TIMESTAMP");
			}

			// Marked complete before the UI is refreshed.
			isSearchComplete = true;

			//Paint the airlines and notify the UI...
			populateAirlines();
			
		}
			
	}

	/**
	 * Each element needs "airline" and "code" strings and a "categories" object whose keys map to
	 * arrays of objects with "description" and "moreInfoUrl". A missing field throws JSONException
	 * up to parse, leaving the airlines read so far in _results with parsed false. For example,
	 * categories {"MEALS":[{...}]} gives one fee of type "MEALS" on that airline.
	 */
	private void parseJSONResponse(JSONArray feesJSONArr) throws JSONException {
		
		if ((feesJSONArr != null) && feesJSONArr.length() > 0) {
			
			AirlineInfo currentResult = null;
			String airlineName;
			
			_results = new Vector<AirlineInfo>();
			JSONObject airlineFeeObject;
			int length = feesJSONArr.length();
		
			for (int n = 0; n < length; n++) {

				airlineFeeObject = (JSONObject)feesJSONArr.get(n);

				if (airlineFeeObject != null) {
					
					currentResult = null;
					
					airlineName = airlineFeeObject.getString("airline");
			
					String airlineCode = airlineFeeObject.getString("code");
					
					Airline airlines = Airline.getAirlines();
					if (airlines != null) {
						// A known airline from Airline.getAirlines is reused by code; otherwise a
						// new AirlineInfo carries only the name and code.
						currentResult = airlines.getAirlineInfo(airlineCode);
					}
					
					if (currentResult == null) {
						currentResult = new AirlineInfo(airlineName, airlineCode, "", "", ""); //Other fields unknown!
					}
					
					JSONObject categoriesObject = airlineFeeObject.getJSONObject("categories");
					
					if (categoriesObject != null) {
					
						@SuppressWarnings("unchecked")
						Iterator<String> keys = categoriesObject.keys();

						while (keys.hasNext()) {
							String key = keys.next();							
		
							JSONArray array = categoriesObject.optJSONArray(key);	
							if (array != null) {	
								for (int i = 0; i < array.length(); i++) {
										
									JSONObject feeInfoObject = (JSONObject)array.get(i);
									
									if (currentResult != null) {
										AirlineInfoFee currentFee = new AirlineInfoFee();
										// Unlike the text path, the fee type here is the category
										// key string.
										currentFee.setType(key);
										currentFee.setDescription(feeInfoObject.getString("description"));
										currentFee.setURL(feeInfoObject.getString("moreInfoUrl"));										
										currentResult.setFees(currentFee.getType(), currentFee);
										
									}
								}
							}
						}
					}

					_results.add(currentResult);
	
				}
				
			}
	
		}
		
	}

	private void parseJacksonData(JsonParser jackParser) throws Exception {
		getResultObject(jackParser);
	}
	
	/**
	 * Reads the first token and handles only a top-level array: each object element becomes a
	 * JSONObject in feesJSONArray, other elements are skipped, and reading stops at the closing
	 * "]" or at end of input.
	 */
	private void getResultObject(JsonParser jackParser)
			throws JsonParseException, IOException, Exception {
		
		jackParser.nextToken();
	
		if (jackParser.getCurrentToken() != null) {
			// Only a top-level array "[" of fee objects is read
			if (jackParser.getCurrentToken() == JsonToken.START_ARRAY) {

				feesJSONArray = new JSONArray();

				while (jackParser.nextToken() != JsonToken.END_ARRAY) {

					if (jackParser.getCurrentToken() == null) {
						break;
					}

					// Read fees...
					if (jackParser.getCurrentToken() == JsonToken.START_OBJECT) {
						JSONObject airlineFeeObject = jackParser.readValueAs(JSONObject.class);
						feesJSONArray.put(airlineFeeObject);
					}
				}
			}
		}

	}

	/**
	 * Works through the text one '\n'-terminated line at a time. A line that is itself a key of
	 * airlineFeeElements is a command with empty value; otherwise it splits at the first space, so
	 * "cmd two words" gives command "cmd" and value "two words". Name must come before code, code
	 * before a fee start, and a fee start before its type, description and URL.
	 */
	private void parseSearchData(String searchData) throws IOException {

		AirlineInfo currentResult = null;
		AirlineInfoFee currentFee = null;
		String airlineName = "";
		
		String command = "";
		String value = "";
		String afComplete = searchData;

		int lastIndex = 0;
		int lineMarker = afComplete.indexOf((int)'\n', lastIndex);

		while (lineMarker > -1 && !abortSearch && !_die) {
	
			String s = TextUtils.substring(afComplete, lastIndex, lineMarker);
			
			command = "";
			value = "";
		
			lastIndex = lineMarker + 1;
			
			final int sLength = ((s != null) ? s.length() : 0);	
			
			if (sLength > 0) {
	
				//See if the string is one of the commands...
				if (Constants.airlineFeeElements.containsKey(s)) {
					command = s;
				} 
				else {
					//See if the string is of type --- <command> <value> or <command>	
					final int index = s.indexOf((int)' ');
					
					// A lone word that is not a known command gets a null value and is skipped
					// below.
					if (index < 0) { //command followed by nothing
						command = s.substring(0, s.length());	
						value = null;	
					} 
					else {	
						command = s.substring(0, index);	
						value = s.substring(command.length()+1, s.length()).trim(); 									
					}
	
				}
			
			}
	
			if (command != null && value != null) {
						
				//*****************************************************************************************************************
				//Okay, we have commands and values,lets parse them...START
				int commandInt = -1;
	
				// Commands missing from airlineFeeElements keep commandInt at -1, which matches no
				// case.
				Integer cmd = (Integer)Constants.airlineFeeElements.get(command);
	
				if (cmd != null) {
					commandInt =  cmd.intValue();
				} 
	
				switch (commandInt) {			
					
					// Stored only for use by the next code line when that code is not a known
					// airline.
					case 1:
						
						airlineName = value;
						break;
						
					case 2: {
						
						String airlineCode = value;
						currentResult = null;

						Airline airlines = Airline.getAirlines();
						if (airlines != null) {
							currentResult = airlines.getAirlineInfo(airlineCode);
						}
						if (currentResult == null) {
							currentResult = new AirlineInfo(airlineName, airlineCode, "", "", "");
						}
						// One AirlineInfo is added per code line, including repeated codes.
						_results.add(currentResult);

						break;
						
					}
					case 3: {

						currentFee = null;
						
						// A fee is started only while an airline is current, so fee lines after a
						// reset are ignored.
						if (currentResult != null) {
							currentFee = new AirlineInfoFee();
						}

						break;

					}
					case 4: {
						
						if (currentFee != null) {
							
							// MEALS, PETS, MINORS and SEATING map to types 1 to 4 and anything
							// else to 0. The fee is registered at once, so later description and
							// URL lines update the same object.
							if (value.equals("MEALS")) {
								currentFee.setType(1);
								
							} else if (value.equals("PETS")) {
								currentFee.setType(2);
								
							} else if (value.equals("MINORS")) {
								currentFee.setType(3);
								
							} else if (value.equals("SEATING")) {
								currentFee.setType(4);
								
							} else {
								currentFee.setType(0);
							}
													
							currentResult.setFees(currentFee.getType(), currentFee);
	
						}
	
						break;
	
					}										
					case 5:		
						
						if (currentFee != null) {
	
							// The value's default-charset bytes are decoded again as UTF-8.
							String valueString = new String(value.getBytes(), "utf-8");
							currentFee.setDescription(valueString);
	
						}
		
						break;

					case 6:		
						
						if (currentFee != null) {
							currentFee.setURL(value);
						}
		
						break;

					case 8: {
						
						// Clears the current airline and fee, so fee lines are ignored until the
						// next code line.
						currentResult = null;
						currentFee = null;							
						break;

					}
	
				}
				//*****************************************************************************************************************
				//Okay, we have commands and values,lets parse them...END
		
			}
			
			lineMarker = afComplete.indexOf((int)'\n', lastIndex);	
		}	
		
	}

	/**
	 * Three outcomes. With a list fragment that has an adapter, the adapter is refilled and the
	 * list fragment is run. If instead AirlinesActivity shows a fee detail fragment, that fragment
	 * is only notified. Otherwise AirlineDetailActivity, if any, is told the search is complete.
	 * Exceptions are swallowed.
	 */
	private void populateAirlines() {

		try {

			//Grab the Airlines activity and update its list-view...
			AirlineFeesTextListAdapter adapterToFill = null;
			
			if (AirlinesFeeActivity.getCurrentInstance() != null && 
				AirlinesFeeActivity.getFragmentAirlineFee() != null && 
				AirlinesFeeActivity.getFragmentAirlineFee().getListAdapter() != null) { //Single Activity
			
				adapterToFill = AirlinesFeeActivity.getFragmentAirlineFee().getListAdapter();
				
			} 
			else if (AirlinesActivity.getCurrentInstance() != null && 
					 AirlinesActivity.getFragmentAirlineFeeDetail() != null) {
				
				notifyActivity(false);
				return;
				
			}
			
			if (adapterToFill != null) {
				
				fillAdapter(adapterToFill);
				
				//Notify FEES Fragment...
				notifyActivity(false);
				
			}
			else {
				
				if (AirlineDetailActivity.getCurrentInstance() != null) {
					AirlineDetailActivity.getCurrentInstance().setSearchComplete(true);					
				}
				
			}
			
		}
		catch (Exception ex) {
		
		}

	}
	
	/**
	 * With an AirlinesFeeActivity present, true enters searching mode and false runs the list
	 * fragment. Otherwise an AirlinesActivity detail fragment leaves searching mode and runs
	 * whatever the flag is.
	 */
	private void notifyActivity(boolean flag) {
				
		try {
		
			//Grab the Airlines activity and update its list-view...
			if (AirlinesFeeActivity.getCurrentInstance() != null) {
				
				if (AirlinesFeeActivity.getFragmentAirlineFee() != null) {
					
					if (flag) {
						AirlinesFeeActivity.getFragmentAirlineFee().indicateSearchingMode(flag);
					}
					else {
						AirlinesFeeActivity.getFragmentAirlineFee().run();
					}
					
				}

			}
			else if (AirlinesActivity.getCurrentInstance() != null && 
					 AirlinesActivity.getFragmentAirlineFeeDetail() != null) {
				
				AirlinesActivity.getFragmentAirlineFeeDetail().indicateSearchingMode(false);	
				AirlinesActivity.getFragmentAirlineFeeDetail().run();
				
			}
		}
		catch (Exception ex) {
			
		}
	}
	
	/**
	 * Sorts a copy of _results with AirlineInfoComparator(2) and adds one selectable row per
	 * airline. Outside special mode, a non-selectable header row is added whenever the upper-cased
	 * first letter changes, so "Alpha", "Apex", "Bravo" give headers "A" and "B".
	 */
	private void fillAdapter(AirlineFeesTextListAdapter adapterToFill) {
		
		AirlineInfoComparator comparator;
		String prevChar = "";
		
		if (adapterToFill != null) {
			
			//Empty the Adapter...
			adapterToFill.removeAll();
			
			if (_results != null && (adapterToFill.getCount() != _results.size())) {
				
				comparator = new AirlineInfoComparator(2);
				if (_results != null) {
					
					AirlineInfo[] aiArray = _results.toArray(new AirlineInfo[0]);
					Arrays.sort(aiArray, comparator);
	
					for (int i = 0; i < aiArray.length; i++) {
						
						AirlineInfo info = aiArray[i];
						
						//Add a section header whenever the first letter changes
						if (!adapterToFill.isSpecialMode()) {	
						
							String firstChar =  info.getName().substring(0, 1).toUpperCase();
							if (!firstChar.equalsIgnoreCase(prevChar)) {
								AirlineRowData row = new AirlineRowData(firstChar, true);
								row.setSelectable(false);
								adapterToFill.addItem(row);	
								prevChar = firstChar;
							}
						}
						
						Bitmap bmp = null;
						AirlineRowData row = new AirlineRowData(info.getName(), bmp, info);	
						row.setSelectable(true);
						adapterToFill.addItem(row);	
						
					}
				}
			}
		}		
	}
	
	/**
	 * Linear scan that returns the last airline whose code matches; it returns null when there is
	 * no match, and also when _results is null because the exception is swallowed.
	 */
	public AirlineInfo getAirlineInfo(String code) {
		
		AirlineInfo ai = null;
		try {
			for (AirlineInfo airInfo: _results) {
				if (airInfo.getCode().equals(code)) {
					ai = airInfo;
				}
			}		
		}
		catch (Exception ex) { }
		return ai;
	}
	
	
}
