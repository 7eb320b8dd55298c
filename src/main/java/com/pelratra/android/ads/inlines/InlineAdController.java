/*
 * Fetches the inline ads for one search and keeps the parsed list in ads. The controller is its
 * own HttpService. fetchAds clears the current list and sends a GET to the URL built from the
 * InlineAdRequest, and processResponse parses the reply into a new list of InlineAd objects.
 * Destination and origin placeholders in each headline and description are filled from the
 * request's names. ads stays null until a successful reply has been processed.
 */
package com.pelratra.android.ads.inlines;

import com.fasterxml.jackson.datatype.jsonorg.JsonOrgModule;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.communication.file.Dump;
import com.pelratra.android.common.controller.BaseSearchController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.MappingJsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InlineAdController implements HttpService{
	
	public BaseSearchController controller = null;
	/**
	 * Replaced by a new Vector on each successful reply rather than appended to; a failed reply
	 * leaves it as fetchAds left it.
	 */
	public Vector<InlineAd> ads = null;
    
	InlineAdRequest request;
	
	public InlineAdController(BaseSearchController searchController, InlineAdRequest request) {
		controller = searchController;
		this.request = request;
	}
	
	public void fetchAds() {
		// When SHOWINLINEADDS is off, nothing is sent and ads is left unchanged.
		if (Constants.SHOWINLINEADDS) {
			if (ads != null)
				ads.clear();
			
			HttpManager.getInstance().serveRequest(this, getURL(),
					Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
		}
	}
	
	// ***********************************************************
	// HttpService Methods
	// ***********************************************************
	
	@Override
	public URL getURL() {
		URL url = null;
		try {
			// queryString needs an initialised request with adType and search set, and it rewrites
			// the fixed parameters each time it runs.
			url = new URL(Constants.KAYAK_URL + request.queryString());
		} catch (MalformedURLException e) {
			Utilities.print(e);
		}
		
		return url;
	}

	@Override
	public void processResponse(InputStream dataStream, int responseCode) {
		if (dataStream != null) {
			JSONObject jsonObject = null;
            JsonParser jp = null;

			try {
				// The reader returned by Dump.writeRawBuffer is what gets parsed; its name comes
				// from the ad type, for example "inlineAdhotel".
				BufferedReader buff = Dump.writeRawBuffer(dataStream, true, "inlineAd" + request.getInlineAdType().toString());
                ObjectMapper objectMapper = new ObjectMapper();
                // JsonOrgModule lets Jackson bind straight into an org.json JSONObject, so the
                // rest of the method uses the org.json API.
                objectMapper.registerModule(new JsonOrgModule());
                MappingJsonFactory jsonFactory = new MappingJsonFactory(objectMapper);
                jp = jsonFactory.createJsonParser(buff);
                jsonObject = jp.readValueAs(JSONObject.class);
            }catch (JsonParseException jsonParseException) {
                Utilities.print(jsonParseException);
            }
            catch (JsonProcessingException jsonProcessingException) {
                Utilities.print(jsonProcessingException);
            } catch (IOException ioException) {
                Utilities.print(ioException);
            } finally {
                // The parser is closed whether or not reading succeeded.
                if (jp!=null) {
                    try {
                        jp.close();
                    } catch (IOException ioException) {
                        Utilities.print(ioException);
                    }
                }
            }
            
            // Any parse failure leaves jsonObject null, and ads is then left untouched.
            if (jsonObject != null) { 
            if (Constants.DEBUG ==  true) 
				Utilities.print(jsonObject.toString());
            
			// Only a reply whose success is true rebuilds the list; an empty or missing inlineAds
			// array still gives an empty, non-null Vector.
			if (jsonObject.optBoolean("success",false)) { 
                JSONArray json = jsonObject.optJSONArray("inlineAds");				
                ads = new Vector<InlineAd>();
				if (json != null && json.length() > 0) {
					int jsonLength = json.length(); 
					for(int i = 0; i < jsonLength ; ++i)
						try {
							InlineAd ad = new InlineAd();
							ad = ad.initWithJSONObj(json.getJSONObject(i));
							// replace swaps every occurrence: "Hotels in ${destination}" with
							// destinationName "Paris" becomes "Hotels in Paris". A null name
							// leaves the placeholder in the text.
							if (request.destinationName != null) {
								ad.headline = ad.headline.replace("${destination}",
										request.destinationName);
								ad.description = ad.description.replace(
										"${destination}", request.destinationName);
							}
							
							if (request.originName != null) {
								ad.headline = ad.headline.replace("${origin}",
										request.originName);
								ad.description = ad.description.replace(
										"${origin}", request.originName);
							}
							
							ads.add(ad);
							
						} catch (JSONException e) {
							Utilities.print(e);
						}
				}
			} else {
				Utilities.print("inlineAd fetch failed.");
				if (jsonObject.optJSONArray("errors") != null) {
					Utilities.print(jsonObject.optJSONArray("errors").toString());
				}
			}
            }
		}
	}
}
