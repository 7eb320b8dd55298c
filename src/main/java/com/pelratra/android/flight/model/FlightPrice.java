/*
 * Reads one flight price offer from its JSON object. With no JSON, each getter returns an empty
 * string, zero or false. Price strings that are empty or contain "-1" count as missing, and the
 * display getters then show a string resource when a context is given.
 */
package com.pelratra.android.flight.model;

import android.content.Context;

import com.pelratra.android.common.Utilities;

import java.io.Serializable;

import org.json.JSONObject;

public class FlightPrice implements Serializable
{
    public JSONObject jsonObject = null;
  
    
    public String getPhone()
    {
    	return (jsonObject != null) ? jsonObject.optString("phone", "") : "";
    }
	
    
    public long getTicketPriceLong()
    {
        double p = 0;
        if (jsonObject != null)
            p = jsonObject.optDouble("price", 0);
        
        // The price is rounded to the nearest whole number, so 199.5 gives 200 and a missing price
        // gives 0.
        return Math.round(p);
    }
    
    
    public String getPrice(Context context)
    {
        String s = "";
        if (jsonObject != null)
            s = jsonObject.optString("totalDisplayPrice", "");
        
        // "-1" anywhere in the string marks the total as unavailable.
        if (s.equals("") || (s.indexOf("-1") >= 0))
        	s = (context != null) ? context.getString(2131428382) : "";
        else
        {
            float tck = Utilities.getPrice(getTicketPrice());
            float total = Utilities.getPrice(s);
            
            // The two parsed prices are compared only when neither equals 999999f.
            if ((tck != 999999f) && (total != 999999f))
            {
                // when the total price is lower than the ticket price, show the ticket price
                if (total < tck)
                    s = getTicketPrice(context);
            }
        }
        
        return s;
    }

    
    public String getTicketPrice()
    {
        String s = "";
        if (jsonObject != null)
            s = jsonObject.optString("displayPrice", "");
        
        // A missing ticket price stays an empty string here, and the Context overload substitutes
        // the resource text.
        if (s.equals("") || (s.indexOf("-1") >= 0))
            s = "";
        
        return s;
    }
    

    public String getTicketPrice(Context context)
    {
        String s = getTicketPrice();
        
        if (Utilities.isEmpty(s))
        	s = (context != null) ? context.getString(2131428382) : "";
        
        return s;
    }
    
    
    public String getProvider()
    {
    	return (jsonObject != null) ? jsonObject.optString("name", "") : "";
    }
    
    
    public String getUrl()
    {
    	return (jsonObject != null) ? jsonObject.optString("url", "") : "";
    }
    
    
    public String getProviderCode()
    {
    	return (jsonObject != null) ? jsonObject.optString("providerCode", "") : "";
    }
    
    
    public boolean isCompareToProvider()
    {
    	// optBoolean yields false when "isCmp2" is absent.
    	return (jsonObject != null) ? jsonObject.optBoolean("isCmp2") : false;
    }
}
