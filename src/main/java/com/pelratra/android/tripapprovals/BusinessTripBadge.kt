/*
 * Compound view that inflates the business trip badge layout into itself and binds a policy badge
 * view model to it.
 */
package com.pelratra.android.tripapprovals

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.binding.BusinessTripBadgeBinding

class BusinessTripBadge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: BusinessTripBadgeBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.business_trip_badge, this, true)

    /**
     * A null view model is ignored and the previous one stays bound; executePendingBindings
     * applies the new values at once instead of on the next frame.
     */
    fun setViewModel(viewModel: PolicyBadgeViewModel?) {
        if (viewModel != null) {
            binding.viewModel = viewModel
            binding.executePendingBindings()
        }
    }

}
