/*
 * An open DistinctLiveData typed to UserInfo, with no members of its own.
 */
package com.pelratra.android.core.account

import com.pelratra.android.core.command.DistinctLiveData

open class PreferencesLiveEvent : DistinctLiveData<UserInfo>()
