/*
 * Builds the flat item list for the provider section of the flight details page. The response's
 * HBO provider goes first, followed by the current provider displays, with line dividers between
 * items. An extra delegate added to the adapter's manager renders the HBO item, and provider items
 * are wrapped in flight-specific data items. While walking the providers it tracks whether any
 * shown provider is marked good and passes that to setQualityFlagsVisibility.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.streamingsearch.model.common.HeaderProviderDisplayDataItem
import com.pelratra.android.streamingsearch.model.common.NavigationProviderDisplayDataItem
import com.pelratra.android.streamingsearch.model.common.ProviderProviderDisplayDataItem
import com.pelratra.android.streamingsearch.model.common.TabListProviderDisplayDataItem
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse
import com.pelratra.android.streamingsearch.model.flight.FlightProviderProviderDisplayDataItem
import com.pelratra.android.streamingsearch.model.flight.HBOProvider
import com.pelratra.android.streamingsearch.results.details.common.LineDataItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FlightProviderListAdapter(
    adapterSwitches: Int,
    hboViewModel: HboViewModel,
    lifecycleOwner: BaseDrawerActivity
) : CoreFlightsProviderListDisplayAdapter(adapterSwitches, hboViewModel.isRevampEnabled),
    KoinComponent {

    val appConfig: ExtendedAppConfig by inject()
    private val hboDelegate = HboProviderDelegate(hboViewModel, lifecycleOwner)

    /**
     * Runs after hboDelegate is initialized above, because property initializers and init blocks
     * execute in declaration order. Moving this block above that property would hand addDelegate
     * an uninitialized delegate.
     */
    init {
        initializeManager()
    }

    override fun initializeManager() {
        super.initializeManager()
        manager.addDelegate(hboDelegate)
    }

    /**
     * Also treats an HBO item as warranting a divider after it, so the first provider below it can
     * be separated by a line.
     */
    override fun previousItemWarrantsDivider(previousDataObject: Any): Boolean {
        return super.previousItemWarrantsDivider(previousDataObject) ||
            previousDataObject is HBOProvider
    }

    @Suppress("NestedBlockDepth")
    override fun updateDisplay() {
        val newDataObjects = ArrayList<Any>()
        if (providerDisplaysDataIsValid()) {
            val response = getResponse() as FlightDetailsResponse
            val currentProviderDisplays = this.currentProviderDisplays
            val providers = response.providers
            var previousDataObject: Any? = null
            var hasGoodProvider = false

            // Show HBO provider first
            val hbo = response.hboProvider
            if (hbo != null) {
                newDataObjects.add(hbo)
                previousDataObject = hbo
            }

            for (dataObject in currentProviderDisplays) {
                // Tab and navigation items are not shown in this list.
                if (dataObject is TabListProviderDisplayDataItem || dataObject is NavigationProviderDisplayDataItem) {
                    continue
                }

                // Header display items are always skipped, whatever isHackerFaresOnly holds.
                val isHotelTiledList = dataObject is HeaderProviderDisplayDataItem
                if (isHotelTiledList || isHotelTiledList && response.isHackerFaresOnly) {
                    continue
                }

                if (shouldAddDivider(dataObject, previousDataObject)) {
                    newDataObjects.add(LineDataItem())
                }

                if (dataObject is ProviderProviderDisplayDataItem) {
                    // The full provider list is indexed by the display item's index, and once any
                    // shown provider is good the flag stays true.
                    hasGoodProvider = hasGoodProvider or providers[dataObject.index].isGoodProvider
                    newDataObjects.add(FlightProviderProviderDisplayDataItem(dataObject))
                } else {
                    newDataObjects.add(dataObject)
                }
                previousDataObject = dataObject
            }

            setQualityFlagsVisibility(newDataObjects, providers, hasGoodProvider)
        }

        // When the display data is invalid the list is replaced by an empty one, which clears the
        // section.
        dataObjects = newDataObjects
        notifyDataSetChanged()
    }
}
