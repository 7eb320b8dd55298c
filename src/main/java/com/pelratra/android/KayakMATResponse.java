/*
 * Receives MobileAppTracker success callbacks and prints each server response under the
 * KayakMATResponse tag.
 */
package com.pelratra.android;

import com.pelratra.android.common.Utilities;
import com.mobileapptracker.MATResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class KayakMATResponse implements MATResponse {
    
    @Override
    public void didSucceedWithData(JSONObject data) {
        // data is JSON object with parsed version of server response
    	 try {
			// toString(4) indents nested values by four spaces; if it throws JSONException, the
			// compact form is printed instead.
			Utilities.print("KayakMATResponse", "MAT Server Response: "+data.toString(4));
		} catch (JSONException e) {
			Utilities.print("KayakMATResponse", "MAT Server Response: "+data.toString());
		}
     }
}
