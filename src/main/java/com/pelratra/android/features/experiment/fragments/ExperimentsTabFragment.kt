/*
 * Builds one experiments tab; newInstance puts the tab type in the arguments bundle so it survives
 * fragment re-creation, and createViewModel returns the activity-scoped ExperimentsViewModel
 * without setting its repository, which the host fragment does.
 */
package com.pelratra.android.features.experiment.fragments

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.pelratra.android.features.base.BaseFeaturesTabFragment
import com.pelratra.android.features.base.FeaturesTabType
import com.pelratra.android.features.experiment.viewmodels.ExperimentsViewModel

class ExperimentsTabFragment : BaseFeaturesTabFragment() {

    companion object {
        fun newInstance(featuresTabType: FeaturesTabType): ExperimentsTabFragment {
            return ExperimentsTabFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("KEY_FRAGMENT_TYPE", featuresTabType)
                }
            }
        }
    }

    override fun createViewModel(): ExperimentsViewModel {
        return ViewModelProviders.of(requireActivity()).get(ExperimentsViewModel::class.java)
    }
}
