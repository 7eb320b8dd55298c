/*
 * Holds the settings for one regional site: currency symbol and code, date and price formats,
 * server name and URL, language and country codes, and rank, rate and image URL. The main
 * constructor derives the display text, a default price format and the locale codes, and
 * setServerURL derives the domain and cookie suffix. The isServerXx checks compare this object
 * with constants through equals(Currency), a substring test on server URLs. The country name and
 * image lookups walk those checks in a fixed order.
 */
package com.pelratra.android.common.util;

import android.content.Context;

import com.pelratra.android.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.UserPreferences;
import com.pelratra.android.common.Utilities;

import java.io.Serializable;

public class Currency implements Serializable {
    private String CurrencyText;
    private String CurrencyCode;
    private String currencySymbol;
    private String dateFormat;
    private String dateFormatSep;

	/**
	 * Cookie suffix, rebuilt by setServerURL whenever a non-empty URL is set.
	 */
	private String cookiePart = "";
    private String server;
    private String serverURL;
    private String domain;
    private String priceDisplayformat;

	/**
	 * Defaults kept when the constructors receive empty language and country codes.
	 */
	private String smartyLanguage = "en";
	private String smartyCountry = "US";

	private String imageUrl = "";
	private int rank = 0;
	private double rate = 0;
	
	private boolean _isDebugServer = false; 

	//lazy creation/caching
	private int countryNameId = -1;

	public Currency(){
        
    }
    
    public Currency(String server, String serverURL, String currency, String CurrencyCode, String priceDisplayformat){
        // Delegates with "" for date format, separator and locale codes, so such instances report
        // isServer() false and keep the "en"/"US" defaults.
        this(server, serverURL, currency, CurrencyCode, "", "", priceDisplayformat, false, "", "");
    }
    
    public Currency(String server, String serverURL, String currency, String CurrencyCode, String dateFormat, String dateFormatSep, String priceDisplayformat, String smartyLanguage, String smartyCountry){
        this(server, serverURL, currency, CurrencyCode, dateFormat, dateFormatSep, priceDisplayformat, false, smartyLanguage, smartyCountry);
    }
    
	public Currency(String server, String serverURL, String currency, String CurrencyCode, String dateFormat, String dateFormatSep, String priceDisplayformat, boolean isDebugServer, String smartyLanguage, String smartyCountry){

       this.server             = server;
       // Goes through the setter instead of the field so the domain and cookie suffix are derived
       // as well.
       this.setServerURL(serverURL);
       this.currencySymbol     = currency;
       this.CurrencyCode       = CurrencyCode;
       this.dateFormat         = dateFormat;
       this.dateFormatSep      = dateFormatSep;
       // The code is appended only when it differs from the symbol: "$" with "USD" gives "$
       // (USD)", and "CHF" with "CHF" gives "CHF". CurrencyCode must not be null here.
       this.CurrencyText       = currency + (CurrencyCode.equals(currency) ? "" : " (" + CurrencyCode + ")");
	   // Null or empty falls back to symbol followed by price, so "$" and 120 display as "$120".
	   this.priceDisplayformat = (priceDisplayformat == null || priceDisplayformat.equals("")) ? "%1$s%2$s" : priceDisplayformat;
	   this._isDebugServer     = isDebugServer;
	   // Both codes must be non-null. Language "de" with country "" gives "de"/"DE". A non-empty
	   // country always wins, and two empty codes keep "en"/"US".
	   if (!smartyLanguage.equals("")){
		    this.smartyLanguage = smartyLanguage;
			if (smartyCountry.equals(""))
				this.smartyCountry = smartyLanguage.toUpperCase();
	   }
	   
	   if (!smartyCountry.equals(""))
		   this.smartyCountry = smartyCountry;
	   
	}
	
    public Currency(String server, String serverURL, Currency cur, boolean isDebugServer){
		// Only format fields are taken from cur; its locale codes are not passed, so the defaults
		// apply.
		this(server, serverURL, cur.getCurrencySymbol(), cur.getCurrencyCode(), cur.getDateFormat(), cur.getDateFormatSep(), cur.getPriceDisplayFormat(), isDebugServer);
	}
    
