/*
 * Contract for view models that are given units from outside. screenInfo defaults to null, so
 * callers may pass only the items.
 */
package com.pelratra.android.kayakhotels.manageyourstay.viewmodel

import android.app.Application
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.dynamicunits.network.model.HeaderSection

abstract class ManageYourStayUpdatableViewModel(app: Application) : BaseViewModel(app) {
    abstract fun update(items: List<AdapterItem>?, screenInfo: HeaderSection? = null)
}
