/*
 * Open LiveData of LoginState that DistinctValueLiveData extends to expose its setters.
 */
package com.pelratra.android.core.v.login

import androidx.lifecycle.LiveData

open class ObjectLiveData : LiveData<LoginState>()