    public Currency(String server, String serverURL, String currency, String CurrencyCode, String dateFormat, String dateFormatSep, String priceDisplayformat, boolean isDebugServer){
		this(server, serverURL, currency, CurrencyCode, dateFormat, dateFormatSep, priceDisplayformat, isDebugServer, "", "");
    }

    public String getCookie() {
		return cookiePart;
	}
    
	public void setCookie(String cookiePart) {
		this.cookiePart = cookiePart;
	}
    
	public String getCurrencyText() {
        return CurrencyText;
    }
    
	public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

	public String getCurrencyCode() {
        return CurrencyCode;
    }

	public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

	public String getCurrencySymbol() {
        return currencySymbol;
    }

	public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

	public String getDateFormat() {
        return dateFormat;
    }    
    
	public String getDateFormatSep() {
		return dateFormatSep;
	}

	public void setDateFormatSep(String dateFormatSep) {
		this.dateFormatSep = dateFormatSep;
	}
	
	public void setServer(String server) {
        this.server = server;
    }

	public String getServer() {
		// Returns "" for a null server, as the URL and domain getters do, so callers can call
		// string methods on the result.
		return (server != null) ? server : "";
    }
	
	public void setServerURL(String serverURL){
		this.serverURL = serverURL;
		if ((serverURL != null) && (!serverURL.equals(""))){
			this.serverURL = serverURL;
			if (serverURL.indexOf("http://") < 0)
				this.serverURL = "http://" + serverURL;
		}
		
		if (!getServerURL().equals("")){
			domain = Utilities.replace(getServerURL(),   "http://www", "");
			domain = Utilities.replace(domain,   "http://", "");
			cookiePart = "; Domain=" + domain + "; Path=/";
		}
	}
	
	public String getServerURL(){
        return (serverURL != null) ? serverURL : ""; 
    }
    
    public String getServerURLDisplay(){
        Utilities.replace(getServerURL(),   "http://www.", "");
        return Utilities.replace(Utilities.replace(getServerURL(),   "www.", ""), "http://", "");
    }
    
	public String getDomain() {
		return (domain != null) ? domain : "";
	}
	
	public void setDomain(String domain) {
		this.domain = domain;
	}
    
	public String getPriceDisplayFormat(){
		return priceDisplayformat;
	}

	public void setPriceDisplayFormat(String priceDisplayformat){
		this.priceDisplayformat = priceDisplayformat;
	}
	
	/**
	 * The format gets the symbol as argument 1 and the price as argument 2. A format these
	 * arguments do not fit throws and falls back to plain concatenation, such as "kr" and 100
	 * giving "kr100".
	 */
	public String getPriceDisplay(int price) {
		String s;
		try {
			s = String.format(getPriceDisplayFormat(), getCurrencySymbol(), price);
		}
		catch(Throwable e){
			s = getCurrencySymbol() + "" + price;
		}
	    return s;
	}

	public String getPriceDisplay(String price) {
		String s;
        try {
			s = String.format(getPriceDisplayFormat(), getCurrencySymbol(), price);
        }
		catch(Throwable e){
		    s = getCurrencySymbol() + price;
		}
        return s;
	}
	
	public boolean isDebugServer(){
		return _isDebugServer;
	}
	
	public void setIsDebugServer(boolean _isDebugServer){
		this._isDebugServer = _isDebugServer;
	}
	
	public String getSmartyLanguage(){
		return smartyLanguage;
	}

	public void setSmartyLanguage(String smartyLanguage){
		this.smartyLanguage = smartyLanguage;
	}
	
	public String getSmartyCountry(){
		return smartyCountry;
	}

	public void setSmartyCountry(String smartyCountry){
		this.smartyCountry = smartyCountry;
	}
	
	public String getImageUrl(){
		return imageUrl;
	}

	public void setImageUrl(String imageUrl){
		this.imageUrl = imageUrl;
	}	
	
	public int getRank(){
		return rank;
	}

	public void setRank(int rank){
		this.rank = rank;
	}
	
