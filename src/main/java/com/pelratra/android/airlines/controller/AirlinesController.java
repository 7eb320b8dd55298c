package com.pelratra.android.airlines.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fasterxml.jackson.datatype.jsonorg.JsonOrgModule;
import com.pelratra.android.airlines.model.AirlineComparator;
import com.pelratra.android.airlines.model.AirlineInfo;
import com.pelratra.android.airlines.model.AirlineSearchComparator;
import com.pelratra.android.airlines.tab.AirlinesActivity;
import com.pelratra.android.airlines.tab.AirlinesListFragment;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.communication.file.Dump;
import com.pelratra.android.common.controller.BaseController;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.apache.http.util.EncodingUtils;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.MappingJsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

public class AirlinesController extends BaseController implements HttpService {

	private static AirlinesController _controller;
	private Hashtable<String, AirlineInfo> _results = new Hashtable<String, AirlineInfo>();
	private Vector<AirlineInfo> _resVector = null;
	private static boolean isSearchComplete = false;
	private static boolean isSearching = false;
	boolean abortSearch = false;
	boolean _isRequestSend = false;
	public static boolean flag = true;
	/* airlines can be top or not */
	private boolean isTopAirlines = false;
	/* current mode of airlines */
	private int CURRENT_MODE = 2;
	private AirlineInfo[] aiArray = null;
	private boolean isTopAirlinesLoaded = false;
	/* Starred airlines vector */
	private Vector<String> starredAirlinesVector = null;
	/* Whether the airlines being fetched are the popular ones */
	private boolean isPopular = false;
	/* Filter text */
	private String filterString = "";
	/* Starred airlines */
	private String starredAirlines = "";
	/**
	 * Private constructor
	 */
	private AirlinesController() {
	}

	/**
	 * Returns the controller object
	 * @return AirlinesController
	 */
	public static AirlinesController getController() {
		if(_controller == null) {
			_controller = new AirlinesController();
		}
		return _controller;
	}

	/**
	 * Initiate the search. First checks the DB if airlines file persisted or not.  
	 * If no results from db then fetch from internet.
	 */
	public void startSearch(boolean cancelAll,int type,String filterText) {
		/* populate abort search with false */
		abortSearch = false;
		/* set current mode */
		CURRENT_MODE = type;
		/* set filltering text */
		filterString = filterText;
		/* Make starred vector */
		loadStarredAirlinesCodes();
		
		// A table holding one entry counts as not loaded. The else branch below seeds only the
		// "MULT" placeholder, so a table with just that entry still leads to a load.
		if(_results != null && _results.size() > 1) {
			// _controller is the singleton, so this is the same object as this.
			_controller.addExtraAirlines();

			_resVector = new Vector<AirlineInfo>(_results.values());
			if(_resVector != null && _resVector.size() > 0) {
				AirlineComparator aiComparator = new AirlineComparator();
				Collections.sort(_resVector, aiComparator);
			}

			if(AirlinesActivity.getCurrentInstance() != null) {
				_controller.populateAirlinesAndNotify(false);
			}
		} else {
			abortSearch = false;
			_results = new Hashtable<String, AirlineInfo>();
			// The leading slash is dropped by substring(1) before the existence check, so
			// checkExistence gets "Airlines_list.txt".
			String fileName = "/Airlines_list.txt";
			
			long nowMillis = Calendar.getInstance().getTime().getTime();
			long timestamp = Utilities.loadTimeStampFor(Utilities.getContext(), "AIRLINEFETCH_TIMESTAMP");
			/* refetch when the persisted data is older than a week or missing */
			if(nowMillis - timestamp > 604800000L || !Utilities.checkExistence(Utilities.getContext(), fileName.substring(1))) {
				// The placeholder goes in before the download starts, so lookups made while the
				// request runs can still find "MULT".
				_results.put("MULT", new AirlineInfo("Multiple Airlines", "MULT", null, null, "0"));
				// If a download or load is already running, only the searching indicator is shown
				// and no second request is started.
				if (!isSearching) {
					downloadFromSite(cancelAll, "Activity.");
				} else {
					notifyActivity(true,null);
				}
			} else {
				if (!isSearching) {
					loadAirlinesFromPersistence();
				}
			}
		}
	}
	
