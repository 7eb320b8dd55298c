/*
 * Fetches the photo entries of one hotel and hands them to the screen that asked for them.
 * getHotelPhotos or fetchNextResults sends a GET for the URL from getURL, with this controller as
 * the HttpService. processResponse passes the body to parsedata, which builds a JSONArray either
 * by streaming with Jackson or by reading one line with org.json. Each element then becomes a
 * HotelPhotosDetailResult that holds its thumburl and url. showResults passes the list either
 * directly to HotelResultDetail or as message 3 to HotelResultDetailFragmentActivity.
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
import com.pelratra.android.hotel.model.HotelPhotosDetailResult;
import com.pelratra.android.hotel.tab.HotelResultDetailFragmentActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.MappingJsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

public class HotelPhotosController extends BaseController implements HttpService{

	/**
	 * Recreated at the start of each parse, so showResults receives a list, possibly empty, rather
	 * than null.
	 */
	private List<HotelPhotosDetailResult> hotelPhotosList ;
	String hotelId=null;
	WeakReference<Activity> activity=null;
	/**
	 * Kept between responses: if a new parse fails before assigning it, the previous response's
	 * array is converted again.
	 */
	JSONArray hotelPhotosArray;
	JSONObject hotelPhotosJason;
	private HotelPhotosDetailResult photosResult;
	public HotelPhotosController(Activity activity,String id){
		this.activity=new WeakReference<Activity>(activity);
		hotelId=id;
		}
		/**
		 * Same prefix handling as the overview request, with action=photos; id "7" gives prefix +
		 * "action=photos&hid=7".
		 */
		public URL getURL() {
			String post=Constants.GET_SEARCH_RESULTS_DETAIL_URL_HOTEL;
			    post +="action=photos";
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
		 * The status code is not looked at; a null stream does nothing, and parse errors are
		 * logged.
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
		 public void getHotelPhotos(){
        	 fetchNextResults();
      }
		 
		 private void parsedata(InputStream data)throws IOException {
			 hotelPhotosList = new ArrayList<HotelPhotosDetailResult>();
		       if(Constants.JACKSON_OVERRIDE_HOTEL||Constants.JACKSON_ENABLED){
		    	  JsonParser jackParser=null;
				try{
					 ObjectMapper mapper = new ObjectMapper();
					 mapper.registerModule(new JsonOrgModule());
					 MappingJsonFactory jfactory = new MappingJsonFactory(mapper);
						jackParser = jfactory.createJsonParser(data);
					 jackParser.nextToken();
					 // Only a top-level array is read, and only its object elements are kept.
					 if(jackParser.getCurrentToken() == JsonToken.START_ARRAY){
					     hotelPhotosArray = new JSONArray();
					     while (jackParser.nextToken() != JsonToken.END_ARRAY) {
					    	if(jackParser.getCurrentToken() == JsonToken.START_OBJECT){
					    		// readValueAs consumes the whole object, so the next nextToken
					    		// lands after it.
					    		JSONObject obj = jackParser.readValueAs(JSONObject.class);
					    		hotelPhotosArray.put(obj);
					    	}
					     }
					 }
				}catch(Throwable rc){
					Utilities.print(rc);
				}finally{
					if(jackParser!=null)
						jackParser.close();
				}
		      }else{
		    	  try{
		    	      BufferedReader buff = new BufferedReader(new InputStreamReader(data));
					  
		    	      String m = buff.readLine();
		    	      String s = new String(m);
				 
				      s = EncodingUtils.getString(s.getBytes(), "UTF-8");
		    		 // This branch needs the entire array on the first line of the body.
		    		 hotelPhotosArray=new JSONArray(s);
		          }catch(Throwable c){
		    	      Utilities.print(c);
		          }
		      
		      } 
		      try {
				if (hotelPhotosArray != null) {
					// getString throws when a key is missing, and a non-object element fails the
					// cast. Either way the catch ends the loop, and the entries converted so far
					// stay in the list.
					for (int i = 0; i < hotelPhotosArray.length(); i++) {
						photosResult = new HotelPhotosDetailResult();
						hotelPhotosJason = (JSONObject) hotelPhotosArray.get(i);
						photosResult.setThumburl(
								hotelPhotosJason.getString("thumburl"));
						photosResult.setUrl(
								hotelPhotosJason.getString("url"));
						hotelPhotosList.add(photosResult);
					}
				}
			} catch (Throwable c) {
				Utilities.print(c);
			}
		      // Runs even when nothing was parsed, passing an empty list.
		      showResults();
		 }
		 
		 
		  public void fetchNextResults() {
			 	   
				HttpManager.getInstance().serveRequest(this,getURL(),Constants.HTTP_GET,HttpManager.IMMEDIATE_ASYNC);
			}
		  public void showResults(){
			  // Any activity that is not a HotelResultDetail is cast to the fragment activity.
			  if(activity!=null){
		    	  if(activity.get() instanceof HotelResultDetail)
		    		  ((HotelResultDetail)activity.get()).setHotelPhotosList(hotelPhotosList);
		    	  else
		    		  ((HotelResultDetailFragmentActivity)activity.get()).sendMessage(3, hotelPhotosList);
			  }
		}
}
