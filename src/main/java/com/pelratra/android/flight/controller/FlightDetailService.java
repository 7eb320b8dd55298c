/*
 * Fetches the detail of one flight search result over HTTP and merges it into that
 * FlightSearchResult. activateTripDetails stores the result and starts a thread that asks
 * HttpManager to request getURL; processResponse then parses the body with the Jackson streaming
 * parser. It copies "providers" into rawJson and each "legs" entry's alert and segment JSON onto
 * the matching legs, sets isDetailLoaded on success, and notifies the activity whether parsing
 * succeeded or failed. _currentResult and abortSearch are shared by the calling and response
 * threads, and the synchronized methods serialize access to them.
 */
package com.pelratra.android.flight.controller;

import android.app.Activity;

import com.fasterxml.jackson.datatype.jsonorg.JsonOrgModule;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.communication.file.Dump;
import com.pelratra.android.flight.FlightResultDetail;
import com.pelratra.android.flight.model.FlightLeg;
import com.pelratra.android.flight.model.FlightSearchResult;
import com.pelratra.android.flight.model.FlightSegment;
import com.pelratra.android.flight.tab.FlightDetailFragmentedActivity;
import com.pelratra.android.tokensession.TokenSessionController;

import java.io.BufferedReader;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.MappingJsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

public class FlightDetailService implements HttpService{
	
	private FlightSearchResult _currentResult;
	/**
	 * Reset to false on each activation; both parse loops stop once it is true.
	 */
	private boolean abortSearch=false;
	private Activity act;
	
	public FlightDetailService(Activity act){
		this.act = act;
	}
	
	public void unlock() throws InterruptedException{
	}
	
	
	public synchronized void activateTripDetails(String tripid,String currentSearchId,FlightSearchResult currentResult)
	{
			abortSearch=false;
			// Cleared up front so that a failed load leaves it false.
			currentResult.isDetailLoaded=false;
			try
			{

				_currentResult= currentResult;
				Thread t = new Thread()
				{
					@Override
					public void run()
					{
						// getURL runs on this thread and reads _currentResult as it is at that
						// moment.
						HttpManager.getInstance().serveRequest(FlightDetailService.this, getURL(), Constants.HTTP_GET,HttpManager.IMMEDIATE_ASYNC);
					}
				};

				t.start();
			}catch(Throwable t){
				if (Constants.DEBUG) t.printStackTrace();
			}
	}
	
	
	@Override
	public URL getURL(){
		// The search id, trip id and session id are concatenated onto the detail URL constant; a
		// malformed URL is logged and null is returned.
		String url = Constants.FLIGHT_DETAIL_URL+"searchid="+_currentResult.getSearchId()+"&resultid="+_currentResult.getTripId();
		url += "&_sid_="+TokenSessionController.getController().getSessionId();	

		URL resulturl = null;
		try {
			resulturl = new URL(url);
		} catch (Exception e) {
			Utilities.print(e);
		}
		return resulturl;
	}
	
	@Override
	public synchronized void processResponse(InputStream dataStream, int responseCode){
		try{
			// A status of 400 or above becomes an exception, so isDetailLoaded stays false while
			// the finally block still notifies the activity.
			if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) throw new Exception("HTTP " + responseCode);
			doParse(dataStream);
			_currentResult.isDetailLoaded=true;
		}catch(Throwable e){
			if (Constants.DEBUG) e.printStackTrace();
		}
		finally{					
			try {
				this.unlock();
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}	
			
			// FlightResultDetail receives message 0; any other activity is cast to
			// FlightDetailFragmentedActivity.
			if(act instanceof FlightResultDetail){
				((FlightResultDetail)act).sendMessage(0, _currentResult);
			}else{
				((FlightDetailFragmentedActivity)act).notifyFragment(_currentResult);
			}
			
		}
	}
	
	private void doParse(InputStream dataStream) throws Throwable{
		BufferedReader buff = null;
		
		if(dataStream!=null){
			buff = Dump.writeRawBuffer(dataStream,true,"falert");		
		}
		
		// A null stream or a null reader from Dump.writeRawBuffer ends parsing with an exception.
		if (buff == null) throw new Exception("No response data");
		if (buff != null)
		{		
			try
			{				
				ObjectMapper mapper = new ObjectMapper();
	            mapper.registerModule(new JsonOrgModule());
			       
			    MappingJsonFactory jfactory = new MappingJsonFactory(mapper);
			    
			    JsonParser jackParser = jfactory.createJsonParser(buff);
			    			    
			    // The top level must be an object; nextValue then steps to each field value, and
			    // getCurrentName gives its field name.
			    if (jackParser.nextToken() != JsonToken.START_OBJECT) throw new Exception("Response is not a JSON object");
			    {
					while(abortSearch==false)	{							
						
						JsonToken t = jackParser.nextValue();

						if (t==null || t == JsonToken.END_OBJECT) break;
						
						String fieldName = jackParser.getCurrentName();

						switch(t)
						{
						// Arrays other than "providers" and "legs", and every nested object, are
						// skipped whole; scalar fields fall through the switch and are ignored.
						case START_ARRAY:
							if("providers".equals(fieldName))
							{
								JSONArray arrDeals = jackParser.readValueAs(JSONArray.class);
								_currentResult.rawJson.putOpt(fieldName,arrDeals);
							}
							else if("legs".equals(fieldName))
							{
								// Counts the objects in the legs array so that the n-th object
								// updates getLeg(n); e.g. the first object is index 0.
								int index =-1;
								while(abortSearch==false)	{							
									
									t = jackParser.nextValue();
									
									if (t==null || t == JsonToken.END_ARRAY) break;

									switch(t)
									{
									case START_OBJECT:
									{
										index++;
										// readValueAs consumes the whole leg object, so the next
										// nextValue lands on the following element.
										JSONObject linkObj = jackParser.readValueAs(JSONObject.class);
										
										FlightLeg leg = _currentResult.getLeg(index);
										leg.setAlert(linkObj.optString("alert",""));
										JSONArray segs = linkObj.optJSONArray("segments");
										
										if(segs!=null)
										{
											int segSize = segs.length();
											for(int j=0;j<segSize;j++){
												
												JSONObject jobj = segs.getJSONObject(j);

												if ( leg.getSegments() == null ) leg.setSegments(new Vector<FlightSegment>());

												FlightSegment seg;
												
												// reuse the existing segment, or append a new one if there is none at this index
												try
												{
													seg = leg.getSegments().elementAt(j);
												}
												catch(Throwable t2)
												{
													seg = new FlightSegment();
													leg.getSegments().addElement(seg);
												}

												// Stores the segment JSON, passed through its string
												// form, on the segment at the same position.
												seg.jsonObjectDetail = Utilities.getJsonObject(jobj.toString());
											}
										}
										
										}
										break;							
									}									
									
								}
							}
							else
							{
								jackParser.skipChildren();
							}
							
							break;
						case START_OBJECT:
							jackParser.skipChildren();
							break;
							
						}
					}				
			    }  

			} 
			catch (Exception e)
			{
				// Rethrown so that processResponse's catch handles it and skips setting
				// isDetailLoaded.
				throw e;
			}						
		}	
	}
}
