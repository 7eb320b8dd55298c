/*
 * Holds one fare result, mostly plain strings, plus values derived when some of them are set.
 * setLink parses the &-separated parameters of the result link into departure and return
 * timestamps and a traveler count, which BuzzSearch.pushToFlightSearch reads. setPrice rewrites
 * the price text as a whole number and keeps an int copy for getPriceInt.
 */
package com.pelratra.android.buzz.model;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;

import java.io.Serializable;

public class BuzzResult implements Serializable {

	private int _priceInt;
	private String id;
	private String link;
	private String stopsOut;
	private String stopsBack;
	private String airline;
	private String airlineDisplay;
	private String price;
	private String departDate;
	private String departDateDisplay;
	private String returnDateDisplay;
	private String returnDate;
	private String age;
	
	/**
	 * Defaults when the link lacks these parameters: one passenger, and 0 timestamps, which
	 * pushToFlightSearch treats as no date.
	 */
	private int _Passengers = 1;
	private long _DateFrom = 0L;
	private long _DateTo = 0L;
	
	public String getAge() {
		return age;
	}

	public void setAge(String to) {
		this.age = to;
	}

	public String getAirline() {
		return airline;
	}

	public void setAirline(String _airline) {
		this.airline = _airline;
	}

	public String getAirlineDisplay() {
		return airlineDisplay;
	}

	public void setAirlineDisplay(String _airlineDisplay) {
		this.airlineDisplay = _airlineDisplay;
	}

	public String getDepartDate() {
		return departDate;
	}

	public void setDepartDate(String _departDate) {
		this.departDate = _departDate;
	}

	public String getDepartDateDisplay() {
		return departDateDisplay;
	}

	public void setDepartDateDisplay(String _departDateDisplay) {
		this.departDateDisplay = _departDateDisplay;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String _link) {
		this.link = _link;
		// A null or empty link leaves the previously derived dates and count unchanged.
		if (getLink()!=null && !getLink().equals(""))
		{
			int[] arrTemp = null;
			// Each key=value piece is matched by prefix, so "travelers=2" sets two passengers and
			// "depart_date=…" sets the departure timestamp.
			String[] arr = getLink().split("&");
			for (int idx=0;idx<arr.length;idx++)
			{
				if (arr[idx]!=null && !arr[idx].equals(""))
				{
					if (arr[idx].startsWith("depart_date"))
					{
						arr[idx] = Utilities.replace( arr[idx], "depart_date=", "" ).trim();
						// Parses the date text with the selected server's format and separator,
						// then passes the three parts to initTime in the order returned.
						arrTemp = Utilities.doDateParsing(arr[idx], Constants.SERVER_SELECTED.getDateFormat(), Constants.SERVER_SELECTED.getDateFormatSep());
						_DateFrom = Utilities.initTime(arrTemp[0], arrTemp[1], arrTemp[2]);		
					}
					else if (arr[idx].startsWith("return_date"))
					{
						arr[idx] = Utilities.replace( arr[idx], "return_date=", "" ).trim();
						arrTemp = Utilities.doDateParsing(arr[idx], Constants.SERVER_SELECTED.getDateFormat(), Constants.SERVER_SELECTED.getDateFormatSep());						
						_DateTo = Utilities.initTime(arrTemp[0], arrTemp[1], arrTemp[2]);											
					}
					else if (arr[idx].startsWith("travelers"))
					{
						arr[idx] = Utilities.replace( arr[idx], "travelers=", "" ).trim();
						// Unparsable counts fall back to 1, and a zero or negative count is raised
						// to 1.
						_Passengers = Utilities.parseInt(arr[idx], 1);
						if (_Passengers<=0) _Passengers = 1;
					}
				}
			}
		}
	}

	/**
	 * @return the passengers
	 */
	public int getPassengers() {
		return _Passengers;
	}

	/**
	 * @return the dateFrom
	 */
	public long getDateFrom() {
		return _DateFrom;
	}

	/**
	 * @return the dateTo
	 */
	public long getDateTo() {
		return _DateTo;
	}
	
	
	public String getPrice() {
		return price;
	}

	public int getPriceInt() {
		return this._priceInt;
	}

	public void setPrice(String _price) {
		// An empty price is stored as is and leaves _priceInt at its prior value.
		if (!_price.equals("")) {
			try {
				float p = Utilities.getPrice(_price);
				// Rounds the parsed price to 0 places and cuts the decimal part from the resulting
				// text, so a rounded "124.0" is stored as "124" with _priceInt 124.
				_price = "" + Utilities.round(Double.parseDouble(Float.toString(p)), 0);
				if (_price.indexOf(".") > -1) {
					_price = _price.substring(0, _price.indexOf("."));
				}
				_priceInt = Utilities.parseInt(_price, 0);
			} catch (NumberFormatException x) {

			}
		}
		// If parsing throws, the text at that step is stored and _priceInt keeps its earlier
		// value.
		this.price = _price;
	}

	public String getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(String _returnDate) {
		this.returnDate = _returnDate;
	}

	public String getReturnDateDisplay() {
		return returnDateDisplay;
	}

	public void setReturnDateDisplay(String _returnDateDisplay) {
		this.returnDateDisplay = _returnDateDisplay;
	}

	public void setStopsBack(String _stopsBack) {
		this.stopsBack = _stopsBack;
	}

	public void setStopsOut(String _stopsOut) {
		this.stopsOut = _stopsOut;
	}

	public void setID(String _id) {
		this.id = _id;
	}
}
