package com.pelratra.android.tokensession;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.communication.HttpWorkerClient;
import com.pelratra.android.login.model.UserLogin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Singleton whose session state is static and shared by every caller. A session request first
 * obtains a token, then trades that token for a session id.
 */
public class TokenSessionController implements HttpService{
	
    public static boolean updateRequired = false;
	private static Context consumingParent = null;
	
	private static String genToken = null;
	private static String sessionId = null;
	private static long sessiongeneratedat = 0;
	private static TokenSessionController controller = null;
	
	private TokenSessionController()
	{
	}
	
	/**
	 * Every call refreshes the context used for persistence and tracking, even when the instance
	 * already exists.
	 */
	public static TokenSessionController getController( )
	{
		if(controller == null) controller = new TokenSessionController();
		consumingParent = Utilities.getContext();
		return controller;
	}
	
	

	/**
	 * Drops the current session id and requests a new session.
	 */
	public void reIssueSession( )
	{
		// Clearing the id makes isSessionExpired true, so getSession always asks the server for a
		// new id.
		setSessionId(null);
		getSession();
	}
	
	public String getSessionId( )
	{
		if(!Utilities.isEmpty(sessionId))
		return sessionId;
		else
			return "";
	}
	
	/**
	 * The timestamp is recorded even when the id is cleared. The session cookie is set to name=id,
	 * or emptied when the id is empty.
	 */
	public void setSessionId( String sessionId)
	{
		TokenSessionController.sessionId = sessionId;
        sessiongeneratedat = Calendar.getInstance().getTime().getTime();
		
		HttpWorkerClient.setCookieSession(!Utilities.isEmpty(getSessionId()) ? Constants.getCookieNameSession() + "=" +getSessionId() : "");
		
	}

	public void logout() {
		logout(true);
	}
	
	/**
	 * Clears the stored credentials and all cookies. setToken(null) also clears the session id and
	 * the persisted token. Any failure is printed and swallowed.
	 */
	public void logout(boolean isToPersistAsync) { 
		EventsTracker.getInstance(Utilities.getContext());
		EventsTracker.netLog(consumingParent, "login.signout");
		
		try{
			UserLogin login = UserLogin.getUserLogin(consumingParent);
			login.setKeepSignedIn( true );
			login.setFacebookLogin( false );
			login.setFacebook_UID( "" );
			login.setIsSignedIn( false );			
			login.setLoginPassword("");
					
			//Remove all cookies
			HttpWorkerClient.refreshAllCookies();
			
			setToken(null);
						
			if(isToPersistAsync) {
				login.persist(consumingParent);
			}
			else {
				login.persistSync(consumingParent);
			}
			
			
		} catch(Throwable e) { Utilities.print(e); }

	}
	
	
	
	/**
	 * Returns the current session id, requesting a token and a session
	 * from the server when none is valid.
	 */
	public synchronized String getSession()
	{


        // An expired session also resets the stored user login, not just the id.
        if(isSessionExpired()) {
			setSessionId( null );
			UserLogin.getUserLogin(consumingParent).ResetUserLogin(consumingParent);
        }

		// session id does not exist then request one from server ...
		for(int i = 0; sessionId == null && i <= 0; i++)
		{
			tryToGetSession();
		}

		if(sessionId == null) {}

		return sessionId;

	}

