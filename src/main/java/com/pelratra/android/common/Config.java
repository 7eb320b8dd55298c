/*
 * Holds global build and feature switches as public static fields: variant flags, sections that
 * can be turned on, and partner, user-agent and library toggles. None of the fields is final, so
 * any code can reassign them at runtime.
 */
package com.pelratra.android.common;

/**
 * Application configuration flags.
 */
public class Config
{
	public static boolean RELEASE	= true;
	/**
	 * Computed once at class initialization from RELEASE; reassigning RELEASE later leaves DEBUG
	 * unchanged. With RELEASE true, DEBUG is false.
	 */
	public static boolean DEBUG		= !RELEASE;
	public static boolean KAYAKPAIDAPP	= false;
	public static boolean AMAZON_APP	= false;
	public static boolean BLACKBERRY_PLAYBOOK	= false;

	public static boolean SHOWADDS		= false;
	
	public static String 	KAYAKAPPALIAS		= "checkfelix";
	public static boolean	isPartner			= true;
	public static boolean	showInline			= true;
	
	public static String	USER_AGENT_ANDROID	= "kayakandroidcheckfelix";
	public static boolean	USE_NEW_USERAGENT	= true;
	
	public static boolean	AUTO_TAB_UI		= true;
	
	public static boolean	USE_SSL				= true;
	public static boolean	Library_Criticism	= true;
	public static boolean   Library_Crashalytics = true;
	
	
	/*************************************	VERTICALS	*************************************** */
	public static boolean	VERTICAL_CARS						= false;
	public static boolean	VERTICAL_HOTEL						= true;
	public static boolean	VERTICAL_AIRLINE					= false;
	public static boolean	VERTICAL_AIRLINEFEES				= false;
	public static boolean	VERTICAL_CURRENCY_CONVERTER			= false;
	public static boolean	VERTICAL_PACKINGLIST				= false;
	public static boolean	VERTICAL_MYTRIPS					= false;
	public static boolean	VERTICAL_FLIGHT						= true; 
	public static boolean	VERTICAL_FLIGHT_TRACKER				= false;
	public static boolean	VERTICAL_PRICE_ALERTS				= false;
	public static boolean	VERTICAL_AIRPORTS					= false;
	public static boolean	VERTICAL_PREFERENCES				= false;
	public static boolean	VERTICAL_MYLOCATION					= false;
	public static boolean	VERTICAL_BUZZ						= true;
	public static boolean	VERTICAL_ABOUT						= false;
	public static boolean	VERTICAL_FEEDBACK					= false;
	public static boolean	VERTICAL_TWITTER					= false;
	
	
	
	/****************************************     APPTYPES         *************************************** */
	public static boolean SWOODOO 		= false;
	public static boolean CHECKFELIX	= true;
	
	public static boolean KAYAK			= false;
	public static boolean FEATURE_GOOGLE_WALLET = true;
}