	public double getRate(){
		return rate;
	}

	public void setRate(double rate){
		this.rate = rate;
	}
	
	public String getCurrencyFullName(){
		// An empty server name yields only the code; otherwise a server "United States" with "USD"
		// gives "United States (USD)".
		return (!Utilities.isEmpty(getServer())) ? getServer() + " (" + getCurrencyCode() + ")" : getCurrencyCode();
	}

	public String getCurrencyNameSymbol(){
		// For the "kr" symbol only the code is returned; otherwise this gives "USD ($)" and the
		// next method "$ (USD)".
		return (getCurrencySymbol() != null && getCurrencySymbol().equals("kr")) ? getCurrencyCode() : getCurrencyCode() + " (" + getCurrencySymbol() + ")";
	}
	
	public String getCurrencySymbolName(){
		return (getCurrencySymbol() != null && getCurrencySymbol().equals("kr")) ? getCurrencyCode() : getCurrencySymbol()  + " (" + getCurrencyCode() + ")";
	}
	
	public boolean isServerUs(){
		// Returns true for every instance when admin mode is on and the selected server is a debug
		// server; otherwise it looks for " States" in the server name.
		return (UserPreferences.getInstance().isAdminMode() && Constants.SERVER_SELECTED.isDebugServer()) || (getServer().indexOf(" States") >= 0);
	}
	
	public boolean isServerUk(){
		return getServerURL().indexOf("kayak.co.uk") >= 0;
	}
	
	public boolean isServerDk(){
		// Each country check relies on equals(Currency), so a match means the constant's server
		// URL occurs inside this one's.
		return this.equals(Constants.SERVER_DENMARK);
	}

	public boolean isServerIt(){
		return this.equals(Constants.SERVER_ITALY);
	}
	
	public boolean isServerIn(){
		return this.equals(Constants.SERVER_INDIA);
	}

	public boolean isServerDe(){
		return this.equals(Constants.SERVER_GERMANY);
	}

	public boolean isServerSpain(){
		return this.equals(Constants.SERVER_SPAIN);
	}

	public boolean isServerSweden(){
		return this.equals(Constants.SERVER_SWEDEN);
	}

	public boolean isServerNorway(){
		return this.equals(Constants.SERVER_NORWAY);
	}

	public boolean isServerFi(){
		return this.equals(Constants.SERVER_FINLAND);
	}

	public boolean isServerFr(){
		return this.equals(Constants.SERVER_FRANCE);
	}

	public boolean isCurrencyUSD(){
		return getCurrencyCode().equals("USD");
	}
	
	public boolean isServerPoland(){
		return this.equals(Constants.SERVER_PL);
	}

	public boolean isServerPortugal(){
		return this.equals(Constants.SERVER_PORTUGAL);
	}

	public boolean isServerBrasil(){
		return this.equals(Constants.SERVER_BR);
	}

	public boolean isServerCanada() {
		return this.equals(Constants.SERVER_CANADA);
	}

	public boolean isServerRussian() {
		return this.equals(Constants.SERVER_RU);
	}

