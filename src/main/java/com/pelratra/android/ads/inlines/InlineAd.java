/*
 * Holds one inline ad parsed from a JSON object and sends the network requests tied to it.
 * initWithJSONObj fills the fields and works out the result page and index from resultTargets; the
 * other methods read those fields, so it runs first. The two recordImpression paths post an
 * impression and send a GET to trackURL, each guarded by a flag. The response callbacks clear a
 * flag again when no stream arrives, so a later call can retry. The openClick methods build a URL
 * from clickURL plus session, score, position and page-origin values and open it in
 * ResultDetailProviderWeb.
 */
package com.pelratra.android.ads.inlines;

import android.app.Activity;
import android.text.TextUtils;

import com.pelratra.android.ads.InlineAdDisplay;
import com.pelratra.android.car.model.CarSearchResult;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.ResultDetailProviderWeb;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.tokensession.TokenSessionController;

import java.io.InputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import org.json.JSONObject;

/**
 * Serializable, with public mutable fields; the two impression flags and the cached pageOrigin are
 * per-instance state shared by the request and click methods.
 */
public class InlineAd implements Serializable {
	public String providerCode;
	public String productType;
	public String site;
	public String headline;
	public String clickURL;
	public String description;
	public String priceBlock;
	public String price;
	public String missingPrice;
	public String largeLogo;
	public String smallLogo;
	public String mobileLogo;
	public boolean smart;
	public String seekerProvider;
	public String resultTargets;
	public String mobileDisplayImage;
	public int priceGroups;
	public String priceClasses;
    public double adScore;
	/**
	 * Zero-based position taken from resultTargets, -1 when nothing is parsed; the openClick
	 * methods put resultIndex + 1 in place of ${rank}.
	 */
	public int resultIndex;
	/**
	 * Result page from resultTargets: Integer.MAX_VALUE when absent or rejected, and 0 when a
	 * target has no page part.
	 */
	public int resultIndexPage;
	public boolean isHiddenProvider;
	public String providerBrand;
	public String includeChildBrands;
	public String resultIndexString;
	public boolean isInterspersedOpaqueAd;
	public boolean impressionRecorded;
    public boolean trackingImpressionRecorded;
	/**
	 * Filled by getPageOrigin on first use and not reset by any method shown here.
	 */
	public String pageOrigin;
	public String hotelID;
    public String trackURL;
    public String phoneNumber;
    public boolean isPhoneNumberAd;
    
	// Strips the "M" and "D" markers from a result target
	private String trimCharacters(String s) {
		// Removes every M and D character anywhere in the string, so "M5" becomes "5".
		return s.replaceAll("(M|D)", "");
	}
	
	public InlineAd initWithJSONObj( JSONObject obj){
		
		// set this to false by default; only set to true by non-JSON initializers
		isInterspersedOpaqueAd = false;
		providerCode = obj.optString("providerCode", "");
		productType = obj.optString("productType", "");
		headline = obj.optString("headline", "");
		clickURL = obj.optString("clickURL", "").trim();
        trackURL = obj.optString("trackURL", "").trim();

		description = obj.optString("description", "");
		site = obj.optString("site", "");
		smart = obj.optBoolean("smart", false);
		price = obj.optString("price","");
		missingPrice = obj.optString("missingPrice", "");
		largeLogo = obj.optString("largeLogo", "");
		smallLogo = obj.optString("smallLogo", "");
		mobileLogo = obj.optString("mobileLogo", "");
		seekerProvider = obj.optString("seekerProvider", "");
		resultTargets = obj.optString("resultTargets", "");
		mobileDisplayImage = obj.optString("mobileDisplayImage", "");
		priceGroups = obj.optInt("priceGroups", 0);
		priceBlock = obj.optString("priceBlock", "");
        priceClasses  = obj.optString("priceClasses", "");
		isHiddenProvider = obj.optBoolean("isHiddenProvider", false);
		providerBrand = obj.optString("providerBrand", "");
		includeChildBrands =  obj.optString("includeChildBrands", "");
        
        hotelID = obj.optString("hotelId", "");
        // optString without a fallback gives an empty string for a missing key; the check below
        // turns that into null.
        phoneNumber = obj.optString("phoneNumber");
        
        // Missing, empty or non-numeric text gives a score of 0.
        String adS = obj.optString("adScore", "");
        if (Utilities.isEmpty(adS))
            adScore = 0;
        else
            adScore = Utilities.parseDouble(adS, 0);
        
        
        // an empty phone number is treated as absent
        if (Utilities.isEmpty(phoneNumber))
            phoneNumber = null;

		// "0" or "0,0" marks an interspersed opaque ad
		if (resultTargets != null)
			isInterspersedOpaqueAd =  (resultTargets.equals("0") || resultTargets.equals("0,0"));
 
		// These defaults remain when resultTargets is empty or no segment splits into one or two
		// comma parts.
		resultIndex = -1;
		resultIndexPage = Integer.MAX_VALUE;
		resultIndexString = "";
		if (!Utilities.isEmpty(resultTargets)) {
			String[] split1 = TextUtils.split(resultTargets,  ";");
			// Each ';'-separated segment overwrites all three values, so the last usable segment
			// decides the result.
			for(String spl1 : split1) {
				String[] split = TextUtils.split(spl1, ",");
				if (split == null)
					continue;
                	
                
				// A page,index pair: "2,M5" gives page 2, string "5" and index 4, while "0,4"
				// gives page 0, which the check below moves to Integer.MAX_VALUE.
				if (split.length == 2) {
					resultIndexPage = Utilities.valueOfInt(split[0], Integer.MAX_VALUE);
					resultIndexString = trimCharacters(split[1]).trim();
					resultIndex = Utilities.valueOfInt(resultIndexString, 0) -1;
					// if the index is "0" but we still have a string-number, then the page number of 0 should not be valid
					if (resultIndexPage == 0 && !resultIndexString.equals("0"))
						resultIndexPage = Integer.MAX_VALUE;
				} else if (split.length == 1) {
					// A lone value has no page part, so page 0 is used: "3" gives string "3" and
					// index 2.
					resultIndexPage = 0;
					resultIndexString = trimCharacters(split[0]).trim();
					resultIndex = Utilities.valueOfInt(resultIndexString , 0) -1;
				}
			}
		}
        
		// A fresh parse clears both flags, which allows one impression and one tracking request.
		impressionRecorded = false;
        trackingImpressionRecorded = false;
		return this;
	}
	
