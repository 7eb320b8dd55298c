/*
 * Fetches comparison-partner ads for a search, registers each partner to obtain a click URL, and
 * downloads partner logos. fetchAds queues an asynchronous GET built from the request;
 * processResponse parses the JSON reply into partner objects, sorts them by rank, and registers
 * each one through a worker whose reply sets the partner's click URL. Only partners that end up
 * with a parseable click URL are kept, wrapped in a single display object stored in compareTos,
 * after which downLoadLogos fetches and caches their images. recordImpression later logs one
 * impression per partner through a separate asynchronous request.
 */
package com.pelratra.android.ads.compareto.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fasterxml.jackson.datatype.jsonorg.JsonOrgModule;
import com.pelratra.android.ads.compareto.MobileCompareToAdDisplay;
import com.pelratra.android.ads.compareto.MobileCompareToAdPartner;
import com.pelratra.android.ads.compareto.MobileCompareToRequest;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.communication.HttpWorkerClient;
import com.pelratra.android.common.communication.file.Dump;
import com.pelratra.android.common.controller.BaseSearchController;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.MappingJsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

public class MobileCompareToController implements HttpService {

	/**
	 * Supplies the query string, session id, comparison type and extra parameters used by every
	 * URL this class builds, so it must be non-null before any response arrives.
	 */
	MobileCompareToRequest request;
	
	/**
	 * Null until the first successful response, then replaced with a new vector holding exactly
	 * one display; fetchAds clears the old one so stale partners are not shown while a new request
	 * is pending.
	 */
	public Vector<MobileCompareToAdDisplay> compareTos;
	
	private final boolean DumpRequestResponseInFile=false;
	
	public BaseSearchController controller=null;
	
	public MobileCompareToController(BaseSearchController controller, MobileCompareToRequest request){
		this.controller=controller;
		this.request = request;
	}
	
