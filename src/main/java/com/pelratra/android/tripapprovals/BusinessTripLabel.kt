/*
 * Compound view that inflates the business trip label layout as its own child and hands a trip
 * type label to that layout's bindings.
 */
package com.pelratra.android.tripapprovals

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.binding.BusinessTripLabelBinding

class BusinessTripLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: BusinessTripLabelBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.business_trip_label, this, true)

    /**
     * Bindings are not executed here, so the layout picks up the new label on the next frame.
     */
    fun bind(viewModel: TripTypeLabel) {
        binding.viewModel = viewModel
    }

}
