/*
 * Loads up to 100 reviews for one hotel, turns each into a HotelReviewsDetailResult and hands the
 * list to the hotel detail screen; it can also post a new review. getReviews creates the list and
 * queues an asynchronous GET, and processResponse passes the body to parsedata. parsedata reads
 * the body with Jackson, or as a single text line, into a JSONArray, maps each element, then calls
 * showResults. A null body skips parsing and shows the list as it stands. PostReview is a separate
 * request object whose POST only logs the response code.
 */
package com.pelratra.android.hotel.controller;

import android.app.Activity;

import com.fasterxml.jackson.datatype.jsonorg.JsonOrgModule;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.controller.BaseController;
import com.pelratra.android.hotel.HotelResultDetail;
import com.pelratra.android.hotel.model.HotelReviewsDetailResult;
import com.pelratra.android.hotel.tab.HotelResultDetailFragmentActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.MappingJsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

public class HotelReviewsController extends BaseController implements HttpService 
{
	
	private final int LOOP_COUNT = 12; 
	
	/**
	 * Held weakly, so a pending request does not keep the screen from being collected.
	 */
	private WeakReference<Activity> mActivity = null; 
	private HotelReviewsDetailResult mReviewsResult;	
	/**
	 * Created by getReviews and only appended to afterwards, so getReviews must run before any
	 * response is parsed; calling fetchNextResults alone adds to the existing list.
	 */
	private List<HotelReviewsDetailResult>mReviewsList;
	/**
	 * The intermediate array that both parse routes fill before mapping.
	 */
	private JSONArray mHotelReviewsArray;
	private String mHotelId;
	
	public HotelReviewsController(final Activity activity,final String hotelId)
	{
		mActivity = new WeakReference<Activity>(activity);			
		mHotelId = hotelId;
	}

	@Override
	public URL getURL() 
	{
		URL url = null;
		String Url = Constants.GET_SEARCH_RESULTS_DETAIL_URL_HOTEL;
		Url +="action=reviews";
		Url +="&hid=";
		Url +=mHotelId;
		// The count is fixed at 100 and does not depend on any caller input.
		Url +="&count=100";
		Utilities.print("Review URL :" + Url);
		try {
			url = new URL(Url);			
		} catch (MalformedURLException e) {
			Utilities.print(e);
		}
		return url;
	}
	
	@Override
	public void processResponse(InputStream dataStream, int respCode) 
	{
		// A null stream skips parsing; the screen still gets the current list.
		if(dataStream != null)
		{
			try {
				parsedata(dataStream);
			} catch (Throwable e) {
				Utilities.print(e);
			}
		}
		else
		{
			showResults();
		}
	}