	public void fetchAds(){
		// Does nothing without a request or when either Constants flag is set, leaving compareTos
		// untouched.
		if ((request == null) || Constants.SHOWADDS || Constants.KAYAKPAIDAPP) {
			return;
		}
		if(compareTos!=null){
			compareTos.clear();
		}
		HttpManager.getInstance().serveRequest(this, getURL(),
				Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
		
	}
	
	@Override
	public URL getURL() {
		URL url = null;
		try {
			url = new URL(Constants.KAYAK_URL+request.queryString());
		} catch (Throwable throwable) {
			Utilities.print(throwable);
		}
		return url;
	}

	@Override
	public void processResponse(InputStream dataStream, int responseCode) {

		if(dataStream == null){
			Utilities.print("unknown error fetching cmp2 ads");
			return;
		}
		JSONObject adsJson = null;
		JsonParser jackParser = null;
		try {
			// The raw response is read through Dump into a reader tagged with the comparison type,
			// then parsed by Jackson into an org.json object via JsonOrgModule.
			BufferedReader buff = Dump.writeRawBuffer(dataStream, false, "compareToAd" + request.getMobileCompareToType().toString());
			ObjectMapper mapper = new ObjectMapper();
			mapper.registerModule(new JsonOrgModule());
			MappingJsonFactory jfactory = new MappingJsonFactory(mapper);
			jackParser = jfactory.createJsonParser(buff);
			adsJson = jackParser.readValueAs(JSONObject.class);
		} catch (Throwable throwable) {
			Utilities.print(throwable);
		} finally {
			// The parser is closed even when parsing fails, and a null adsJson afterwards ends
			// processing quietly.
			if (jackParser != null) {
				try {
					jackParser.close();
				} catch (IOException e) {
					Utilities.print(e);
				}
			}
		}

		if (adsJson == null) {
			return;
		}
		
		try {			
			if(Constants.DEBUG){
				Utilities.print(adsJson.toString());
			}
			if(adsJson.optBoolean("success", false)){
				// A missing or negative resultIndex becomes 0, so for example an absent key gives
				// -1, which is clamped to placement 0.
				int pIndex = adsJson.optInt("resultIndex", -1);
				//..this means show in the first position
				if(pIndex < 0){
					pIndex = 0;
				}
				JSONArray adsArray = null;
				if(pIndex >= 0){
					adsArray = adsJson.optJSONArray("compareTos");
				}
				if((adsArray != null) && (adsArray.length() > 0)){
					int placementIndex = pIndex;
					Vector<MobileCompareToAdPartner> results = new Vector<MobileCompareToAdPartner>();
					int size = adsArray.length();
					String sessionid = request.sessionID;
					for (int ad = 0; ad < size; ad++) {
						try {
							JSONObject adObject = adsArray.getJSONObject(ad);
							// Missing fields fall back to empty strings or -1, so a partial ad
							// object still yields a partner rather than an exception.
							String name = adObject.optString("name", "");
							String code = adObject.optString("code", "");
							String commonid = adObject.optString("id", "");
							int termID = adObject.optInt("termid", -1);
							int rank = adObject.optInt("rank", -1);
							boolean visible = adObject.optBoolean("visible");
							boolean prechecked = adObject.optBoolean("prechecked");
							
							StringBuilder registerURL = new StringBuilder();
							registerURL.append(Constants.KAYAK_URL);
							registerURL.append(String.format("/s/cmp2chk/%1$s/register?", request.getMobileCompareToType()
									.toString()));
							registerURL.append("_sid_=").append(sessionid);
							
							// Six pipe-separated fields: code, id, prechecked flag, term id,
							// visible flag and a fixed 0; for example code AB, id 42, prechecked
							// true, termid 7, visible false gives AB|42|1|7|0|0.
							String cmp2value = String.format("%1$s|%2$s|%3$s|%4$s|%5$s|%6$s",
									code, commonid,(prechecked?"1":"0"), Integer.toString(termID),(visible?"1":"0"), "0");
							registerURL.append("&cmp2s=").append(Utilities.encode(cmp2value));
							
							Enumeration<String> parameterKeys = request.parameters.keys();
							while (parameterKeys.hasMoreElements()) {
								String param = parameterKeys.nextElement();
								String paramValue = request.parameters.get(param);
								
								// Every request parameter is appended with its value encoded; the
								// key is appended as is.
								registerURL.append("&").append(param).append("=").append(Utilities.encode(paramValue));
							}
							
							//building in the object
							MobileCompareToAdPartner adCmp = new MobileCompareToAdPartner();
							// commonID holds the ad's code field, not its id field, which only
							// goes into the register string.
							adCmp.commonID = code;
							adCmp.trackingCode = "";
							adCmp.mobileLogoPath = adObject.optString("mobileLogo", "");
							adCmp.mobileLogoPath2x = adObject.optString("mobileLogoLarge", "");
							adCmp.displayName = name;
							adCmp.registerURL = registerURL.toString();

							adCmp.registerString = cmp2value;

							// Ranks below zero leave the partner's default rank in place.
							if(rank >= 0){
								adCmp.rank = rank;
							}
							results.add(adCmp);
						} catch (Throwable th) {
							Utilities.print(th);
						}
					}
					
					// Sorts ascending by rank, so rank 1 comes before rank 3; equal ranks keep
					// their relative order because Collections.sort is stable.
					Collections.sort(results, new Comparator<MobileCompareToAdPartner>() {
						public int compare(MobileCompareToAdPartner l,
							MobileCompareToAdPartner r) {
							return (l.rank > r.rank) ? 1 : ((l.rank < r.rank) ? -1
									: 0);
						}
					});
					
					Vector<MobileCompareToAdPartner> newResults = new Vector<MobileCompareToAdPartner>(results.size());
					Iterator<MobileCompareToAdPartner> it = results.iterator();
					while(it.hasNext()){
						MobileCompareToAdPartner partner = it.next();
						try{
							// The check below reads generatedClickURL right after registration
							// returns, so a partner is kept only if its register reply has already
							// filled that field.
							registerCompareTo(partner);
							//will only add it to the results if the url exists
							if(!Utilities.isEmpty(partner.generatedClickURL)){
								// Constructing the URL throws on a malformed string, sending that
								// partner to the catch and leaving it out.
								if(new URL(partner.generatedClickURL)!=null){
									newResults.add(partner);
								}
							}
						}catch(Throwable th){
							Utilities.print(th);
						}
					}
					
					compareTos = new Vector<MobileCompareToAdDisplay>();
					compareTos.add(new MobileCompareToAdDisplay(placementIndex, newResults));
					
					// Logos are fetched only after compareTos holds the filtered, sorted partners.
					downLoadLogos();
				}
			}else{
				Utilities.print("error fetching cmp2 ads");
				if(adsJson.optJSONArray("errors") != null){
					Utilities.print(adsJson.optJSONArray("errors").toString());
				}
			}

		}catch(Throwable th){
			
			Utilities.print(th);
		}
	}
	

	/**
	 * Builds a one-off service whose reply writes partner.generatedClickURL, then runs it on a
	 * worker by calling run directly.
	 */
	private void registerCompareTo(final MobileCompareToAdPartner partner){
    	HttpWorkerClient worker = new HttpWorkerClient();
    	HttpService hs = new HttpService(){
    			@Override
    			public URL getURL() {
    				URL url = null;
    				try {
    					url = new URL(partner.registerURL);
    				} catch (Throwable th) {
    					Utilities.print(th);
    				}
    				return url;
    			}
    	
    			public void processResponse(InputStream dataStream, int responseCode) {
    				if(dataStream == null){
						Utilities.print("unknown error registering cmp2");
						return;
					}
					JSONObject adsJson = null;
					JsonParser jackParser = null;
					try {
						// Register replies are dumped under a name distinct from the ad fetch so
						// the two are not mixed.
						BufferedReader buff = Dump.writeRawBuffer(dataStream, false,
								"compareToAdRegister"+request.getMobileCompareToType().toString());
						ObjectMapper mapper = new ObjectMapper();
						mapper.registerModule(new JsonOrgModule());
						MappingJsonFactory jfactory = new MappingJsonFactory(mapper);
						jackParser = jfactory.createJsonParser(buff);
						adsJson = jackParser.readValueAs(JSONObject.class);
					} catch (Throwable throwable) {
						Utilities.print(throwable);
					} finally {
						if (jackParser != null) {
							try {
								jackParser.close();
							} catch (IOException e) {
								Utilities.print(e);
							}
						}
					}
					try {
						if (adsJson != null) {
							if(Constants.DEBUG){
								Utilities.print(adsJson.toString());
							}
							if (adsJson.optBoolean("success", false)) {
								JSONObject urls = adsJson.optJSONObject("urls");
								if (urls != null) {
									// Takes the first target in key iteration order that is
									// neither empty nor CLOSE, prefixes it with the base URL, and
									// stops; if none qualifies the click URL stays unset and the
									// partner is dropped.
									Iterator<String> iterator = urls.keys();
									while (iterator != null && iterator.hasNext()) {
										String key = iterator.next();
										String tempStr = urls.getString(key);
										Utilities.print("cmp2 %1$s target string: %2$s", partner.commonID, tempStr);
										//generate click url on the fly from the first usable target
										if (Utilities.isEmpty(tempStr) || (tempStr.compareToIgnoreCase("CLOSE") == 0)) {
											//empty string
										} else {
											tempStr = String.format("%1$s%2$s", Constants.KAYAK_URL, tempStr);
											partner.generatedClickURL = tempStr;
											break;
										}
									}
								}
							}else{
								Utilities.print("error registering cmp2");
								if(adsJson.optJSONArray("errors") != null){
									Utilities.print(adsJson.optJSONArray("errors").toString());
								}
							}
						}else{
							Utilities.print("error registering cmp2");
						}
					} catch (Throwable throwable) {
						Utilities.print("unknown error registering cmp2");
						Utilities.print(throwable);
					}
				
    			}
    		};
    		
    		worker.setBase(hs);

    		// The address comes from hs.getURL, which is null if the register URL failed to parse.
    		worker.setServerAddress(hs.getURL());
    		worker.setHttpCallType(Constants.HTTP_GET);
    		worker.setSyncStatus(HttpManager.IMMEDIATE_ASYNC);
    		
    		worker.run();
	}

	/**
	 * Synchronized on this controller and reads only the first display, the only one
	 * processResponse ever adds.
	 */
	private synchronized void downLoadLogos(){		
		if ((compareTos == null) || (compareTos.size() <= 0)) {
			return;
		}
		MobileCompareToAdDisplay cDisplay = compareTos.get(0);
		Iterator<MobileCompareToAdPartner> it = cDisplay.compareTos.iterator();
		while(it.hasNext()){
			MobileCompareToAdPartner partner = it.next();
			getFromWeb(partner);
		}	
	}
	
	/**
	 * Download image from web
	 */
	private void getFromWeb(MobileCompareToAdPartner partner) {
		try {

			// No download happens when there is no logo URL, or when a file path is known and that
			// file already exists.
			String logoURL = partner.getLogoUrl();
			String filePath = partner.getLogoFilePath();
			if (!Utilities.isEmpty(logoURL)) {
				Utilities.print("filePath cmp2:" + filePath);
				if (Utilities.isEmpty(filePath) || !new File(filePath).exists()) {
					Utilities.print("Connecting to:" + logoURL);
					URL url;
					url = new URL(logoURL);
					URLConnection conn = url.openConnection();

					conn.connect();
					InputStream is = conn.getInputStream();
					BufferedInputStream bis = new BufferedInputStream(is);
					try {
					
					// Decoding uses the shared bitmap options; bm may be null if the bytes are not
					// an image.
					Bitmap bm = BitmapFactory.decodeStream(bis, null, Utilities.getBitmapOptions());
					Utilities.print("Connecting to:" + logoURL + " successfull");
					// Saving requires a decoded bitmap, a file path, a present SD card and an
					// existing or newly created logo folder; otherwise the logo is used only in
					// memory.
					if (bm != null && !Utilities.isEmpty(filePath) && Utilities.isSdPresent() && checkFolder()) {
						Utilities.print("saving cmp2 file:" + filePath);
						FileOutputStream fileOutputStream = new FileOutputStream(filePath);
						try {
							BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
							bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
							bos.close();
						} catch (Throwable throwable) {
							// On a failed write the stream is closed and any partial file deleted,
							// so a later call sees no existing file and downloads again.
							try {
								fileOutputStream.close();
							} catch (IOException e) {
								Utilities.print(e);
							}
							File file = new File(filePath);
							if (file.exists()) {
								file.delete();
							}
							Utilities.print(throwable);
						}
					}
					// The rounded logo, radius 15, is set whether or not the file was saved.
					partner.partnerLogo = Utilities.createRoundedBitmap(bm, 15, true);
				
					} finally {
						// Both streams are closed even if decoding or saving throws, before the
						// outer catch prints the error.
						bis.close();
						is.close();
					}
				}
			}

		} catch (Throwable th) {
			Utilities.print(th);
		}
	}

	/**
	 * Returns true if the partner logo folder under the application's SD folder exists or mkdirs
	 * creates it.
	 */
	private boolean checkFolder() {
		boolean ret = true;
		String folderPath = Constants.SDCARD_APPLICATIONFOLDER;
        folderPath += "/comparetopartner";
        File folder = new File(folderPath);
        ret = folder.exists();
        if(!ret) {
                ret = folder.mkdirs();
                if(!ret) {
                        Utilities.print("DIRECTORY NOT CREATED : " + folderPath);
                }
        }
		return ret;
	}
	
	public void recordImpression(MobileCompareToAdPartner adPartner) {
		// The flag is set before sending so repeated calls for a partner send at most one request
		// while it is pending or has succeeded.
		if (!adPartner.hasImpressionBeenLogged) {
			adPartner.hasImpressionBeenLogged = true;
			sendRequestImpression(adPartner, 1);
		}
	}

	private void sendRequestImpression(final MobileCompareToAdPartner adPartner, final int displayPageNumber) {
		try {
			String impressionQueryString = "/h/mobileapis/logMobileCompareToAdImpression";
			// Display page is always 1 from recordImpression; the search id comes from the
			// request's search object.
			final String impressionURL = String.format("%1$s%2$s?_sid_=%3$s&search_id=%4$s"
					+ "&trackingCode=%5$s&displayPage=%6$s", Constants.KAYAK_URL, impressionQueryString, request.sessionID,
					request.search.getCurrentSearchID(), Utilities.encode(adPartner.trackingCode), displayPageNumber);

			HttpService impressionService = new HttpService() {
				@Override
				public URL getURL() {
					try {
						return new URL(impressionURL);
					} catch (MalformedURLException e) {
						Utilities.print(e);
					}
					return null;
				}

				@Override
				public void processResponse(InputStream dataStream, int responseCode) {
					if (dataStream == null) {
						// A null response clears the flag so a later recordImpression can retry
						// the log.
						adPartner.hasImpressionBeenLogged = false;
					} else {
						if(Constants.DEBUG){
							Utilities.print(Utilities.getInputStreamString(dataStream));
						}
					}
				}
			};

			HttpManager.getInstance().serveRequest(impressionService, impressionService.getURL(), Constants.HTTP_GET,
					HttpManager.IMMEDIATE_ASYNC);

		} catch (Throwable throwable) {
			Utilities.print(throwable);
		}

	}

}
