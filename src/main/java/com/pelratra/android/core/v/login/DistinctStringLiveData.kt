/*
 * Exposes setValue and postValue publicly, and setValue skips a string equal to the current one.
 */
package com.pelratra.android.core.v.login

class DistinctStringLiveData : StringLiveData() {
    public override fun postValue(value: String?) {
        super.postValue(value)
    }

    public override fun setValue(value: String?) {
        if (value != this.value) {
            super.setValue(value)
        }
    }
}
