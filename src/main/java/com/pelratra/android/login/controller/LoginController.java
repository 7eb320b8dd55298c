/*
 * Sends sign-in and forgot-password POSTs through HttpManager and reads the server's text reply.
 * doLogin and doSenForgotReq set isForgot before getURL and getPostParam run. processResponse
 * reads the same flag again when the reply arrives, so a later request changes how an earlier
 * reply is parsed. Both senders call HttpManager.cancelAll first. Every reply clears the signed-in
 * state in UserLogin, and only a recognised success sets it again. Outcomes reach the fragment,
 * when one is set, as numeric message codes or through update().
 */
package com.pelratra.android.login.controller;

import android.content.Context;
import android.util.Log;

import com.pelratra.android.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.login.Discover.DiscoverController;
import com.pelratra.android.login.model.UserLogin;
import com.pelratra.android.newnotifications.NotificationsManager;
import com.pelratra.android.setting.PreferencesLoginSignupFragment;
import com.pelratra.android.tokensession.TokenSessionController;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import org.apache.http.util.EncodingUtils;

public class LoginController implements HttpService {

    PreferencesLoginSignupFragment fragment;

    /**
     * Chooses the URL, the POST fields and the reply parsing; it is set only by the two public
     * request methods.
     */
    private boolean isForgot;

    public void setFragmentInstance(PreferencesLoginSignupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public URL getURL() {
        URL url = null;
        try {
            if (isForgot) {
                url = new URL(Constants.LOGIN_FORGOT_URL);
            } else {
                url = new URL(Constants.LOGIN_IN_URL);
            }
        } catch (MalformedURLException e) {
        }
        return url;
    }

    @Override
    public void processResponse(InputStream postAsStream, int returnCode) {

        // Fallback text used when the server's error comment is blank.
        String msg_In = "Sign In failed to contact server. Please try later.";

        // Reset before parsing, so every outcome other than a successful login leaves the user
        // signed out with an empty id.
        UserLogin.getUserLogin(Utilities.getContext()).setIsSignedIn(false);
        UserLogin.getUserLogin(Utilities.getContext()).setUserId("");

        // A null stream sends code 5 and skips update().
        if (postAsStream == null) {
            if (fragment != null) {
                fragment.sendMessage(5);
            }
        } else {
            try {

                StringBuilder sb = new StringBuilder();
                // Lines are joined without separators. A read error stops reading and keeps
                // whatever text was read by then.
                BufferedReader buffReader = new BufferedReader(new InputStreamReader(postAsStream));
                if (buffReader != null) {
                    try {
                        String s = buffReader.readLine();
                        while (s != null) {
                            sb.append(EncodingUtils.getString(s.getBytes(), "utf-8"));
                            s = buffReader.readLine();
                        }
                    } catch (Throwable t) {
                    }
                }
                // A status other than 200 ignores the body and sends code 1 with no text.
                if (returnCode == 200) {

                    // Forgot reply: "NO_MATCH_NICE" sends code 3 and "WE_SENT_AN_EMAIL_TO" sends
                    // code 4. If neither matches, the method returns without calling update().
                    if (isForgot) {
                        if (fragment != null) {

                            if (sb.toString().indexOf("NO_MATCH_NICE") >= 0) {
                                fragment.sendMessage(3);
                                return;
                            } else if (sb.toString().indexOf("WE_SENT_AN_EMAIL_TO") >= 0) {
                                fragment.sendMessage(4);
                                return;
                            }
                        }
                        return;
                    }

                    // Login succeeds only when this marker is present; otherwise the reply is
                    // treated as an error reply.
                    int indx = sb.toString().indexOf("AjaxLoginSuccess('");
                    if (indx >= 0) {

                        String token = TokenSessionController.getController().getToken();

                        // A success reply with no session token sends code 2, and the user stays
                        // signed out.
                        if (token == null || token.trim().equals("")) {
                            if (fragment != null) {
                                fragment.sendMessage(2);
                                return;
                            }
                        } else {

                            // The user id is what getStringBetween returns for the "('" and "')"
                            // delimiters. A blank result keeps the empty id set at the start.
                            String usrId = Utilities.getStringBetween(sb.toString(), "('", "')");
                            if (!usrId.trim().equals("")) {
                                UserLogin.getUserLogin(Utilities.getContext()).setUserId(usrId);
                            }

                            if (Constants.DEBUG)
                                Log.i(getClass().toString(), "Login Successfull! ");
                            // Trips are marked for reload before the signed-in flag is set. The
                            // alert then shows the stored login email.
                            UserLogin.getUserLogin(Utilities.getContext()).setReloadTrips(true);
                            UserLogin.getUserLogin(Utilities.getContext()).setIsSignedIn(true);

                            if (fragment != null) {
                                Context con = Utilities.getContext();
                                Utilities.showAlert(fragment.getActivity(), con.getString(R.string.PreferenceLoginSignIn_msg1) + " " + UserLogin.getUserLogin(con).getLoginEmail() + ".", true);
                            }

                            // After the sign-in state is set, a discover ping runs and
                            // notifications are loaded asynchronously.
                            DiscoverController.getController().doPing();

                            NotificationsManager.getNotificationsManager().loadNotificationsAsync(false);
                        }
                    } else {
                        String msg = Utilities.getStringBetween(sb.toString(), "/* error: ", "*/");

                        msg = new String(msg.getBytes(), "UTF-8");

                        Utilities.print("Login failed! ");
                        if (msg.trim().equals("")) {
                            msg = msg_In;
                        }
                        Utilities.print(msg);

                        if (fragment != null) {
                            fragment.sendMessage(1, msg);
                            return;
                        }
                    }
                } else {
                    Utilities.print("Problem to get login");
                    if (fragment != null) {
                        fragment.sendMessage(1);
                        return;
                    }
                }
            } catch (Throwable t) {
                Utilities.print(t);
            }
            // Reached after a successful login, when the fragment is null, or when parsing threw.
            // Paths that sent a message code with a fragment present have already returned.
            if (fragment != null) {
                fragment.update();
            }
        }
    }

    /**
     * Callers cast this raw table to Hashtable<String, String>. "sticky" is always "true", and the
     * password is left out for forgot-password requests.
     */
    private Hashtable getPostParam() {
        Hashtable fetcher = new Hashtable();
        fetcher.put("sticky", "true");
        fetcher.put("username", UserLogin.getUserLogin(Utilities.getContext()).getLoginEmail());
        if (!isForgot) {
            fetcher.put("passwd", UserLogin.getUserLogin(Utilities.getContext()).getLoginPassword());
        }

        return fetcher;
    }

    /**
     * Order matters: cancel pending requests, clear isForgot before getURL and getPostParam read
     * it, wipe trip data, then queue an immediate async POST whose reply goes to processResponse.
     */
    public void doLogin(Context con) {
        HttpManager.cancelAll();

        UserLogin.getUserLogin(Utilities.getContext());

        isForgot = false;

        TripsContext.clearEverything(con);
        HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_POST, HttpManager.IMMEDIATE_ASYNC, (Hashtable<String, String>) getPostParam());
    }

    /**
     * Same as doLogin except that isForgot is set, so the reset URL is used, no password is sent,
     * and trip data is kept.
     */
    public void doSenForgotReq() {
        HttpManager.cancelAll();
        UserLogin.getUserLogin(Utilities.getContext());
        isForgot = true;
        HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_POST, HttpManager.IMMEDIATE_ASYNC, (Hashtable<String, String>) getPostParam());
    }
}