	/**
	 * Fetches the airlines from site
	 * @param CancelAll
	 * @param parent
	 */
	private synchronized void downloadFromSite(boolean CancelAll,String parent) {
		// isSearching is set before the asynchronous request is sent, so startSearch and
		// switchAirlineMode see the download as running until the response is handled.
		isSearchComplete = false;
		if(CancelAll) {
			HttpManager.cancelAll();
		}
		isSearching = true;
		notifyActivity(true, null);
		HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
	}

	/**
	 * Clears isSearching, so a later startSearch can try again, and tells the activity.
	 */
	private void searchFailed() {
		isSearching = false;
		notifyActivity(false, null);
	}

	/**
	 * HTTP Response parsing and unmarshalling. 
	 */
	@Override 
	public void processResponse(InputStream dataStream, int responseCode) {
		// A null stream with code 0 or 999 counts as a failed request. isSearching is cleared so a
		// later startSearch can try again. Every other response goes to parse.
		if(dataStream == null && ( responseCode == 0 || responseCode == 999)) {
			searchFailed();
		}else{
			try {
				parse(dataStream);
			} catch (Throwable e) {
				Utilities.print(e);
			}
		}
	}

	/**
	 * JSON parsing - Jackson JSON parser if JACKSON_ENABLED in Constants,
	 * otherwise org.json
	 * @param dataStream
	 * @throws IOException
	 */
	private void parse(InputStream dataStream) throws IOException {
		if(Constants.JACKSON_ENABLED){
			JsonParser jackParser = null;
			try {
				BufferedReader buff = Dump.writeRawBuffer(dataStream, !isTopAirlines, "as");
				ObjectMapper mapper = new ObjectMapper();
				// readValueAs(JSONObject.class) below can only build org.json objects because this
				// module is registered.
				mapper.registerModule(new JsonOrgModule());
				MappingJsonFactory jfactory = new MappingJsonFactory(mapper);
				jackParser = jfactory.createJsonParser(buff);
				if (jackParser.nextToken() == JsonToken.START_ARRAY) {
					// abortSearch is checked once per element. Stopping here keeps the entries
					// read so far and still continues to the follow-up steps below.
					while (!abortSearch) {
						JsonToken token;
						token = jackParser.nextValue();
						if(token==null || token==JsonToken.END_ARRAY) {
							break;
						}
						switch (token) {
						case START_OBJECT:
							JSONObject result = jackParser.readValueAs(org.json.JSONObject.class);
							AirlineInfo ai = getAirlineInfoFromJSONObject(result);
							// Entries are keyed by code, so a later record with the same code
							// replaces an earlier one. optString gives "" for a missing field, so
							// records without a code all share the "" key.
							_results.put(ai.getCode(), ai);
							break;
						}
					}
					if(isTopAirlines){
						isTopAirlinesLoaded = true;
					}
					
				} else{
					// Because of this return, a top-level value that is not an array skips the
					// popular-list request and postProcessResponse. The finally block still closes
					// the parser, and isSearching is cleared so a later search can try again.
					searchFailed();
					return;
				}
			} catch (Throwable e) {
				Utilities.print(e);
				searchFailed();
				return;
			} finally {
				if (jackParser != null) {try {jackParser.close();} catch (Throwable e) {Utilities.print(e);}}
			}
			// The fetch has two stages. The first response is the full list. Setting isTopAirlines
			// makes getURL return the popular-list URL for the second request. Only after that
			// second response does isTopAirlinesLoaded become true and postProcessResponse run.
			if(!isTopAirlines){
				/* Download popular airlines */
				isTopAirlines = true;
				// cancelAll is false so this follow-up request does not cancel other pending HTTP
				// requests.
				downloadFromSite(false, "Popular.");
			}
			if(isTopAirlinesLoaded){
				/* Popular airlines available now to add */
				postProcessResponse();
			}
		}else{
			JSONArray jsonArray = null;
			BufferedReader buff = null;
			StringBuilder buffer = new StringBuilder();
			try {
				buff = Dump.writeRawBuffer(dataStream, true,"as");
				if(buff != null){
					String data = null;
					data = buff.readLine();
					while(data != null){
						buffer.append(EncodingUtils.getString(data.getBytes(), "UTF-8"));
						data = buff.readLine();
					}
					super.closeReader(buff);
					/* Parse the JSON array read from the stream */
					try{
						jsonArray = new JSONArray(buffer.toString());									
					}catch (Throwable e) {
						Utilities.print(e);
					}
					try{
						parseResponse(jsonArray);	
					}catch (Throwable e) {
						Utilities.print(e);
					}
					if(jsonArray == null){
						searchFailed();
						return;
					}
					// This is the same two-stage sequence as the Jackson branch. It runs only when
					// the reader is not null.
					if(!isTopAirlines){
						/* Download popular airlines */
						isTopAirlines = true;
						downloadFromSite(false, "Popular.");
					}
					if(isTopAirlinesLoaded){
						/* Popular airlines available now to add */
						postProcessResponse();
					}
				}
			} catch (Throwable t) {
				Utilities.print(t);
			}
			finally{
				super.closeReader(buff);
			} 
		}
	}

