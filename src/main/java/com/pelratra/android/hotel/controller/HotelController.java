/*
 * Runs a paged hotel search as one shared controller. searchInitiator sends the first request;
 * each asynchronous response comes back through processResponse. The first response only supplies
 * a search id, and later responses are streamed with Jackson into result objects, counters and
 * flags. After each page the code sorts the results, filters them, inserts ads and sends the list
 * to the result fragment; the final page also builds opaque results and estimates the city center.
 * Per-search state lives in fields reset by doSearchCleanUp. Dialog and email text is built from
 * the user's edited search.
 */
package com.pelratra.android.hotel.controller;

import android.content.Context;
import android.util.Pair;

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
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.MailSearch;
import com.pelratra.android.common.UserPreferences;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.file.Dump;
import com.pelratra.android.common.controller.BaseSearchController;
import com.pelratra.android.common.util.Perfy;
import com.pelratra.android.hotel.HotelResultActivity;
import com.pelratra.android.hotel.HotelResultFragment;
import com.pelratra.android.hotel.model.HotelPrice;
import com.pelratra.android.hotel.model.HotelSearch;
import com.pelratra.android.hotel.model.HotelSearchResult;
import com.pelratra.android.hotel.model.comparator.HotelSearchResultComparator;
import com.pelratra.android.hotel.model.filter.HotelFilterSet;
import com.pelratra.android.recentsearch.controller.RecentHotelSearchController;
import com.pelratra.android.tokensession.TokenSessionController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * this is the core component that will be controlling the entire search process
 *
 */

public class HotelController extends BaseSearchController{
	/**
	 * Created lazily by getController; every caller shares this instance, so search state carries
	 * over between searches until doSearchCleanUp resets it.
	 */
	private static HotelController sInstance;
	
	public double currentUserLatitude;
	public double currentUserLongitude;
    /**
     * Opaque hotel entries from the latest "opaquehotelset" array, kept as JSON objects;
     * handleOpaqueResults turns them into results on the final page, and doSearchCleanUp sets this
     * back to null.
     */
    public JSONArray opaqueHotelSet = null;
	
	/**
	 * Counts page requests issued by fetchNextResults.
	 */
	int req = 0;
	/**
	 * Opaque HotelSearchResult objects built on the final page; getHotelAdResults searches these
	 * before the regular results when matching hotels to smart ads.
	 */
	private Vector mOpaqueResults = new Vector();
    /**
     * Room and guest counts read from "numRooms" and "numTravelers" in a response; both stay 1
     * until a response sets them.
     */
    private int mRooms = 1;
	private int mGuests = 1;
	/**
	 * Set from the "cachedresults" flag of the latest result page.
	 */
	private boolean mCachedResults;
    /**
     * Currency code from the latest "currency" field.
     */
    private String mCurrencyCode;

    /**
     * Replaced with a new instance on each doSearchCleanUp; every filter set it holds must keep a
     * result for runFilters to show it.
     */
    private HotelFiltersController mFilterController;

    /**
     * Ensures the inline and compare-to ad requests go out once per search, after the first result
     * page; doSearchCleanUp clears it.
     */
    private boolean mAdRequestSent=false;

	public static HotelController getController() {
		if( sInstance == null ){
			sInstance = new HotelController();
		}
		return sInstance;
	}

	/**
	 * mMorePending starts true so the first fetchNextResults call requests a 10-result page.
	 */
	private HotelController() {
		mMorePending = true;
	}

	/**
	 * Returns an empty string until a search has executed; otherwise returns the result count and
	 * the search parameter URL, each on its own line.
	 */
	public String getUrlForFeedback() {
		String urlinfo = "";
		if (mHasExecuted) {
			String ls = ""; 
			// Falls back to "\n" when the line.separator property is absent.
			if (System.getProperty("line.separator") == null) ls = "\n"; else ls = System.getProperty("line.separator");
			urlinfo = ls + "Hotel, Executed: true, Result Count: "+this.getTotalResultCount()+ls;
			urlinfo += Constants.GET_SEARCH_ID_URL_FD+HotelSearchAPIV8.getHotelParamString() +ls;
			
		}
		return urlinfo;
	}

	/**
	 * Search entry point. It clones the edited search into the current search, so server data
	 * written during the run goes to the clone. The clone's city coordinates start at 99999.0,
	 * outside any real latitude or longitude. This is also the parse default for
	 * "citylat"/"citylon", so the city center stays unknown unless the server sends one. The first
	 * request is sent before the search is saved to recent history.
	 */
	@Override
	protected void searchInitiator() {	
		setSortType(3);
		
		HotelFiltersController.InitPrices(); 
		
		HotelSearch.getSearch().setSearchStartTime(System.currentTimeMillis());
		HotelSearch.getSearch().setCityCenterEstimated(true);
		HotelSearch hs = HotelSearch.getSearch().clone();
		HotelSearch.setSearchCurrent(hs);
		HotelSearch.getSearchCurrent().setCityLat(99999.0); 
		HotelSearch.getSearchCurrent().setCityLon(99999.0);
        fetchNextResults();

		RecentHotelSearchController rhc = new RecentHotelSearchController();
		rhc.saveHistoryItem(HotelSearch.getSearchCurrent());
	}
	

