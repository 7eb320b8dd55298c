/*
 * Dashboard view model that receives its units through update() instead of loading them itself.
 * The loading flag starts hidden.
 */
package com.pelratra.android.kayakhotels.manageyourstay.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.dynamicunits.network.model.HeaderSection

class ManageYourStayDashboardViewModel(app: Application) : ManageYourStayUpdatableViewModel(app) {
    val dashBoardUnits = MutableLiveData<List<AdapterItem>>()
    val loadingVisible = MutableLiveData<Boolean>(false)

    /**
     * Ignores screenInfo and turns null items into an empty list, so observers never receive null.
     */
    override fun update(items: List<AdapterItem>?, screenInfo: HeaderSection?) {
        dashBoardUnits.value = items ?: listOf()
    }
}