	/**
	 * Order matters here. While no token exists, getURL builds the token URL, and the response
	 * stores a token. Only then does the second request ask for a session id with that token.
	 */
	private void tryToGetSession() {
		try
		{			
			long bf = 0 , af = 0 ;
			bf = System.currentTimeMillis();
			af = System.currentTimeMillis();
			// token does not exist ... request one and then get a sessionid
	        if( ( getToken() == null ) || getToken().trim().equals("") )
	        {
	        	
	        	bf = System.currentTimeMillis();
	            HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_GET, HttpManager.IMMEDIATE_SYNC);
				// Waits here so the token is set before the session step checks for it.
				lock();
				af = System.currentTimeMillis();
				Utilities.print("Token take " + (af-bf)/1000 + " sec");
	        }
	        
	        //token exist but session id does not, request session id
	        if( (getToken()!=null) && isSessionExpired() )
	        {  	
	   
	        	bf = System.currentTimeMillis();		            	
            	setSessionId( null );
	            HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_GET, HttpManager.IMMEDIATE_SYNC);
				lock();
	            af = System.currentTimeMillis();
				Utilities.print("Session take " + (af-bf)/1000 + " sec");
	        }
		}
		catch (Exception e) {
			if(Constants.DEBUG) e.printStackTrace();
		}
	}

	private boolean isSessionExpired() {

		// Empty or null ids always count as expired, whatever their timestamp.
		if (Utilities.isEmpty(sessionId)) {return true;}

        Date current = Calendar.getInstance().getTime();
        // 1740000 ms is 29 × 60 × 1000.
        if ((current.getTime() - sessiongeneratedat) > 1740000 ){ // session id is treated as valid for 29 minutes
        return true;
        }

        return false;
	}

	/**
	 * Blocks until another thread notifies this controller. getSession holds the same monitor, and
	 * wait releases it while blocked.
	 */
	private void lock() throws InterruptedException {
		synchronized(this)
		{
			wait();
		}
	
	}
	
	/**
	 * <p> accessor for the token received from the server in response to getSession();
	 * falls back to the persisted token and may be set to null, as in the case of logouts. </p> 
	 * @return genToken
	 */
	public String getToken()
	{
		// Every call falls back to the persisted "token" while the in-memory value is null or
		// empty. It also rewrites the token cookie.
		if(genToken == null || Utilities.isEmpty(genToken))
		{
			genToken = Utilities.getPersistentObject(consumingParent, "token");
		}
		
		HttpWorkerClient.setCookieToken(Utilities.isEmpty(genToken) ? "" : Constants.getCookieNameToken() + "=" +genToken );
		
		return genToken;
		
	}
	
	/**
	 * <p> mutator set token from the session initialization. </p>
	 * <p> Token should be nullified on a new login or logout. </p>
	 * @param token authentication token from the server
	 */
	public void setToken(String token)
	{
		setToken(token, true);
	}

	/**
	 * <p> mutator set token from the session initialization. </p>
	 * <p> Token should be nullified on a new login or logout. </p>
	 * @param token authentication token from the server
	 * @param isToSetSessionNull "null" session id if needed
	 */
	public void setToken(String token, boolean isToSetSessionNull) {
		HttpWorkerClient.setCookieToken(Utilities.isEmpty(token) ? "" : Constants.getCookieNameToken() + "=" + token);
		
		// Clearing the session id here forces the next getSession to request a fresh one for the
		// new token.
		if(isToSetSessionNull) {
			Utilities.print("setSessionId = null");
			setSessionId(null);
		}
		genToken = token;
		Utilities.setPersistentObject(consumingParent, "token", token);
	}
	
	
	/**
	 * <p> Builds the token request URL, including device parameters, when no token
	 * exists; otherwise builds the session id request URL for the current token. </p>
	 *@return {@link java.net.URL URL} the URL of the endpoint, or null on failure
	 */
	@Override
	public  URL getURL(){
		
		URL returnsURL = null;
		try
		{
			// This must choose the same branch as processResponse, which parses the reply by the
			// same getToken() test.
			if(Utilities.isEmpty(getToken()))
			{
				StringBuilder builder;
				builder = new StringBuilder(Constants.GET_TOKEN_URL_ANDROID);
				String uid = null;
				uid = Utilities.getDeviceID(consumingParent);
				// The device id is upper-cased before it is sent.
				uid = uid.toUpperCase();
				builder.append("&uuid=").append(uid);
				builder.append("&hash=").append(Utilities.getHash());
				builder.append("&model=").append(URLEncoder.encode(Build.MODEL));
				builder.append("&platform=android");
				builder.append("&os=").append(URLEncoder.encode(System.getProperty("os.name")+"_"+Build.VERSION.CODENAME));
				builder.append("&locale=").append(URLEncoder.encode(Locale.getDefault() !=null ? Locale.getDefault().toString() : "") );
				
				builder.append("&tz=").append(URLEncoder.encode(TimeZone.getDefault().getID()))	;
				
				Log.i("DEVICE", "Requesting token");
				returnsURL = new URL(builder.toString());
	
			}
			else
			{
				returnsURL = new URL(Constants.GET_SESSION_ID_URL + "token=" + getToken() + "&version=1");
			}
		}
		catch(Exception e)
		{
			Utilities.print(e);
		}
		return returnsURL;
	}
	
	/**
	 * Synchronous implementation of the HttpService processResponse method for 
	 * reading the result of session request of InputSTream. 
	 */
	@Override
	public void processResponse(InputStream stream , int code) {
		// The branch follows the request getURL built. With no token the reply is read as lines,
		// otherwise it is read as XML-like tags.
		if(Utilities.isEmpty(getToken()))
		{
			try
			{
				try {			
					BufferedReader buff = new BufferedReader(new InputStreamReader(stream));
					while(true)
					{
						String s = buff.readLine();
						if(s == null) return;
						//line may contain the token
						int indexOfString = s.indexOf("token=");
						if(indexOfString>-1)
		                {
		                    // Takes everything after the 6 characters of "token=". For example,
		                    // "token=abc" gives "abc".
		                    String tokenParse = (s.substring(indexOfString+6,s.length()));
		                    Utilities.print("tokenParse received");
		                    setToken(tokenParse);
		                    continue;
		                }
						//line containing sid ends parsing
						if(s.indexOf("sid=")>-1) return;
					}
				} catch(IOException e) {}
			}
	    	catch(Throwable t)
			{
	    		Utilities.print(t);
			}
		}
		else 
		{
			// token defined, read the response
			// and parse the content to retrieve the session id
			
	    	StringBuilder response = new StringBuilder();
	    	
			try {
				
				int c;
				
				// Each byte becomes one char, so no charset decoding is applied.
				while ((c = stream.read()) != -1) {
					
					response.append((char)c);
					
				}
				
			} catch (IOException e) {
				
				return;
			} catch (Exception e) { Utilities.print(e.toString()); }
	    	
			String idsession = "";
			//parse values
			idsession = Utilities.getStringBetween(response.toString(), "<sid>", "</sid>");
			String errorString = Utilities.getStringBetween(response.toString(), "<error>", "</error>");
			
			// error flag propogated from server...
			if (!Utilities.isEmpty(errorString) && errorString.equals("invalid token")) {

				Utilities.print("Error in response of session id. nullify token session vars.");
				// logout nulls the token, so the next getSession starts again from the token
				// request.
				logout();
				setSessionId( null );
				
			}
							
			else if (!Utilities.isEmpty(idsession)) {
				
				setSessionId( idsession );
				Utilities.print("Successfully retrieved session id.");
				
			}
			
			else  {
				
				Utilities.print("no session id retrieved. nullify token session vars.");
				// A reply with no sid and no known error logs out only when a stream was actually
				// received.
				if (stream != null) logout();
				setSessionId( null );
				
			}			
			
		}
	}
	
}
