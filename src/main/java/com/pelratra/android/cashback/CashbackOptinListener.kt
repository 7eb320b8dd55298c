/*
 * Callbacks for cashback opt-in: the user choosing it, and its success with a status.
 */
package com.pelratra.android.cashback

import com.pelratra.android.core.user.models.RewardsStatus

interface CashbackOptinListener {
    fun onCashbackOptinSuccessful(cashBackStatus: RewardsStatus)
    fun onCashbackOptinSelected()
}
