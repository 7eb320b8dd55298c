/*
 * Builds one tab of the client properties pager; newInstance puts the tab type in the arguments
 * bundle, which the framework keeps when it re-creates the fragment, and createViewModel returns
 * the activity-scoped ClientPropertiesViewModel that the host and sibling tabs share.
 */
package com.pelratra.android.features.client.fragments

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.pelratra.android.features.base.BaseFeaturesTabFragment
import com.pelratra.android.features.base.FeaturesTabType
import com.pelratra.android.features.client.viewmodels.ClientPropertiesViewModel

class ClientPropertiesTabFragment : BaseFeaturesTabFragment() {

    companion object {
        fun newInstance(featuresTabType: FeaturesTabType): ClientPropertiesTabFragment {
            return ClientPropertiesTabFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("KEY_FRAGMENT_TYPE", featuresTabType)
                }
            }
        }
    }

    override fun createViewModel(): ClientPropertiesViewModel {
        return ViewModelProviders.of(requireActivity()).get(ClientPropertiesViewModel::class.java)
    }
}
