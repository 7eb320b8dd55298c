/*
 * Base of account history entries: valid unless overridden, expiry left abstract.
 */
package com.pelratra.android.account.history.model;

public abstract class AccountHistoryItem {

    public boolean isValid() {
        return true;
    }

    public abstract boolean isExpired();

}
