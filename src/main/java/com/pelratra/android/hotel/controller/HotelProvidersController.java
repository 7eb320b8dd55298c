/*
 * Fetches the per-provider price list for one hotel result and delivers it to the hotel detail
 * screen that created the controller. getProviders stores the search id and count, then queues an
 * asynchronous GET whose URL getURL builds from those fields; the HTTP layer later passes the body
 * to processResponse. parse reads the body either with Jackson into a JSONObject or as text
 * wrapped into a one-element array. Both routes end in getProviderSet, which fills prices, moves
 * one named provider to the front and hands the list to the screen. The activity is held weakly,
 * so a screen that has been collected gets nothing.
 */
package com.pelratra.android.hotel.controller;

import android.app.Activity;

import com.fasterxml.jackson.datatype.jsonorg.JsonOrgModule;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.communication.file.Dump;
import com.pelratra.android.common.controller.BaseController;
import com.pelratra.android.hotel.HotelResultDetail;
import com.pelratra.android.hotel.model.HotelPrice;
import com.pelratra.android.hotel.tab.HotelResultDetailFragmentActivity;
import com.pelratra.android.tokensession.TokenSessionController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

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

public class HotelProvidersController extends BaseController implements HttpService
{
	/**
	 * A new vector is built by each getProviderSet call and then reordered; this is the list the
	 * screen receives.
	 */
	Vector<HotelPrice> prices = null;
	String 	hotelId;
	String 	searchId;	
	int 	count;
	/**
	 * Set only when the body's first token starts an object; parse checks it for null before
	 * building the list.
	 */
	private JSONObject providersRawJSON = null;
	
	/**
	 * The weak reference lets the activity be collected while a request is pending, so every use
	 * calls get() again and checks the type.
	 */
	WeakReference<Activity> activity = null;

	public HotelProvidersController(final Activity activity , final String id)
	{
		this.activity = new WeakReference<Activity>(activity);
		this.hotelId = id;		
	}
	
