/*
 * Holds the app's shared configuration as mutable static state: build flags copied from Config,
 * endpoint URLs built from one base URL, name-to-id lookup tables, and a list of Currency entries
 * that serve as both server choices and currencies. setUrl normalises the scheme of a new base
 * URL, then reload rebuilds most URL fields from it. loadServers or loadCustomServers fills the
 * servers vector, loadSelectedServer picks SERVER_SELECTED from UserPreferences, and
 * loadSelectedCurrency sets CURRENCY_SELECTED. reload reads CURRENCY_SELECTED, so the currency
 * must be loaded before the first setUrl or reload call. A thread started at class load fills the
 * lookup tables.
 */
package com.pelratra.android.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.widget.LinearLayout.LayoutParams;

import com.pelratra.android.KAYAK;
import com.pelratra.android.appwidget.alert.RemoteServiceConnection;
import com.pelratra.android.car.controller.CarSearchAPIV8;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.util.Currency;
import com.pelratra.android.hotel.controller.HotelSearchAPIV8;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class Constants {

	/**
	 * Base for every endpoint below, and the only field setUrl rewrites. Initialisers that read it
	 * capture its value at class load. Non-final URL fields get rebuilt by reload, but the final
	 * VERSION_CHECK_* and VERSION_UPGRAGE_SERVER fields keep the first value for the life of the
	 * process.
	 */
	public static String KAYAK_URL = "https://www.pelratra.com";

	public static final boolean RELEASE = Config.RELEASE;
	public static boolean DEBUG = Config.DEBUG;
	static {
		if (Constants.DEBUG) {
		}
	}

	/**
	 * These flags copy Config's values once, when this class initialises; a later change to a
	 * Config field is not seen here unless the field is reassigned.
	 */
	public static boolean KAYAKPAIDAPP = Config.KAYAKPAIDAPP;
	public static boolean AMAZON_APP = Config.AMAZON_APP;
	public static boolean BLACKBERRY_PLAYBOOK = Config.BLACKBERRY_PLAYBOOK;
	public static boolean SHOWADDS = Config.SHOWADDS;
	public static boolean DEBUG_LIVETRACK = false;
	public static boolean FORCE_BITMAPOPTIONS = false;
	public static boolean FORE_AIRLINE_ICON_INDIVIDUAL_DOWNLOADS = false;
	public static boolean FASTER_TRIPS = true;
	public static boolean USE_OLD_TRIPS = false;
	public static boolean CURRENCY_ICONS_DOWNLOAD = false;
	public static int IMAGE_DOWNLOADERCOUNT = 1;
	public static boolean PROFILE_TIME = false;
	public static boolean DUMP_REQUEST = true;
	public static boolean DEBUG_BANDWIDTH = true;
	public static int timeout = 50000;
	public static boolean DEBUG_GOOGLE_AD = false;
	public static boolean DEBUG_AD = false;
	public static boolean DEBUG_WIDGET = false;
	public static boolean DEBUG_WIDGET_SERVICE = false;
	public static String KAYAKAPPALIAS = Config.KAYAKAPPALIAS;

	/**
	 * Built once at class load from KAYAKAPPALIAS and KAYAKPAIDAPP. The suffix "paid" is added
	 * only when the paid flag is true at that moment, and changing either field later does not
	 * rebuild this final value.
	 */
	public static final String STORENAME = "KayakTravelAppSotre"
			+ Constants.KAYAKAPPALIAS + (Constants.KAYAKPAIDAPP ? "paid" : "");
	public static boolean DEBUG_REQUEST = false;
	/**
	 * Starts as a fixed path; the static block near the end of the class may replace it with the
	 * platform's external storage directory.
	 */
	private static String externalStorage = "/sdcard";

	/**
	 * Static initialisers run in source order, so this final value is built from the initial
	 * externalStorage before the later static block can reassign that field.
	 */
	public static final String SDCARD_APPLICATIONFOLDER = externalStorage
			+ "/.kayakimages";
	/**
	 * Color.rgb packs the three channels into an opaque ARGB int with alpha 255.
	 */
	public static final int ROW_HEADER_COLOR = Color.rgb(222, 219, 222);
	public static final int LAYOVER_BACK_COLOR = Color.rgb(255, 255, 178);

	public static final int COLOR_LIGHT_GRAY = Color.rgb(102, 102, 102);
	public static final int COLOR_ALERT = Color.rgb(221, 0, 34);

	public static boolean isPartner = Config.isPartner;
	public static final String VERSION_CHECK_STAGE = KAYAK_URL
			+ "/downloads/android-stage";
	public static final String VERSION_CHECK_STAGE_10 = KAYAK_URL
			+ "/downloads/android-stage/10";
	public static final String VERSION_CHECK_PROD = KAYAK_URL
			+ "/downloads/android";
	public static final String VERSION_UPGRAGE_SERVER = KAYAK_URL;

	public static boolean AUTO_TAB_UI = Config.AUTO_TAB_UI;

	public static boolean SHOWINLINEADDS = Config.showInline;

	public static String SAVE_TO_CART_POST_URL = KAYAK_URL
			+ "/s/run/savetocart/save";
	/**
	 * String.format template with two %s slots, filled in order with the search id and then the
	 * result id.
	 */
	public static String SAVE_TO_CART_QUERY_FORMAT = "searchId=%s&resultId=%s";

	public static String GET_TOKEN_URL_ANDROID = KAYAK_URL
			+ "/k/authajax?action=registerandroid";

	public static String HTTP_GET = "GET";
	public static String HTTP_POST = "POST";
	public static String COOKIE = "Cookie";
	public static String COOKIE_ALTERNATE = "Set-Cookie";
	public static String USER_AGENT_CONSTANT = "User-Agent";

	public static String APP_VERSION = "1.0.9";
	/**
	 * With USE_NEW_USERAGENT the value is Config's prefix, then "tablet" or "phone" from
	 * amISpecialOrTablet, then the version suffix; for version name 2.1 on a phone that gives
	 * prefix + "phone/2.1". Otherwise a fixed literal takes the prefix's place. This runs during
	 * class initialisation, so getApp() must already return a non-null application when the class
	 * first loads.
	 */
	public static String USER_AGENT_ANDROID = ((Config.USE_NEW_USERAGENT) ? (Config.USER_AGENT_ANDROID + (Utilities.amISpecialOrTablet(KAYAK.getApp()
			.getApplicationContext()) ? "tablet" : "phone")) : "AndroidKayak")
			+ getManifestVersion();
	public static boolean USE_SSL = Config.USE_SSL;
	public static String TERMS_URL = KAYAK_URL + "/help/terms.html";
	public static String KAYAK_HELP_URL = KAYAK_URL + "/android/help/";
	public static String KAYAK_URL_SECONDARY = KAYAK_URL;
	public static String GET_SESSION_ID_URL = KAYAK_URL + "/k/ident/apisession?";
	public static String GET_SEARCH_ID_URL_FD = KAYAK_URL + "/h/fd?";
	public static String GET_SEARCH_ID_URL = KAYAK_URL + "/s/apisearch?";

	public static String FLIGHT_GET_SEARCH_ID_URL = KAYAK_URL
			+ "/api/search/V8/flight/start?";
	public static String FLGIHT_GET_SEARCH_RESULTS_URL = KAYAK_URL
			+ "/api/search/V8/flight/poll?";
	public static String FLIGHT_DETAIL_URL = KAYAK_URL
			+ "/api/search/V8/flight/detail?";
	public static String HOTEL_GET_SEARCH_ID_URL = KAYAK_URL
			+ "/api/search/V8/hotel/start?";
	public static String HOTEL_GET_SEARCH_RESULTS_URL = KAYAK_URL
			+ "/api/search/V8/hotel/poll?";
	public static String HOTEL_GET_SEARCH_RESULT_DETAIL_URL = KAYAK_URL
			+ "/api/search/V8/hotel/detail?";

	public static String GET_RECENT_SEARCH_URL = KAYAK_URL
			+ "/h/mobileapis/user/searchHistory?";
	public static String GET_RECENT_SEARCH_DELETE_ITEM_URL = KAYAK_URL
			+ "/s/sparkle?action=removesearch&itemid=";
	public static String GET_HOTEL_COMPLETE_REVIEW = KAYAK_URL
			+ "/h/mobileapis/hoteldetails?action=reviewfull";
	public static String GET_RECENT_SEARCH_REMOVE_ALL_URL = KAYAK_URL
			+ "/history/remove?type=";

	public static String GET_SEARCH_RESULT_DETAILS_URL = KAYAK_URL
			+ "/s/flightdetails?localidx=0&iphone=true";

	public static String GET_AIRPORT_TERMINAL_URL = KAYAK_URL
			+ "/h/mobileapis/airports/terminalMaps?";

	public static String GET_AIRPORT_LIST_URL = KAYAK_URL
			+ "/h/mobileapis/airports/knownAmenities?";

	public static String GET_AIRPORT_AMENITIES_URL = KAYAK_URL
			+ "/h/mobileapis/airports/amenities?";

	public static String GET_SEARCH_RESULTS_DETAIL_URL_HOTEL = KAYAK_URL
			+ "/h/mobileapis/hoteldetails?";
	public static String LOCATION_PAGE_URL = KAYAK_URL_SECONDARY
			+ "/s/mobileutil?";
	public static String FEEDBACK_URL = KAYAK_URL + "/k/feedback";

	public static String HOTEL_DETAIL_URL = KAYAK_URL + "/h/hotel/details.vtl?";
	public static String GET_SEARCH_RESULTS_URL_CAR = KAYAK_URL
			+ "/s/apibasic/car?";
	public static String CAR_DETAIL_URL = KAYAK_URL + "/h/car/details.vtl?";
	public static String FARE_ALERT_API_URL = KAYAK_URL + "/k/alertmobile/api?";
	/**
	 * Uses {0} and {1} placeholders in java.text.MessageFormat style, not the %s style of the
	 * save-to-cart template; reload rebuilds it with the same placeholders.
	 */
	public static String CURRENCY_USER = KAYAK_URL
			+ "/s/mobileutil?action={0}currency{1}";
	public static String FEE_INFO_FAQS = KAYAK_URL
			+ "/feedback?cat=flights&topic=airfees";
	public static String PING_SESSION_URL = KAYAK_URL
			+ "/h/mobileapis/startPingSessionWithNewHashRequest?";
	public static String PING_IMAGE_URL = KAYAK_URL + "/beacon/";

	public static String CURRENCY_RATES_URL = KAYAK_URL
			+ "/h/mobileapis/currency/allRates";
	public static String GET_MOBILE_AD_PARTNER_URL = KAYAK_URL
			+ "/h/mobileapis/getMobileCompareTos";
	public static String HOTEL_NEARBY_URL = KAYAK_URL
			+ "/h/mobileapis/misc/citiesByGeoCode?mask=json";
	public static String AIRLINE_VERSION_CHECK = KAYAK_URL
			+ "/h/mobileapis/getCurrentAirlineSpriteVersion";

	public static String FLIGHT_TRACK_NOTAVAILABLE = "";
	/**
	 * Empty until reload assigns it a path under the base URL.
	 */
	public static String FLIGHT_STATUS_URL = "";
	public static String DISCOVER_URL = KAYAK_URL + "/expert/record/MOBILE";
	public static String SYNC_SERVER_URL = KAYAK_URL
			+ "/h/mobileapis/androidfeatures";
	public static String GET_AIRLINES_URL = KAYAK_URL + "/airlines/text";

	public static String GET_AIRLINES_FEES = KAYAK_URL + "/h/mobileapis/fees";

	public static String KAYAK_AIRLINES_URL = KAYAK_URL
			+ "/h/mobileapis/directory/airlines";
	public static String KAYAK_TOPAIRLINES_URL = KAYAK_URL
			+ "/h/mobileapis/directory/topAirlines";

	public static String BUZZ_URL = KAYAK_URL + "/h/farealert?iphone=true&mc=USD";
	public static String BUZZ_CHART_URL = KAYAK_URL
			+ "/s/chart/?chart=monthlyfare";
	public static boolean JACKSON_ENABLED = true;
	public static boolean JACKSON_OVERRIDE_HOTEL = true;
	public static boolean JACKSON_OVERRIDE_FLIGHTS = true;
	public static boolean JACKSON_OVERRIDE_FLIGHTSTATUS = true;
	public static boolean JACKSON_OVERRIDE_FAREALERT = true;

	/**
	 * Polling Interval between each call
	 */
	public static int CALL_DELAY = 2500;
	public static boolean FORCEMOBILE = false;
	public static boolean PLAYSTORE_EXISTS = false;
	public static boolean SHOW_OLD_HEADER = false;

	/**
	 * None of these has an initialiser; each stays null until reload runs for the first time.
	 */
	public static String COOKIE_URL, SIGN_IN_PAGE, FORGOT_PAGE, LOGIN_IN_URL,
			LOGIN_FACEBOOK_URL, CONFIRMATION_PSW_URL, SIGN_UP_URL,
			LOGIN_FORGOT_URL, TRIP_RESULT_ACTIVE_FEED, TRIP_RESULT_PAST_FEED,
			GOOGLE_STATIC_MAP;

	public static void setUrl(String URL) {
		if (USE_SSL) {
			// indexOf matches the scheme anywhere in the string, not only at the start. replaceAll
			// treats "http:" as a regex and rewrites every occurrence, including any in a path or
			// query.
			if (URL.indexOf("http://") >= 0) {
				KAYAK_URL = URL.replaceAll("http:", "https:");
			} else if (URL.indexOf("https://") < 0) {
				KAYAK_URL = "https://" + URL;
			} else {
				KAYAK_URL = URL;
			}
		} else if (URL.indexOf("https://") >= 0) {
			KAYAK_URL = URL.replaceAll("https:", "http:");
		} else if (URL.indexOf("http://") < 0) {
			KAYAK_URL = "http://" + URL;
		} else {
			KAYAK_URL = URL;
		}
		// reload refreshes this class's fields before the car and hotel search APIs refresh their
		// own URLs.
		reload();
		CarSearchAPIV8.reloadURLs();
		HotelSearchAPIV8.reloadURLs();
	}

	/**
	 * Returns "/" plus the package's versionName, for example "/2.1". The empty string it starts
	 * from means the result always begins with the slash.
	 */
	private static String getManifestVersion() {
		String versionCode = "";
		try {
			PackageInfo pi = KAYAK.getApp().getBaseContext()
					.getPackageManager()
					.getPackageInfo(KAYAK.getApp().getBaseContext().getPackageName(), 0);

			versionCode += "/" + pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// An unknown package name resets the suffix to "/0.0", so the user-agent string still
			// ends in a version.
			versionCode = "/0.0";
		}
		return versionCode;
	}

	/**
	 * Maps a metropolitan code to a comma-separated string of its airport codes. It is assigned
	 * only inside initStaticVars.
	 */
	public static Hashtable metrocodeAirports;
	static {
		// the lookup tables are filled off the class-initialising thread
		new Thread() {
			// The tables from initStaticVars are assigned only when this thread runs. Until then
			// each of those fields is null, and nothing here makes a reader wait for the thread.
			public void run() {
			initStaticVars();
			}
		}.start();
	}

	/**
	 * Builds all the name-to-id lookup tables in one pass. Each table is a fresh Hashtable, so
	 * rerunning it replaces the tables rather than adding to them. Hashtable.put overwrites an
	 * existing key, so a key listed twice keeps its last value; every repeat in this method
	 * carries the same id as the first time.
	 */
	private static void initStaticVars() {
		// Initial capacity 100, against the 37 entries put below, so the table never needs to grow
		// while it is being filled.
		metrocodeAirports = new Hashtable(100);
		metrocodeAirports.put("BER", "TXL,SXF");
		metrocodeAirports.put("BHZ", "PLU,CNF");
		metrocodeAirports.put("BJS", "PEK");
		metrocodeAirports.put("BRU", "BRU,ZYR");
		metrocodeAirports.put("BUE", "EZE,AEP");
		metrocodeAirports.put("BUH", "OTP,BBU");
		metrocodeAirports.put("CHI", "MDW,ORD");
		metrocodeAirports.put("DTT", "DTW");
		metrocodeAirports.put("HOU", "IAH,HOU");
		metrocodeAirports.put("IZM", "ADB");
		metrocodeAirports.put("JKT", "CGK,HLP");
		// A metro code can cover several airports; this one maps to six, which a caller must split
		// on the commas to use.
		metrocodeAirports.put("LON", "LHR,LGW,LCY,LTN,STN,QQS");
		metrocodeAirports.put("MIL", "BGY,MXP,LIN");
		metrocodeAirports.put("MMA", "MMX");
		metrocodeAirports.put("MOW", "SVO,DME,VKO");
		metrocodeAirports.put("NYC", "JFK,LGA,EWR");
		metrocodeAirports.put("OBT", "ODM");
		metrocodeAirports.put("ORL", "MCO");
		metrocodeAirports.put("OSA", "KIX,ITM");
		metrocodeAirports.put("PAR", "CDG,ORY,XPG");
		metrocodeAirports.put("REK", "KEF,RKV");
		metrocodeAirports.put("RIO", "GIG,SDU");
		metrocodeAirports.put("ROM", "CIA,FCO");
		metrocodeAirports.put("SAC", "SMF");
		metrocodeAirports.put("SAO", "GRU,CGH");
		metrocodeAirports.put("SDZ", "LWK");
		metrocodeAirports.put("SEL", "GMP,ICN");
		metrocodeAirports.put("SHA", "PVG,SHA");
		metrocodeAirports.put("SPK", "OKD,CTS");
		metrocodeAirports.put("SSM", "CIU,YAM");
		metrocodeAirports.put("STO", "ARN,BMA,NYO,VST");
		metrocodeAirports.put("TCI", "TFN,TFS");
		metrocodeAirports.put("TYO", "NRT,HND");
		metrocodeAirports.put("WAS", "DCA,BWI,IAD");
		metrocodeAirports.put("YEA", "YEG");
		metrocodeAirports.put("YMQ", "YUL");
		metrocodeAirports.put("YTO", "YYZ,YTZ");

		// Maps ad field names to ids 1 to 11. The three results-page keys map to 2, 4 and 3, so
		// the ids do not follow the order of the keys.
		adElements = new Hashtable();
		adElements.put("ads.engine", Integer.valueOf(1));
		adElements.put("ads.page.flightresults", Integer.valueOf(2));
		adElements.put("ads.page.carresults", Integer.valueOf(4));
		adElements.put("ads.page.hotelresults", Integer.valueOf(3));
		adElements.put("ad.title", Integer.valueOf(5));
		adElements.put("ad.type", Integer.valueOf(6));
		adElements.put("ad.image.url.320x50", Integer.valueOf(7));
		adElements.put("ad.link", Integer.valueOf(8));
		adElements.put("ad.openmethod", Integer.valueOf(9));
		adElements.put("ad.networkRequestOrder", Integer.valueOf(10));
		adElements.put("ad.logClickLink", Integer.valueOf(11));

		// Both keys map to the same id, so a lookup cannot tell them apart.
		flightElement_warning = new Hashtable();
		flightElement_warning.put("r", Integer.valueOf(1));
		flightElement_warning.put("g", Integer.valueOf(1));

		// Ids 1 to 8, with each key holding its own id.
		airportAmenitesElements = new Hashtable();
		airportAmenitesElements.put("zone1_name", Integer.valueOf(1));
		airportAmenitesElements.put("zone2_name", Integer.valueOf(2));
		airportAmenitesElements.put("is_food", Integer.valueOf(5));
		airportAmenitesElements.put("is_service", Integer.valueOf(7));
		airportAmenitesElements.put("is_shop", Integer.valueOf(6));
		airportAmenitesElements.put("pre_security", Integer.valueOf(4));
		airportAmenitesElements.put("service_name", Integer.valueOf(3));
		airportAmenitesElements.put("categories", Integer.valueOf(8));

		// The only table built with generic types here, so its values come out as Integer without
		// a cast. Ids are sparse, and "end" takes 2001, far outside the 1 to 75 range of the other
		// keys.
		carsElements = new Hashtable<String, Integer>();
		carsElements.put("search", Integer.valueOf(26));
		carsElements.put("searchid", Integer.valueOf(1));
		carsElements.put("count", Integer.valueOf(3));
		carsElements.put("morepending", Integer.valueOf(6));
		carsElements.put("cars", Integer.valueOf(35));
		carsElements.put("citylon", Integer.valueOf(36));
		carsElements.put("citylat", Integer.valueOf(37));
		carsElements.put("car", Integer.valueOf(38));
		carsElements.put("id", Integer.valueOf(39));
		carsElements.put("providers", Integer.valueOf(45));
		carsElements.put("provider", Integer.valueOf(46));
		carsElements.put("url", Integer.valueOf(52));
		carsElements.put("currency", Integer.valueOf(53));
		carsElements.put("phone", Integer.valueOf(34));
		carsElements.put("price", Integer.valueOf(8));
		carsElements.put("end", Integer.valueOf(2001));

		carsElements.put("cprice", Integer.valueOf(41));

		// A repeat of the "currency" key with the same id, so the table is unchanged.
		carsElements.put("currency", Integer.valueOf(53));

		carsElements.put("isad", Integer.valueOf(72));

		carsElements.put("agencyname", Integer.valueOf(42));
		carsElements.put("agencyaddr", Integer.valueOf(43));
		carsElements.put("agencycity", Integer.valueOf(44));
		carsElements.put("agencyicon", Integer.valueOf(62));
		carsElements.put("agencyid", Integer.valueOf(66));
		carsElements.put("agencylocationid", Integer.valueOf(47));
		carsElements.put("agencylat", Integer.valueOf(49));
		carsElements.put("agencylong", Integer.valueOf(48));

		carsElements.put("droplat", Integer.valueOf(67));
		carsElements.put("droplong", Integer.valueOf(68));
		carsElements.put("dropcity", Integer.valueOf(69));
		carsElements.put("dropaddr", Integer.valueOf(70));

		carsElements.put("providersite", Integer.valueOf(50));
		carsElements.put("providercode", Integer.valueOf(75));
		carsElements.put("bookurl", Integer.valueOf(51));
		carsElements.put("carbrand", Integer.valueOf(60));
		carsElements.put("carclass", Integer.valueOf(61));

		carsElements.put("carthumb", Integer.valueOf(54));
		carsElements.put("carfeatures", Integer.valueOf(55));
		carsElements.put("mpg", Integer.valueOf(71));

		carsElements.put("agencyloccat", Integer.valueOf(73));
		carsElements.put("opaqueresult", Integer.valueOf(74));

		// Keys include BEGIN:/END: markers with D: or L: after them, alongside field names. Some
		// distinct keys share an id on purpose, so a reverse lookup from id to key is not unique.
		tripElements = new Hashtable();
		tripElements.put("BEGIN:D:TRIPSUMMARY", Integer.valueOf(0));
		tripElements.put("MAJORVERSION", Integer.valueOf(1));
		tripElements.put("MINORVERSION", Integer.valueOf(2));
		tripElements.put("TRIPNAME", Integer.valueOf(3));
		tripElements.put("TRIPID", Integer.valueOf(4));
		tripElements.put("STARTDATE", Integer.valueOf(5));
		tripElements.put("ENDDATE", Integer.valueOf(6));
		tripElements.put("HASFLIGHT", Integer.valueOf(7));
		tripElements.put("HASHOTEL", Integer.valueOf(8));
		tripElements.put("HASCARRENTAL", Integer.valueOf(9));
		tripElements.put("HASDIRECTIONS", Integer.valueOf(10));
		tripElements.put("HASCUSTOMEVENT", Integer.valueOf(11));
		tripElements.put("END:D:TRIPSUMMARY", Integer.valueOf(12));
		tripElements.put("STARTTIME", Integer.valueOf(13));
		tripElements.put("ENDTIME", Integer.valueOf(14));
		tripElements.put("BEGIN:D:TRIPDETAIL", Integer.valueOf(37));
		tripElements.put("END:D:TRIPDETAIL", Integer.valueOf(38));
		tripElements.put("BEGIN:D:TRIPDETAILEVENT", Integer.valueOf(39));
		tripElements.put("END:D:TRIPDETAILEVENT", Integer.valueOf(40));
		tripElements.put("TRIPEVENTID", Integer.valueOf(41));
		tripElements.put("EVENTTYPE", Integer.valueOf(42));
		// These two keys were already put with the same ids above, so the table does not change.
		tripElements.put("BEGIN:D:TRIPDETAILEVENT", Integer.valueOf(39));
		tripElements.put("END:D:TRIPDETAILEVENT", Integer.valueOf(40));
		tripElements.put("BEGIN:D:FLIGHTSEGMENT", Integer.valueOf(46));
		tripElements.put("END:D:FLIGHTSEGMENT", Integer.valueOf(47));
		tripElements.put("HEADING", Integer.valueOf(15));
		tripElements.put("SUBHEADING", Integer.valueOf(16));
		tripElements.put("CONFIRMATIONNUMBER", Integer.valueOf(17));
		tripElements.put("EMAILRECEIVEDDATE", Integer.valueOf(18));
		tripElements.put("SITENAME", Integer.valueOf(19));
		tripElements.put("SITEURL", Integer.valueOf(20));
		tripElements.put("SITEPHONE", Integer.valueOf(21));
		tripElements.put("VALIDSITEPHONE", Integer.valueOf(22));
		tripElements.put("REFERENCENUMBER", Integer.valueOf(23));
		tripElements.put("TOTALCOST", Integer.valueOf(24));
		tripElements.put("BEGIN:L:NOTES", Integer.valueOf(44));
		tripElements.put("END:L:NOTES", Integer.valueOf(45));
		tripElements.put("NOTELINE", Integer.valueOf(43));
		tripElements.put("BOOKINGDATE", Integer.valueOf(25));
		tripElements.put("AIRLINECODE", Integer.valueOf(26));
		tripElements.put("AIRLINENAME", Integer.valueOf(27));
		tripElements.put("AIRLINEPHONE", Integer.valueOf(28));
		tripElements.put("FLIGHTNUMBER", Integer.valueOf(29));
		tripElements.put("DEPARTUREAIRPORTCODE", Integer.valueOf(30));
		tripElements.put("DEPARTUREAIRPORTNAME", Integer.valueOf(31));
		tripElements.put("DEPARTURETIME", Integer.valueOf(32));
		tripElements.put("ARRIVALAIRPORTCODE", Integer.valueOf(33));
		tripElements.put("ARRIVALAIRPORTNAME", Integer.valueOf(34));
		tripElements.put("ARRIVALTIME", Integer.valueOf(35));
		tripElements.put("STOPCOUNT", Integer.valueOf(36));

		tripElements.put("HOTELNAME", Integer.valueOf(48));
		tripElements.put("CHECKIN", Integer.valueOf(49));
		// CHECKIN and CHECKOUT share id 49, so a consumer switching on the id handles both the
		// same way.
		tripElements.put("CHECKOUT", Integer.valueOf(49));
		tripElements.put("ROOMDESCRIPTION", Integer.valueOf(50));
		tripElements.put("NUMBEROFROOMS", Integer.valueOf(51));
		tripElements.put("NUMBEROFGUESTS", Integer.valueOf(52));
		tripElements.put("NUMBEROFDAYS", Integer.valueOf(53));
		tripElements.put("HOTELURL", Integer.valueOf(54));
		tripElements.put("HOTELPHONE", Integer.valueOf(55));
		tripElements.put("VALIDHOTELPHONE", Integer.valueOf(56));
		tripElements.put("STARRATING", Integer.valueOf(57));
		tripElements.put("HOTELAMENITIES", Integer.valueOf(58));
		tripElements.put("BEGIN:L:HOTELADDRESS", Integer.valueOf(59));
		tripElements.put("ADDRESSLINE", Integer.valueOf(60));
		tripElements.put("END:L:HOTELADDRESS", Integer.valueOf(61));

		tripElements.put("AGENCYNAME", Integer.valueOf(62));
		tripElements.put("AGENCYPHONE", Integer.valueOf(63));
		tripElements.put("VALIDAGENCYPHONE", Integer.valueOf(64));
		tripElements.put("PICKUP", Integer.valueOf(65));
		tripElements.put("PICKUPHOURS", Integer.valueOf(66));
		// DROPOFF reuses PICKUP's id 65, and DROPOFFHOURS reuses PICKUPHOURS's id 66.
		tripElements.put("DROPOFF", Integer.valueOf(65));
		tripElements.put("DROPOFFHOURS", Integer.valueOf(66));
		tripElements.put("CARTYPE", Integer.valueOf(67));
		tripElements.put("CARDETAILS", Integer.valueOf(68));
		tripElements.put("INSTRUCTIONS", Integer.valueOf(69));

		// transportation

		tripElements.put("BEGIN:L:PICKUPADDRESS", Integer.valueOf(70));
		tripElements.put("END:L:PICKUPADDRESS", Integer.valueOf(71));

		// Pickup and drop-off address blocks share the begin id 70 and the end id 71.
		tripElements.put("BEGIN:L:DROPOFFADDRESS", Integer.valueOf(70));
		tripElements.put("END:L:DROPOFFADDRESS", Integer.valueOf(71));

		// Start and end address blocks share the begin id 72 but differ at the end, 73 against 74.
		tripElements.put("BEGIN:L:STARTADDRESS", Integer.valueOf(72));
		tripElements.put("BEGIN:L:ENDADDRESS", Integer.valueOf(72));

		tripElements.put("END:L:STARTADDRESS", Integer.valueOf(73));
		tripElements.put("END:L:ENDADDRESS", Integer.valueOf(74));

		// common
		tripElements.put("NAME", Integer.valueOf(75));
		tripElements.put("TYPE", Integer.valueOf(76));
		tripElements.put("DURATION", Integer.valueOf(77));
		tripElements.put("DESCRIPTION", Integer.valueOf(78));

		// Shares begin id 59 with BEGIN:L:HOTELADDRESS, while its end id is 79 rather than 61.
		tripElements.put("BEGIN:L:ADDRESS", Integer.valueOf(59));
		tripElements.put("END:L:ADDRESS", Integer.valueOf(79));

		tripElements.put("BEGIN:D:TRAVELER", Integer.valueOf(80));
		tripElements.put("END:D:TRAVELER", Integer.valueOf(81));
		tripElements.put("END:L:TRAVELERS", Integer.valueOf(82));

		tripElements.put("FREQUENTNUMBER", Integer.valueOf(84));
		tripElements.put("RESERVATIONNUMBER", Integer.valueOf(83));

		tripElements.put("FLIGHTLAYOVERSEGMENT", Integer.valueOf(85));

		// seats
		tripElements.put("SEAT", Integer.valueOf(86));
		tripElements.put("END:L:SEATS", Integer.valueOf(87));

		tripElements.put("BEGIN:L:SEATS", Integer.valueOf(88));

		// Created empty; nothing in this class adds entries to it.
		timeElements = new Hashtable();

		// Ids 1 to 8, with separate end markers for the fee and airline records.
		airlineFeeElements = new Hashtable();
		airlineFeeElements.put("airline", Integer.valueOf(1));
		airlineFeeElements.put("code", Integer.valueOf(2));
		airlineFeeElements.put("fee", Integer.valueOf(3));
		airlineFeeElements.put("cat", Integer.valueOf(4));
		airlineFeeElements.put("description", Integer.valueOf(5));
		airlineFeeElements.put("url", Integer.valueOf(6));
		airlineFeeElements.put("endfee", Integer.valueOf(7));
		airlineFeeElements.put("endairline", Integer.valueOf(8));

		// AVAILABLE takes id 0, ahead of the status block's begin marker at 1.
		trackElements = new Hashtable();
		trackElements.put("AVAILABLE", Integer.valueOf(0));

		trackElements.put("BEGIN:D:FLIGHTSTATUS", Integer.valueOf(1));
		trackElements.put("AIRLINECODE", Integer.valueOf(2));
		trackElements.put("FLIGHTNUMBER", Integer.valueOf(3));
		trackElements.put("STATUSCODE", Integer.valueOf(4));
		trackElements.put("FLIGHTHISTORYID", Integer.valueOf(5));

		// departure and arrival airport elements share the same ids
		trackElements.put("DEPARTUREAIRPORT", Integer.valueOf(6));
		trackElements.put("DEPARTUREAIRPORTNAME", Integer.valueOf(8));
		trackElements.put("DEPARTUREAIRPORTCITY", Integer.valueOf(7));
		trackElements.put("DEPARTUREAIRPORTSTATE", Integer.valueOf(9));
		trackElements.put("DEPARTUREAIRPORTCOUNTRY", Integer.valueOf(10));
		trackElements.put("DEPARTUREAIRPORTLATITUDE", Integer.valueOf(11));
		trackElements.put("DEPARTUREAIRPORTLONGITUDE", Integer.valueOf(12));

		trackElements.put("DEPARTURETERMINAL", Integer.valueOf(13));
		trackElements.put("DEPARTUREGATE", Integer.valueOf(14));
		trackElements.put("DEPARTUREDELAY", Integer.valueOf(15));
		trackElements.put("DEPARTUREGATETIME", Integer.valueOf(16));
		trackElements.put("DEPARTURERUNWAYTIME", Integer.valueOf(17));

		trackElements.put("ARRIVALAIRPORT", Integer.valueOf(6));
		trackElements.put("ARRIVALAIRPORTNAME", Integer.valueOf(8));
		trackElements.put("ARRIVALAIRPORTCITY", Integer.valueOf(7));
		trackElements.put("ARRIVALAIRPORTSTATE", Integer.valueOf(9));
		trackElements.put("ARRIVALAIRPORTCOUNTRY", Integer.valueOf(10));
		trackElements.put("ARRIVALAIRPORTLATITUDE", Integer.valueOf(11));
		trackElements.put("ARRIVALAIRPORTLONGITUDE", Integer.valueOf(12));

		trackElements.put("ARRIVALTERMINAL", Integer.valueOf(13));
		trackElements.put("ARRIVALGATE", Integer.valueOf(14));
		trackElements.put("ARRIVALDELAY", Integer.valueOf(15));
		trackElements.put("ARRIVALGATETIME", Integer.valueOf(16));
		trackElements.put("ARRIVALRUNWAYTIME", Integer.valueOf(17));

		trackElements.put("LATITUDE", Integer.valueOf(18));
		trackElements.put("LONGITUDE", Integer.valueOf(19));
		trackElements.put("ALTITUDE", Integer.valueOf(20));
		trackElements.put("SPEED", Integer.valueOf(21));

		trackElements.put("BAGGAGECLAIM", Integer.valueOf(23));

		// The end marker takes 22, so BAGGAGECLAIM's 23 sorts after it by id.
		trackElements.put("END:D:FLIGHTSTATUS", Integer.valueOf(22));

	}

	/**
	 * Only carsElements is generic; the others are raw Hashtables, so a caller must cast each
	 * value to Integer. Each is null until initStaticVars has run.
	 */
	public static Hashtable<String, Integer> carsElements;
	public static Hashtable adElements;
	public static Hashtable airportAmenitesElements;
	public static Hashtable flightElement_warning;

	public static Hashtable tripElements;
	public static Hashtable timeElements;
	public static Hashtable airlineFeeElements;
	public static final Integer D_AIRPORT_ORIGIN = 45;
	public static final Integer D_AIRPORT_DESTINATION = 46;
	public static Hashtable trackElements;
	public static final Typeface FONT = Typeface.SANS_SERIF;
	/**
	 * Each LayoutParams is one shared instance. A view keeps the object it is given, so a caller
	 * that changes a field on one of these changes it for every view that uses it.
	 */
	public static final LayoutParams lpWrap = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	/**
	 * The LinearLayout.LayoutParams constructor takes raw pixels, so this is 100 by 50 pixels
	 * whatever the screen density.
	 */
	public static final LayoutParams lp20 = new LayoutParams(100, 50);
	public static final LayoutParams lpFill = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	public static final LayoutParams lpFillWrap = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	public static final LayoutParams lpFillWrap2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
	/**
	 * A fixed width of 50 pixels with full parent height.
	 */
	public static final LayoutParams lpFillWrap3 = new LayoutParams(50, LayoutParams.FILL_PARENT);

	protected static boolean _TAB_OR_KINDLE = false;

	/**
	 * Used as the display name of one debug entry in loadServers; changing it renames that entry
	 * but not its host.
	 */
	public static String serverDev1 = "toothless.ma.internal.example";

	/**
	 * Parallel to serversCountryCodes, index for index: both hold 13 entries, and position 3 pairs
	 * "germany" with "de".
	 */
	public static final String[] serversCountryNames = { "states", "kingdom",
			"india", "germany", "france", "spain", "italy", "sweden", "norway",
			"denmark", "finland", "poland", "russia" };
	public static final String[] serversCountryCodes = { "us", "uk", "in", "de",
			"fr", "es", "it", "se", "no", "dk", "fi", "pl", "ru" };

	public static String RECENT_AIRLINE_LIST_FILTER = "";
	public static String RECENT_AIRPORT_LIST_FILTER = "";
	public static String RECENT_AMENITY_LIST_FILTER = "";

	public static boolean KAYAK_EURO_SUFFIX = false;
	public static boolean KAYAK_DISTANCE_METRIC = false;

	/**
	 * Position in this vector matters. The selected server is stored in preferences as an index,
	 * index 0 is the fallback, and getCurrency returns the first match. Inserting or reordering
	 * entries in loadServers shifts which entry a stored index points to.
	 */
	public static Vector<Currency> servers;

	/**
	 * Named references into servers, set as loadServers or loadCustomServers creates each entry. A
	 * loader that does not create an entry leaves its reference holding whatever it held before.
	 */
	public static Currency SERVER_CANADA, SERVER_SELECTED, SERVER_US, SERVER_OTHER, SERVER_UK,
			SERVER_FRANCE, SERVER_GERMANY, SERVER_INDIA, SERVER_SPAIN,
			SERVER_ITALY, SERVER_SWEDEN, SERVER_NORWAY, SERVER_DENMARK,
			SERVER_FINLAND, SERVER_PL, SERVER_RU, SERVER_BR, SERVER_PORTUGAL,
			SERVER_SWITZERLAND, SERVER_AUSTRIA;

	/**
	 * Counts the entries that are servers and that are either not debug servers or shown in admin
	 * mode. It then returns an array of that size, filled from servers by position from index 0.
	 */
	public static Currency getServers()[] {
		int newSize = 0;
		for (int i = 0; i < servers.size(); i++) {
			Currency c = servers.elementAt(i);
			if (c.isServer()) {
				if (!c.isDebugServer()
						|| UserPreferences.getInstance().isAdminMode()) {
					newSize++;
				}
			}
		}

		Currency arr[] = new Currency[newSize];
		for (int i = 0; i < arr.length; i++) {
			// Copies the entry at position i of servers, so the array holds the first newSize
			// entries in vector order.
			Currency c = servers.elementAt(i);
			arr[i] = c;
		}
		return arr;
	}

	/**
	 * Wraps getServers in an ArrayList with the same entries in the same order.
	 */
	public static ArrayList<Currency> getServersArrayList() {
		Currency[] tempCurrency = getServers();
		ArrayList<Currency> temp = new ArrayList<Currency>();
		for (int i = 0; i < tempCurrency.length; i++) {
			temp.add(tempCurrency[i]);
		}
		return temp;
	}

	/**
	 * Builds a list of currency texts for display, one per currency code. Slot i is filled only if
	 * no text already stored contains entry i's code, so if an earlier entry's text contains
	 * "EUR", later EUR entries are skipped. The slots left empty are then dropped.
	 */
	public static String[] getCurrencies() {
		String arr[] = new String[servers.size()];
		int newSize = 0;
		for (int i = 0; i < arr.length; i++) {
			Currency c = servers.elementAt(i);
			boolean isExist = false;

			for (int j = 0; j < i; j++) {
				String t = arr[j];
				if (t != null) {
					// A substring test, not an equality test: an earlier text that merely contains
					// the code counts as a match.
					if (t.indexOf(c.getCurrencyCode()) >= 0) {
						isExist = true;
						break;
					}
				}
			}

			if (!isExist) {
				newSize++;
				arr[i] = c.getCurrencyText();
			}
		}

		// newSize counts the filled slots, so the compacted array is full, and its texts stay in
		// the order of servers.
		String tmp[] = new String[newSize];
		int newIndex = 0;
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] != null) {
				tmp[newIndex] = arr[i];
				newIndex++;
			}
		}
		return tmp;
	}

	/**
	 * With a display array, returns the first index whose text resolves, through getCurrency, to a
	 * code contained in the given currency's text. Without one, returns the entry's position in
	 * servers. Either way it falls back to 0.
	 */
	public static int getCurrencyIndex(Currency currency, String[] arr) {
		if (arr != null) {
			for (int i = 0; i < arr.length; i++) {
				Currency c = getCurrency(arr[i], true);
				if (c != null) {
					if (currency.getCurrencyText().indexOf(
							c.getCurrencyCode()) >= 0) {
						return i;
					}
				}
			}
		} else {
			// Compares references, not values, so only the exact instance stored in servers
			// matches. A debug entry matches only in admin mode.
			for (int i = 0; i < servers.size(); i++) {
				Currency c = servers.elementAt(i);
				if (c == currency) {
					if (!c.isDebugServer()
							|| UserPreferences.getInstance().isAdminMode()) {
						return i;
					}
				}
			}
		}

		// 0 also means no match, so the caller cannot tell a miss from a real match on the first
		// entry.
		return 0;
	}

	/**
	 * Never returns null while SERVER_SELECTED is set, because a code with no match falls back to
	 * the selected server.
	 */
	public static Currency getCurrency(String currencyCodeSymbol) {
		return getCurrency(currencyCodeSymbol, false);
	}

	/**
	 * Returns the first entry by position whose currency code is contained in the given string.
	 * With sendNull true a miss returns null; otherwise it returns SERVER_SELECTED.
	 */
	public static Currency getCurrency(String currencyCodeSymbol,
			boolean sendNull) {
		for (int i = 0; i < servers.size(); i++) {
			Currency currency = servers.elementAt(i);
			// Vector order decides ties. "EUR" reaches the first euro entry in the list, which is
			// Germany after loadServers and Germany or Austria after loadCustomServers.
			if (currencyCodeSymbol.indexOf(currency.getCurrencyCode()) >= 0) {
				return currency;
			}
		}

		return (sendNull == true ? null : SERVER_SELECTED);
	}

	/**
	 * Replaces the list with country servers whose hosts are built from the lowercased application
	 * name, for example "de." + name + ".com". The vector is cleared in place when it exists, so
	 * references to it stay valid. Entries created by an earlier loadServers call keep their
	 * SERVER_* references.
	 */
	public static void loadCustomServers() {
		String countryDomain = Utilities.getApplicationName().toLowerCase();
		if (servers == null) {
			servers = new Vector();
		} else {
			servers.removeAllElements();
		}
		// With CHECKFELIX set, only the Austria entry is created, so the list holds a single
		// server at index 0.
		if (!Config.CHECKFELIX) {
			Currency c = new Currency("Germany", "de." + countryDomain + ".com",
					"\u20ac", "EUR", "dd.MM.yyyy", ".", "%1$s%2$s", "de", "");
			SERVER_GERMANY = c;
			servers.addElement(c);
			c = new Currency("Switzerland", "ch." + countryDomain + ".com",
					"CHF", "CHF", "dd.MM.yyyy", ".", "%1$s%2$s", "ch", "");
			SERVER_SWITZERLAND = c;
			servers.addElement(c);
			c = new Currency("Austria", "at." + countryDomain + ".com", "\u20ac",
					"EUR", "dd.MM.yyyy", ".", "%1$s%2$s", "at", "");
			SERVER_AUSTRIA = c;
			servers.addElement(c);
		} else {
			Currency c = new Currency("Austria", "at." + countryDomain + ".com",
					"\u20ac", "EUR", "dd.MM.yyyy", ".", "%1$s%2$s", "at", "");
			SERVER_AUSTRIA = c;
			servers.addElement(c);

		}
	}

	/**
	 * Fills the list in a fixed order. Country servers come first, US at index 0; then debug
	 * entries that borrow a country's settings, then "Other" with an empty URL, then entries that
	 * carry only a currency. The vector is cleared in place rather than replaced, so other holders
	 * of it see the new contents.
	 */
	public static void loadServers() {
		if (servers == null) {
			servers = new Vector();
		} else {
			servers.removeAllElements();
		}
		// Index 0, which loadSelectedServer falls back to whenever the stored index gives an
		// unusable entry.
		Currency c = new Currency("United States", "www.pelratra.com", "$", "USD",
				"MM/dd/yyyy", "/", "%1$s%2$s", "", "");

		SERVER_US = c;
		servers.addElement(c);

		c = new Currency("United Kingdom", "www.kayak.co.uk", "\u00a3", "GBP",
				"dd/MM/yyyy", "/", "%1$s%2$s", "en", "GB");
		SERVER_UK = c;
		servers.addElement(c);

		c = new Currency("India", "www.kayak.co.in", "\u20a8", "INR", "dd/MM/yyyy",
				"/", "%1$s %2$s", "en", "IN");
		SERVER_INDIA = c;
		servers.addElement(c);

		c = new Currency("Germany", "www.kayak.de", "\u20ac", "EUR", "dd.MM.yyyy",
				".", "%1$s%2$s", "de", "");
		SERVER_GERMANY = c;
		servers.addElement(c);

		c = new Currency("France", "www.kayak.fr", "\u20ac", "EUR", "dd/MM/yyyy",
				"/", "%1$s%2$s", "fr", "");
		SERVER_FRANCE = c;
		servers.addElement(c);

		c = new Currency("Spain", "www.kayak.es", "\u20ac", "EUR", "dd/MM/yyyy",
				"/", "%1$s%2$s", "es", "");
		SERVER_SPAIN = c;
		servers.addElement(c);

		c = new Currency("Italy", "www.kayak.it", "\u20ac", "EUR", "dd/MM/yyyy",
				"/", "%1$s%2$s", "it", "");
		SERVER_ITALY = c;
		servers.addElement(c);

		// The pattern names its two arguments by position. Sweden and Russia put %2$s first, the
		// reverse order of most entries; a space between them adds one in the formatted price.
		c = new Currency("Sweden", "www.kayak.se", "kr", "SEK", "dd/MM/yyyy",
				"/", "%2$s%1$s", "sv", "SE");
		SERVER_SWEDEN = c;
		servers.addElement(c);

		c = new Currency("Norway", "www.kayak.no", "kr", "NOK", "dd.MM.yyyy",
				".", "%1$s %2$s", "no", "");
		SERVER_NORWAY = c;
		servers.addElement(c);

		c = new Currency("Denmark", "www.kayak.dk", "kr", "DKK", "dd.MM.yyyy",
				".", "%1$s %2$s", "da", "DK");
		SERVER_DENMARK = c;
		servers.addElement(c);

		c = new Currency("Finland", "www.fi.pelratra.com", "\u20ac", "EUR",
				"dd.MM.yyyy", ".", "%1$s%2$s", "fi", "");
		SERVER_FINLAND = c;
		servers.addElement(c);

		c = new Currency("Poland", "www.kayak.pl", "z\u0142", "PLN",
				"dd.MM.yyyy", ".", "%1$s %2$s", "pl", "PL");
		SERVER_PL = c;
		servers.addElement(c);

		c = new Currency("Russia", "www.kayak.ru", "p.", "RUB", "dd.MM.yyyy",
				"/", "%2$s %1$s", "ru", "RU");
		SERVER_RU = c;
		servers.addElement(c);

		// "R$ 0" -> "%1$s %2$s"
		c = new Currency("Brasil", "www.pelratra.com.br", "R$", "BRL",
				"dd/MM/yyyy", "/", "%1$s %2$s", "pt", "BR");
		SERVER_BR = c;
		servers.addElement(c);

		c = new Currency("Portugal", "www.kayak.pt", "\u20ac", "EUR", "dd/MM/yyyy",
				"/", "%1$s%2$s", "pt", "PT");
		SERVER_PORTUGAL = c;
		servers.addElement(c);

		c = new Currency("Canada", "www.ca.pelratra.com", "$", "CAD", "dd/MM/yyyy",
				"/", "%1$s %2$s", "", "");
		SERVER_CANADA = c;
		servers.addElement(c);

		// The four-argument constructor takes its remaining settings from the country entry passed
		// in. The flag marks the entry as a debug server, hidden unless admin mode is on.
		c = new Currency("dev1", "dev1.ma.internal.example", SERVER_US,
				true);
		servers.addElement(c);

		c = new Currency("buffy.ma.internal.example", "buffy.ma.internal.example",
				SERVER_US, true);
		servers.addElement(c);

		c = new Currency("paris.ma.internal.example", "paris.ma.internal.example",
				SERVER_US, true);
		servers.addElement(c);

		c = new Currency("dev2.ma.internal.example", "dev2.ma.internal.example",
				SERVER_US, true);
		servers.addElement(c);

		c = new Currency("uk.u.internal.example", "www.uk.u.internal.example",
				SERVER_US, true);
		servers.addElement(c);

		c = new Currency("u.internal.example", "www.u.internal.example", SERVER_US,
				true);
		servers.addElement(c);

		c = new Currency("r.internal.example", "www.r.internal.example", SERVER_US,
				true);
		servers.addElement(c);

		c = new Currency("s.internal.example", "www.s.internal.example", SERVER_US,
				true);
		servers.addElement(c);

		c = new Currency("sp.internal.example", "www.sp.internal.example",
				SERVER_US, true);
		servers.addElement(c);

		c = new Currency("sniper.ma.internal.example", "sniper.ma.internal.example",
				SERVER_US, true);
		servers.addElement(c);

		c = new Currency("dev3.ma.internal.example",
				"dev3.ma.internal.example", SERVER_US, true);
		servers.addElement(c);

		c = new Currency("vr.ma.internal.example", "vr.ma.internal.example",
				SERVER_US, true);
		servers.addElement(c);

		c = new Currency("preprod.example", "www.preprod.example", SERVER_US,
				true);
		servers.addElement(c);

		c = new Currency("dev4.ma.internal.example",
				"dev4.ma.internal.example", SERVER_US, true);

		servers.addElement(c);

		c = new Currency("dev5.ca.internal.example", "dev5.ca.internal.example",
				SERVER_US, true);
		servers.addElement(c);

		c = new Currency("dev6.ma.internal.example", "dev6.ma.internal.example",
				SERVER_US, true);
		servers.addElement(c);

		c = new Currency("mpv.ma.internal.example", "mpv.ma.internal.example",
				SERVER_US, true);
		servers.addElement(c);

		c = new Currency("amsterdam.ma.internal.example",
				"amsterdam.ma.internal.example", SERVER_US, true);
		servers.addElement(c);

		c = new Currency("de.s.internal.example", "www.de.s.internal.example",
				SERVER_GERMANY, true);
		servers.addElement(c);

		c = new Currency("fr.s.internal.example", "www.fr.s.internal.example",
				SERVER_FRANCE, true);
		servers.addElement(c);

		c = new Currency("it.s.internal.example", "www.it.s.internal.example",
				SERVER_ITALY, true);
		servers.addElement(c);

		c = new Currency("es.s.internal.example", "www.es.s.internal.example",
				SERVER_SPAIN, true);
		servers.addElement(c);

		c = new Currency("in.s.internal.example", "www.in.s.internal.example",
				SERVER_INDIA, true);
		servers.addElement(c);

		c = new Currency("no.s.internal.example", "www.no.s.internal.example",
				SERVER_NORWAY, true);
		servers.addElement(c);

		c = new Currency("fi.s.internal.example", "www.fi.s.internal.example",
				SERVER_FINLAND, true);
		servers.addElement(c);

		c = new Currency("dk.s.internal.example", "www.dk.s.internal.example",
				SERVER_DENMARK, true);
		servers.addElement(c);

		c = new Currency("ch.s.internal.example", "www.ch.s.internal.example",
				SERVER_US, true);
		servers.addElement(c);

		c = new Currency("pl.s.internal.example", "www.pl.s.internal.example",
				SERVER_PL, true);
		servers.addElement(c);

		c = new Currency("ru.s.internal.example", "www.ru.s.internal.example",
				SERVER_RU, true);
		servers.addElement(c);

		c = new Currency("br.s.internal.example", "www.br.s.internal.example",
				SERVER_BR, true);
		servers.addElement(c);

		c = new Currency("pt.s.internal.example", "www.pt.s.internal.example",
				SERVER_PORTUGAL, true);
		servers.addElement(c);

		c = new Currency("se.s.internal.example", "www.se.s.internal.example",
				SERVER_SWEDEN, true);
		servers.addElement(c);

		c = new Currency("uk.s.internal.example", "www.uk.s.internal.example",
				SERVER_UK, true);
		servers.addElement(c);

		c = new Currency("de.sp.internal.example", "www.de.sp.internal.example",
				SERVER_GERMANY, true);
		servers.addElement(c);

		c = new Currency("fr.sp.internal.example", "www.fr.sp.internal.example",
				SERVER_FRANCE, true);
		servers.addElement(c);

		c = new Currency("it.sp.internal.example", "www.it.sp.internal.example",
				SERVER_ITALY, true);
		servers.addElement(c);

		c = new Currency("es.sp.internal.example", "www.es.sp.internal.example",
				SERVER_SPAIN, true);
		servers.addElement(c);

		c = new Currency("in.sp.internal.example", "www.in.sp.internal.example",
				SERVER_INDIA, true);
		servers.addElement(c);

		c = new Currency("no.sp.internal.example", "www.no.sp.internal.example",
				SERVER_NORWAY, true);
		servers.addElement(c);

		c = new Currency("fi.sp.internal.example", "www.fi.sp.internal.example",
				SERVER_FINLAND, true);
		servers.addElement(c);

		c = new Currency("dk.sp.internal.example", "www.dk.sp.internal.example",
				SERVER_DENMARK, true);
		servers.addElement(c);

		c = new Currency("ch.sp.internal.example", "www.ch.sp.internal.example",
				SERVER_US, true);
		servers.addElement(c);

		c = new Currency("pl.sp.internal.example", "www.pl.sp.internal.example",
				SERVER_PL, true);
		servers.addElement(c);

		c = new Currency("ru.sp.internal.example", "www.ru.sp.internal.example",
				SERVER_RU, true);
		servers.addElement(c);

		c = new Currency("br.sp.internal.example", "www.br.sp.internal.example",
				SERVER_BR, true);
		servers.addElement(c);

		c = new Currency("pt.sp.internal.example", "www.pt.sp.internal.example",
				SERVER_PORTUGAL, true);
		servers.addElement(c);

		c = new Currency("se.sp.internal.example", "www.se.sp.internal.example",
				SERVER_SWEDEN, true);
		servers.addElement(c);

		c = new Currency("c4.pelratra.com", "c4.pelratra.com", SERVER_US, true);
		servers.addElement(c);

		c = new Currency("c2.pelratra.com", "c2.pelratra.com", SERVER_US, true);
		servers.addElement(c);

		c = new Currency("ca.u.internal.example", "ca.u.internal.example",
				SERVER_CANADA, true);

		c = new Currency("de.preprod.example", "www.de.preprod.example",
				SERVER_GERMANY, true);
		servers.addElement(c);

		c = new Currency("fr.preprod.example", "www.fr.preprod.example",
				SERVER_FRANCE, true);
		servers.addElement(c);

		c = new Currency("it.preprod.example", "www.it.preprod.example",
				SERVER_ITALY, true);
		servers.addElement(c);

		c = new Currency("es.preprod.example", "www.es.preprod.example",
				SERVER_SPAIN, true);
		servers.addElement(c);

		c = new Currency("in.preprod.example", "www.in.preprod.example",
				SERVER_INDIA, true);
		servers.addElement(c);

		c = new Currency("uk.preprod.example", "www.uk.preprod.example",
				SERVER_UK, true);
		servers.addElement(c);

		c = new Currency("no.preprod.example", "www.no.preprod.example",
				SERVER_NORWAY, true);
		servers.addElement(c);

		c = new Currency("fi.preprod.example", "www.fi.preprod.example",
				SERVER_FINLAND, true);
		servers.addElement(c);

		c = new Currency("dk.preprod.example", "www.dk.preprod.example",
				SERVER_DENMARK, true);
		servers.addElement(c);

		c = new Currency("dev7.ma.internal.example",
				"dev7.ma.internal.example", SERVER_US, true);
		servers.addElement(c);

		c = new Currency("bigdog2.ma.intranet.example",
				"bigdog2.ma.intranet.example", SERVER_US, true);
		servers.addElement(c);

		c = new Currency("vr.ma.internal.example", "vr.ma.internal.example",
				SERVER_US, true);
		servers.addElement(c);

		c = new Currency(serverDev1, "toothless.ma.internal.example", SERVER_US,
				true);
		servers.addElement(c);

		c = new Currency("pl.s.internal.example", "pl.s.internal.example",
				SERVER_PL, true);
		servers.addElement(c);

		// Starts with an empty URL. loadSelectedServer copies the user's stored URL into it before
		// checking the selection.
		c = new Currency("Other", "", SERVER_US, true);
		SERVER_OTHER = c;
		servers.addElement(c);

		// These entries use the five-argument constructor with an empty host. They sit after the
		// servers so that getServers, which reads from index 0, fills from the server entries
		// first.
		c = new Currency("AED", "", "$", "AED", "%1$s%2$s");
		servers.addElement(c);
		c = new Currency("ARS", "", "$", "ARS", "%1$s%2$s");
		servers.addElement(c);
		c = new Currency("AUD", "", "$", "AUD", "%1$s%2$s");
		servers.addElement(c);
		c = new Currency("BRL", "", "R$", "BRL", "%1$s %2$s");
		servers.addElement(c);
		c = new Currency("CAD", "", "$", "CAD", "%1$s%2$s");
		servers.addElement(c);
		c = new Currency("CHF", "", "SFr", "CHF", "%1$s %2$s");
		servers.addElement(c);
		c = new Currency("CLP", "", "$", "CLP", "%1$s%2$s");
		servers.addElement(c);
		c = new Currency("CNY", "", "\u00A5", "CNY", "%1$s %2$s");
		servers.addElement(c);
		c = new Currency("CZK", "", "Kc", "CZK", "%1$s %2$s");
		servers.addElement(c);
		c = new Currency("DKK", "", "kr", "DKK", "%1$s %2$s");
		servers.addElement(c);
		c = new Currency("EGP", "", "\uFFE1", "EGP", "%1$s%2$s");
		servers.addElement(c);
		c = new Currency("FJD", "", "$", "FJD", "%1$s%2$s");
		servers.addElement(c);
		c = new Currency("HKD", "", "$", "HKD", "%1$s%2$s");
		servers.addElement(c);
		c = new Currency("HUF", "", "Ft", "HUF", "%1$s %2$s");
		servers.addElement(c);
		c = new Currency("IDR", "", "Rp", "IDR", "%1$s %2$s");
		servers.addElement(c);
		c = new Currency("ILS", "", "\u20aa", "ILS", "%1$s%2$s");
		servers.addElement(c);
		c = new Currency("ISK", "", "kr", "ISK", "%1$s %2$s");
		servers.addElement(c);
		c = new Currency("JMD", "", "$", "JMD", "%1$s%2$s");
		servers.addElement(c);
		c = new Currency("JPY", "", "\u00A5", "JPY", "%1$s%2$s");
		servers.addElement(c);
		c = new Currency("KRW", "", "\u20A9", "KRW", "%1$s%2$s");
		servers.addElement(c);
		c = new Currency("LTL", "", "Lt", "LTL", "%1$s %2$s");
		servers.addElement(c);
		c = new Currency("MXN", "", "$", "MXN", "%1$s%2$s");
		servers.addElement(c);
		c = new Currency("MYR", "", "M$", "MYR", "%1$s %2$s");
		servers.addElement(c);
		c = new Currency("NOK", "", "kr", "NOK", "%1$s %2$s");
		servers.addElement(c);
		c = new Currency("NZD", "", "$", "NZD", "%1$s%2$s");
		servers.addElement(c);
		c = new Currency("PHP", "", "P", "PHP", "%1$s%2$s");
		servers.addElement(c);
		c = new Currency("PKR", "", "Rs", "PKR", "%1$s%2$s");
		servers.addElement(c);
		c = new Currency("PLN", "", "Z\u0142", "PLN", "%1$s %2$s");
		servers.addElement(c);
		c = new Currency("RON", "", "lei", "RON", "%1$s %2$s");
		servers.addElement(c);
		c = new Currency("RUB", "", "RUB", "RUB", "%1$s %2$s");
		servers.addElement(c);
		c = new Currency("SAR", "", "SAR", "SAR", "%2$s %1$s");
		servers.addElement(c);
		c = new Currency("SEK", "", "kr", "SEK", "%1$s %2$s");
		servers.addElement(c);
		c = new Currency("SGD", "", "$", "SGD", "%1$s%2$s");
		servers.addElement(c);
		c = new Currency("SKK", "", "Sk", "SKK", "%1$s %2$s");
		servers.addElement(c);
		c = new Currency("THB", "", "\u0E3F", "THB", "%1$s%2$s");
		servers.addElement(c);
		c = new Currency("TRY", "", "TL", "TRY", "%1$s %2$s");
		servers.addElement(c);
		c = new Currency("TWD", "", "NT$", "TWD", "%1$s%2$s");
		servers.addElement(c);
		c = new Currency("ZAR", "", "R", "ZAR", "%1$s%2$s");
		servers.addElement(c);

	}

	/**
	 * Sets SERVER_SELECTED from the stored preference index. It needs servers to be filled first,
	 * and Vector.elementAt throws when the stored index is outside the vector. After that it sets
	 * the metric-distance flag.
	 */
	public static void loadSelectedServer() {
		UserPreferences pref = UserPreferences.getInstance();

		Currency curr = servers.elementAt(pref.getSelectedServerIndex());

		// Runs before the empty-URL check below, so selecting "Other" survives only when the user
		// has stored a URL for it.
		if (SERVER_OTHER != null) {
			SERVER_OTHER.setServerURL(pref.getSelectedServerOtherUrl());
		}

		// Resets to index 0 and saves that choice when the entry is null, has an empty URL, or is
		// a debug server outside admin mode.
		if (curr == null || curr.getServerURL().equals("")
				|| (!pref.isAdminMode() && curr.isDebugServer())) {
			pref.setSelectedServerIndex(0);
			curr = servers.elementAt(pref.getSelectedServerIndex());
		}
		SERVER_SELECTED = curr;

		// Metric is on whenever the locale is not English. If that check throws, the fallback
		// turns metric on for every server except the US and UK ones.
		try {
			Locale def = Locale.getDefault();
			KAYAK_DISTANCE_METRIC = !Utilities.isLocaleEnglish();
		} catch (Exception e) {
			KAYAK_DISTANCE_METRIC = (SERVER_SELECTED.isServerUs() || SERVER_SELECTED
					.isServerUk()) ? false : true;
		}
	}

	/**
	 * Matches on getServer() case-insensitively, skipping entries whose server is null. A null
	 * vector, null argument or no match all return 0, the same as a match on the first entry.
	 */
	public static int getServerIndex(Currency serve) {
		if (servers == null || serve == null) {
			return 0;
		}
		Currency curr;
		for (int i = 0; i < servers.size(); i++) {
			curr = servers.elementAt(i);
			if (curr != null && curr.getServer() != null
					&& serve.getServer() != null) {
				if (curr.getServer().toLowerCase()
						.equals(serve.getServer().toLowerCase())) {
					return i;
				}
			}
		}
		return 0;
	}

	public static Currency CURRENCY_SELECTED;

	/**
	 * Sets CURRENCY_SELECTED through getCurrency, so an unknown code becomes SERVER_SELECTED;
	 * loadSelectedServer must therefore run first. Afterwards reload can build the
	 * currency-specific URLs.
	 */
	public static void loadSelectedCurrency(String currencyCodeSymbol) {
		CURRENCY_SELECTED = getCurrency(currencyCodeSymbol);

		// Cleared first, so a suffix set for an earlier selection does not carry over.
		KAYAK_EURO_SUFFIX = false;

		// The suffix flag is set only for euro with one of five servers: France, Finland, Spain,
		// Denmark or Italy. Euro on the German server leaves it false.
		if (CURRENCY_SELECTED.getCurrencyCode().equals("EUR")) {
			Currency c = SERVER_SELECTED;
			if (c.isServerFr() || c.isServerFi() || c.isServerSpain()
					|| c.isServerDk() || c.isServerIt()) {
				KAYAK_EURO_SUFFIX = true;
			}
		}
	}

	/**
	 * Rebuilds the URL fields from the current KAYAK_URL. It reads CURRENCY_SELECTED for the fare
	 * URLs, so loadSelectedCurrency must run before it. Fields it does not assign, such as
	 * SAVE_TO_CART_POST_URL, keep the base from class load. Where a path here differs from a
	 * field's initialiser, this value is the one in effect after the first call.
	 */
	public static void reload() {
		KAYAK_URL_SECONDARY = KAYAK_URL;

		GET_TOKEN_URL_ANDROID = KAYAK_URL + "/k/authajax?action=registerandroid";

		GET_SESSION_ID_URL = KAYAK_URL + "/k/ident/apisession?";
		GET_SEARCH_ID_URL_FD = KAYAK_URL + "/h/fd?";
		GET_RECENT_SEARCH_URL = KAYAK_URL + "/h/mobileapis/user/searchHistory?";
		GET_RECENT_SEARCH_DELETE_ITEM_URL = KAYAK_URL
				+ "/s/sparkle?action=removesearch&itemid=";
		GET_HOTEL_COMPLETE_REVIEW = KAYAK_URL
				+ "/h/mobileapis/hoteldetails?action=reviewfull";

		GET_SEARCH_ID_URL = KAYAK_URL + "/s/apisearch?";

		FLIGHT_GET_SEARCH_ID_URL = KAYAK_URL + "/api/search/V8/flight/start?";
		FLGIHT_GET_SEARCH_RESULTS_URL = KAYAK_URL
				+ "/api/search/V8/flight/poll?";

		HOTEL_GET_SEARCH_ID_URL = KAYAK_URL + "/api/search/V8/hotel/start?";
		HOTEL_GET_SEARCH_RESULTS_URL = KAYAK_URL + "/api/search/V8/hotel/poll?";
		HOTEL_GET_SEARCH_RESULT_DETAIL_URL = KAYAK_URL
				+ "/api/search/V8/hotel/detail?";

		GET_SEARCH_RESULT_DETAILS_URL = KAYAK_URL
				+ "/s/flightdetails?localidx=0&iphone=true";

		GET_AIRLINES_URL = KAYAK_URL + "/airlines/text";
		GET_AIRLINES_FEES = KAYAK_URL + "/h/mobileapis/fees";

		GET_AIRPORT_LIST_URL = KAYAK_URL
				+ "/h/mobileapis/airports/knownAmenities?";

		GET_AIRPORT_AMENITIES_URL = KAYAK_URL
				+ "/h/mobileapis/airports/amenities?";

		// The currency code makes the fare URL follow the selected currency, so changing the
		// currency needs another reload to refresh it.
		BUZZ_URL = KAYAK_URL + "/h/farealert?iphone=true&mc="
				+ CURRENCY_SELECTED.getCurrencyCode();

		BUZZ_CHART_URL = KAYAK_URL + "/s/chart/?chart=iphonebuzz&cur="
				+ CURRENCY_SELECTED.getCurrencyCode();

		GET_SEARCH_RESULTS_DETAIL_URL_HOTEL = KAYAK_URL
				+ "/h/mobileapis/hoteldetails?";

		LOCATION_PAGE_URL = KAYAK_URL + "/s/mobileutil?";

		FEEDBACK_URL = KAYAK_URL + "/k/feedback";

		FLIGHT_DETAIL_URL = KAYAK_URL + "/api/search/V8/flight/detail?";

		HOTEL_DETAIL_URL = KAYAK_URL + "/h/hotel/details.vtl?";
		FLIGHT_STATUS_URL = KAYAK_URL + "/h/mobileapis/flightTrackerJSON?";
		// This path differs from the one in the initialiser, so the car results URL changes once
		// reload has run.
		GET_SEARCH_RESULTS_URL_CAR = KAYAK_URL + "/s/basic/car?";
		CAR_DETAIL_URL = KAYAK_URL + "/h/car/details.vtl?";

		// Also differs from the initialiser's help path, so the help URL changes on the first
		// reload.
		KAYAK_HELP_URL = KAYAK_URL + "/blackberry/help/";

		TERMS_URL = KAYAK_URL + "/help/terms.html";
		COOKIE_URL = KAYAK_URL + "/k/cookie";

		SIGN_IN_PAGE = KAYAK_URL + "/k/ident/signin";
		FORGOT_PAGE = KAYAK_URL + "/k/ident/forgot";

		LOGIN_IN_URL = KAYAK_URL + "/k/authajax/?action=login";
		LOGIN_FACEBOOK_URL = KAYAK_URL + "/k/run/fbauth/login";
		CONFIRMATION_PSW_URL = KAYAK_URL + "/k/run/fbauth/loginAndLinkExisting";
		SIGN_UP_URL = KAYAK_URL + "/k/authajax/?action=register";
		LOGIN_FORGOT_URL = KAYAK_URL + "/k/authajax/?action=forgot";
		// Active trips fetch up to 50 per request and past trips 20, both with appendOffset and
		// ver=2 in the query string.
		TRIP_RESULT_ACTIVE_FEED = KAYAK_URL
				+ "/apitrips/iphone/fetchTrips?type=active&num=50&appendOffset=true&ver=2";
		TRIP_RESULT_PAST_FEED = KAYAK_URL
				+ "/apitrips/iphone/fetchTrips?type=past&num=20&appendOffset=true&ver=2";

		CURRENCY_USER = KAYAK_URL + "/s/mobileutil?action={0}currency{1}";

		FEE_INFO_FAQS = KAYAK_URL + "/feedback?cat=flights&topic=airfees";
		DISCOVER_URL = KAYAK_URL + "/expert/record/MOBILE";
		SYNC_SERVER_URL = KAYAK_URL + "/h/mobileapis/androidfeatures";
		FARE_ALERT_API_URL = KAYAK_URL + "/k/alertmobile/api?";
		PING_SESSION_URL = KAYAK_URL
				+ "/h/mobileapis/startPingSessionWithNewHashRequest?";
		PING_IMAGE_URL = KAYAK_URL + "/beacon/";

		// Uses {0}, {1} and {2} slots in MessageFormat style for the query and the width and
		// height.
		GOOGLE_STATIC_MAP = KAYAK_URL + "/trips/iphone/fetchMap?q={0}&w={1}&h={2}";

		CURRENCY_RATES_URL = KAYAK_URL + "/h/mobileapis/currency/allRates";
		KAYAK_AIRLINES_URL = KAYAK_URL + "/h/mobileapis/directory/airlines";
		KAYAK_TOPAIRLINES_URL = KAYAK_URL
				+ "/h/mobileapis/directory/topAirlines";
		// Assigning a field declared further down is legal here because this is a method body
		// rather than an initialiser.
		NOTIFICATIONS_PAGE = KAYAK_URL + "/s/mobileutil?action=notifications";
		GET_MOBILE_AD_PARTNER_URL = KAYAK_URL + "/h/mobileapis/getMobileCompareTos";
		AIRLINE_VERSION_CHECK = KAYAK_URL
				+ "/h/mobileapis/getCurrentAirlineSpriteVersion";
		HOTEL_NEARBY_URL = KAYAK_URL
				+ "/h/mobileapis/misc/citiesByGeoCode?mask=json";
	}

	/**
	 * A fixed prefix that both cookie-name helpers build on.
	 */
	public static String getEnv() {
		return "p1.med";
	}

	/**
	 * Yields "p1.med.token".
	 */
	public static String getCookieNameToken() {
		return getEnv() + ".token";
	}

	/**
	 * Yields "p1.med.sid".
	 */
	public static String getCookieNameSession() {
		return getEnv() + ".sid";
	}

	public static RemoteServiceConnection conn;



	static {
		// Runs after the earlier field initialisers, so only code that reads externalStorage after
		// class load sees the value it assigns. It replaces the path with the platform's external
		// storage directory only when the state is not MEDIA_MOUNTED.
		final String externalStorageState = Environment
				.getExternalStorageState();
		if (!externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
			externalStorage = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
		}
	}


	/**
	 * Null until some caller assigns it; this class never sets it.
	 */
	public static Context applicationContext = null;
	public static String NOTIFICATIONS_PAGE = KAYAK_URL
			+ "/s/mobileutil?action=notifications";
	public static Activity currentActivity = null;
	public static boolean HARDWARECHECK = false;
	public static String ANDROID_mnore = "";

	public static Currency USER_COUNTRY_SERVER = null;

	public static boolean FORCEWIDGET = true;

	/**
	 * Both maps stay null until loadCarLocationStrings runs.
	 */
	public static Hashtable<String, Integer> carLocationTexts;
	public static Hashtable<String, Integer> carLocationIcons;

	/**
	 * Maps the three location category keys to string and drawable resource ids. AT_AIRPORT and
	 * NEAR_AIRPORT share the same drawable, so only the text tells them apart. Each call builds
	 * new maps.
	 */
	public static void loadCarLocationStrings() {
		carLocationTexts = new Hashtable<String, Integer>();
		carLocationTexts.put("AT_AIRPORT", R.string.car_locations_at_airport);
		carLocationTexts
				.put("NEAR_AIRPORT", R.string.car_locations_near_airport);
		carLocationTexts.put("NON_AIRPORT",
				R.string.car_locations_non_airport);
		carLocationIcons = new Hashtable<String, Integer>();
		carLocationIcons.put("AT_AIRPORT",
				R.drawable.car_location_near_airport);
		carLocationIcons
				.put("NEAR_AIRPORT", R.drawable.car_location_near_airport);
		carLocationIcons
				.put("NON_AIRPORT", R.drawable.car_location_non_airport);
	}

	public static Object EMPTY = null;

	/**
	 * java.text pattern syntax: the 12-hour form renders 14:05 as "02:05 PM", and the 24-hour form
	 * renders it as "14:05".
	 */
	public static String TimeFormat12 = "hh:mm a";
	public static String TimeFormat24 = "HH:mm";
}
