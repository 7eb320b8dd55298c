/*
 * Stand-in for a Facebook Android SDK 4.x login class that the served 3.23.1 SDK lacks; not the real one.
 * Sign-in: no login is ever made through it. LoginManager.logIn reports an error to the registered callback,
 * never a success, and Graph requests answer with an error, never with data.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/** A Graph API request. The stand-in reaches no server: executeAsync answers with an error response. */
public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public final Bundle getParameters() {
        return parameters;
    }

    public final void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Posts an error response (no data) to the callback on the main thread. */
    public void executeAsync() {
        if (callback == null) {
            return;
        }
        GraphResponse response = new GraphResponse(
                new FacebookRequestError(-1, "StandIn", "The Graph API is not available in this build"));
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(null, response));
    }
}
