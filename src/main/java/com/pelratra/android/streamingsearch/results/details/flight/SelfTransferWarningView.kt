/*
 * Shows a tappable self-transfer warning row that opens SelfTransferWarningDialog when its context
 * resolves to a BaseDrawerActivity. bind must be called first: it ties the view's visibility to
 * the view model's isVisible and gives the binding its owner and view model. configure then sets
 * isVisible from the flight details, and it does nothing while binding.viewModel is still null.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.databinding.SelfTransferWarningViewBinding
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse

class SelfTransferWarningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Resolved from context on each access; when it is null, a tap opens nothing.
     */
    private val activity: BaseDrawerActivity?
        get() = ContextUtils.castContextTo(context, BaseDrawerActivity::class.java)

    val binding: SelfTransferWarningViewBinding =
        SelfTransferWarningViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = HORIZONTAL
        val padding = context.resources.getDimensionPixelSize(R.dimen.gap_base)
        setPadding(padding, padding, padding, padding)

        setOnClickListener {
            showDialog()
        }
    }

    private fun shouldDisplay(display: Boolean) {
        visibility = if (display) View.VISIBLE else View.GONE
    }

    private fun showDialog() {
        activity?.let {
            SelfTransferWarningDialog().show(it.supportFragmentManager, "SelfTransferWarningDialog.TAG")
        }
    }

    fun bind(owner: LifecycleOwner, viewModel: FlightDetailsVisibilityViewModel) {
        viewModel.isVisible.observe(owner, ::shouldDisplay)

        binding.lifecycleOwner = owner
        binding.viewModel = viewModel
    }

    fun configure(response: FlightDetailsResponse) {
        binding.viewModel?.apply {
            // True when at least one leg has a self-transfer segment; with no legs the value is
            // false and the row is hidden.
            isVisible.value = response.legs.any { it.hasSelfTransferSegment() }
        }
    }
}