	public String getCountryNameLocalized(Context context) {
		// The resource id is computed at most once outside admin mode and cached in countryNameId.
		// In admin mode no lookup runs, but an id cached earlier is still used. The first match in
		// this order wins.
		if (!UserPreferences.getInstance().isAdminMode() && countryNameId == -1) {
			if(isServerUs()) {
				countryNameId = R.string.DATA_COUNTRY_UNITED_STATES;
			}
	
			else if(isServerUk()) {
				countryNameId = R.string.DATA_COUNTRY_UNITED_KINGDOM;
			}
	
			else if(isServerIn()) {
				countryNameId = R.string.DATA_COUNTRY_INDIA;
			}
	
			else if(isServerDe()) {
				countryNameId = R.string.DATA_COUNTRY_DE;
			}
			
			else if(isServerFr()) {
				countryNameId = R.string.DATA_COUNTRY_FR;
			}
			
			else if(isServerSpain()) {
				countryNameId = R.string.DATA_COUNTRY_ES;
			}
			
			else if(isServerIt()) {
				countryNameId = R.string.DATA_COUNTRY_IT;
			}
			
			else if(isServerSweden()) {
				countryNameId = R.string.DATA_COUNTRY_SE;
			}
			
			else if(isServerNorway()) {
				countryNameId = R.string.DATA_COUNTRY_NO;
			}
			
			else if(isServerDk()) {
				countryNameId = R.string.DATA_COUNTRY_DK;
			}
			
			else if(isServerFi()) {
				countryNameId = R.string.DATA_COUNTRY_FI;
			}
			
			else if(isServerBrasil()) {
				countryNameId = R.string.DATA_COUNTRY_BRAZIL;
			}
			
			else if(isServerRussian()) {
				countryNameId = R.string.DATA_COUNTRY_RUSSIAN;
			}
			
			else if(isServerCanada()) {
				countryNameId = R.string.DATA_COUNTRY_CANADA;
			}
		}
		// Servers with no matching branch, Poland and Portugal among them, fall back to the server
		// name.
		if (countryNameId == -1){
			return getServer();
		}
		
		return context.getString(countryNameId);
	}
	
	public String getCountryImageName(){
		String imageName;
		// The first match in this order wins; anything unmatched, US servers included, gets "USD".
		if(isServerUk())
			imageName = "GBP";
		else if(isServerIn())
			imageName = "INR";
		else if(isServerDe())
			imageName = "DE";
		else if(isServerFr())
			imageName = "FRF";
		else if(isServerSpain())
			imageName = "ESP";
		else if(isServerIt())
			imageName = "ITL";
		else if(isServerSweden())
			imageName = "SEK";
		else if(isServerNorway())
			imageName = "NOK";
		else if(isServerDk())
			imageName = "DKK";
		else if(isServerFi())
			imageName = "FI";
		else if(isServerPoland())
			imageName = "PLN";
		else if(isServerBrasil())
			imageName = "BRL";
		else if(isServerRussian())
			imageName = "RUB";
		else if(isServerCanada())
			imageName = "CAD";
		else if(isServerPortugal())
			imageName = "PRT";
		else
			imageName = "USD";
		return imageName;
	}
	
	public boolean isServer(){
        // True only when a non-empty date format was given, which the shorter constructors never
        // supply.
        return (dateFormat != null) && !dateFormat.equals("");
    }
	
	public Currency clone(Currency cur){
        // Built through setters, so setServerURL below rebuilds the cookie suffix from a non-empty
        // URL, replacing the copied one. setDomain afterwards restores the source's domain.
        Currency temp = new Currency();
        temp.setCookie(cur.getCookie());
        temp.setIsDebugServer(cur.isDebugServer());
        temp.setSmartyCountry(cur.getSmartyCountry());
        temp.setSmartyLanguage(cur.getSmartyLanguage());
        temp.setCurrencyCode(cur.getCurrencyCode());
        temp.setCurrencySymbol(cur.getCurrencySymbol());
        temp.setDateFormat(cur.getDateFormat());
        temp.setImageUrl(cur.getImageUrl());        
        temp.setRank(cur.getRank());
        temp.setRate(cur.getRate());
        temp.setServer(cur.getServer());
        temp.setServerURL(cur.getServerURL());
        temp.setDomain(cur.getDomain());
        temp.setDateFormatSep(cur.getDateFormatSep());
        temp.setPriceDisplayFormat(cur.getPriceDisplayFormat());
        // Copying the cached id lets the copy skip the lookup in getCountryNameLocalized.
        temp.countryNameId = cur.countryNameId;
		return temp;
	}
	
	/**
	 * Overrides Object.clone without calling super.clone, so no Cloneable check applies.
	 */
	@Override
	public Currency clone(){
		return clone(this);
	}
	
	public boolean equals(Currency cur){
		// Overloads instead of overriding Object.equals, so collections calling equals(Object)
		// never use it. It is not symmetric either: a Currency whose URL contains another's URL
		// matches it, but not the reverse.
		return (cur != null && this.getServerURL().indexOf(cur.getServerURL()) >= 0);
	}
}
