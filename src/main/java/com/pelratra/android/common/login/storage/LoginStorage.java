/*
 * Persists the logged-in user (email and id) and the last login info (email and method) in one
 * private preferences file that is opened lazily. When the current keys hold no user, getUser
 * tries a one-time migration from the PersistentStore entry "userlogin_json". A user found there
 * is copied into the current keys through setUserInternal. A flag makes sure the old entry is read
 * at most once after it has been found.
 */
package com.pelratra.android.common.login.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratra.android.KAYAK;
import com.pelratra.android.common.PersistentStore;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.v.login.LastLoginInfo;
import com.pelratra.android.core.v.login.LoginMethod;
import com.pelratra.android.core.v.login.UserStorage;
import com.pelratra.android.login.state.UserLoginState;

public class LoginStorage extends UserStorage {

    private static final String PREFERENCES_NAME = "com.pelratra.android.common.login.KayakLoginStorage";

    private static final String KEY_LAST_LOGIN_INFO_EMAIL = "LastLoginInfo.EMAIL";
    private static final String KEY_LAST_LOGIN_INFO_METHOD = "LastLoginInfo.METHOD";

    private static final String KEY_USER_EMAIL = "User.EMAIL";
    private static final String KEY_USER_ID = "User.ID";
    private static final String KEY_OLD_STORAGE_MIGRATED = "User.OLD_STORAGE_MIGRATED";

    private transient SharedPreferences sharedPreferences = null;

    private SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = KAYAK.getApp().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * Returns null without reading old storage once the migration flag is set.
     */
    private StoredUser getUserFromOldStorage() {
        /*
         * Check if the user previously logged in when the app used the
         * previous storage, and move that login into the current storage.
         */
        if (getSharedPreferences().getBoolean(KEY_OLD_STORAGE_MIGRATED, false)) {
            return null;
        }
        String stringFromOldLocation = PersistentStore.getPersistentObject(KAYAK.getApp(), "userlogin_json");

        if (stringFromOldLocation != null) {
            // The flag is set as soon as old data exists, before its contents are checked, so an
            // old entry with no email or id is never parsed again. While the old entry is absent,
            // the flag stays unset and each call that finds no current user checks old storage
            // again.
            getSharedPreferences().edit().putBoolean(KEY_OLD_STORAGE_MIGRATED, true).apply();
            UserLoginState userLoginState = new UserLoginState();
            userLoginState.deserializeFromJson(stringFromOldLocation);
            String previousEmail = userLoginState.getLoginEmail();
            String previousId = userLoginState.getUid();
            // A user needs an email or an id. Having only one of them is enough to migrate.
            if (!StringUtils.isEmpty(previousEmail) || !StringUtils.isEmpty(previousId)) {
                StoredUser user = new StoredUser(previousEmail, previousId);
                // Writing the migrated user into the current keys means the next getUser reads
                // them directly and no longer falls through to migration.
                setUserInternal(user);
                return user;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public LastLoginInfo getLastLoginInfo() {
        String email = getSharedPreferences().getString(KEY_LAST_LOGIN_INFO_EMAIL, null);
        String method = getSharedPreferences().getString(KEY_LAST_LOGIN_INFO_METHOD, null);
        // Login info is returned only when both parts are stored. The method is stored as its enum
        // constant name, which lets valueOf restore it.
        return email != null && method != null ? new LastLoginInfo(email, LoginMethod.valueOf(method)) : null;
    }

    @Override
    public StoredUser getUser() {
        String email = getSharedPreferences().getString(KEY_USER_EMAIL, null);
        String id = getSharedPreferences().getString(KEY_USER_ID, null);
        // The user counts as absent only when both email and id are empty, the same test
        // setUserInternal uses to clear the keys.
        if (StringUtils.isEmpty(email) && StringUtils.isEmpty(id)) {
            return getUserFromOldStorage();
        } else {
            return new StoredUser(email, id);
        }
    }

    @Override
    public void setLastLoginInfo(LastLoginInfo lastLoginInfo) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        // Null clears both keys together, so getLastLoginInfo never sees only one of them.
        if (lastLoginInfo == null) {
            edit.remove(KEY_LAST_LOGIN_INFO_EMAIL);
            edit.remove(KEY_LAST_LOGIN_INFO_METHOD);
        } else {
            edit.putString(KEY_LAST_LOGIN_INFO_EMAIL, lastLoginInfo.getEmail());
            edit.putString(KEY_LAST_LOGIN_INFO_METHOD, lastLoginInfo.getMethod().name());
        }
        edit.apply();
    }

    @Override
    protected void setUserInternal(StoredUser storedUser) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        // A user with neither email nor id is treated like null and removes both keys instead of
        // storing empty values.
        if (storedUser == null || (StringUtils.isEmpty(storedUser.getEmail()) && StringUtils.isEmpty(storedUser.getUserId()))) {
            edit.remove(KEY_USER_EMAIL);
            edit.remove(KEY_USER_ID);
        } else {
            edit.putString(KEY_USER_EMAIL, storedUser.getEmail());
            edit.putString(KEY_USER_ID, storedUser.getUserId());
        }
        edit.apply();
    }

}
