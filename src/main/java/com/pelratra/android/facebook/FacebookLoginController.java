/*
 * Drives Facebook sign-in for the app: it authorizes or logs out through a Facebook object, reads
 * the user's id and email from the "me" request, then posts to the app's login URL and acts on the
 * JSON reply in processResponse. One shared instance is held statically; getController creates it
 * on demand and updates its context, while sendLogoutRequest drops it so that the next call builds
 * a new one. A "w" reply sends the login again with confirm set, and an "l" reply opens the
 * password confirmation screen. That screen's password goes to a second URL, whose reply also
 * returns through processResponse. Results reach the settings fragment or the confirmation screen
 * through their static instances, and user state is kept in UserLogin.
 */
package com.pelratra.android.facebook;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.facebook.lib.AsyncFacebookRunner;
import com.pelratra.android.facebook.lib.Facebook;
import com.pelratra.android.facebook.lib.FacebookError;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.login.model.UserLogin;
import com.pelratra.android.setting.SettingFragment;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginController implements HttpService {
    
    private static FacebookLoginController controller = null;
    
    /**
     * Permissions requested from Facebook when startFBLogin calls authorize.
     */
    private static final String[] mPermissions = new String[] {
            "email", "user_hometown","user_location", "publish_stream", };
    /**
     * Static results shared across the app; getFacebookUID fills the id and email, and
     * updateUserInfo copies all three into UserLogin.
     */
    public static String access_token = "";
    public static String facebook_UID = "";
    public static String facebook_email = "";
    private static String facebook_APID = "";
    private Facebook mFb = null;
    private Handler mHandler;
    private SessionListener mSessionListener = new SessionListener();
    private Facebook.DialogListener listener = null;
    /**
     * Set when the server answers "w", then read and cleared by getPostParam, so only the next
     * login post carries confirm=1.
     */
    private boolean isFollowUpRequest = false;
    private Context context = null;
    
    /**
     * The context argument is not stored here; getController and startFBLogin set it afterwards.
     * Each construction registers the session listener for auth and logout events.
     */
    private FacebookLoginController (Context context) {
        // The app id is chosen from the login URL's host, and the same call also stores it in
        // facebook_APID.
        mFb = new Facebook(getFacebook_AppID(getURL().toString()));
        mHandler = new Handler();
        SessionEvents.addAuthListener(mSessionListener);
        SessionEvents.addLogoutListener(mSessionListener);
    }
    
    /**
     * Always replaces the shared instance, unlike getController, which reuses it.
     */
    public static FacebookLoginController getNewInstance(Context context) {
        controller = new FacebookLoginController(context);
        return controller;
    }
    
    public Facebook getFaceBookInstance ( ) {
        return mFb;
    }
    
    /**
     * Reuses the shared instance, but each call replaces its context with the caller's, and
     * sendFacebookLoginRequest and sendLogoutRequest then use that context.
     */
    public static FacebookLoginController getController (Context context) {
        if (controller == null)
            controller = new FacebookLoginController(context); 
        controller.context = context;
        
        return controller;
    }
    
    public static String getFacebook_AppID () {
    	return facebook_APID;
    }
    
    /**
     * Looks for host substrings in the URL and takes the first match; for the first pattern,
     * Constants.DEBUG picks between two ids. Any other URL falls back to the test id. The result
     * is also kept for the no-argument overload.
     */
    public static String getFacebook_AppID (String url) {
        if (url.indexOf(".kayak.") >= 0) {
            Utilities.print("----APP ID");
            facebook_APID = (Constants.DEBUG) ? "FACEBOOK_APP_ID_TEST" : "FACEBOOK_APP_ID_PROD";
        } else if(url.indexOf(".testhost.sidestep.") >= 0) {
            Utilities.print("----APP ID TESTHOST Test");
            facebook_APID = "FACEBOOK_APP_ID_TESTHOST";
        } else {
            Utilities.print("----APP ID Test");
            facebook_APID = "FACEBOOK_APP_ID_TEST";
        }
        return facebook_APID;
    }
    
    /**
     * When val is true this logs out instead of authorizing, and keeps the listener only if it is
     * non-null; when false it starts authorization with the given listener. Nothing happens if the
     * fragment has no activity.
     */
    public void startFBLogin (SettingFragment cont, boolean val, Facebook.DialogListener listener) {
        context = cont.getActivity();
        if (context != null) {
            if (val) {
                if (listener != null) {
                    this.listener = listener;
                } 
                SessionEvents.onLogoutBegin();
                AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner(mFb);
                asyncRunner.logout(context, new LogoutRequestListener());
            } else {
                mFb.authorize(cont, mPermissions, listener);
            }
        }
    }
    
    /**
     * Does nothing without an access token. A reply with an id stores the id and email and sends
     * the login post; a reply with an error shows its message and logs out; anything thrown also
     * logs out.
     */
    public void getFacebookUID () {
        String accessToken = mFb.getAccessToken();
        try {
            if (accessToken != null) {
                String res = mFb.request("me");
                Utilities.print("JSON response in FBLoginController  =  "+ res);
                try {
                    JSONObject obj = new JSONObject(res);
                    if (!obj.isNull("id") ) {
                        Utilities.print("JSON response in FBLoginController id =  "+ (String)obj.get("id"));
                        facebook_UID = (String)obj.get("id");
                        // If the reply has an id but no email, get throws, and the inner catch
                        // logs out.
                        facebook_email = (String)obj.get("email");
                        Utilities.showAlert(SettingFragment.getCurrentInstance().getActivity(), SettingFragment.getCurrentInstance().getString(2131428070), true);
                        sendFacebookLoginRequest();
                    } else if (!obj.isNull("error")) {
                        Utilities.print("FacebookController ------- message 2 = "+(String)obj.getJSONObject("error").get("message"));
                        Utilities.showAlert(Utilities.getContext(), (String)obj.getJSONObject("error").get("message"), true);
                        sendLogoutRequest();
                    }
                }
                catch (Throwable e) {
                    sendLogoutRequest();
                    Utilities.print(e);
                }
            }
        } catch (Throwable e) {
            Utilities.print(e);  
            sendLogoutRequest();
            Utilities.showAlert(SettingFragment.getCurrentInstance().getActivity(), Utilities.getContext().getString(2131428071), true);
        }
    }
    
    /**
     * Returns null after printing the exception when the constant is not a valid URL.
     */
    public URL getURL () {
        URL url = null;
        
        try {
            url = new URL(Constants.LOGIN_FACEBOOK_URL);
        } catch (MalformedURLException e) {
            Utilities.print(e);
        }
        return url;
    }
    
    /**
     * Copies the static Facebook results into the stored user and marks the user as signed in
     * through Facebook, with trips to reload.
     */
    private void updateUserInfo () {
        UserLogin.getUserLogin(Utilities.getContext()).setFacebook_UID(facebook_UID);
        UserLogin.getUserLogin(Utilities.getContext()).setLoginEmail(facebook_email);
        UserLogin.getUserLogin(Utilities.getContext()).setAccess_token(access_token);
        UserLogin.getUserLogin(Utilities.getContext()).setFacebookLogin(true);
        UserLogin.getUserLogin(Utilities.getContext()).setReloadTrips(true);
        UserLogin.getUserLogin(Utilities.getContext()).setIsSignedIn(true);
    }
    
    /**
     * Reads the whole body byte by byte, parses it as UTF-8 JSON and branches on status: -1 is a
     * failure, 1 carries a message, and any other value counts as success.
     */
    @Override
    public void processResponse(InputStream stream, int responseCode) {
        if (null != stream) {
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            int ch;
            try {
                while ((ch = stream.read()) != -1) {
                    sb.write(ch);
                }
                JSONObject obj;
                try {
                    obj = new JSONObject(sb.toString("UTF-8"));
                    if ((Integer)obj.get("status") != null) {
                        Integer status = (Integer)obj.get("status");
                        if (status != -1) {
                            // Example: status 1 with message "w" resends the login with confirm=1,
                            // and status 1 with "l" stores the user and opens the password screen.
                            // Any other message with status 1 does nothing.
                            if (status == 1) {
                                if ((String)obj.get("message") != null) {
                                    String msg = (String)obj.get("message");
                                    if (msg.equalsIgnoreCase("w")) {
                                        isFollowUpRequest = true;
                                        sendFacebookLoginRequest();
                                    } else if (msg.equalsIgnoreCase("l")) {
                                        updateUserInfo ();
                                        Intent fbConfirmPsw = new Intent(SettingFragment.getCurrentInstance().getActivity(), FacebookConfirmPasswordActivity.class);
                                        SettingFragment.getCurrentInstance().startActivity(fbConfirmPsw);
                                    }
                                }
                            } else {
                                // Reached for any status other than 1 and -1: the confirmation
                                // screen is closed if open, the user is stored, settings gets code
                                // 5, and the sign-in is persisted.
                                if (FacebookConfirmPasswordActivity.getCurrentInstance()!= null ) {
                                    FacebookConfirmPasswordActivity.getCurrentInstance().finish();
                                }
                                updateUserInfo ();
                                if (SettingFragment.getCurrentInstance() != null)
                                    SettingFragment.getCurrentInstance().showError(5);
                                UserLogin user = UserLogin.getUserLogin(Utilities.getContext());
                                user.setFacebookLogin(true);
                                user.setIsSignedIn(true);
                                user.persistSync(Utilities.getContext());
                            }
                        } else {
                            // On status -1 the error goes to the confirmation screen if one
                            // exists, which leaves Facebook logged in but the user marked signed
                            // out. Otherwise it goes to the settings fragment and is followed by a
                            // full logout.
                            if (FacebookConfirmPasswordActivity.getCurrentInstance() != null) {
                                if ((String)obj.get("message") != null) {
                                    FacebookConfirmPasswordActivity.errorMsg = (String)obj.get("message");
                                    FacebookConfirmPasswordActivity.getCurrentInstance().showError(1);
                                } else {
                                    Utilities.showAlert(FacebookConfirmPasswordActivity.getCurrentInstance(), FacebookConfirmPasswordActivity.getCurrentInstance().getString(2131428071));
                                }
                                UserLogin user = UserLogin.getUserLogin(Utilities.getContext());
                                user.setFacebookLogin(false);
                                user.setIsSignedIn(false);
                                user.persistSync(Utilities.getContext());
                            } else {
                                if ((String)obj.get("message") != null) {
                                    SettingFragment.errorMsg = (String)obj.get("message");
                                    SettingFragment.getCurrentInstance().showError(1);
                                } else {
                                    Utilities.showAlert(SettingFragment.getCurrentInstance().getActivity(), SettingFragment.getCurrentInstance().getString(2131428071));
                                }
                                sendLogoutRequest();
                            }
                        }
                    }
                } catch (JSONException e) {
                    // An unparseable reply shows a generic failure; it also logs out only when no
                    // confirmation screen exists.
                    Utilities.print(e);
                    if (FacebookConfirmPasswordActivity.getCurrentInstance() != null) {
                        Utilities.showAlert(FacebookConfirmPasswordActivity.getCurrentInstance(), FacebookConfirmPasswordActivity.getCurrentInstance().getString(2131428071), true);
                    } else {
                        sendLogoutRequest();
                        Utilities.showAlert(SettingFragment.getCurrentInstance().getActivity(), SettingFragment.getCurrentInstance().getString(2131428071), true);
                    }
                }
            } catch (Throwable e) {
                // Read errors are only printed and no message is shown.
                Utilities.print(e);
            }
        }
    }
    
    /**
     * Builds the login post; confirm is "1" only right after a "w" reply, and the flag is reset
     * here so it applies once.
     */
    private Hashtable getPostParam() {
        Hashtable fetcher = new Hashtable();
        fetcher.put("confcode", "");
        fetcher.put("sticky", "true");
        if (isFollowUpRequest) {
            fetcher.put("confirm", "1");
            isFollowUpRequest = false;
        } else
            fetcher.put("confirm", "0");
        
        return fetcher;
    }
    
    /**
     * Clears trip data and cancels every pending HTTP call before posting, so the reply arrives in
     * this controller's processResponse.
     */
    public void sendFacebookLoginRequest () {
        TripsContext.clearEverything(context);
        HttpManager.cancelAll();
        HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_POST, HttpManager.IMMEDIATE_ASYNC, getPostParam());
    }
    
    /**
     * Drops the shared instance first, so later getController calls build a new one, then resets
     * the stored login and logs out of Facebook. Finishing the logout clears the saved session,
     * and errors are only printed.
     */
    public void sendLogoutRequest () {
        try {
            controller = null;
            UserLogin.getUserLogin(context).ResetUserLogin(context);
            SessionEvents.onLogoutBegin();
            AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner(mFb);
            asyncRunner.logout(Utilities.getContext(), new LogoutRequestListener());
        } catch (Throwable e) {
            Utilities.print(e);
        }
    }
    
    /**
     * Returns null after printing the trace when the constant is not a valid URL.
     */
    private URL getConfirmationPSWURL () {
        URL url = null;
        
        try {
            url = new URL(Constants.CONFIRMATION_PSW_URL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        
        return url;
    }
    
    /**
     * Sends the stored email and the password that the confirmation screen just saved into
     * UserLogin.
     */
    private Hashtable getPostParamForConfirmationPswReq () {
        Hashtable fetcher = new Hashtable();
        fetcher.put("action", "login");
        fetcher.put("regurl", "default");
        fetcher.put("username", UserLogin.getUserLogin(Utilities.getContext()).getLoginEmail());
        fetcher.put("passwd", UserLogin.getUserLogin(Utilities.getContext()).getLoginPassword());
        
        return fetcher;
    }
    
    /**
     * Cancels pending calls and posts the password; the reply comes back to processResponse, like
     * the login reply.
     */
    public void sendConfirmationPasswordRequest () {
        Utilities.print("FacebookController ---------- sending confirmation password request");
        HttpManager.cancelAll();
        HttpManager.getInstance().serveRequest(this, getConfirmationPSWURL(), Constants.HTTP_POST, HttpManager.IMMEDIATE_ASYNC, getPostParamForConfirmationPswReq());
    }
    
    /**
     * Only completion is acted on and errors are ignored, so onLogoutFinish and the session clear
     * run only after a successful logout.
     */
    private class LogoutRequestListener extends BaseRequestListener {

        public void onComplete(final String response, final Object state) {
            // callback should be run in the original thread, 
            // not the background thread
            mHandler.post(new Runnable() {
                public void run() {
                    SessionEvents.onLogoutFinish();
                }
            });
        }

        public void onFacebookError(FacebookError e, final Object state) {}

        public void onFileNotFoundException(FileNotFoundException e,
                final Object state) {}

        public void onIOException(IOException e, final Object state) {}

        public void onMalformedURLException(MalformedURLException e,
                final Object state) {}
    }
    
    /**
     * Saves the session on successful authorization and clears it when logout finishes; the other
     * two events are only logged.
     */
    private class SessionListener implements SessionEvents.AuthListener, SessionEvents.LogoutListener {

        public void onAuthSucceed() {
            SessionStore.save(mFb, Utilities.getContext());
            Utilities.print("facebook controller onAuthsucceed --------");
        }

        public void onAuthFail(String error) {
            Utilities.print("facebook controller onAuthFails -------- "+error);
        }

        public void onLogoutBegin() {
            Utilities.print("facebook controller onLogoutBegins --------");
        }

        public void onLogoutFinish() {
            SessionStore.clear(Utilities.getContext());
            Utilities.print("facebook controller onLogoutFinish --------");
        }
    }
}
