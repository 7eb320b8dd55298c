/*
 * Sends the sign-up POST with credentials, home airport and deal opt-in, then reads the server's
 * text reply. Handling follows LoginController: the signed-in state is cleared first and the body
 * is read into one string. In a 200 reply, "error" anywhere sends code 1 with the extracted text,
 * and "success" signs the user in with keep-signed-in on and pings discover. A null stream sends
 * code 5 and zeroes Utilities.lastToastShowAt.
 */
package com.pelratra.android.login.controller;

import android.content.Context;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.login.Discover.DiscoverController;
import com.pelratra.android.login.model.UserLogin;
import com.pelratra.android.setting.PreferencesLoginSignupFragment;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import org.apache.http.util.EncodingUtils;

public class SignupController implements HttpService {

    PreferencesLoginSignupFragment fragment;

    public void setFragmentInstance(PreferencesLoginSignupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public URL getURL() {
        URL url = null;
        try {
            url = new URL(Constants.SIGN_UP_URL);
        } catch (MalformedURLException e) {
        }
        return url;
    }

    @Override
    public void processResponse(InputStream postAsStream, int returnCode) {

        // Cleared first, so only a reply containing "success" leaves the user signed in.
        UserLogin.getUserLogin(Utilities.getContext()).setIsSignedIn(false);
        UserLogin.getUserLogin(Utilities.getContext()).setUserId("");

        if (postAsStream == null) {
            if (fragment != null) {
                fragment.sendMessage(5);
            }
            Utilities.lastToastShowAt = 0L;
        } else {
            try {
                StringBuilder sb = new StringBuilder();
                // Lines are joined without separators. A read error stops reading and keeps the
                // text read so far.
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
                if (returnCode == 200) {

                    // Any occurrence of "error" is checked before "success", so a reply containing
                    // both is treated as a failure.
                    int indx = sb.toString().indexOf("error");
                    if (indx >= 0) {
                        if (fragment != null) {
                            String body = sb.toString();
                            int start = Math.min(indx + 6, body.length());
                            int end = body.indexOf("*/", start);
                            if (end < 0) {
                                end = body.length();
                            }
                            String str = body.substring(start, end).trim();
                            fragment.sendMessage(1, str);
                        }
                        // Returns without update(), whether or not a fragment is set.
                        return;
                    } else {
                        // A 200 reply with neither word falls through to update() with the user
                        // still signed out.
                        if (sb.toString().indexOf("success") >= 0) {

                            UserLogin.getUserLogin(Utilities.getContext()).setReloadTrips(true);
                            UserLogin.getUserLogin(Utilities.getContext()).setIsSignedIn(true);
                            UserLogin.getUserLogin(Utilities.getContext()).setKeepSignedIn(true);

                            DiscoverController.getController().doPing();

                        }
                    }
                } else {
                    // A status other than 200 sends code 1 with no text.
                    Utilities.print("Problem to get login");
                    if (fragment != null) {
                        fragment.sendMessage(1);
                        return;
                    }
                }
            } catch (Throwable t) {
                Utilities.print(t);
            }
            // Reached after a success, after a 200 reply with no keyword, or when parsing threw.
            if (fragment != null) {
                fragment.update();
            }
        }
    }

    /**
     * getHomeAirport() must not be null here, because its fields are read directly while the
     * request is being built.
     */
    private Hashtable getPostParam() {
        Hashtable fetcher = new Hashtable();
        fetcher.put("sticky", "true");
        fetcher.put("username", UserLogin.getUserLogin(Utilities.getContext()).getLoginEmail());
        fetcher.put("passwd", UserLogin.getUserLogin(Utilities.getContext()).getLoginPassword());

        fetcher.put("airport", UserLogin.getUserLogin(Utilities.getContext()).getHomeAirport().getCityName());
        fetcher.put("airportcode", UserLogin.getUserLogin(Utilities.getContext()).getHomeAirport().getAirportCode());

        // The deal opt-in is sent as the string "true" or "false".
        fetcher.put("optin", UserLogin.getUserLogin(Utilities.getContext()).isDealOn() ? "true" : "false");
        return fetcher;
    }

    /**
     * Cancels pending requests and wipes trip data before queueing the immediate async POST. The
     * reply arrives in processResponse.
     */
    public void doSignupReq(Context con) {

        HttpManager.cancelAll();
        UserLogin.getUserLogin(Utilities.getContext());
        TripsContext.clearEverything(con);
        HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_POST, HttpManager.IMMEDIATE_ASYNC, (Hashtable<String, String>) getPostParam());
    }
}
