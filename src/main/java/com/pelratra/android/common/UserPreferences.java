/*
 * Holds user settings in one process-wide instance returned by getInstance: server, currency and
 * result-size indexes, an alternate server URL, admin mode and two flags. load fills them from a
 * JSON string stored under "PERSIST_USER_PREFERENCES", and persist writes the same keys back.
 * reload pushes the selected server and currency into Constants. A change of admin mode makes
 * Constants reload its server list.
 */
package com.pelratra.android.common;

import android.content.Context;

import org.json.JSONObject;

public class UserPreferences {
	private static UserPreferences userPreferences = null;

	private int selectedServer = 0;
	private int selectedCurrency = 0;
	/**
	 * Holds an index into RECORD_TO_FETCH_VAL, not a count; the default is the last entry, 5000.
	 */
	private int selectedResultSize = DEFAULT_RECORD_INDEX;
	private String selectedServerOtherUrl = "";
	private boolean _isAdminMode = false;
	/**
	 * The allowed result sizes; getSelectedResultSize maps the stored index to one of them, so
	 * index 2 gives 250.
	 */
	public static final int RECORD_TO_FETCH_VAL [] = {50, 100, 250, 500,5000};
	public static final int DEFAULT_RECORD_INDEX  = RECORD_TO_FETCH_VAL.length-1;
	public boolean isTripsEnable = false;
	public boolean isWifiLocked = false;

	public UserPreferences(int selectedServer, int selectedCurrency, int selectedResultSize, String selectedServerOtherUrl) {
		this.selectedServer = selectedServer;
		this.selectedCurrency = selectedCurrency;
		this.selectedServerOtherUrl = selectedServerOtherUrl;
		this.selectedResultSize =selectedResultSize;
	}
	
	public UserPreferences() {
		this(0, 0, DEFAULT_RECORD_INDEX, "");
	}
	
	/**
	 * The instance is created on the first call, and later calls return that same object, which
	 * load and persist fill and save.
	 */
	public static UserPreferences getInstance(){
		if(userPreferences == null){
			userPreferences = new UserPreferences();
		}
		return userPreferences;
	}

	public void setSelectedServerIndex(int selectedServer){
		this.selectedServer = selectedServer;
	}

	public int getSelectedServerIndex() {
		return selectedServer;
	}

	public void setSelectedCurrencyIndex(int selectedCurrency){
		this.selectedCurrency =  selectedCurrency;
	}

	public int getSelectedCurrencyIndex() {
		return selectedCurrency;
	}

	public void setSelectedResultSizeIndex(int selectedResultSize){
		this.selectedResultSize =  selectedResultSize;
	}

	public int getSelectedResultSizeIndex() {
		return selectedResultSize;
	}

	/**
	 * The index is not range-checked; a value outside 0 to 4 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int getSelectedResultSize() {
		return RECORD_TO_FETCH_VAL [selectedResultSize];
	}

	public void setSelectedServerOtherUrl(String selectedServerOtherUrl){
				this.selectedServerOtherUrl= selectedServerOtherUrl;
	}

	public String getSelectedServerOtherUrl() {
		return selectedServerOtherUrl;
	}

	public void setIsAdminMode(boolean isAdminMode) {
		// Constants reloads the server list only when the mode actually changes.
		if (_isAdminMode != isAdminMode) {
			_isAdminMode = isAdminMode;
			// Reload servers list.
			Constants.loadServers();
		}
		_isAdminMode = isAdminMode;
	}

	public boolean isAdminMode() {
		return _isAdminMode;
	}
	
	public void reload(){
		Constants.loadSelectedServer();
		// The stored currency index selects from Constants.getCurrencies(), so it must lie within
		// that array.
		Constants.loadSelectedCurrency(Constants.getCurrencies()[getSelectedCurrencyIndex()]);
		Constants.setUrl(Constants.SERVER_SELECTED.getServerURL());
		
	}

	public UserPreferences load( Context context ) {
		// Any failure, such as malformed JSON, is printed; fields set before the failure keep
		// their new values and the instance is returned either way.
		try {
			Utilities._store = null;
			String data =   null;
			if(context!=null) {
				data =    Utilities.getPersistentObject(context, "PERSIST_USER_PREFERENCES");
			}
			if (data != null) {
				final JSONObject object = new JSONObject(data);

				setSelectedServerIndex(object.optInt("server", 0));
				setSelectedServerOtherUrl(object.optString("serverother", ""));
				setSelectedCurrencyIndex(object.optInt("currency", 0));
				// A missing "results" key gives index 0, which means 50 records, unlike the
				// constructor's default of the last index.
				setSelectedResultSizeIndex(object.optInt("results", 0));
				// Goes through setIsAdminMode, so a changed mode reloads the servers before the
				// bounds check below.
				setIsAdminMode(object.optBoolean("adminmode", false));
				isTripsEnable = object.optBoolean("tripsenable", false);
				isWifiLocked = object.optBoolean("wifilock", false);

				// A stored server index beyond the current server list falls back to 0.
				if(getSelectedServerIndex() >= Constants.getServers().length){
					selectedServer=0;
				}

			}
		} catch (Throwable ex) {
			Utilities.print(ex);
		}
		return this;
	}

	/**
	 * Writes the keys that load reads; nothing is stored when context is null, and JSON errors are
	 * dropped without notice.
	 */
	public UserPreferences persist( Context context ) {
		JSONObject object = new JSONObject();
		try {
			object.put("server", getSelectedServerIndex());
			object.put("serverother", getSelectedServerOtherUrl());
			object.put("currency", getSelectedCurrencyIndex());
			object.put("results", getSelectedResultSizeIndex());
			object.put("adminmode", isAdminMode());
			object.put("tripsenable", isTripsEnable);
			object.put("wifilock", isWifiLocked);

			if(context!=null){
				Utilities.setPersistentObject(context, "PERSIST_USER_PREFERENCES", object.toString());
			}
		} catch (Exception ex) {}
		return this;
	}
}
