/*
 * Fetches the overview of one hotel and hands it to the screen that asked for it. getDescription
 * or fetchNextResults sends a GET for the URL from getURL, passing this controller as the
 * HttpService. processResponse is the callback that receives the body stream; parsedata turns it
 * into a JSONObject, either with a Jackson parser or by reading one line with org.json. It then
 * copies the fields into the object returned by
 * HotelSearchDetailResult.getHotelSearchDetailResult(), and showResults delivers that object. The
 * activity is held only through a WeakReference.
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
import com.pelratra.android.hotel.model.HotelSearchDetailResult;
import com.pelratra.android.hotel.tab.HotelResultDetailFragmentActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.util.EncodingUtils;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.MappingJsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.json.JSONObject;


public class HotelDetailsController extends BaseController implements HttpService{
	/**
	 * Set by either parse branch and kept between responses; while it is null the copy into
	 * details and showResults are both skipped.
	 */
	JSONObject hotelDetailsJson;
	String hotelId=null;
	WeakReference<Activity> activity=null;
	HotelSearchDetailResult details;
	public HotelDetailsController(Activity activity,String id){
	this.activity=new WeakReference<Activity>(activity);
	hotelId=id;
	}
	/**
	 * The prefix constant is used as is, so any "?" before the query must already be part of it;
	 * for id "123" the result is prefix + "action=overview&hid=123". A null id becomes the text
	 * "null". A malformed URL is logged and null is returned.
	 */
	public URL getURL() {
		String post=Constants.GET_SEARCH_RESULTS_DETAIL_URL_HOTEL;
		    post +="action=overview";
		    post +="&hid=";
		    post +=hotelId;
		    
		URL  obj = null;
		 try {
			 obj = new URL(post);
			
		} catch (MalformedURLException e) {
			Utilities.print(e);	
		}
		return  obj;
	}

	/**
	 * The status code is not looked at; a null stream does nothing, and any parse error is logged
	 * and swallowed.
	 */
	public void processResponse(InputStream data, int status) {
		if(data!=null){
			try{
				parsedata(data);
			}catch(Throwable c){
				Utilities.print(c);
			}

		}
	}
	 public void getDescription(){
     	 fetchNextResults();
   }
	  public void fetchNextResults() {
		 	   
			HttpManager.getInstance().serveRequest(this,getURL(),Constants.HTTP_GET,HttpManager.IMMEDIATE_ASYNC);
		}
	  
	  /**
	   * Synchronized so two responses on the same controller cannot interleave their writes to
	   * details and hotelDetailsJson.
	   */
	  private  synchronized void parsedata(InputStream data)throws IOException {
		details=HotelSearchDetailResult.getHotelSearchDetailResult();
	      if(Constants.JACKSON_OVERRIDE_HOTEL||Constants.JACKSON_ENABLED){
	    	  JsonParser jackParser=null;
			try{
				 ObjectMapper mapper = new ObjectMapper();
				 // JsonOrgModule lets readValueAs build an org.json JSONObject directly from the
				 // stream.
				 mapper.registerModule(new JsonOrgModule());
				 MappingJsonFactory jfactory = new MappingJsonFactory(mapper);
					jackParser = jfactory.createJsonParser(data);
				 parseJacksonData(jackParser);
			}catch(Throwable rc){
				Utilities.print(rc);
			}finally{
				if(jackParser!=null)
					jackParser.close();
			}
	      }else{
	    	  try{
	    	      BufferedReader buff = new BufferedReader(new InputStreamReader(data));
				  
	    	      // Only the first line is read, so the JSON must arrive on a single line; an
	    	      // empty stream gives null here, the String constructor throws, and the catch
	    	      // leaves hotelDetailsJson as it was.
	    	      String m = buff.readLine();
	    	      String s = new String(m);
			 
			      s = EncodingUtils.getString(s.getBytes(), "UTF-8");
	    		 if(s!=null){	    
	    	          hotelDetailsJson = new JSONObject(s);
			 
	                Utilities.print(s);
	    		 }
	          }catch(Exception c){
	    	      Utilities.print(c);
	          }
	      
	      } 
	      // optString yields "" and optJSONArray yields null for missing keys, so absent fields
	      // become empty values rather than errors.
	      if(hotelDetailsJson!=null){
	    	try{
	    		details.setAmenities(hotelDetailsJson.optJSONArray("amenities"));
	    		details.setPhone(hotelDetailsJson.optString("phone"));
	    		details.setState(hotelDetailsJson.optString("state"));
	    		details.setUrl(hotelDetailsJson.optString("url"));
	    		details.setCheckintime(hotelDetailsJson.optString("checkintime"));
	    		details.setCheckouttime(hotelDetailsJson.optString("checkouttime"));
	    		details.setCity(hotelDetailsJson.optString("city"));
				details.setAddress1(hotelDetailsJson.optString("addr1"));
				details.setDescription(hotelDetailsJson.optString("description"));
				details.setName(hotelDetailsJson.optString("name"));
				details.setCountry(hotelDetailsJson.optString("cc"));
				}catch(Throwable c){
				Utilities.print(c);
			}
			showResults();
	      }
	  }
	 private void parseJacksonData(
				JsonParser jackParser) throws Throwable{
		    getResultObject(jackParser);
		    
		
	}
	 private void getResultObject(
				JsonParser jackParser) throws Throwable{
			// Advances to the first token; on empty input the token is null and nothing is read.
			jackParser.nextToken();
			if(jackParser.getCurrentToken() != null) {
				jackParser.getCurrentName();
				// Only a top-level object is read; any other top-level value leaves
				// hotelDetailsJson unchanged.
				if(jackParser.getCurrentToken() == JsonToken.START_OBJECT) {
					hotelDetailsJson=jackParser.readValueAs(JSONObject.class);
					if(Constants.DEBUG){
						if(hotelDetailsJson != null)
				             Utilities.print(hotelDetailsJson.toString());

		        	 }
				}
			}
		}
	public void showResults(){
    	  try{
				if(activity!=null &&activity.get() instanceof HotelResultDetail ){
					String desc=details.getDescription();
					// Amenities are pushed only together with a non-empty description, and the
					// hotel URL only when it is non-empty.
					if(!Utilities.isEmpty(desc)){
						((HotelResultDetail)activity.get()).setAmenities(details.getAmenities());
						((HotelResultDetail)activity.get()).setDescriptionValue(desc);
					}
					if(!Utilities.isEmpty(details.getUrl())){
					((HotelResultDetail)activity.get()).setHotelURL(details.getUrl());
					}
					
				}
			else
				((HotelResultDetailFragmentActivity)activity.get()).sendMessage(2, details);
    	  }catch(Throwable c){
				Utilities.print(c);
			}
	}

}