	public boolean isSmart () {
		return smart;
	}

    /**
     * Uses the flags stored on carSearchResult rather than this ad's own, so each car result sends
     * its impression and tracking request once whatever this ad's flags say. carSearchResult must
     * be non-null. The response callbacks reset only this ad's flags, never the result's.
     */
    public void recordImpressionForResult(String searchId, int positionNum, CarSearchResult carSearchResult)
    {
        String sessionID = TokenSessionController.getController().getSessionId();
        if (!carSearchResult.isImpressionRecorded()) {
            sendRequestImpression(searchId, sessionID, positionNum);
            carSearchResult.setImpressionRecorded(true);
        }
        if (!carSearchResult.isTrackingImpressionRecorded()) {
            sendRequestTracking(trackURL);
            carSearchResult.setTrackingImpressionRecorded(true);
        }
    }
	
	/**
	 * Looks up the current session ID and delegates, so callers need not supply one.
	 */
	public void recordImpressionWithSearchID(String searchID, int inlineAdPos) {
		String sessionID = TokenSessionController.getController().getSessionId();
		recordImpressionWithSearchID(searchID, sessionID, inlineAdPos  );	
	}
	
	public void recordImpressionWithSearchID(String searchID, String sessionID, int inlineAdPos  ) {
		// The flag is set before the send, so a repeat call made before the response is skipped;
		// the callback clears it if no stream arrives.
		if (!impressionRecorded) {
			impressionRecorded = true;
			sendRequestImpression(searchID, sessionID, inlineAdPos);		
		}
        
        // With no trackURL the flag stays false and nothing is sent.
        if (!trackingImpressionRecorded && !Utilities.isEmpty(trackURL) ) {
            trackingImpressionRecorded = true;
            sendRequestTracking(trackURL);
        }
	}
	
	/**
	 * Prefers mobileLogo, then largeLogo; smallLogo is never returned, and null means neither one
	 * is set.
	 */
	public String getLogoPath() {
		if (!Utilities.isEmpty(mobileLogo)) {
			return mobileLogo;
		} else if (!Utilities.isEmpty(largeLogo)) {
			return largeLogo;
		} else {
			return null;
		}
	}
	
	/**
	 * Hashtable rejects null values, so searchId and seesionID must be non-null; the ad's own
	 * string fields are non-null after initWithJSONObj.
	 */
	private void  sendRequestImpression(String searchId, String seesionID, int adPos) {
		String impressionQueryString = "/s/impression/inline";
		
		final String impressionURL = Constants.KAYAK_URL + impressionQueryString;
		Hashtable<String, String> param = new Hashtable<String,String>();
		param.put("page_origin", getPageOrigin(adPos));
		param.put("searchId", searchId);
		param.put("providerCode", providerCode);
		// rank carries the cleaned index text, for example "5", not the zero-based resultIndex.
		param.put("rank", resultIndexString);
		param.put("_sid_", seesionID);
        param.put("adscore", String.valueOf(adScore));
        param.put("adposition", String.valueOf(adPos));
        
		HttpService request = new HttpService() {

			@Override
			public URL getURL() {
				URL url = null;
				try {
					url = new URL(impressionURL);
					
				} catch (MalformedURLException e) {
					Utilities.print(e);
				}
				return url;
			}

			@Override
			public void processResponse(InputStream dataStream, int responseCode) {
				if (dataStream == null) {
					// the impression wasn't recorded; allow it to be resent
					InlineAd.this.impressionRecorded = false;					
				}
			}
		};
		HttpManager.getInstance().serveRequest(request, request.getURL(),
				Constants.HTTP_POST, HttpManager.IMMEDIATE_ASYNC, param);
				
				
	}
    