	public void getProviders(final String searchId , final int count ) 
	{
		// Both fields are set before the request is queued because getURL reads searchId when the
		// request is built.
		this.searchId = searchId;
		this.count = count;
		HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);	
	}

	@Override
	public URL getURL() 
	{
		URL url = null;
		try 
		{
			// resultid carries the hotel id given to the constructor, and the session and currency
			// are read from the shared token-session and hotel controllers at the moment the URL
			// is built.
			String urlStr = (Constants.HOTEL_GET_SEARCH_RESULT_DETAIL_URL + "&searchid=" + searchId + "&resultid=" + hotelId + "&_sid_=" + TokenSessionController.getController().getSession());
			urlStr += "&currency="+HotelController.getController().getCurrencySelected().getCurrencyCode(); 
			url = new URL(urlStr);
		} catch (MalformedURLException e) 
		{
			if(Constants.DEBUG)
				e.printStackTrace();
		}
		// Null when the assembled string is not a valid URL.
		return url;
	}
	
	@Override
	public void processResponse(InputStream dataStream , int respCode) 
	{
		try {
			parse(dataStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void parse(InputStream dataStream) throws IOException 
	{		
		// A null stream is reported to HotelResultDetail as message 8 instead of a price list; the
		// tabbed screen gets message 1 with an empty list.
		if (dataStream == null) {
			if (activity != null && activity.get() instanceof HotelResultDetail) {
				((HotelResultDetail)activity.get()).sendMessage(8, null);
			} else if (activity != null && activity.get() instanceof HotelResultDetailFragmentActivity) {
				((HotelResultDetailFragmentActivity)activity.get()).sendMessage(1, new Vector<HotelPrice>());
			}
		} else if(Constants.JACKSON_OVERRIDE_HOTEL || Constants.JACKSON_ENABLED) { 
			// On the Jackson route, the ObjectMapper with the org.json module lets the parser turn
			// the root object directly into a JSONObject.
			JsonParser jackParser = null;
			try {
				ObjectMapper mapper = new ObjectMapper();
				mapper.registerModule(new JsonOrgModule());
				MappingJsonFactory jfactory = new MappingJsonFactory(mapper);
				//create the JSON parser
				jackParser = jfactory.createJsonParser(dataStream);
				parseJacksonData(jackParser);
				// An empty body or a top-level array leaves providersRawJSON unset here, so no
				// list and no message reach the screen.
				if (providersRawJSON != null) {
					getProviderSet(providersRawJSON);
				}
			} catch (JsonGenerationException e) {
				Utilities.print(e);
			} catch (JsonMappingException e) {
				Utilities.print(e);
			} catch (IOException e) {
				Utilities.print(e);
			} catch(Throwable e) {
				Utilities.print(e);
			} finally {
				// The parser is closed in finally, so the stream is released whether parsing
				// succeeds or throws.
				if (jackParser != null) {
					jackParser.close();
				}
			}
		} else {
			BufferedReader buff = null;
			StringBuilder 	buffer = new StringBuilder();
			
			try {					
				// On the text route the body is read line by line from the reader Dump returns; a
				// null reader means nothing is parsed or shown.
				buff =  Dump.writeRawBuffer(dataStream, true, "hp");
				if ( buff != null ) {
					// Wrapping the joined lines in brackets turns the body into a JSON array, so
					// parsedata can take the response object as element 0: {"providers":[...]}
					// becomes [{"providers":[...]}].
					buffer.append("[");
					String line = buff.readLine();
					while(line!= null)
					{	
						Utilities.print(line);
						buffer.append(line);
						line = buff.readLine();
					}
					buffer.append("]");
					super.closeReader(buff);
					parsedata(buffer.toString());
				}
			} catch (Throwable e) {
				if(Constants.DEBUG)
				 e.printStackTrace();
			} finally {
				super.closeReader(buff);
			}					
		}
	}
	
	private void parseJacksonData(JsonParser jackParser) throws Exception
	{
		getResultObject(jackParser);
	}	

	private void getResultObject(JsonParser jackParser) throws JsonParseException,	IOException, Exception 
	{	    	
		// Only the first token is inspected; a null token means the stream held no JSON at all.
		jackParser.nextToken();
	    if( jackParser.getCurrentToken() == null)
	      return;
	    if( jackParser.getCurrentToken() == JsonToken.START_OBJECT){
	      providersRawJSON = jackParser.readValueAs(JSONObject.class); //read the whole root object
	    }	    
	}
	
	private void parsedata(String buff)
	{
		JSONArray jsonArr = null;
		
		try 
		{
			jsonArr = new JSONArray(buff);
			JSONObject obj;
			if (null != jsonArr) {
				// An empty array yields no list and sends no message to the screen.
				if ( jsonArr.length() > 0 ) { 
					obj = (JSONObject)jsonArr.get(0);
					if(null != obj)
					{
						getProviderSet(obj);
					}
				} 
			}
		
		}  catch(JSONException e) 	{
			e.printStackTrace();
			Utilities.print("json exception " +e.toString()+ " ");
		} catch(Exception e) {
			e.printStackTrace();
			e.printStackTrace();
			Utilities.print("exception " +e.toString()+ " ");
		} 
	}
	
	private void getProviderSet(JSONObject obj)
	{
		JSONArray providerNodes;
		int l;
		JSONObject o;
		HotelPrice hp;
		prices = new Vector<HotelPrice>();
		try {
			providerNodes = obj.getJSONArray("providers");
			l = providerNodes.length();
			for(int i = 0 ; i < l ; i++)
			{
				hp = new HotelPrice();
				o = providerNodes.getJSONObject(i);
				// Each provider entry is handed to HotelPrice as raw JSON; no field is read here.
				hp.setRaw(o);
				prices.add(hp);
			}

		} catch (JSONException e) {
			Utilities.print(e);
		} finally {
			// If "providers" is missing or an entry is not an object, the JSONException stops the
			// loop, and whatever was added so far is still reordered and shown.
			pushWhiskyResult();
			showResults();
		}

	}
	
	/**
	 * Moves the first entry whose provider equals the string in the check to the front and keeps
	 * the others in order, so [A, X, B] becomes [X, A, B].
	 */
	private void pushWhiskyResult()
	{
		Vector<HotelPrice> temp;
		try {
			HotelPrice hp = null;
			for(HotelPrice price : prices )
			{
				// A provider whose name is null throws here, and the catch leaves prices in its
				// original order.
				if(price.getProvider().equals("KAYAK"))
				{
					// The removal inside the for-each is followed at once by break, so the
					// iterator is never advanced after the vector changes.
					prices.removeElement(price);
					hp = price;
					break;
				}
			}
			if(hp != null)
			{
				temp = new Vector<HotelPrice>();
				temp.add(hp);
				temp.addAll(prices);
				prices = temp;
			}
		} catch(Exception e)
		{
			Utilities.print("PROBLEM IN SHIFTING WHISKY");
		}
	}
	
	/**
	 * HotelResultDetail receives the list through setPriceList and then message 7. Any other
	 * activity is cast to the tabbed HotelResultDetailFragmentActivity and gets message 1 with the
	 * list. A failed cast or a cleared reference is logged by the catch.
	 */
	public void showResults() 
	{
		try {
			if (activity != null)
			{
				if(activity.get() instanceof HotelResultDetail)
				{
					((HotelResultDetail) activity.get()).setPriceList(prices);
					((HotelResultDetail) activity.get()).sendMessage(7, null);
				}
				else //check for instance of result detail : tabbed activity
				{
					((HotelResultDetailFragmentActivity) activity.get()).sendMessage(1, prices);
				}
			}
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}
}
