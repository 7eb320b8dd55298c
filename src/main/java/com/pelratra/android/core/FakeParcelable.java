/*
 * Marks objects that can travel where a Parcelable is required but can never really be parceled.
 * The shared CREATOR throws UnsupportedOperationException from both of its methods, so any attempt
 * to unparcel an implementer fails immediately with ERROR_MESSAGE.
 */
package com.pelratra.android.core;

import android.os.Parcel;
import android.os.Parcelable;

public interface FakeParcelable extends Parcelable {

    String ERROR_MESSAGE = "Classes implementing the FakeParcelable interface do not truly support the functionality of Parcelable. Local broadcasts do not perform parceling/unparceling of their extras, so this interface exists to allow easy use of local broadcast extras.";

    Creator<FakeParcelable> CREATOR = new Creator<FakeParcelable>() {
        @Override
        public FakeParcelable createFromParcel(Parcel source) {
            throw new UnsupportedOperationException(ERROR_MESSAGE);
        }

        @Override
        public FakeParcelable[] newArray(int size) {
            throw new UnsupportedOperationException(ERROR_MESSAGE);
        }
    };

    /**
     * The interface redeclares both Parcelable methods with no body, so each implementer must
     * supply them; FakeParcelableDefaults offers throwing versions to delegate to.
     */
    @Override
    int describeContents();

    @Override
    void writeToParcel(Parcel dest, int flags);

}
