/*
 * Supplies the client property list to the host and tab fragments. It loads FeatureItem items into
 * canonicalFeaturesList and rebuilds the filtered list through onIntermediateFeaturesListUpdate,
 * using the current search text. Outside code can force a rebuild by writing to updateFeatureList.
 */
package com.pelratra.android.features.client.viewmodels

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.pelratra.android.featureflags.FeatureItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.SettingItem
import com.pelratra.android.features.base.BaseFeaturesViewModel
import com.pelratra.android.preferences.social.base.BaseSocialRepository

class ClientPropertiesViewModel(app: Application) : BaseFeaturesViewModel<BaseSocialRepository>(app) {

    @StringRes
    private val loadingLabel = R.string.CLIENT_PROPERTIES_LOADING
    override val explanationText: String? = getString(R.string.CLIENT_PROPERTIES_EXPLANATION)
    val updateFeatureList = MutableLiveData<Boolean>(false)

    /**
     * Any write to updateFeatureList, even a repeated true, runs the filter again with the current
     * list and search text; the Boolean itself is never read.
     */
    init {
        intermediateFeaturesList.addSource(updateFeatureList, Observer {
            onIntermediateFeaturesListUpdate(canonicalFeaturesList.value, searchBoxText.value)
        })
    }

    override fun getLoadingLabel(): Int {
        return loadingLabel
    }

    override fun loadFeatures() {
        val features = canonicalFeaturesList.value
        // Fetches only while the list is null or empty, so later calls keep the items already
        // loaded.
        if (features.isNullOrEmpty()) {
            loadingViewVisible.value = true
            fetchClientProperties()
        }
    }

    override fun processOnFeatureClicked(feature: SettingItem) {
        val features = canonicalFeaturesList.value
        if (!features.isNullOrEmpty() && features.indexOf(feature) != -1) {
            onIntermediateFeaturesListUpdate(canonicalFeaturesList.value, searchBoxText.value)
        }
    }

    private fun fetchClientProperties() {
        canonicalFeaturesList.value = FeatureItem.getItems()

        onIntermediateFeaturesListUpdate(canonicalFeaturesList.value, searchBoxText.value)
    }
}
