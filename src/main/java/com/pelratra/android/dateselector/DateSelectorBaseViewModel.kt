/*
 * Observable base for product date-selector view models that subclasses extend to handle departure
 * and return date updates.
 */
package com.pelratra.android.dateselector

import android.view.View
import androidx.databinding.BaseObservable

abstract class DateSelectorBaseViewModel : BaseObservable(), DateUpdateListener {

    var parentViewModel: DateSelectorViewModel? = null
    var dateSelectionCallback: DateSelectionListener? = null

    /**
     * A new listener is built on each read, and parentViewModel must be set before a click arrives
     * or the !! throws.
     */
    val onDoneClickListener: View.OnClickListener
        get() = View.OnClickListener { v -> parentViewModel!!.onDoneClicked(v) }

    open fun onResume() {}

    fun onPause() {}

    abstract override fun onDepartureUpdated(startDate: Long)

    abstract override fun onReturnUpdated(endDate: Long)

    open fun refreshLayout() {}
}
