/*
 * Inflates the train-station detail layout into this view through data binding and, once the
 * caller supplies a TripTrainStationViewModel and a lifecycle owner, binds both to that layout so
 * its bound expressions can render and update.
 */
package com.pelratra.android.trips.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.TrainEventDetailStationBinding
import com.pelratra.android.trips.viewmodel.TripTrainStationViewModel

class TripTrainStationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * attachToParent is true, so the layout becomes a child of this ConstraintLayout at
     * construction and the binding exists before setViewModel runs.
     */
    private val binding: TrainEventDetailStationBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.trips_train_event_detail_station, this, true)

    fun setViewModel(viewModel: TripTrainStationViewModel, lifecycleOwner: LifecycleOwner) {
        // generated binding variable id
        binding.setVariable(86, viewModel)
        // Without a lifecycle owner, LiveData used in the layout's bindings is not observed and
        // would not refresh.
        binding.setLifecycleOwner(lifecycleOwner)
    }
}
