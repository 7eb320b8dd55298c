/*
 * A DistinctLiveData typed to RewardsStatus, with no members of its own.
 */
package com.pelratra.android.core.account

import com.pelratra.android.core.command.DistinctLiveData
import com.pelratra.android.core.user.models.RewardsStatus

class CashBackStatusLiveEvent : DistinctLiveData<RewardsStatus>()
