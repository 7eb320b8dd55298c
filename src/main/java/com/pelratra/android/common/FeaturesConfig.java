/*
 * Shared string identifiers for the app's feature areas, plus two mode values, held in public
 * static fields that are not final.
 */
package com.pelratra.android.common;

public class FeaturesConfig {
	public static String FLIGHT              		= "flight";
	public static String HOTEL                		= "hotel";
	public static String CAR                  		= "car";
	public static String TRIP                 		= "trip";
	public static String FAREALERT            		= "farealert";
	public static String BUZZ                 		= "buzz";
	public static String AIRLINELISTING       		= "airlinelisting";
	public static String AIRPORT              		= "airport";
	/**
	 * Field names and values differ in places: PRCEALERT holds "pricealert", AIRLINEFEES holds
	 * "airlinesfees", and CRITICICISM holds "crittercism", so compare by value.
	 */
	public static String PRCEALERT            		= "pricealert";
	public static String AIRLINEFEES          		= "airlinesfees";
	public static String PACKINGLIST          		= "packinglist";
	public static String CURRENCYCONVERTER    		= "currencyconverter";
	public static String OFFLINEMAPPING       		= "offlinemapping";
	public static String TWITTER              		= "twitter";
	public static String CRITICICISM          		= "crittercism";
	public static String CRASHALYTICS         		= "crashalytics";
	public static String FLIGHT_TRACKER             = "flighttracker";
	public static String ABOUT             			= "about";
	public static String FEEDBACK             		= "feedback";
	public static String PREFERENCE             	= "preference";
	public static String GOOGLE_WALLET             	= "googlewallet";
	
	/**
	 * Defaults to "AUTO". Since none of these fields are final, any code can reassign them at
	 * runtime.
	 */
	public static String MODE = "AUTO";
	public static String MOBILE = "MOBILE";

}
