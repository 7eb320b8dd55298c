/*
 * Adds a branded fares info button to the flight provider list. Changing the selected provider
 * display, by index or by id, pushes the adapter's selected fare family id to the button. Tapping
 * the button opens the overlay for the id selected at that moment. The revamp flag is stored for
 * adapters built later by createAdapter and is also passed to the current adapter.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.content.Context
import android.util.AttributeSet
import com.pelratra.android.streamingsearch.results.details.common.ProviderListDisplayAdapter

/**
 * The Core Flights display for rendering a list of flight provider information.
 */
class CoreFlightsProviderListRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlightsProviderListRecyclerView(context, attrs, defStyleAttr) {

    /**
     * Stays null until setupInfoButtonAndOverlay runs, so the index setters update no button
     * before then.
     */
    private var brandedFaresInfoButton: BrandedFaresInfoButton? = null
    /**
     * createAdapter reads this flag, so a value set before the adapter exists carries into it.
     */
    private var isRevampEnabled: Boolean = false

    override fun createAdapter(adapterSwitches: Int): ProviderListDisplayAdapter {
        return CoreFlightsProviderListDisplayAdapter(adapterSwitches, isRevampEnabled)
    }

    override fun setProviderDisplaysIndex(providerDisplaysIndex: Int) {
        super.setProviderDisplaysIndex(providerDisplaysIndex)
        brandedFaresInfoButton?.setFareFamilyTextFromId(providerListDisplayAdapter.selectedFareFamilyId)
    }

    override fun setProviderDisplaysIndexById(indexId: String) {
        super.setProviderDisplaysIndexById(indexId)
        brandedFaresInfoButton?.setFareFamilyTextFromId(providerListDisplayAdapter.selectedFareFamilyId)
    }

    fun setRevampFeatureStatus(isRevampEnabled: Boolean) {
        this.isRevampEnabled = isRevampEnabled
        providerListDisplayAdapter.setRevampEnabled(isRevampEnabled)
    }

    fun setupInfoButtonAndOverlay(button: BrandedFaresInfoButton, overlay: BrandedFaresOverlay) {
        brandedFaresInfoButton = button
        if (providerListDisplayAdapter != null) {
            button.setFareFamilyTextFromId(providerListDisplayAdapter.selectedFareFamilyId)
        }
        // The id is read on each click rather than captured here, so the overlay opens for
        // whichever fare family is selected when the button is tapped.
        button.setOnClickListener {
            overlay.showOverlay(providerListDisplayAdapter.selectedFareFamilyId)
        }
    }
}