	/**
	 * Builds and sends the next page request asynchronously; the answer arrives in
	 * processResponse.
	 */
	@Override
	public void fetchNextResults() {
		String sessionId = TokenSessionController.getController().getSession();
	
		int count = 10;
		// While the server reports more pending, pages ask for 10 results. After that, the request
		// asks for the smaller of the user's maximum and the server's total. For example, a
		// maximum of 500 and a total of 320 requests 320.
		if (!mMorePending) {
			if (mMaximumExpectedResults < mTotalExpectedResults)
			{
				count = mMaximumExpectedResults;
			} else {
				count = mTotalExpectedResults;
			}
		}
		
		Date d = Calendar.getInstance().getTime();
		// Requests stop once the search has run longer than SEARCH_HARDLIMIT_MILLISECOND since
		// mSearchStartTime; the search is then shut down with state 4.
		if ((d.getTime() - mSearchStartTime) < SEARCH_HARDLIMIT_MILLISECOND) {
			req++;
			try {
				HttpManager.getInstance().serveRequest(this, HotelSearchAPIV8.getURL(count, mMorePending, mCurrentSearchId, sessionId), Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
			} catch (MalformedURLException e) {
				Utilities.print(e);
			}
		} else {
			shutdown(4);
		}
	}

	@Override
	public void doSearchCleanUp() {
		mShouldDie = false;
		setSortType(3);
		mIsFinalCall = false;
		mSearchComplete = false;
		mAbortSearch = false;
		mCurrentCount = 0;
        mAdRequestSent=false;
		
		if ( mFilterController != null ){
			mFilterController.doCleanup();
		}
		mFilterController = new HotelFiltersController();		
		
		mCurrentSearchId = null;
		mMorePending = true;
		mMaximumExpectedResults = UserPreferences.getInstance().getSelectedResultSize();
		mOpaqueResults.clear();	
		opaqueHotelSet = null;
		
		if (mOrigResults == null) mOrigResults = new Vector();
		else mOrigResults.clear();
	}

	@Override
	public URL getURL() {
		// Returns null because fetchNextResults builds each page URL itself.
		return null; //we are building url individually in this class for async URL calls.
	}

	@Override
	@SuppressWarnings("unchecked")
	public synchronized void processResponse(InputStream i, int i_ResponseCode) {
		Perfy.startTimer("RESPONSE");
		InputStream is = i;
		if (i == null) {
			try {
				shutdown(999);
				return;
			}catch(Throwable exp){
				Utilities.print(exp);
				shutdown(2);
				return;
			}
		}
		if (i_ResponseCode == HttpURLConnection.HTTP_ENTITY_TOO_LARGE) {
			try {
				// Reduces the request size to 90 percent before retrying. With a maximum of 500
				// and a total of 400, the maximum becomes 360; with a maximum of 300 and a total
				// of 400, it becomes 270 (the compound assignment truncates to int).
				if (mMaximumExpectedResults > mTotalExpectedResults) {  
					mMaximumExpectedResults = (int) (mTotalExpectedResults * .90);
				} else {
					mMaximumExpectedResults *= .90;
				}
				// No retry is sent once the final call has been made.
				if (!this.mIsFinalCall) {
					fetchNextResults();
				}
				return;
			} catch (Throwable exp) {
				Utilities.print(exp);
				shutdown(2);
				return;
			}
		}
		try {
			JsonParser jackParser = null;
			try {
				// The stream passes through Dump.writeRawBuffer, and the reader it returns feeds
				// the Jackson parser.
				BufferedReader buff = Dump.writeRawBuffer(is,true,"hs");
				
				JsonFactory jfactory = new JsonFactory();
				jackParser = jfactory.createJsonParser(buff);
				parseJacksonData(jackParser);
			} catch (JsonParseException ex){
				Utilities.print (ex);
				this.abortSearch();
				shutdown(2);
			}catch (IOException ex){
				Utilities.print (ex);
				this.abortSearch();
				shutdown(2);
			}catch (Exception ex){
				Utilities.print (ex);
				this.abortSearch();
				shutdown(2);
			}finally{
				if (jackParser != null) {
					jackParser.close();
				}
				updateParsedResutls();
				doMore();
			}
		} catch (Throwable exp) {
			Utilities.print(exp);
			shutdown(2);
		}
	}
	
	/**
	 * Sends the cleanup request for the parsed results and refreshes the result screen.
	 */
	private void updateParsedResutls() {
		// Errors from the cleanup request are only printed, so the screen refresh below still
		// runs.
		try {
			this.sendCleanupResultsRequest(this, getTotalResultCount());
		} catch (RuntimeException e) {
			Utilities.print(e);
		}
		// Final-page work runs only when the server marked the search completed and the final call
		// was made. Opaque results are built before the city center is estimated. mSearchComplete
		// is set before updateResultActivity so pushToScreen reports the search as complete.
		if (mCompleted && mIsFinalCall) {
			ApplicationRatingActivity.updateSearchesCount();
			// only if the final page requested.
            handleOpaqueResults();
			verifyCityLatLong();
            logLocalytics("/home/hotels/search");
            logLocalytics("/home/hotels/results");
			mSearchComplete = true;
		}
		updateResultActivity(HotelResultActivity.getFragmentResult());
	}

	@SuppressWarnings({ "unchecked", "null" })
	private void parseJacksonData(JsonParser jackParser) throws Exception{
		if (mCurrentSearchId == null) {
			getSearchID(jackParser);
		}
		else {
			getResultObject(jackParser);
            if(!mAdRequestSent){
                sendRequestInlineAd(new InlineAdRequest().initInlineAdRequest(HotelSearch.getSearchCurrent()));
                sendRequestCompareToAd(new MobileCompareToRequest().initRequest(HotelSearch.getSearchCurrent()));
                mAdRequestSent=true;
            }
		}
	}

	/**
	 * Walks the fields of one result page object. Each pass reads a field name, moves to its value
	 * for known names and stores what is needed. Unknown tokens are printed and skipped. The loop
	 * ends at end of input or when the search is aborted. A top-level value that is not an object
	 * throws ServerErrorException.
	 */
	private void getResultObject(JsonParser jackParser) throws JsonParseException,IOException{
		JsonToken tk = null;
		String tokenName = null;
		boolean isOpaqueSet = false;
		
		jackParser.nextToken();
		tk = jackParser.getCurrentToken();
		if(tk != JsonToken.START_OBJECT){
			throw new ServerErrorException ("Problem parsing JSON");
		}
		
		while(!mAbortSearch){
			tk = jackParser.nextToken();
			tokenName = jackParser.getCurrentName();
			tk = jackParser.getCurrentToken();
			if( tk == null ) break;
			
			// A page carrying a non-empty search id that differs from the current one throws,
			// which aborts the search; an empty id is accepted.
			if( "searchid".equals(tokenName)){
				tk = jackParser.nextToken();
				if (!Utilities.isEmpty(jackParser.getText()) 
						&& !mCurrentSearchId.equals(jackParser.getText())) {
					throw new ServerErrorException ("parralel search detected");
				}
				continue;
			}
			
			if( "morepending".equals(tokenName)){
				tk = jackParser.nextToken();
				// Values that are not booleans read as false, which ends paging.
				mMorePending = jackParser.getValueAsBoolean(false);
				Utilities.print("Flag: morepending "+mMorePending);
				continue;
			}
			
			if("completed".equals(tokenName)){
				tk = jackParser.nextToken();
				mCompleted = jackParser.getValueAsBoolean(false);
				Utilities.print("Flag: completed "+mCompleted);
				continue;
			}
			
			if("error".equals(tokenName)){
				handleSearchesError(jackParser);
				continue;
			}
			
			if("resultcount".equals(tokenName)){
				tk = jackParser.nextToken();
				try {
					// If the count is not an int, the expected total falls back to the user's
					// maximum.
					mTotalExpectedResults = jackParser.getIntValue();
				} catch (Throwable exp) {
					mTotalExpectedResults = mMaximumExpectedResults;
				}
				continue; 
			}
				
			if("showcount".equals(tokenName)){
				// The value token is consumed and discarded.
				tk = jackParser.nextToken();
				continue; 
			}
			
			if("cachedresults".equals(tokenName)){
				tk = jackParser.nextToken();
				mCachedResults = jackParser.getBooleanValue();
				continue;
			}
			
			if("airlines".equals(tokenName)){				
				// Skips the whole object through skipChildren; a non-object value is just
				// consumed.
				tk = jackParser.nextToken(); 
				if( tk == JsonToken.START_OBJECT ){
					ignoreObject(jackParser);
				}
				continue;
			}
			
			if("destinationLocation".equals(tokenName)){
				tk = jackParser.nextToken();
				continue;
			}				
			if("numRooms".equals(tokenName)){
				tk = jackParser.nextToken();
				mRooms = jackParser.getIntValue();
				continue;
			}
			if("numTravelers".equals(tokenName)){
				tk = jackParser.nextToken();
				mGuests = jackParser.getIntValue();
				continue;
			}
			if("numNights".equals(tokenName)){
				tk = jackParser.nextToken();
				// Unparseable night counts are stored as -1.
				HotelSearch.getSearchCurrent().setNumNights(Utilities.parseInt(jackParser.getText(), -1));
				continue;
			}
			if("citylon".equals(tokenName)){
				tk = jackParser.nextToken();
				// Unparseable coordinates store 99999.0, leaving the city center unknown for
				// verifyCityLatLong.
				HotelSearch.getSearchCurrent().setCityLon(Utilities.parseDouble(jackParser.getText(), 99999.0));
				continue;
			}
			if("citylat".equals(tokenName)){
				tk = jackParser.nextToken();
				HotelSearch.getSearchCurrent().setCityLat(Utilities.parseDouble(jackParser.getText(), 99999.0));
				continue;
			}
			if("brands".equals(tokenName)){				
				// Brand arrays are skipped without being read.
				tk = jackParser.nextToken();
				if(tk == JsonToken.START_ARRAY){
					ignoreArray(jackParser);
				}
				continue;
			}
			if("currency".equals(tokenName)){
				tk = jackParser.nextToken();
				mCurrencyCode = jackParser.getText();
				continue;
			}
			// Converts each element of the opaque array into a JSONObject. "providers" arrays go
			// through getProviderArray and other fields are stored as text. opaqueHotelSet is
			// replaced only when the value is an array. Errors are printed and parsing moves on to
			// the next field.
			if("opaquehotelset".equals(tokenName)){
				isOpaqueSet = "opaquehotelset".equals(tokenName)?true:false;
				try {
					tk = jackParser.nextToken();
				if(tk == JsonToken.START_ARRAY){
					JSONArray adsArray = new JSONArray();
					while (jackParser.nextToken() != JsonToken.END_ARRAY)
					{
						tk = jackParser.getCurrentToken();
						if (tk==JsonToken.START_OBJECT)
						{
							JSONObject adsObj = new JSONObject();
							while (jackParser.nextToken() != JsonToken.END_OBJECT)
							{
								String opaqueToken = jackParser.getCurrentName();
								JSONArray providerArray = new JSONArray();
								if( isOpaqueSet && "providers".equals(opaqueToken)){
									tk = jackParser.nextToken();
									if (tk == JsonToken.START_ARRAY) adsObj.put(opaqueToken, getProviderArray(jackParser));
								}else if(!isOpaqueSet && "index".equals(opaqueToken)){
									tk = jackParser.nextToken();
									int ind = Utilities.parseInt(jackParser.getText(), -1);// convert to a zero-based index
									if(ind!=-1 && ind-1>=0)ind = ind-1;
									adsObj.put(opaqueToken,ind);	
								}else{
									tk = jackParser.nextToken();
									if (opaqueToken != null) adsObj.put(opaqueToken, jackParser.getText());
								}
							}
							adsArray.put(adsObj);
						}
					}
					opaqueHotelSet = adsArray;
				}
				} catch (Throwable exp) {
					Utilities.print(exp);
				}
				continue;
			}

			// The results vector is cleared first, so this array replaces the results of earlier
			// pages rather than adding to them. Each hotel is stored as raw JSON with text values,
			// except "providers". Its sort rank is its 1-based position in the array, so the third
			// hotel gets rank 3.
			if("hotelset".equals(tokenName)){
				int popularityOrder = 0;
				tk = jackParser.nextToken();
				if(tk == JsonToken.START_ARRAY){
					mOrigResults.clear();
					while (jackParser.nextToken() != JsonToken.END_ARRAY) {
						tk = jackParser.getCurrentToken();
						if (tk==JsonToken.START_OBJECT) {
							JSONObject rawJsonHotel = new JSONObject();
							try {
								while (jackParser.nextToken() != JsonToken.END_OBJECT){
									String key = jackParser.getCurrentName();
									tk = jackParser.getCurrentToken();
									JsonToken nextToken = jackParser.nextToken();										
									if (key.equals("providers")) {
										if (nextToken == JsonToken.START_ARRAY) rawJsonHotel.put(key, getProviderArray(jackParser));											  															
									}else{
								        rawJsonHotel.put(key, jackParser.getText());
									}									
								}
								// The rank is counted before the "id" lookup; a hotel without an
								// id throws, is printed and dropped, but still uses up a rank
								// number.
								popularityOrder += 1;
								HotelSearchResult hsr = new HotelSearchResult();
								hsr.setSearchId(mCurrentSearchId);
								hsr.setSortRank(popularityOrder);
								hsr.setRawData(rawJsonHotel);
								hsr.setHotelId(rawJsonHotel.getString("id"));
								mOrigResults.add(hsr);
								// Each hotel added refreshes the count display on the open result
								// fragment.
								if(HotelResultActivity.getFragmentResult() != null){
									HotelResultActivity.getFragmentResult().showCountDisplay(0);
								}									
							}catch(Throwable exp){
								Utilities.print(exp);
							}
						}
					}
                }
				continue;
			}
			
			Utilities.print(jackParser.getText() + "  IGNORED  WARNING");
		}
	}

	/**
	 * Expects the parser on START_ARRAY. It returns one JSONObject per object element, with values
	 * stored as text. Array values inside a provider are consumed until the first END_ARRAY,
	 * "promotion" values are skipped with skipChildren, and elements that are not objects are
	 * ignored.
	 */
	private JSONArray getProviderArray(JsonParser jackParser) throws IOException, JSONException {
		JsonToken tk;
		JSONArray providerArray = new JSONArray();		
		while (jackParser.nextToken() != JsonToken.END_ARRAY){							
			tk = jackParser.getCurrentToken();
			if (tk==JsonToken.START_OBJECT){
				JSONObject providerObj = new JSONObject();															
				while (jackParser.nextToken() != JsonToken.END_OBJECT){
					tk = jackParser.getCurrentToken();									
					String pToken = jackParser.getCurrentName();
					JsonToken nxtToken= jackParser.nextToken();		
									
					if (nxtToken.equals(JsonToken.START_ARRAY)){
						while (jackParser.getCurrentToken()!= JsonToken.END_ARRAY ){
							tk = jackParser.nextToken();
						}
						continue;
					}
					else if(pToken.equalsIgnoreCase("promotion")){
						jackParser.skipChildren();
						continue;
					}					
						providerObj.put(pToken,jackParser.getText() );
				}
				providerArray.put(providerObj);
			}
		}
		return providerArray;
	}
	
	/**
	 * Consumes tokens up to the first END_ARRAY, so it expects a flat array; a nested array would
	 * end the skip early.
	 */
	private void ignoreArray(JsonParser jackParser) throws IOException,JsonParseException{
		while (jackParser.nextToken() != JsonToken.END_ARRAY) {
		}
	}
	
	/**
	 * Expects the parser on START_OBJECT; skipChildren moves it to the matching END_OBJECT.
	 */
	private void ignoreObject(JsonParser jackParser)throws IOException, JsonParseException {
		jackParser.skipChildren();		
	}
	
	/**
	 * Reads the first response of a search and stops at the "searchid" field. A top-level value
	 * that is not an object returns quietly and leaves the id null, so the next response is read
	 * the same way. An empty id is reset to null and throws, which processResponse treats as a
	 * parse failure. Error fields go to handleSearchesError.
	 */
	private void getSearchID(JsonParser jackParser)throws Exception {
		JsonToken tk = null;
		String tokenName = null;
		
		
		jackParser.nextToken();
		tk = jackParser.getCurrentToken();
		if(tk != JsonToken.START_OBJECT){
			return;
		}
		while(!mAbortSearch){
			tk = jackParser.nextToken();
			tokenName = jackParser.getCurrentName();
			tk = jackParser.getCurrentToken();
			if( tk == null ) break;
			if( "searchid".equals(tokenName)){
				tk = jackParser.nextToken();
				mCurrentSearchId = jackParser.getText();
				if (Utilities.isEmpty(mCurrentSearchId)) {
					mCurrentSearchId = null;
					throw new Exception("Error");
				}
				break;
			}
			if("error".equals(tokenName)){
				handleSearchesError(jackParser);
			}
		}
	}
	
	@Override
	protected void shutdown(int i_State, Object object_) {
		try {			
			HotelResultFragment ha = HotelResultActivity.getFragmentResult();

			if (ha != null) {
				ha.sendMessage(i_State, object_);
			}
			abortSearch();
			if (i_State != 999) {	
				showFilterResult(ha);
			}
		} catch (Throwable exp) {
			Utilities.print(exp);
		}
	}
	
	/**
	 * Rebuilds the filter sets from the fragment's context before redisplaying; with no fragment
	 * the filters are only cleaned up, and showFilterResult then returns at once.
	 */
	public synchronized void updateResultActivity(HotelResultFragment ha) {		
		try {
			
			if(mFilterController !=null){
				mFilterController.doCleanup();
				if (ha!=null)
				{
					mFilterController.updateFilterSets(ha.getApplicationContext());					
				}				
			}
			showFilterResult(ha);
		} catch (Throwable exp) {
			Utilities.print(exp);
		}
	}
	
	public synchronized void forceUpdateResultActivity() {
		forceUpdateResultActivity(HotelResultActivity.getFragmentResult(),getSortType());
	}

	/**
	 * Uses cleanFilterSet instead of doCleanup, then applies the given sort type before
	 * redisplaying; the no-argument overload keeps the current sort type.
	 */
	public synchronized void forceUpdateResultActivity(HotelResultFragment ha,int sortType) {		
		if(mFilterController !=null){
			mFilterController.cleanFilterSet();
			if (ha!=null)
			{
				mFilterController.updateFilterSets(ha.getApplicationContext());					
			}				
		}
		
		setSortType(sortType);
		showFilterResult(ha);
	}
	
	public synchronized List<?> showFilterResult(HotelResultFragment ha) {
		return showFilterResult(ha, true);
	}

	@SuppressWarnings("unchecked")
	public synchronized Vector showFilterResult(HotelResultFragment ha,boolean pushToScreen) {
		try{
			if (mAbortSearch || mOrigResults == null || mOrigResults.isEmpty() || ha == null) return null;
			Collections.sort(mOrigResults,new HotelSearchResultComparator(getSortType()));
			
			mDisplayResults = runFilters(mOrigResults);
			
			// setupInlineAds inserts ads directly into the filtered list it is given and returns
			// that same list.
			mDisplayResults = setupInlineAds(getResults());
			
			if (pushToScreen) this.pushToScreen(ha);
			
			return getResults();
		} catch (Throwable exp) {
			Utilities.print(exp);
		}
		return null;
	}

	private void pushToScreen(HotelResultFragment ha) {
		if (ha!=null){
			try  {
				// The fragment gets the completion flag and the unfiltered result count first,
				// then the displayed list as message 0.
				ha.setSearchComplete(mSearchComplete,mOrigResults.size());
				ha.sendMessage(0,getResults());
			} catch ( Throwable exp ){
				Utilities.print(exp);
			}
		}
	}

	@SuppressWarnings({ "unchecked", "null" })
	private Vector runFilters(Vector a_originalList) {
		Vector toKeep = new Vector();
		HotelSearchResult fsr = null;
		for (Object ob : a_originalList) {
			boolean keepResult = true;
			if (ob instanceof HotelSearchResult) {
				fsr = (HotelSearchResult) ob;
				if(mFilterController !=null){
					Vector<HotelFilterSet> filterSets = mFilterController.getFilterSets();
					for (HotelFilterSet fs : filterSets) {
						keepResult = fs.keepResult(fsr);
						if(!keepResult){							
							break;
						}
					}
				}
				if (keepResult) {
					toKeep.add(ob); // add immediately with no check to see if we already added it.
				}
			}
		}
		return toKeep;
	}
	
	/**
	 * Reads the first digit-dash-digit pair in the class code and returns it low to high, so "5-3"
	 * gives (3, 5). With no match it returns (1, 5).
	 */
	private Pair<Integer, Integer> getStarRange(String class_code) {
		Pattern p = Pattern.compile("(\\d)-(\\d)");
		Matcher m = p.matcher(class_code);
		if(m.find()){
			int elem0 = Integer.parseInt(m.group(1));
			int elem1 = Integer.parseInt(m.group(2));
			
			if(elem0 < elem1){
				return new Pair<Integer, Integer>(elem0, elem1);
			}else{
				return new Pair<Integer, Integer>(elem1, elem0);
			}
		}else{
			return new Pair<Integer, Integer>(1, 5);
		}
	}

	/**
	 * Maps each smart ad's seekerProvider to the hotels it will feature. Candidates must have a
	 * provider code containing that provider and a star rating above 0. Opaque results are
	 * searched first, and regular results are searched only when no opaque result matched. A later
	 * ad with the same provider replaces the earlier entry.
	 */
	private HashMap<String, Vector<HotelSearchResult>> getHotelAdResults(Vector a_results) {
		HashMap<String, Vector<HotelSearchResult>> r = new HashMap<String, Vector<HotelSearchResult>>();	    
		for(InlineAd ad : mInlineAdController.ads){
			if(ad.isSmart()){	
				Vector<HotelSearchResult> alist = new Vector<HotelSearchResult>();
				// Phone-number ads take every matching hotel.
				if (ad.isPhoneNumberAd) {
					boolean found = false;
					for (Object ob : mOpaqueResults) {
						HotelSearchResult hsr = (HotelSearchResult) ob;
						if (hsr.getProviderCode().contains(ad.seekerProvider) && (hsr.stars > 0) ) {
							alist.add(hsr);
							found = true;
						}
					}
					if (!found) for (Object ob : a_results) {
						HotelSearchResult hsr = (HotelSearchResult) ob;
						if (hsr.getProviderCode().contains(ad.seekerProvider) && (hsr.stars > 0) ) {
							alist.add(hsr);
						}
					} 
					r.put(ad.seekerProvider, alist);
				} else {
					// Other smart ads keep the first hotel seen for each star level. They then
					// take at most two hotels, lowest stars first, within the ad's price-class
					// range. For example, range 3-5 with hotels at 2, 3 and 5 stars picks the
					// 3-star and 5-star hotels.
					HashMap<Integer, HotelSearchResult> map = new HashMap<Integer, HotelSearchResult>(5); 
					boolean found = false;
					for (Object ob : mOpaqueResults) {
						HotelSearchResult hsr = (HotelSearchResult) ob;
						if (hsr.getProviderCode().contains(ad.seekerProvider) && (hsr.stars > 0) && !map.containsKey(hsr.stars)) {
							map.put(hsr.stars, hsr);
							found = true;
						}
					}
					if (!found) for (Object ob : a_results) {
						HotelSearchResult hsr = (HotelSearchResult) ob;
						if (hsr.getProviderCode().contains(ad.seekerProvider) && (hsr.stars > 0) && !map.containsKey(hsr.stars)) {
							map.put(hsr.stars, hsr);
						}
					} 
					Pair<Integer, Integer> starsRange = getStarRange(ad.priceClasses);
					int t = 0;
					for (Integer i=starsRange.first; i<=starsRange.second; i++) {
						if ( (t<2) && map.containsKey(i) ) { 
							alist.add(map.get(i));
							t++;
						}
					}
					r.put(ad.seekerProvider, alist);
				}
			}
		}
		return r;
	}

	@SuppressWarnings({ "unchecked" })
	private Vector setupInlineAds(Vector a_results) {
		ArrayList<BaseAdDisplayResult> ads = new ArrayList<BaseAdDisplayResult>();
		mAdsCount = 0;
		if (!isToShowAds() || mInlineAdController == null || mInlineAdController.ads == null || !isSearchCompleted() ) {
			if ( isSearchCompleted() ) return addGoogleResults(a_results,0);
            else return a_results;
		}
		HashMap<String, Vector<HotelSearchResult>> filteredAdResults = getHotelAdResults(a_results);
		for (InlineAd ia : mInlineAdController.ads) {
			// Non-smart ads are shown only when both constant flags are false.
			boolean show = !Constants.SHOWADDS && !Constants.KAYAKPAIDAPP;
			// phone number ads are not shown on special devices or tablets
			if (ia.isPhoneNumberAd && Utilities.amISpecialOrTablet()) continue;
			boolean hasHotels = filteredAdResults.containsKey(ia.seekerProvider);
			// A smart ad is added only when getHotelAdResults produced an entry for its provider;
			// its featured hotels come from that entry.
			if ((!ia.isSmart() && show) || (ia.isSmart() && hasHotels)) ads.add(new InlineAdDisplay(ia, filteredAdResults.get(ia.seekerProvider)));
		}
		if (compareToAdController.compareTos != null) for (MobileCompareToAdDisplay ctc : compareToAdController.compareTos) {
			if(ctc.compareTos.size() > 0) ads.add(new MobileCompareToAdDisplay(ctc.compareTos));
		}
		int index = 0;
		// Orders ads by descending adScore, so the highest-scoring ad takes position 0.
		Collections.sort(ads, new Comparator<Object>() {
			@Override
			public int compare(Object o1, Object o2) {
				BaseAdDisplayResult i1 = (BaseAdDisplayResult)o1;
				BaseAdDisplayResult i2 = (BaseAdDisplayResult)o2;
				double ba1 = i1.adScore();
				double ba2 = i2.adScore();
			    return (ba1 > ba2 ? -1 : (ba1 < ba2 ? 1 : 0));
			}
		});
		// Ads go at positions 0, INTERVAL, 2×INTERVAL and so on. Each insert shifts the later
		// results, so the interval counts positions in the growing list. An index equal to the
		// list size still inserts, which appends at the end.
		for (Object ad : ads) {
			if (index > a_results.size()) break; 
			a_results.add(index, ad);
			index += InlineAdDisplay.INLINE_ADS_INTERVAL;
			mAdsCount++;
		}
		// After the ad loop, if the next slot is past the end, one Google ad is appended.
		// Otherwise Google ads fill every 15th position from that slot onward.
		if (index > a_results.size()) {
			a_results.add(new GoogleAdDisplay());
			mAdsCount++;
		} else while (index < a_results.size()) {
			a_results.add(index, new GoogleAdDisplay());
			index += 15;
			mAdsCount++;
		}
		return a_results;
	}

	/**
	 * Inserts Google ads every 15 positions from start_index. For 20 results from 0, ads go at 0
	 * and 15 (the list is then 22 long and 30 is past it), so two are added. A start past the end
	 * appends a single ad.
	 */
	private Vector addGoogleResults(Vector a_results, int start_index) {
		if (start_index > a_results.size()) {
			a_results.add(new GoogleAdDisplay());
			mAdsCount++;
		} else { 
			Vector origResults = a_results;
			int index = start_index;
			while (index < origResults.size()) {
				origResults.add(index, new GoogleAdDisplay());
				index += 15;
				mAdsCount++;
			}
		}
		return a_results;
	}

    /**
     * Turns each stored opaque JSON entry into an opaque result with a 1-based sort rank. Entries
     * are appended, and mOpaqueResults is only cleared by doSearchCleanUp. An error stops the loop
     * but keeps the entries already added.
     */
    private void handleOpaqueResults() {
		try {
			if (opaqueHotelSet != null && opaqueHotelSet.length() > 0) {
				JSONArray opaqueNodes = opaqueHotelSet;
				int len = opaqueNodes.length();
				int popularityOrder = 0;
				for ( int i = 0; i < len ; i++ )
                {
					popularityOrder++;
					JSONObject object = opaqueNodes.getJSONObject(i);
                    
					HotelSearchResult opaque = new HotelSearchResult();
					opaque.setRawData(object);
					opaque.setHotelId(object.getString("id"));
					opaque.setOpaque(true);
					opaque.setSortRank(popularityOrder);
					mOpaqueResults.add(opaque);
				}
			}
		} catch (Throwable exp) {
			Utilities.print(exp.getLocalizedMessage());
		}
	}

    /**
     * Redisplays with the current filter sets without rebuilding them.
     */
    public void updateFilterSet(HotelResultFragment ha) {
		showFilterResult(ha);
	}

    /**
     * Fills the title resource with the city name of the user's edited search, not the running
     * search.
     */
    public String getDialogTitle(Context ctx) {
        String s = "";
        HotelSearch hs = HotelSearch.getSearch();
        s += String.format(ctx.getResources().getString(R.string.PossiblePriceAdjustTitle), hs.getLocationAirportInfo().getCityName());
        return s;
    }

    public String getDialogSubTitle(Context ctx)
    {
        HotelSearch hs = HotelSearch.getSearch();
        // Check-in and check-out dates are formatted with the same date-pattern resource and
        // joined by " - ".
        String s = Utilities.dateFormat(hs.getCheckInDateRaw().getTime(),ctx.getString(R.string.MMMMdyyyy));
        s += " - " + Utilities.dateFormat(hs.getCheckOutDateRaw().getTime(),ctx.getString(R.string.MMMMdyyyy));
        return s;
    }

    public String getDialogBody(Context ctx) {
        HotelSearch hs = HotelSearch.getSearch();
        String s = "";
        s += String.format(ctx.getResources().getString(R.string.PossiblePriceAdjustBody), hs.getLocationAirportInfo().getCityName());
        return s;
    }

    public String getDialogTitle(Context ctx, HotelSearchResult hsr) {
        return hsr.getName();
    }

    public String getDialogBody(Context ctx, HotelSearchResult hsr) {
        HotelSearch hs = HotelSearch.getSearch();
        String s = "";
        s += String.format(ctx.getResources().getString(R.string.PossiblePriceAdjustBody2), hs.getLocationAirportInfo().getCityName(),hsr.getName(),hsr.getPrice());
        return s;
    }

    // Email the search criteria only
    public MailSearch emailToUser(Context ctx) {
        String subject = "";
        String body = "";
        // Any exception leaves the subject and body empty, and a MailSearch is still returned.
        // Guest and room words use the plural only for counts above 1.
        try {                           
            HotelSearch hs = HotelSearch.getSearch();
            String dates = Utilities.dateFormat(hs.getCheckInDateRaw().getTime(), ctx.getString(R.string.MMMMdyyyy));
            dates += " "+ctx.getString(R.string.To)+" " +Utilities.dateFormat(hs.getCheckOutDateRaw().getTime(), ctx.getString(R.string.MMMMdyyyy));           
            subject = ctx.getString(R.string.LookingATripTo) + " " + hs.getLocationAirportInfo().getCityName()
                    + " "+ctx.getString(R.string.From)+" " + dates;

            body += ctx.getString(R.string.MailSearchBody1) + MailSearch.br() + MailSearch.br()
                    + String.format(ctx.getString(R.string.MailSearchBody2), Utilities.getApplicationName()) + MailSearch.br() + MailSearch.br()
                    + MailSearch.nbsp() + MailSearch.nbsp() +
                       hs.getLocationAirportInfo().getCityName() + " - " + dates + ", "
                            + "" + hs.getGcount() + " " + (hs.getGcount()>1?ctx.getString(R.string.Adults):ctx.getString(R.string.Adult)) + ", "
                         + "" + hs.getRcount() + " " + (hs.getRcount()>1?ctx.getString(R.string.Rooms):ctx.getString(R.string.Room))
                         + MailSearch.br() + MailSearch.br();
            String url = Constants.KAYAK_URL + hs.queryString();
            body += MailSearch.link(ctx.getString(R.string.MailSearchBody3), url, true) + ctx.getString(R.string.MailSearchBody5);
        } catch (Exception e1) {
            subject = "";
            body = "";
        }

        return MailSearch.getInstance ( ctx , subject , body );
    }

    /**
     * Builds a mail about one hotel, using the first entry of the price list as its price. A null
     * list leaves the subject and body empty. Any exception also empties both, and a MailSearch is
     * still returned.
     */
    public MailSearch emailToUser(Context ctx, HotelSearchResult hsr, List<HotelPrice> listHotelPrice) {
        String subject = "";
        String body = "";
        try {                           
            HotelSearch hs = HotelSearch.getSearch();
            if (listHotelPrice != null) {
                HotelPrice hp = null;
                String price = "";
                if (listHotelPrice.size()>0) {
                	hp = listHotelPrice.get(0);
                	if (hp!=null) price = hp.priceWithCurrency(ctx);
                }
                String usd = getCurrencySelected().getCurrencyCode();
                String cur = "";
                // The currency code is added in parentheses after the price only when the selected
                // currency is not USD and its symbol is ambiguous.
                if (!getCurrencySelected().isCurrencyUSD()) if (Utilities.currencySymbolIsAmbiguous(getCurrencySelected())) cur = " ("+usd+")";
                if (price.length()>0) price += cur;

                String dates = Utilities.dateFormat(hs.getCheckInDateRaw().getTime(), ctx.getString(R.string.MMMMdyyyy));
                dates += " "+ctx.getString(R.string.To)+" " +Utilities.dateFormat(hs.getCheckOutDateRaw().getTime(), ctx.getString(R.string.MMMMdyyyy));           

                // The subject mentions a price only when a first price exists and is available.
                subject = ctx.getString(R.string.LookingATripTo) + " " + hsr.getName() + " "+ctx.getString(R.string.In)+" "
	                    + hs.getLocationAirportInfo().getCityName() + (hp!=null && !hp.priceUnavailable() ? " "+ctx.getString(R.string.from)+" " + price : "");

                body += ctx.getString(R.string.HotelMailSearchBody1String) + MailSearch.br() + MailSearch.br()
                        + String.format(ctx.getString(R.string.HotelMailSearchBody2String), Utilities.getApplicationName()) + MailSearch.br() + MailSearch.br()
                        + MailSearch.nbsp() + MailSearch.nbsp() +
                           hs.getLocationAirportInfo().getCityNameMedium() + " - " + dates
                                + ","
                                + " " + hs.getGcount()+" " + (hs.getGcount()>1?ctx.getString(R.string.Adults):ctx.getString(R.string.Adult)) + ", "
                                + "" + (hs.getRcount()==0?1:hs.getRcount())+" "+ (hs.getRcount()>1?ctx.getString(R.string.Rooms):ctx.getString(R.string.Room))
                             + MailSearch.br();
                int star = hsr.stars;
                body += MailSearch.nbsp() + MailSearch.nbsp() + hsr.getName();
                if (star>0) {
                	body += " ("+star+ctx.getString(R.string.HotelStarRating)+")";
                }
                body += MailSearch.br();
                body += MailSearch.nbsp() + MailSearch.nbsp() + hsr.getAddress() + MailSearch.br();
                body += MailSearch.nbsp() + MailSearch.nbsp() + hsr.getCity() + ", " + hsr.getRegion() + MailSearch.br();

                String provider = hp==null?"":hp.getProvider();
                // When the price is unavailable and isProviderDestiny is true, the provider name
                // is replaced by the visit-website text.
                if (hp!=null && hp.priceUnavailable() && hp.isProviderDestiny()) {
                	provider = ctx.getString(R.string.visitWebsite);
                }
                body += MailSearch.nbsp() + MailSearch.nbsp();
                if (hp!=null && !hp.priceUnavailable()) {
                	body += Utilities.stringFormat(ctx, R.string.MailRoomDescriptionPrice, price, provider);
                } else {
                	body += Utilities.stringFormat(ctx, R.string.MailRoomDescription, provider);
                }
                body += MailSearch.br() + MailSearch.br();
                
                String url = Constants.KAYAK_URL + hsr.queryString(true);
                // The link text counts the other results: the total minus one, never below 0.
                body += Utilities.stringFormat(ctx, R.string.GetDetails, url, getTotalResultCount()-1 > 0 ? getTotalResultCount()-1 : 0); 
            }
        } catch (Exception e1) {
            subject = "";
            body = "";
        }
       
        return MailSearch.getInstance ( ctx , subject , body );
    }

	/**
	 * Keeps the city center from the response when both coordinates are valid. Otherwise it marks
	 * the center as estimated and averages the valid coordinates of the non-opaque displayed
	 * results, so hotels at (10, 20) and (12, 22) give (11, 21). Only the invalid coordinate is
	 * overwritten. Distances for all non-opaque results are then recomputed from the averaged
	 * pair. With no valid hotels the average stays (0.0, 0.0), and errors are ignored.
	 */
	public void verifyCityLatLong() {
		HotelSearch search = HotelSearch.getSearchCurrent();
		try {
			double lat = search.getCityLat();
			double lon = search.getCityLon();
			if (!Utilities.isGeoLocationValid(lat) || !Utilities.isGeoLocationValid(lon)) {
				search.setCityCenterEstimated(true);
				lat = 0.0;
				lon = 0.0;
				int count = 0;
				Vector results = getResults();
				if (results != null) {
					for (Object ob : results) {
						if (ob instanceof HotelSearchResult) {
							HotelSearchResult hsr = (HotelSearchResult) ob;
							if (!hsr.isOpaque() && Utilities.isGeoLocationValid(hsr.getHotelLat()) && Utilities.isGeoLocationValid(hsr.getHotelLon())) {
								count++;
								lat += hsr.getHotelLat();
								lon += hsr.getHotelLon();
							}
						} 
					}
					if (count > 0) {
						lat /= count;
						lon /= count;
					}
					if (!Utilities.isGeoLocationValid(search.getCityLat())) search.setCityLat(lat);
					if (!Utilities.isGeoLocationValid(search.getCityLon())) search.setCityLon(lon);
					for (Object ob : results) {
						if (ob instanceof HotelSearchResult) {
							HotelSearchResult hsr = (HotelSearchResult) ob;
							if (!hsr.isOpaque()) hsr.setDistance(lat, lon);
						} 							
					}
				}
			} else {
				search.setCityCenterEstimated(false);
			}
		} catch (Throwable e) { }
	}

    /**
     * Stamps the current search with the search id, then logs the event with the search id as a
     * parameter. Errors are ignored so logging cannot interrupt the final-page work.
     */
    private void logLocalytics(String event) {
        try {
            if (HotelSearch.getSearchCurrent()!=null) {
                HotelSearch.getSearchCurrent().setCurrentSearchID(this.mCurrentSearchId);
            }
            EventsTracker.getInstance(Utilities.getContext());
            EventsTracker.netLog(Utilities.getContext(),event,"searchid",this.mCurrentSearchId);
            Utilities.print("SEARCH ID retrived" + this.mCurrentSearchId);
        } catch (Exception e) {
        }
    }
}
