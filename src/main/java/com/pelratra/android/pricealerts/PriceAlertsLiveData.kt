package com.pelratra.android.pricealerts

import androidx.lifecycle.LiveData

import com.pelratra.android.pricealerts.model.PriceAlert

/**
 * A live data holding the current price alerts.
 */
open class PriceAlertsLiveData : LiveData<List<PriceAlert>>()
