/*
 * Holds a login email, uid and signed-in flag restored from a JSON string; each defaults to an
 * empty string or false.
 */
package com.pelratra.android.login.state;

import com.pelratra.android.core.util.KayakLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login details read back from their JSON form.
 */
public class UserLoginState {
    public static final String KEY = "userlogin_json";

    private static final String LOGIN_KEY = "login";
    private static final String UID_KEY = "UID_key";
    private static final String IS_SIGNEDIN_KEY = "is_signed_in";

    private String loginEmail = "";
    private String uid = "";
    private boolean isSignedIn = false;

    /**
     * A null string changes nothing, and missing keys fall back to empty strings and false.
     * Malformed JSON throws from the JSONObject constructor before any field is set, so the error
     * is logged and earlier values remain.
     */
    public void deserializeFromJson(String jsonStr) {
        if (jsonStr != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);


                this.loginEmail = jsonObj.optString(LOGIN_KEY, "");

                this.uid = jsonObj.optString(UID_KEY, "");

                this.isSignedIn = jsonObj.optBoolean(IS_SIGNEDIN_KEY, false);

            } catch (JSONException jex) {
                KayakLogger.crashlytics(jex);
            }
        }
    }

    public String getLoginEmail() {
        return loginEmail;
    }

    public String getUid() {
        return uid;
    }

    public boolean isSignedIn() {
        return isSignedIn;
    }
}
