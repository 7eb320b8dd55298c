/*
 * Plain serializable holder for one leg of a multi-city search: origin airport, destination
 * airport and date, set and read through accessors. Every field starts as null.
 */
package com.pelratra.android.flight.model;

import com.pelratra.android.smarty.model.AirportInfo;

import java.io.Serializable;
import java.util.Date;

public class FlightMultiCityLeg implements Serializable 
{
	private AirportInfo multiCityFromAirport = null;
	private AirportInfo multiCityToAirport = null;
	private Date multiCityDate = null;
	
	
//******************************************************************************
// ACCESSORS
//******************************************************************************
	public void setFromAirport(AirportInfo ai)
	{
		multiCityFromAirport = ai;
	}

	
	public AirportInfo getFromAirport()
	{
		return multiCityFromAirport;
	}
	

	public void setToAirport(AirportInfo ai)
	{
		multiCityToAirport = ai;
	}

	
	public AirportInfo getToAirport()
	{
		return multiCityToAirport;
	}

	
	public void setDate(Date d)
	{
		multiCityDate = d;
	}
	
	
	public Date getDate()
	{
		return multiCityDate;
	}
	
	
//******************************************************************************
// DATA METHODS
//******************************************************************************
	public long getDateRawLong()
	{
		// Requires a date set through setDate. A null date throws NullPointerException, otherwise
		// the result is epoch milliseconds.
		return multiCityDate.getTime();
	}
	
}
