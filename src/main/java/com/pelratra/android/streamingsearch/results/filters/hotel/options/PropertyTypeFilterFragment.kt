/*
 * Hosts the property-type hotel filter screen: it inflates a data-binding layout, binds the view
 * model named by getModelClass once observers are set up, and supplies the shared title string and
 * the view model's tracking label.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.StaysFilterPropertyTypesBinding
import com.pelratra.android.streamingsearch.results.filters.TrackingLabelProvider
import com.pelratra.android.streamingsearch.results.filters.hotel.HotelFilterFragment

class PropertyTypeFilterFragment : HotelFilterFragment<PropertyTypeFilterViewModel>(), TrackingLabelProvider {
    private lateinit var binding: StaysFilterPropertyTypesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StaysFilterPropertyTypesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTitleResId(): Int = R.string.FILTERS_PROPERTY_TYPE_TITLE_V2

    override fun getModelClass(): Class<PropertyTypeFilterViewModel> = PropertyTypeFilterViewModel::class.java

    override fun setupObservers() {
        super.setupObservers()
        // Binding to the view lifecycle lets LiveData in the layout refresh only while the view
        // exists; binding is set in onCreateView, which must run first.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = model
    }

    override fun getTrackingLabel(): String = PropertyTypeFilterViewModel.TRACKING_LABEL
}