	/**
	 * synchronized so that two responses on this controller cannot interleave their writes to
	 * mHotelReviewsArray and mReviewsList.
	 */
	synchronized private void parsedata(InputStream dataStream) throws IOException 
	{
		JsonParser jackParser = null;
		if(Constants.JACKSON_OVERRIDE_HOTEL || Constants.JACKSON_ENABLED)
		{
			try {
				ObjectMapper mapper = new ObjectMapper();
				mapper.registerModule(new JsonOrgModule());
				MappingJsonFactory jfactory = new MappingJsonFactory(mapper);
				//create the JSON parser
				jackParser = jfactory.createJsonParser(dataStream);

				jackParser.nextToken();
				// Only a top-level array is read: each object element becomes a JSONObject, and
				// non-object elements are skipped.
				if ( jackParser.getCurrentToken() == JsonToken.START_ARRAY) 
				{
					mHotelReviewsArray = new JSONArray();
					while( jackParser.nextToken() != JsonToken.END_ARRAY) 
					{
						if( jackParser.getCurrentToken() == JsonToken.START_OBJECT)
						{
							JSONObject revObj = jackParser.readValueAs(JSONObject.class);
							mHotelReviewsArray.put(revObj);
						} 
					}
				} 

			} catch(Throwable e) {
				Utilities.print(e);
			} finally {
				if (jackParser != null) {
					jackParser.close();
				}
			}
		} else{
			try {
				// The text route reads just the first line, so the whole array must arrive on one
				// line; with an empty body line is null, new String throws, and the catch logs it.
				BufferedReader buff = new BufferedReader( new InputStreamReader(dataStream));
				String line = buff.readLine();
				String s = new String(line);
				s = EncodingUtils.getString(s.getBytes(), "UTF-8");
				mHotelReviewsArray = new JSONArray(s);
			} catch (Exception e) {
				Utilities.print(e);
			}
		}
			try 
			{
				if (null != mHotelReviewsArray) {
					for (int i = 0; i < mHotelReviewsArray.length(); i++) {
						mReviewsResult = new HotelReviewsDetailResult();
						JSONObject hotelReviewJason = (JSONObject) mHotelReviewsArray
								.get(i);
						// get throws when a key is missing, and a cast fails when a value is not a
						// string. Either ends the loop, but reviews mapped before that element
						// stay in the list and showResults still runs.
						mReviewsResult.setCtime((String) hotelReviewJason.get("ctime"));
						mReviewsResult.setIsExternal((String) hotelReviewJason.get("isexternal"));
						mReviewsResult.setReviewid((String) hotelReviewJason.get("reviewid"));
						mReviewsResult.setLogotitle((String) hotelReviewJason.get("logotitle"));
						mReviewsResult.setReviewurl((String) hotelReviewJason.get("reviewurl"));
						mReviewsResult.setText((String) hotelReviewJason.get("text"));
						// textMap is optional: without it pros, cons and short text stay unset,
						// and optString gives an empty string for each key missing inside it.
						JSONObject textMap = hotelReviewJason.optJSONObject("textMap");
						if(textMap != null)
						{
							mReviewsResult.setPros(textMap.optString("pros"));
							mReviewsResult.setCons(textMap.optString("cons"));
							mReviewsResult.setShortText(textMap.optString("text"));
						}
						mReviewsResult.setScore(hotelReviewJason.getInt("score"));
						mReviewsList.add(mReviewsResult);
					}
				}
			} catch(Throwable e) {
				Utilities.print(e);
			}
			// Runs after every parse, including a failed one, so the screen receives the list as
			// it stands.
			showResults();
	}
	
	public void getReviews()
	{
		mReviewsList  = new ArrayList<HotelReviewsDetailResult>();
		fetchNextResults();
	}

	public void fetchNextResults() 
	{
		HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
	}
	
	/**
	 * HotelResultDetail gets the list through setHotelReviewsList and then message 4; any other
	 * activity is cast to the tabbed screen and gets message 4 with the list.
	 */
	public void showResults() {		
		try {
			if (mActivity != null)
			{
				if(mActivity.get() instanceof HotelResultDetail)
				{
					((HotelResultDetail)mActivity.get()).setHotelReviewsList(mReviewsList);
					((HotelResultDetail)mActivity.get()).sendMessage(4,null);
				}
				else //if instace of result detail's tabbed activity
				{
					((HotelResultDetailFragmentActivity)mActivity.get()).sendMessage(4, mReviewsList);
				}				
			}
		}catch (Throwable e) {		
			Utilities.print(e);
		}
	}
	
	/**
	 * Sends postParams as a POST through a fresh PostReview, using HttpManager's IMMEDIATE_SYNC
	 * mode rather than the async mode the reviews fetch uses.
	 */
	public void postReviewData(Hashtable<String, String> postParams)
	{
		PostReview postReview = new PostReview();
		postReview.sendRequest(postParams);
	}
	
	class PostReview implements HttpService
	{
		@Override
		public URL getURL() 
		{
			URL url = null;
			String Url = Constants.KAYAK_URL ;
			Url += "/h/hotelreviews/createkayakreviewajax/";				
			try {
				url = new URL(Url);			
			} catch (MalformedURLException e) {
				Utilities.print(e);
			}
			return url;
		}
		
		@Override
		public void processResponse(InputStream dataStream, int respCode) 
		{
			// The response body is ignored; only the status code is logged.
			Utilities.print("ResponseCode : " + respCode);				
		}
		
		public void sendRequest(Hashtable<String, String> postParams)
		{
			HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_POST, HttpManager.IMMEDIATE_SYNC,postParams);
		}
	}
	
}
