/*
 * Abstract base for fragments that need the collapsing toolbar with inverted colors. Once the view
 * exists it builds the delegate, prepares it and passes it to the view model that each subclass
 * supplies.
 */
package com.pelratra.android.kayakhotels.manageyourstay

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.pelratra.android.appbase.ui.collapsing.InvertColorsCollapsingToolbarDelegate
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.kayakhotels.R
import com.pelratra.android.kayakhotels.manageyourstay.viewmodel.ManageYourStayBaseViewModel

abstract class ToolbarFragment : BaseFragment() {

    private lateinit var toolbarDelegate: InvertColorsCollapsingToolbarDelegate

    abstract val viewModel: ManageYourStayBaseViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new delegate is created each time the view is created, colored with the app content
        // elevation color.
        toolbarDelegate = InvertColorsCollapsingToolbarDelegate(
            requireActivity(),
            ContextCompat.getColor(requireContext(), R.color.elevation_app_content)
        )
        toolbarDelegate.initialize()
        // savedInstanceState is null the first time the fragment is created and is passed on as
        // is.
        toolbarDelegate.restoreInstanceState(savedInstanceState)
        toolbarDelegate.updateTitleColor()

        // Handed over last, so the view model only receives a delegate that is already
        // initialized, restored and tinted.
        viewModel.setToolbarDelegate(toolbarDelegate)
    }
}
