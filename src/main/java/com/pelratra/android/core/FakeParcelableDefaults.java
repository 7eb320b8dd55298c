/*
 * Gives FakeParcelable implementers throwing versions of describeContents and writeToParcel; both
 * ignore their arguments and fail with the shared message.
 */
package com.pelratra.android.core;

import android.os.Parcel;

public final class FakeParcelableDefaults {

    public static int describeContents(FakeParcelable fakeParcelable) {
        throw new UnsupportedOperationException(FakeParcelable.ERROR_MESSAGE);
    }

    public static void writeToParcel(FakeParcelable fakeParcelable, Parcel dest, int flags) {
        throw new UnsupportedOperationException(FakeParcelable.ERROR_MESSAGE);
    }

}
