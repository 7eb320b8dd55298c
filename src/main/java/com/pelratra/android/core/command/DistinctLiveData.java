package com.pelratra.android.core.command;

import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.core.util.EqualityUtils;

/**
 * By default, if you call {@link MutableLiveData#setValue(Object)}, observers of the MutableLiveData
 * will be notified of the value is set, even if the new value is equal to the old value.
 *
 * This class behaves the same as a MutableLiveData, except observers will only be notified if the new
 * value is not equal to the old value.
 */
public class DistinctLiveData<T> extends MutableLiveData<T> {

    public DistinctLiveData() {
        super();
    }

    /**
     * A value given to the constructor is stored without the equality check.
     */
    public DistinctLiveData(T value) {
        super(value);
    }

    /**
     * See DistinctLiveData.
     */
    @Override
    public void setValue(T t) {
        // An equal value is dropped, so observers are not notified. postValue ends in setValue, so
        // posted values are filtered as well.
        if (!EqualityUtils.eq(getValue(), t)) {
            super.setValue(t);
        }
    }

}
