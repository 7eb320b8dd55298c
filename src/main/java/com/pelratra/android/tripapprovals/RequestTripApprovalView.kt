/*
 * Compound view that inflates the trip approval request layout into itself and binds a travel
 * policy view model to it.
 */
package com.pelratra.android.tripapprovals

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.binding.RequestTripApprovalBinding

class RequestTripApprovalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: RequestTripApprovalBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.request_trip_approval, this, true)

    fun bind(viewModel: TravelPolicyViewModel) {
        // Applies the bound values at once rather than on the next frame.
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }

}
