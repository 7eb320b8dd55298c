/*
 * An open LiveData of Boolean that adds no members of its own.
 */
package com.pelratra.android.core.account

import androidx.lifecycle.LiveData

open class BooleanLiveData : LiveData<Boolean>()
