/*
 * Makes BooleanLiveValue writable by overriding the protected LiveData setters as public.
 */
package com.pelratra.android.core.account

class MutableBooleanLiveValue : BooleanLiveValue() {
    public override fun postValue(value: Boolean) {
        super.postValue(value)
    }

    public override fun setValue(value: Boolean) {
        super.setValue(value)
    }
}