	/**
	 * Builds the page-origin text once and caches it in pageOrigin, so later calls return the
	 * first value whatever adPos they pass. The prefix depends on productType; any other value,
	 * including the empty default, gets no prefix and only the number.
	 */
	private String getPageOrigin(int adPos) {
				
		if (pageOrigin == null) {
			StringBuilder builder = new StringBuilder();
			if (productType.equals("Flight")) {
				builder.append("F..RP..");
			} else if (productType.equals("Hotel")) {
				builder.append("H..RP..");
			} else if (productType.equals("Car")) {
				builder.append("C..RP..");
			} 
			
			int position = adPos +1;
			
			// the 1-based position, less one slot per full INLINE_ADS_INTERVAL
			if (position != 1) {
				// For example, if INLINE_ADS_INTERVAL were 5, adPos 9 gives position 10, minus
				// 10/5 = 2, so 8. adPos 0 gives position 1, which skips this step.
				position = position - position/InlineAdDisplay.INLINE_ADS_INTERVAL;
			}
			builder.append(position);
			
			pageOrigin = builder.toString();
			// for debugging
			Utilities.print(pageOrigin);
		} 
		
		return pageOrigin;
	}
    
	/**
	 * Sends a GET to the tracking URL; an empty URL sends nothing.
	 */
	private void  sendRequestTracking(final String tURL) {
        if (Utilities.isEmpty(tURL))
            return;
        
        HttpService request = new HttpService() {
            @Override
            public URL getURL() {
                URL url = null;
				try {
					url = new URL(tURL);
				} catch (MalformedURLException e) {
                    Utilities.print(e);
                }
                return url;
            }
            
            @Override
            public void processResponse(InputStream dataStream, int responseCode) {
                if (dataStream == null) {
                    // the impression wasn't recorded; allow it to be resent
                    InlineAd.this.trackingImpressionRecorded = false;					
                }
            }
        };
        
        HttpManager.getInstance().serveRequest(request, request.getURL(),
                                               Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
	}
    
    /**
     * Sends a GET to tURL and ignores the response; unlike the tracking request it changes no
     * flag, and an empty tURL sends nothing.
     */
    public void sendRequestClickUrlInBg(final String tURL) {
        if (Utilities.isEmpty(tURL))
            return;
        
        HttpService request = new HttpService() {
            @Override
            public URL getURL() {
                URL url = null;
				try {
					url = new URL(tURL);
				} catch (MalformedURLException e) {
                    Utilities.print(e);
                }
                return url;
            }
            
            @Override
            public void processResponse(InputStream dataStream, int responseCode) {

            }
        };
        
        HttpManager.getInstance().serveRequest(request, request.getURL(),
                                               Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
	}
	
	/**
	 * The hotelID argument shadows the field of the same name, and a null titlePart falls back to
	 * site. Nothing happens when clickURL is empty.
	 */
	public void openClickUrlForResult(Activity activity, String titlePart, String hotelID, int adPos) {
		
		if (!Utilities.isEmpty(clickURL)) {
			// ${rank} becomes the 1-based rank, so resultIndex 4 gives "5". The parameters after
			// it are joined with '&', so clickURL is expected to carry a query already.
			String provURL = clickURL.replace("${rank}", Integer.toString(resultIndex + 1));
            provURL += "&_sid_=" + TokenSessionController.getController().getSessionId();
            provURL += "&adscore=" + adScore;
            provURL += "&adposition=" + adPos;
            // Because getPageOrigin caches its result, page_origin here matches the one sent with
            // the impression if that request was built first.
            provURL += "&page_origin=" + getPageOrigin(adPos);
			// clicking on the ad may show the site/title of the provider or the travel "site"
            if (titlePart == null)
               titlePart = site;
            
            // Only a null argument is skipped; an empty string still appends empty resid and
            // bookid values.
            if (hotelID != null) {
                provURL += "&resid=" + hotelID;
                provURL += "&bookid=" + hotelID;
            }
			ResultDetailProviderWeb.open(activity, true,
                                         titlePart, provURL, false, true, ResultDetailProviderWeb.WebViewBookingType.Others);
		}
	}

	
	/**
	 * Builds the same URL as openClickUrlForResult, but uses the hotelID field (skipped when
	 * empty) and passes titlePart on even when it is null.
	 */
	public void openClickUrl(Activity activity, String titlePart,  int adPos) {
		
		if (!Utilities.isEmpty(clickURL)) {
			String provURL = clickURL.replace("${rank}", Integer.toString(resultIndex + 1));
            provURL += "&_sid_=" + TokenSessionController.getController().getSessionId();
            provURL += "&adscore=" + adScore;
            provURL += "&adposition=" + adPos;
            provURL += "&page_origin=" + getPageOrigin(adPos);
            
            if (!Utilities.isEmpty(hotelID)) {
                provURL += "&resid=" + hotelID; // for hotels
                provURL += "&bookid=" + hotelID;
            }
			ResultDetailProviderWeb.open(activity, true,
                                         titlePart, provURL, false, true, ResultDetailProviderWeb.WebViewBookingType.Others);
		}
	}

 	
}
