/*
 * LiveData of the last login info. Each changed value is written through to the UserStorage
 * obtained from Koin before observers are told, and init seeds the value from that same storage.
 */
package com.pelratra.android.core.v.login;

import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.core.util.EqualityUtils;

import org.koin.java.KoinJavaComponent;

public class LastLoginLiveData extends MutableLiveData<LastLoginInfo> {

    private static UserStorage getUserStorage() {
        return (UserStorage) KoinJavaComponent.get(UserStorage.class);
    }

    public static void init() {
        ((LastLoginLiveData) KoinJavaComponent.get(LastLoginLiveData.class)).postValue(getUserStorage().getLastLoginInfo());
    }

    @Override
    public void setValue(LastLoginInfo value) {
        // A value equal to the current one is dropped, so storage is not rewritten and observers
        // are not notified a second time.
        if (!EqualityUtils.eq(getValue(), value)) {
            ((UserStorage) KoinJavaComponent.get(UserStorage.class)).setLastLoginInfo(value);
            super.setValue(value);
        }
    }
}
