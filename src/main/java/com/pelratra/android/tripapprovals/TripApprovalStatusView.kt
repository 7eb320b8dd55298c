/*
 * A FrameLayout that inflates the trip approval status layout into itself at construction and
 * shows, through data binding, whatever TripApprovalStatus is passed to bind.
 */
package com.pelratra.android.tripapprovals

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.binding.TripApprovalStatusBinding

class TripApprovalStatusView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated layout becomes this view's child.
     */
    private val binding: TripApprovalStatusBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.trip_approval_status, this, true)

    fun bind(viewModel: TripApprovalStatus) {
        binding.viewModel = viewModel
    }
}