	/**
	 * Second level parsing method to convert JSONArray object to the AirlineInfo object.
	 * @param jsonArray
	 */
	private synchronized void parseResponse(JSONArray jsonArray) {
		try {
			if(jsonArray != null && jsonArray.length() > 0) {
				// The table is cleared only for the full list. The popular list is merged into it,
				// and its entries replace same-code entries with the popular flag set.
				if(!isTopAirlines){
					/*Removes everything that is present*/
					removeAll();
				}
				AirlineInfo ai;
				JSONObject obj = null;
				int length = jsonArray.length();
				int i = 0;
				while(i < length) {
					obj = (JSONObject) jsonArray.get(i++);
					if(obj != null) {
						ai = getAirlineInfoFromJSONObject(obj);
						_results.put(ai.getCode(), ai);
					}
				}
				if(isTopAirlines){
					isTopAirlinesLoaded = true;
				}
			}
		}catch (Throwable e) {
			Utilities.print(e);
		} 
	}

	/**
	 * Post process method
	 */
	private void postProcessResponse() {
		try {
			// The fixed entries are added before the vector is built, so they show up in the
			// sorted list and are persisted.
			addExtraAirlines();
			isSearchComplete = true;
			isSearching = false;
			if(_results.size() > 0) {
				_resVector = new Vector<AirlineInfo>(_results.values());
				AirlineComparator aiComparator = new AirlineComparator();
				Collections.sort(_resVector, aiComparator);
			}
			if(AirlinesActivity.getCurrentInstance() != null) {
				populateAirlinesAndNotify(false);
			}
			/* Persist airline info in background */
			new Thread() {
				@Override
				public void run() {
					persistAirlines();
				}
			}.start();
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	/**
	 * This method will build an AirlineInfo object from a JSONObject
	 * 
	 * @param result
	 * @return AirlineInfo 
	 */
	private AirlineInfo getAirlineInfoFromJSONObject(JSONObject result) {
		AirlineInfo ai = new AirlineInfo();
		ai.setSite(result.optString("site"));
		ai.setPhone(result.optString("phone"));
		ai.setCode(result.optString("code"));
		ai.setName(result.optString("name"));
		// isPopular is set as a side effect of getURL, so each record is tagged according to the
		// request URL built last.
		ai.setPopular(isPopular);
		return ai;
	}

	/**
	 * Returns URL
	 * If isTopAirlines is set the top airlines URL is returned and isPopular := true, otherwise isPopular := false.
	 */
	@Override
	public URL getURL() {
		URL url = null;
		try {
			if(isTopAirlines) {
				isPopular = true;
				url = new URL(Constants.KAYAK_TOPAIRLINES_URL);
			} else {
				isPopular = false;
				url = new URL(Constants.KAYAK_AIRLINES_URL);
			}
		} catch (MalformedURLException me) {
			url = null;
		} 

		return url;
	}

	public void startSearch() {
		// The defaults cancel other requests, use mode 2 (all airlines) and apply no filter.
		startSearch(true,2,"");
	}

	/**
	 * Load airlines from persistence, download them if nothing was persisted
	 */
	private void loadAirlinesFromPersistence() {
		try {
			isSearching = true;
			// A null result means loading failed, and that case falls back to a download.
			_results = DBCodes.LoadAirlines();
			isSearching = false;
			if(_results == null) {
				/* If some exceptions occur */
				_results = new Hashtable<String, AirlineInfo>();
				downloadFromSite(true, "Persistence Failure.");
			} else {
				_controller.addExtraAirlines();

				_resVector = new Vector<AirlineInfo>(_results.values());
				if(_resVector != null && _resVector.size() > 0) {
					AirlineComparator aiComparator = new AirlineComparator();
					Collections.sort(_resVector, aiComparator);
				}

				if(AirlinesActivity.getCurrentInstance() != null) {
					_controller.populateAirlinesAndNotify(false);
				} 
			}
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	/**
	 * This one calls the populateAirlines() and notifies the teh airlines controller
	 * to update on the UI
	 */
	private void populateAirlinesAndNotify(boolean flag) {
		// A non-empty filter uses the search path in place of mode-based grouping.
		if(filterString.length() > 0) {
			getMatchingAirlines(filterString);
		} else {
			populateAirlines();
		}
	}

	/**
	 * Populates all the airlines and send them to controller
	 * It groups them by their first letter
	 * Notify to controller when the process is complete
	 */
	private void populateAirlines() {
		String prevChar = "";
		AirlineInfo aiGroup;
		String firstChar;
		try {
			if(_resVector != null && _resVector.size() > 0) {
				List<AirlineInfo> mItems = new ArrayList<AirlineInfo>();
				for(AirlineInfo ai: _resVector) {
					// Mode 1 keeps popular airlines, mode 3 keeps starred ones and mode 2 keeps
					// all.
					if((CURRENT_MODE == 1 && ai.getIsPopular()) || (CURRENT_MODE == 3 && isAirlineStarred(ai.getCode())) || CURRENT_MODE == 2) {
						// Letter headers are added only on devices that are not special or
						// tablets, and never in starred mode. The sort order is what gives each
						// first letter a single header.
						if(!Utilities.amISpecialOrTablet(AirlinesActivity.getCurrentInstance()) && CURRENT_MODE != 3) {
							firstChar = ai.getName().substring(0, 1).toUpperCase();
							if(!firstChar.equalsIgnoreCase(prevChar)) {
								aiGroup = new AirlineInfo(firstChar, true);
								mItems.add(aiGroup);
								prevChar = firstChar;
							}
						}
						// This only sets the starred flag; it never clears it here.
						if(isAirlineStarred(ai.getCode())) {
							ai.setStarred(true);
						}
						mItems.add(ai);
					}
				}
				/* Notify */
				notifyActivity(false, mItems);
			}
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	/**
	 * This methods notifies the activity about the message
	 * 
	 * @param flag
	 * @param items
	 */
	private void notifyActivity(boolean flag, List<AirlineInfo> items) {
		try {
			AirlinesListFragment alf = AirlinesActivity.getFragmentAirlines();
			if(alf != null) {
				// true shows the searching indicator. false runs the fragment and then sends the
				// items as message 0.
				if(flag) {
					alf.indicateSearchingMode(flag);
				} else {
					alf.run();
					alf.sendMessage(0, items);
				}
			}
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	/**
	 * This method will switch the mode for populating the airlines in the list
	 * 
	 * STARRED, ALL or POPULAR
	 * @param type
	 */
	public void switchAirlineMode(int type) {
		try {
			/* If the airlist is in search mode ignore the call */
			if(isSearching && AirlinesActivity.getCurrentInstance() != null && AirlinesActivity.getFragmentAirlines() != null) {
				notifyActivity(true, null);
			} else {
				CURRENT_MODE = type;
				populateAirlinesAndNotify(false);
			}
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	/**
	 * Reset the filter text
	 */
	public void resetFilterText() {
		filterString = "";
	}
	
	/**
	 * Checks for extra Airlines like Thomas Cook and one with multiple airlines icon.
	 */
	public void addExtraAirlines() {
		// Fixed entries are added only when absent, so data from the server or the database takes
		// precedence.
		if(!_results.containsKey("TCX")) {
			String airlineName = "Thomas Cook Airlines UK";
			String website = "http://www.thomascookairlines.co.uk";
			String phone = "";
			String searchesthisweek = "1";
			addAirlineInfo("TCX", airlineName, website, phone, searchesthisweek);
		}
		if(!_results.containsKey("1L")) {
			addAirlineInfo("1L", "Dragonair Cargo", "http://www.dragonaircargo.com", "", 
					"1");
		}
		if(!_results.containsKey("MULT")) {
			addAirlineInfo("MULT", "Multiple Airlines", "", "", "0");
		}
	}

	/**
	 * Adds extra airline info
	 * Extra airline instead of multiple airlines
	 * 
	 * @param code
	 * @param airlineName
	 * @param website
	 * @param phone
	 * @param searchesthisweek
	 */
	private void addAirlineInfo(String code, String airlineName, String website, String phone, String searchesthisweek) {
		// searchesthisweek is accepted but not stored.
		if(_results != null && !_results.containsKey(code)) {
			AirlineInfo aInfo = new AirlineInfo();
			aInfo.setCode(code);
			aInfo.setName(airlineName);
			aInfo.setSite(website);
			aInfo.setPhone(phone);
			_results.put(aInfo.getCode(), aInfo);
		}
	}

	/**
	 * Persist airlines and cache their icons
	 */
	private void persistAirlines() {
		if( _results != null && _results.size() > 0) {
			DBCodes.SaveAirlines(_results);
			// Persist the timestamp for check
			Utilities.saveTimeStampFor(Utilities.getContext(),"AIRLINEFETCH_TIMESTAMP");
		}
		if(Constants.FORE_AIRLINE_ICON_INDIVIDUAL_DOWNLOADS){	
				List<String> currentDownload = new ArrayList<String>();
				List<String> iconDownload = new ArrayList<String>();
				boolean download;
				// The keys are copied first so the icon loop below does not iterate over the live
				// table.
				Set<String> set = _results.keySet();
				if(set != null && set.size() > 0){
					for(Iterator<String> iter = set.iterator(); iter.hasNext(); ){
						currentDownload.add(iter.next().toString());
					}
				}
				boolean mediaStorageState = false;
				
				try{
					mediaStorageState = Utilities.isSdPresent();
				} catch (Throwable e) {
					Utilities.print(e);
				}
				
				for(String s : currentDownload){
					String local = s.toUpperCase().trim();
					String path = Constants.SDCARD_APPLICATIONFOLDER + "/airline/" + local + ".jpg";
					// An icon is skipped if it was already handled in this run or is already in
					// the resource cache.
					if(!iconDownload.contains(local) && !Utilities.getResources().containsKey(local)){
						checkFolder();
						File file = new File(path);
						// A copy already on storage is used before going to the network.
						if(file.exists()){
							loadInResource(local, file);
							iconDownload.add(local);
							continue;
						}
						else{
							download = true;
							// Downloads happen only when external storage is present.
							if(mediaStorageState){
								try {
									getfromweb(iconDownload, path, local, download);
								} catch (Throwable e) {
									Utilities.print(e);
									// The first exception that escapes getfromweb stops all
									// remaining icon downloads.
									break;
								}
							}
						}
					}
				}
			}
		}

	/**
	 * Check the folder - SDCARD_APPLICATIONFOLDER.
	 */
	private void checkFolder() {
		File folder = new File(Constants.SDCARD_APPLICATIONFOLDER + "/airline");
		if (!folder.exists()) {
			if (folder.mkdirs()) {
			} else {
			}
		}
	}
	
	/**
	 * load resources
	 * @param local
	 * @param file
	 */
	private void loadInResource(String local, File file) {
		try {
			FileInputStream is = new FileInputStream(file);
			Bitmap bmp;
			try {
				bmp = BitmapFactory.decodeStream(is, null, Utilities.getBitmapOptions());
			} finally {
				is.close();
			}
			if(bmp!=null){
				Utilities.getResources().put(local, bmp);
			}
		} catch (Throwable e) {
			// A failure while reading one file clears the whole resource cache.
			Utilities.getResources().clear();
			Utilities.print(e);
		}
	}
	
	/**
	 * On cache miss, download the images
	 */
	private void getfromweb(List<String> iconDownload, String path, String local, boolean download) throws Exception {
		// The static flag makes the debug alert appear only once per process.
		if(flag){
			flag = !flag;
			if(Constants.DEBUG){
				Utilities.showAlert(Utilities.getContext(), "Cache being set up in background");
			}
		}
		if(download){
			InputStream is = null;
			BufferedOutputStream bos = null;
			try {
				/* Get image from server if not in cache in local */
				URL url = new URL("http://images.example/images/air/" + local + ".png");
				URLConnection conn = url.openConnection();
				conn.connect();
				is = conn.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
				Bitmap bm = BitmapFactory.decodeStream(bis, null, Utilities.getBitmapOptions());
				bis.close();
				is.close();
				// The downloaded PNG is re-encoded as JPEG at quality 55 into the ".jpg" path
				// built in persistAirlines.
				int quality = 55;
				if(bm!=null){
					FileOutputStream fileOutputStream = new FileOutputStream(path);
					bos = new BufferedOutputStream(fileOutputStream);
					if(bm.compress(Bitmap.CompressFormat.JPEG, quality, bos)){
						Utilities.print("Saved: " + path);
						iconDownload.add(local);
					}
					bos.flush();
					bos.close();
				}
				
				/* Put in resources */
				Utilities.getResources().put(local, bm);
	
			} catch (Exception ex) {
				Utilities.print(ex);
			} finally {
				if (is != null) {try {is.close();} catch (IOException e) {Utilities.print(e);}}
				if (bos != null) {try {bos.close();} catch (IOException e) {Utilities.print(e);}}
			}
		}
	}

	/**
	 * The in-memory flag changes at once. The stored code list is updated on a separate thread.
	 */
	public void markAirlineAsStarred(final String code,final boolean value) {
		try {
			if(_results != null && _results.size() > 0) {
				if(_results.containsKey(code)) {
					_results.get(code).setStarred(value);					
					new Thread() {
						@Override
						public void run() {
							markAndSaveStarredAirline(code, value);
						}
					}.start();
				}
			}
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	/**
	 * This is a synchronized method that gets the airlines that are associated with 
	 * the current initials that user has typed so far. 
	 * 
	 * @param initials
	 */
	public synchronized void getMatchingAirlines(String initials) {
		String prevChar = "", firstChar = "";
		Vector<AirlineInfo> filterVector;
		// "@" is passed to the comparator when no airline code equals the typed text exactly.
		String firstCharOfCode = "@";
		AirlineInfo aiCodeMatched = null;
		try {
			if(_resVector != null && _resVector.size() > 0) {
				filterVector = new Vector<AirlineInfo>();
				filterVector.clear();
				for(AirlineInfo ai: _resVector) {
					// This is a case-insensitive substring match against both the name and the
					// code.
					if(ai.getName().toLowerCase().indexOf(initials.toLowerCase()) >= 0 || ai.getCode().toLowerCase().indexOf(initials.toLowerCase()) >= 0) {
						//check for code equality if the initials are 2 chars long
						if(initials.length() == 2) {
							if(ai.getCode().equalsIgnoreCase(initials)) {
								aiCodeMatched = ai;
								firstCharOfCode = String.valueOf(ai.getName().
										toLowerCase().charAt(0));
							} else {
								filterVector.add(ai);
							}
						} else {
							filterVector.add(ai);
						}
					}
				}

				if(filterVector.size() > 0) {
					AirlineSearchComparator asc = new AirlineSearchComparator(firstCharOfCode);
					Collections.sort(filterVector, asc);
				}

				/*code matched info on top of list*/
				if(aiCodeMatched != null) {
					filterVector.add(0, aiCodeMatched);
				}

				/* Send to the list */
				if(AirlinesActivity.getCurrentInstance() != null && AirlinesActivity.getFragmentAirlines() != null) {
					/* Populate the list */
					List<AirlineInfo> airlineItems = new ArrayList<AirlineInfo>();
					boolean amISpecial = Utilities.amISpecialOrTablet(AirlinesActivity.getCurrentInstance());
					if(filterVector.size() > 0) {
						for(AirlineInfo ai: filterVector) {
							firstChar = ai.getName().substring(0, 1).toUpperCase();
							// Unlike populateAirlines, headers are also added here in starred
							// mode. The code match at the top gets its own header.
							if(!amISpecial && !firstChar.equalsIgnoreCase(prevChar)) {
								AirlineInfo aiGroup = new AirlineInfo(firstChar, true);
								airlineItems.add(aiGroup);
								prevChar = firstChar;
							} 
							airlineItems.add(ai);
						}
					}
					/* send to the activity for further drawing */
					notifyActivity(false, airlineItems);
				}
			}
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	/**
	 * This one returns the hashtable of IATA airline codes vs its airline name 
	 * @return
	 */
	public Hashtable<String, AirlineInfo> getAirlinesHash() {
		// An empty table starts a load, but the download is asynchronous, so the table returned
		// may still be empty or hold only the placeholder.
		if(_results == null || _results.size() < 1) {
			getController().startSearch();
		}
		return _results;
	}

	/**
	 * Loads all the starred airlines' codes 
	 */
	private void loadStarredAirlinesCodes() {
		try {
			starredAirlines = Utilities.loadStarredAirlinesCodes(Utilities.getContext(), "AIRLINES_STARREDAIRLINESCODES");
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	/**
	 * Checks for an airline if is starred or not
	 * 
	 * @param code
	 * @return
	 */
	private boolean isAirlineStarred(String code) {
		boolean ret = false;
		// Stored codes are joined with colons, as in "AA:UA:". This test looks for the whole
		// code between colons.
		if((":" + starredAirlines).indexOf(":" + code + ":") > -1) {
			ret = true;
		}
		return ret;
	}

	/**
	 * This method will mark the airlines if belongs to the starred collection or not
	 * and add/remove from persistence
	 * 
	 * @param code
	 * @param flag
	 */
	private synchronized void markAndSaveStarredAirline(String code,boolean flag) {
		try {
			if(flag) {
				if(!isAirlineStarred(code)) {
					starredAirlines = starredAirlines + code + ":";
					Utilities.saveStarredAirlinesCodes(Utilities.getContext(), "AIRLINES_STARREDAIRLINESCODES", starredAirlines);
				}
			} else {
				// Removing a code also drops its trailing colon. For example, with "AA:UA:" and
				// code "AA", index is 0, i = 0 + 2 + 1 = 3, and the result is "UA:".
				int index = (":" + starredAirlines).indexOf(":" + code + ":");
				if(index > -1) {
					String newStarredAirlines = starredAirlines.substring(0, index);
					int i = index + code.length() + 1;
					if(i < starredAirlines.length()) {
						newStarredAirlines += starredAirlines.substring(i);
					}
					starredAirlines = newStarredAirlines;
					Utilities.saveStarredAirlinesCodes(Utilities.getContext(), "AIRLINES_STARREDAIRLINESCODES", starredAirlines);
				}
			}
		} catch (Throwable e) {
			Utilities.print(e);
		} 
	}
	
	/**
	 * Removes the previous hash, vector when fetching from settings
	 */
	public void removeAll() {
		try {
			if(_results != null && _results.size() > 0) {
				_results.clear();
				_results = new Hashtable<String, AirlineInfo>();
			}
			if(_resVector != null && _resVector.size() > 0) {
				_resVector.clear();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Forcefully get the airlines from the server
	 */
	public void forceFetchFromServer() {
		forceFetchFromServer(true);
	}
	
	/**
	 * Forcefully fetches airlines from the server
	 * 
	 * @param isToCancelAll
	 */
	public void forceFetchFromServer(final boolean isToCancelAll) {
		new Thread() {
			@Override
			public void run() {
				// Both flags are reset so the two-stage fetch starts again from the full list.
				isTopAirlines = false;
				isTopAirlinesLoaded = false;
				downloadFromSite(isToCancelAll, "Settings.");
			}
		}.start();		
	}
}
