/*
 * Hosts the price-alert toggle layout, binds it to a PriceAlertViewModel and passes the view
 * model's toggle events on to the hosting activity as PriceAlertToggleListener callbacks. Nothing
 * is bound or observed until setViewModel gets a non-null model. That call links the model to the
 * StayDetailsViewModel, binds it with the activity as lifecycle owner, then starts observing.
 * setToggleEnabled relies on that call having happened first, since it reads the lateinit model.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils

class DetailsPriceAlertsToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun interface PriceAlertToggleListener {
        fun onPriceAlertToggle(isChecked: Boolean)
    }

    /**
     * Resolved on first use; setupObservers treats it as nullable and skips observing when it is
     * null.
     */
    private val activity by lazy { ContextUtils.castContextTo(context, BaseDrawerActivity::class.java) }

    private lateinit var viewModel: PriceAlertViewModel

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout at construction.
     */
    private val binding: ViewDataBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.hotel_details_price_alert_toggle,
        this,
        true
    )

    private fun setupBinding() {
        // 38 is the data binding variable id of the view model
        binding.setVariable(38, viewModel)
        binding.lifecycleOwner = activity
    }

    private fun setupObservers() {
        // Observation is tied to the activity's lifecycle, and each isChecked value is passed to
        // the activity, which must implement PriceAlertToggleListener.
        activity?.let { baseActivity ->
            viewModel.toggleEvent.observe(baseActivity) { isChecked: Boolean ->
                (activity as PriceAlertToggleListener).onPriceAlertToggle(isChecked)
            }
        }
    }

    fun resetToggleState() {
        // Re-evaluates every binding expression, so the toggle redraws from the view model's
        // current values.
        binding.invalidateAll()
    }

    fun setToggleEnabled(enabled: Boolean) {
        // postValue may be called off the main thread; the new value reaches observers later on
        // the main thread, not immediately.
        viewModel.isEnabled.postValue(enabled)
    }

    fun setViewModel(
        detailsPriceAlertsToggleViewModel: PriceAlertViewModel?,
        activityModel: StayDetailsViewModel
    ) {
        // A null model makes the call a no-op and leaves any earlier model and binding in place.
        detailsPriceAlertsToggleViewModel?.also {
            viewModel = detailsPriceAlertsToggleViewModel
            viewModel.setResultDetailsViewModel(activityModel)
            setupBinding()
            setupObservers()
        }
    }
}
