/*
 * Persistence contract for the signed-in user and the last login info, with the storage itself
 * left to subclasses. setUser reduces a UserInfo to its email and id before passing it to
 * setUserInternal, so the signed-in flag is never stored, and a null user is passed on as null.
 */
package com.pelratra.android.core.v.login;

import com.pelratra.android.core.account.UserInfo;

public abstract class UserStorage {

    public static class StoredUser {

        private final String email;
        private final String userId;

        public String getEmail() {
            return email;
        }
        public String getUserId() {
            return userId;
        }
        /**
         * Copies only the email and id from the UserInfo, dropping the signed-in flag.
         */
        private StoredUser(UserInfo userInfo) {
            this.email = userInfo.getEmail();
            this.userId = userInfo.getUserId();
        }
        public StoredUser(String email, String userId) {
            this.email = email;
            this.userId = userId;
        }
    }

    public abstract StoredUser getUser();

    public abstract LastLoginInfo getLastLoginInfo();

    public abstract void setLastLoginInfo(LastLoginInfo lastLoginInfo);

    public void setUser(UserInfo user) {
        setUserInternal(user != null ? new StoredUser(user) : null);
    }

    protected abstract void setUserInternal(StoredUser storedUser);
}
