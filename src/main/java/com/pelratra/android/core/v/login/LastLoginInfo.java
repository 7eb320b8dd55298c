/*
 * Immutable pair of an email and the LoginMethod used to sign in, read and written through
 * UserStorage and published by LastLoginLiveData.
 */
package com.pelratra.android.core.v.login;

import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

public class LastLoginInfo {

    private final String email;
    private final LoginMethod method;

    public LastLoginInfo(String email, LoginMethod method) {
        this.email = email;
        this.method = method;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LastLoginInfo that = (LastLoginInfo) o;
        // Both fields take part in equality, so LastLoginLiveData can skip a write when a value
        // equal to the current one is set again.
        return EqualityUtils.eq(email, that.email) &&
                EqualityUtils.eq(method, that.method);
    }

    public String getEmail() {
        return email;
    }

    public LoginMethod getMethod() {
        return method;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields in the same order as equals.
        return HashCodeUtils.updateHash(HashCodeUtils.hashCode(email), method);
    }

    @Override
    public String toString() {
        return "LastLoginInfo{" +
                "email='" + email + '\'' +
                ", method=" + method +
                '}';
    }
}
