/*
 * Inflates the train event card layout into itself with data binding, then binds a
 * TripTransitEventViewModel and lifecycle owner supplied later through setViewModel.
 */
package com.pelratra.android.trips.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.TripDetailsTrainEventViewBinding
import com.pelratra.android.trips.viewmodel.TripTransitEventViewModel

/**
 * The generated overloads allow both programmatic creation and XML inflation.
 */
class TripTrainStatusCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated and attached during construction, so setViewModel can rely on the binding existing.
     */
    private val binding: TripDetailsTrainEventViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.trip_details_train_event_view, this, true)

    /**
     * Calling this again swaps in the new view model and owner.
     */
    fun setViewModel(viewModel: TripTransitEventViewModel, lifecycleOwner: LifecycleOwner) {
        // generated binding variable id
        binding.setVariable(86, viewModel)
        // Lets the binding observe LiveData in the layout and stop when the owner's lifecycle
        // ends.
        binding.setLifecycleOwner(lifecycleOwner)
    }
}
