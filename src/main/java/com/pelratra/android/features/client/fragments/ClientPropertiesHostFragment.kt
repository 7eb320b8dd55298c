/*
 * Hosts four tabs of client properties, each a ClientPropertiesTabFragment whose FeaturesTabType
 * picks all, active, inactive or broken items. The host and every tab get the same
 * ClientPropertiesViewModel, scoped to the activity, so a change made here reaches all tabs. Each
 * of the two menu actions changes flags in the FeatureManager singleton and then tells the view
 * model to rebuild the shown lists.
 */
package com.pelratra.android.features.client.fragments

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.lifecycle.ViewModelProviders
import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.checkfelix.R
import com.pelratra.android.features.base.BaseFeaturesFragment
import com.pelratra.android.features.base.FeaturesTabType
import com.pelratra.android.features.client.viewmodels.ClientPropertiesViewModel

class ClientPropertiesHostFragment : BaseFeaturesFragment() {

    override fun createChildFragments() = listOf(
        ClientPropertiesTabFragment.newInstance(FeaturesTabType.ALL),
        ClientPropertiesTabFragment.newInstance(FeaturesTabType.ONLY_ACTIVE),
        ClientPropertiesTabFragment.newInstance(FeaturesTabType.ONLY_INACTIVE),
        ClientPropertiesTabFragment.newInstance(FeaturesTabType.ONLY_BROKEN)
    )

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.actionbar_local_features, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Reverts flags to client defaults, then writes true to updateFeatureList; the view
            // model reacts to any write, not to the value, so the list is filtered again even if
            // it already held true.
            R.id.resetToClient -> {
                FeatureManager.getInstance().resetToClientDefaults()
                (viewModel as ClientPropertiesViewModel).updateFeatureList.value = true
                return true
            }
            R.id.resetToSession -> {
                FeatureManager.getInstance().clearOverrides()
                (viewModel as ClientPropertiesViewModel).updateFeatureList.value = true
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun createViewModel(): ClientPropertiesViewModel {
        return ViewModelProviders.of(requireActivity()).get(ClientPropertiesViewModel::class.java)
    }
}
