/*
 * Immutable value holding a user's email, user id and signed-in flag. Equality and hash both cover
 * all three fields, so two instances with the same email and id are still unequal when only the
 * flag differs. toString prints every field as it stands.
 */
package com.pelratra.android.core.account;

import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

public class UserInfo {

    private final String email;
    private final String userId;
    private final boolean signedIn;

    public UserInfo(String email, String userId, boolean signedIn) {
        this.email = email;
        this.userId = userId;
        this.signedIn = signedIn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UserInfo userInfo = (UserInfo) o;
        return EqualityUtils.eq(email, userInfo.email) &&
                EqualityUtils.eq(userId, userInfo.userId) &&
                EqualityUtils.eq(signedIn, userInfo.signedIn);
    }

    public String getEmail() {
        return email;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        // Chains the helper calls over the fields in the same order equals compares them, starting
        // from the email hash, so equal objects get equal hashes.
        return HashCodeUtils.updateHash(HashCodeUtils.updateHash(HashCodeUtils.hashCode(email), userId), signedIn);
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    @Override
    public String toString() {
        return "User{" +
                "email='" + email + '\'' +
                ", userId='" + userId + '\'' +
                ", signedIn=" + signedIn +
                '}';
    }
}
