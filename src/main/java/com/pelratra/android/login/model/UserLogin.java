/*
 * Keeps the current user's sign-in state as one shared instance, saved as a JSON string under the
 * key "userlogin_json" through Utilities. getUserLogin returns the cached instance and loads it
 * from storage on first use. loadString2Object always builds a fresh instance, fills it from the
 * stored JSON and installs it as the singleton. load then calls ResetUserLogin, which signs the
 * user out of an isFacebookLogin session when TokenSessionController has no token.
 * getObjectToString is the reverse of load, and persist or persistSync write its output back to
 * the same key.
 */
package com.pelratra.android.login.model;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.smarty.model.AirportInfo;
import com.pelratra.android.tokensession.TokenSessionController;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLogin {

	/**
	 * These strings are the JSON property names shared by getObjectToString and load, so renaming
	 * one means data already stored under the old name is no longer read back.
	 */
	private final String LOGIN_KEY = "login";
	private final String LOGIN_PASSWORD_KEY = "login_passowrd";
	private final String UID_KEY = "UID_key";
	private final String KEEPSIGNEDIN_KEY = "keep_signed_in";
	private final String IS_SIGNEDIN_KEY = "is_signed_in";
	private final String ACCESS_TOKEN_KEY = "access_token";
	private final String FACEBOOK_UID_KEY = "facebook_uid";
	private final String IS_FACEBOOK_LOGIN_KEY = "is_facebook_login";
	private final String SHOW_PAST_TRIPS_KEY = "show_past_trips";
	private final String SHOW_HIDDEN_TRIPS_KEY = "show_hidden_trips";
    private final String RELOAD_TRIPS_KEY = "reload_trips";
	
	/**
	 * The empty-string defaults let validate call trim without a null check; a null passed to
	 * setLoginEmail would make validate throw a NullPointerException.
	 */
	private String loginEmail = "";
	private String loginPassword = "";
	private String uid = "";
	private String access_token = "";
	private String facebook_UID = "";
	/**
	 * isDealOn and homeAirport are not written by getObjectToString, so they exist only in memory
	 * and return to their defaults whenever loadString2Object builds a new instance.
	 */
	private boolean isDealOn = true;
	private AirportInfo homeAirport;
	private boolean isFacebookLogin = false;
	
	/**
	 * Whatever value is stored, load sets keepSignedIn back to true.
	 */
	boolean keepSignedIn = true;
	boolean isSignedIn = false;
    boolean reloadTrips = false;
	boolean showPastTrips = true;
	boolean showHiddenTrips = true;

	private static volatile UserLogin login = null;
	String seperator = "#";
	
    private UserLogin(){
    }

    
    /**
     * If no instance has been loaded yet, this loads one from storage. A null context still yields
     * an instance, holding only the defaults.
     */
    public static UserLogin getUserLogin(Context context){
    	if (login == null)
    		loadString2Object(context);
    	return login;
    }

    
	/**
	 * Returns an empty string when the input is acceptable, and also when Utilities has no context
	 * to read messages from. Otherwise it returns a localized message. For example, an email of "
	 * " trims to "" and yields the UserName string. The password is not trimmed, so " " passes.
	 */
	public String validate(){

		Context con = Utilities.getContext();
		if (con == null){
			return "";
		}
		
		if (getLoginEmail().trim().equals("")){
			return con.getString(R.string.UserName);
		}
		
		if (getLoginPassword().equals("")){
			return con.getString(R.string.InvalidPassword);
		}
		
		return "";
	}
	
	
	public boolean isDealOn() {
		return isDealOn;
	}


	public void setDealOn(boolean isDealOn) {
		this.isDealOn = isDealOn;
	}



	public AirportInfo getHomeAirport() {
		return homeAirport;
	}


	public void setHomeAirport(AirportInfo homeAirport) {
		this.homeAirport = homeAirport;
	}


	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}


	public void setFacebook_UID(String facebook_UID) {
		this.facebook_UID = facebook_UID;
	}
	
	

	public boolean isFacebookLogin() {
		return isFacebookLogin;
	}


	public void setFacebookLogin(boolean isFacebookLogin) {
		this.isFacebookLogin = isFacebookLogin;
	}



	public String getObjectToString() {
		
		JSONObject JSON_Userlogin = new JSONObject();
		try {
			JSON_Userlogin.put(LOGIN_KEY, loginEmail);
			JSON_Userlogin.put(UID_KEY, uid);
			JSON_Userlogin.put(KEEPSIGNEDIN_KEY, keepSignedIn);
			JSON_Userlogin.put(IS_SIGNEDIN_KEY, isSignedIn);
            JSON_Userlogin.put(RELOAD_TRIPS_KEY, reloadTrips);
			JSON_Userlogin.put(ACCESS_TOKEN_KEY, access_token);
			JSON_Userlogin.put(FACEBOOK_UID_KEY, facebook_UID);
			JSON_Userlogin.put(IS_FACEBOOK_LOGIN_KEY, isFacebookLogin);
			JSON_Userlogin.put(SHOW_PAST_TRIPS_KEY, showPastTrips);
			JSON_Userlogin.put(SHOW_HIDDEN_TRIPS_KEY, showHiddenTrips);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return JSON_Userlogin.toString();
	}    
	
	
    /**
     * Synchronized so that only one load runs at a time. Any Throwable is caught, so a failed read
     * still installs an instance holding the defaults.
     */
    public static synchronized UserLogin loadString2Object(Context context){

    	UserLogin loaded = new UserLogin();
    	String command;
    	try {
    		Utilities._store = null;
    		if (context != null){
    			command = Utilities.getPersistentObject(context, "userlogin_json");
    			loaded.load(context, command);
    		}
    	} catch (Throwable e) {
    		Utilities.print(e);
    	}
    
    	login = loaded;
    	return login;

    }
    
    
    /**
     * A null command leaves every default and skips the reset. A malformed string makes the
     * JSONObject constructor throw before any field is set, yet the reset still runs. Each missing
     * key falls back to the default given to its opt call.
     */
    private void load(Context context, String command){
    	
    	if (command != null){
    	
    		try {
				JSONObject object = new JSONObject(command);
				
				loginEmail = object.optString(LOGIN_KEY, "");
				loginPassword = object.optString(LOGIN_PASSWORD_KEY, "");
				uid = object.optString(UID_KEY, "");
				keepSignedIn = true;
				isSignedIn = object.optBoolean(IS_SIGNEDIN_KEY, false);
                reloadTrips = object.optBoolean(RELOAD_TRIPS_KEY, false);
				access_token = object.optString(ACCESS_TOKEN_KEY, "");
				facebook_UID = object.optString(FACEBOOK_UID_KEY, "");
				isFacebookLogin = object.optBoolean(IS_FACEBOOK_LOGIN_KEY, false);
				showPastTrips = object.optBoolean(SHOW_PAST_TRIPS_KEY, true);
				showHiddenTrips = object.optBoolean(SHOW_HIDDEN_TRIPS_KEY, true);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		
    		// This runs only after the fields are filled, because it tests the restored
    		// isFacebookLogin flag.
    		ResetUserLogin(context);
    	}
    	
    	
    }
    
    /**
     * Has an effect only when isFacebookLogin is set and the token session holds an empty token.
     * It then clears the flag, the signed-in state and the email, and starts an asynchronous save.
     */
    public void ResetUserLogin(Context context){
    	if (isFacebookLogin() && Utilities.isEmpty(TokenSessionController.getController().getToken())){
    		
    		setFacebookLogin(false);
    		setIsSignedIn(false);
    		setLoginEmail("");
    		TokenSessionController.getController().setToken(null);
    		persist(context);
    	}
    }

	
	/**
	 * Writes on the calling thread, so it blocks until the store call returns.
	 */
	public void persistSync(Context context) {
		Utilities.setPersistentObject(context, "userlogin_json", getObjectToString());
	}
	

	/**
	 * The JSON snapshot is taken inside run, so it reflects the fields as they are when the thread
	 * runs, not when persist was called.
	 */
	public void persist(final Context context) {
		
		new Thread() 
		{
			public void run() 
			{
				persistSync(context);
			}
		}
		.start();
	}	
	
	
	public void setUserId(String uid){
		this.uid = uid;
	}
	
	
	public void setLoginEmail(String loginEmail){
		this.loginEmail = loginEmail;
	}
	public String getLoginEmail(){
		return this.loginEmail;
	}
	
	public void setLoginPassword(String loginPassword){
		this.loginPassword = loginPassword;
	}
	public String getLoginPassword(){
		return this.loginPassword;
	}
	
	public void setKeepSignedIn(boolean keepSignedIn){
		this.keepSignedIn = keepSignedIn;
	}
	public boolean getKeepSignedIn(){
		return this.keepSignedIn;
	}
	

	public void setIsSignedIn(boolean isSignedIn){
		this.isSignedIn = isSignedIn;
	}
	public boolean isSignedIn(){
		return this.isSignedIn;
	}

	public void setReloadTrips(boolean reloadTrips){
		this.reloadTrips = reloadTrips;
	}

}
