/*
 * Models one leg of a flight result backed by its JSON object. Segments are resolved lazily: the
 * leg's "segments" array holds IDs that are looked up in FlightsController's shared segment set.
 * The first and last resolved segments supply the departure and arrival values, which stay empty
 * or zero until segments have been loaded. The airline code and name, the departure date string,
 * the duration and the code-share text are computed on first use and cached in fields, so later
 * calls return the cached value.
 */
package com.pelratra.android.flight.model;

import android.content.Context;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.flight.controller.FlightsController;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlightLeg implements Serializable
{
	/**
	 * Raw leg JSON, which must be set before loadSegments or getDuration can read anything from
	 * it.
	 */
	public JSONObject jsonObject = null;

	private JSONArray jsonSegments = null;
    private Vector<FlightSegment> segments;
    private FlightSegment segmentOrigin = null;
    private FlightSegment segmentDestination = null;
   
    private String alert;
    private String airlineCode = null;
    private String airlineName;
    private String departureAtDateString = null;
    private String codShareString = null;
    private int duration;
    

    public void loadSegments()
    {
    	try
    	{
	    	if (jsonSegments == null)
	    		jsonSegments = jsonObject.optJSONArray("segments");

	    	// Segments are built only once. After setSegments, no list is built here, and origin
	    	// and destination keep the values they already had.
	    	if ((jsonSegments != null) && (segments == null))
	    	{
	    		int i = 0;
		        int len = jsonSegments.length();
		        FlightSegment s = null;

	        	segments = new Vector<FlightSegment>();
		        while (i < len)
		        {
		        	// Each entry is a segment ID. IDs that are absent or not found in the shared
		        	// segment set are skipped.
		        	String id = jsonSegments.optString(i, null);
		        	if (id != null)
		        	{
		        		JSONObject object = FlightsController.getInstance().jsonObjSegSet.optJSONObject(id);
		        		if (object != null)
		        		{
				        	s = new FlightSegment();
				        	s.jsonObject = object;
				        	segments.addElement(s);
	
				        	// The origin is set only when index 0 resolves. If the first ID is
				        	// missing, segmentOrigin stays null and the departure getters return
				        	// their defaults.
				        	if (i == 0)
				        		segmentOrigin = s;
		        		}
		        	}

		        	i++;
			    }

		        // s holds the last segment that resolved, so the destination is the last
		        // resolvable one, or null when none did.
		        segmentDestination = s;
	    	}
    	}
    	catch (Throwable e) { }
    }
    

    public Vector<FlightSegment> getSegments() 
    {
    	if (segments == null)
    		loadSegments();
    	
        return segments; 
    }
    

    public void setSegments(Vector<FlightSegment> seg) 
    { 
    	segments = seg; 
    }
    

    public void setAlert(String alert) 
    { 
    	this.alert = alert; 
    }

    
    public String getAirlineCode()
    {
    	// This reads the segments field directly, not getSegments. The first code is taken, and
    	// any differing code clears it and stops the loop: segments AB, AB give AB, while AB, CD
    	// give null.
    	if ((airlineCode == null) && (segments != null))
    	{
	    	for (FlightSegment segment : segments)
	        {
	    		if ((airlineCode != null) && !airlineCode.equals(segment.getAirlineCode()))
	    		{
	    			airlineCode = null;
	    			break;
	    		}
	    		else if (airlineCode == null)
	    			airlineCode = segment.getAirlineCode();
			}
    	}
    	
    	// A null code, from differing airlines, unloaded segments or codes that are all missing,
    	// becomes "MULT" and stays cached.
    	if (airlineCode == null)
        	airlineCode = "MULT";
    	
    	return airlineCode;
    }
    
    
    public String getAirlineName(Context context)
    {
    	// The name is cached. "MULT" maps to a string resource, while other codes are looked up in
    	// the shared airline map, falling back to the code itself.
    	if (airlineName == null)
        {
        	this.airlineName = getAirlineCode();
        	
        	if (getAirlineCode().equals("MULT"))
        		this.airlineName = context.getString(2131428419);
        	else
        	{
        		if (FlightsController.getInstance().jsonObjAirlines != null)
        			this.airlineName = FlightsController.getInstance().jsonObjAirlines.optString(getAirlineCode(), getAirlineCode());
        	}
        }
        
        return this.airlineName;
    }
    

    public String getArrivalAirport()
    {
    	return (segmentDestination != null) ? segmentDestination.getArrivalAirport() : "";
    }
    

    public String getDepartureAirport()
    {
    	return (segmentOrigin != null) ? segmentOrigin.getDepartureAirport() : "";
    }
    
    
    public long getDepartureAt()
    {
    	return (segmentOrigin != null) ? segmentOrigin.getDeparture() : 0;
    }
    
    
    public int getDepartureAtHours()
    {
    	int res = 0;
    	if (segmentOrigin != null)
    	{
    		// Extraction runs before each read so the hour and minute fields reflect the segment's
    		// departure value.
    		segmentOrigin.extractHoursMinFromDepartArrival();
    		res = segmentOrigin.departHours;
    	}

    	return res;
    }
    
    
    public int getDepartureAtMinutes()
    {
    	int res = 0;
    	if (segmentOrigin != null)
    	{
	    	segmentOrigin.extractHoursMinFromDepartArrival();
	    	res = segmentOrigin.departMinutes;
    	}

    	return res;
    }    
    
    
    public String getDepartureAtDateString(Context context)
    {
        if (departureAtDateString == null)
        {
        	// Formatted once with a pattern from a string resource. Without an origin, the
        	// formatted time is 0.
        	departureAtDateString = Utilities.getUtils().getDateString(getDepartureAt(), context.getString(2131428373));
        }
        
        return departureAtDateString;
    }

    public String getDepartureTime()
    {
    	return (segmentOrigin != null) ? segmentOrigin.getDepartureTime() : "";
    }

    
    public long getArrivalAt()
    {
    	return (segmentDestination != null) ? segmentDestination.getArrival() : 0;
    }
    
    
    public int getArrivalAtHours()
    {
    	int res = 0;
    	if (segmentDestination != null)
    	{
    		segmentDestination.extractHoursMinFromDepartArrival();
        	res = segmentDestination.arrivalHours;
    	}

    	return res;
    }

    
    public int getArrivalAtMinutes()
    {
    	int res = 0;
    	if (segmentDestination != null)
    	{
	    	segmentDestination.extractHoursMinFromDepartArrival();
	    	res = segmentDestination.arrivalMinutes;
    	}

    	return res;
    }     
    
    
    public String getArrivalTime()
    {
    	return (segmentDestination != null) ? segmentDestination.getArrivalTime() : "";
    }
    

    public int getDuration()
    {
    	// A stored value of 0 is treated as not loaded, so a leg whose duration is really zero
    	// rereads the JSON on every call.
    	if ((jsonObject != null) && (duration == 0))
    		duration = jsonObject.optInt("duration", 0);
    	
        return duration;
    }

    
    // hours with the remaining minutes rounded to a quarter, half or three quarters
    public String getDurationString()
    {
        int mins = getDuration();
        // The duration is treated as minutes. For 130, hrs is 2 and mins is 10.
        int hrs = mins / 60;
        mins -= hrs * 60;
        
        String fraction = "";
        if (mins > 0)
        {
            // From 1 to 22 minutes gives a quarter, 23 to 36 a half and 37 to 59 three quarters.
            // So 130 gives 2¼, 95 gives 1½ and 120 gives plain 2.
            if (mins <= 22)
                    fraction = "\u00BC";
            else 
            {
                if ((mins > 22) && (mins < 37))
                     fraction = "\u00BD";
                else
                    fraction = "\u00BE";
            }
        }
        
        return hrs + fraction;
    }
    
    
	public int getDurationHour()
	{
    	int mins = getDuration();
        int hrs = mins / 60;
        return hrs;
	}
	
	
	public int getDurationMin()
	{
    	int mins = getDuration();
        // This equals mins % 60, so 130 minutes gives 10.
        int hrs = mins / 60;
        mins -= hrs * 60;
        
        return mins;
	}    
    
    
    public String getCodShareString(Context context, JSONObject rawJson, int legIndex)
    {
        // Cached after the first call, so later calls return that text even when they pass a
        // different rawJson or legIndex.
        if (codShareString == null)
        {
        	JSONArray codesShares = null;
        	Vector<String> s = null;
        	
			try
			{
				codesShares = rawJson.optJSONArray("codeShares");
				if (codesShares != null)
				{
	        		s = new Vector<String>();
	        		Hashtable<String, Integer> hash = new Hashtable<String, Integer>();
	        		
					JSONObject object = null;
					JSONArray jsonArray = null;
					String airCode = null;
					String t = null;
					
	        		int i = 0;
	        		int len1 = codesShares.length();
	        		while (i < len1)
	        		{
						// codeShares is indexed by leg position, and only the entry at legIndex is
						// examined.
						if (legIndex == i)
						{
		    				object = codesShares.optJSONObject(i);
		    				if (object != null)
		    				{
		    	        		int j = 0;
		    					jsonArray = object.optJSONArray("legSegments");
			            		// When legSegments is missing, this throws, the catch below ends
			            		// the scan, and the lines collected so far are kept.
			            		int len2 = jsonArray.length();
			            		while (j < len2)
			    				{
				    				object = jsonArray.optJSONObject(j);
				    				
				    				// Only segments flagged isCShare and carrying a dName
				    				// contribute.
				    				if ((object != null) && (object.optBoolean("isCShare")))
			        				{
				    					airCode = object.optString("dName", null);
				    					if (airCode != null)
				    					{
				    						// hash maps each dName to its line in s, so a
				    						// carrier's further flights are appended to that line.
				    						// Flights 1 and 2 of carrier X give one line ending in
				    						// "1, 2".
				    						if (hash.containsKey(airCode))
							        		{
							        			int value = hash.get(airCode).intValue();
							        			s.setElementAt(s.elementAt(value).concat(", ").concat(object.optString("flightN")), value);
							        		}
					        				else 
					        				{
					    	        			t = String.format(context.getString(2131427761), object.optString("dName"), object.optString("flightN"));
					    	        			hash.put(airCode, s.size());
					    	        			s.addElement(t);
					        				}
				    					}
			        				}
				    				
				    				j++;
			    				}
		    				}
						}

	        			i++;
	        		}
	        	}
			}
			catch (Throwable e) { }        		
        	
        	// Lines are joined by newlines and each ends with a period. With no code shares or an
        	// early error, the result is an empty string.
        	codShareString = "";
        	if (s != null)
        	{
	        	for (String value : s) 
	        		codShareString = codShareString.concat((codShareString.equals("") ? "" : "\n")).concat(value.concat("."));
        	}
        }
        
        return codShareString;
    }
}
