/*
 * Compound view that inflates the business trip status layout as its own child and hands an
 * approval summary view model to its bindings.
 */
package com.pelratra.android.tripapprovals

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.binding.BusinessTripStatusBinding

class BusinessTripStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: BusinessTripStatusBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.business_trip_status, this, true)

    /**
     * Bindings are not executed here, so the status shown changes on the next frame.
     */
    fun bind(viewModel: ApprovalSummaryViewModel) {
        binding.viewModel = viewModel
    }
}
