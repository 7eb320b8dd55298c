/*
 * Exposes setters publicly, and setValue ignores a LoginState that equals the current value, so
 * observers see no repeat.
 */
package com.pelratra.android.core.v.login

class DistinctValueLiveData : ObjectLiveData() {
    public override fun postValue(value: LoginState?) {
        super.postValue(value)
    }

    public override fun setValue(value: LoginState?) {
        if (value != this.value) {
            super.setValue(value)
        }
    }
}
