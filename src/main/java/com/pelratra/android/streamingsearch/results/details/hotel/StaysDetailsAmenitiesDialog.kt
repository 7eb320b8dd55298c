/*
 * Shows a stay's amenities in a full-screen alert dialog bound to StaysDetailsAmenitiesViewModel,
 * and closes it when the view model signals a close. createDialog packs the arguments into the
 * fragment bundle, and onCreate unpacks them into the view model. onCreateDialog inflates the
 * binding as the dialog's content, and onCreateView returns that same view so the fragment's view
 * lifecycle drives binding and observation.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.pelratra.android.appbase.tracking.HotelDetailsTracker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.StreamingsearchStaysDetailsAmenitiesDialogBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StaysDetailsAmenitiesDialog : DialogFragment(), KoinComponent {
    companion object {
        private const val ARG_ARGUMENTS = "StaysDetailsAmenitiesDialog.ARG_ARGUMENTS"

        const val TAG = "StaysDetailsAmenitiesDialog.TAG"

        @JvmStatic
        fun createDialog(args: StaysDetailsAmenitiesDialogArguments): DialogFragment = StaysDetailsAmenitiesDialog().apply {
            arguments = Bundle().apply { putParcelable(ARG_ARGUMENTS, args) }
        }
    }

    private val vestigoStaysDetailPageTracker by inject<HotelDetailsTracker>()

    private lateinit var viewModel: StaysDetailsAmenitiesViewModel
    private lateinit var binding: StreamingsearchStaysDetailsAmenitiesDialogBinding
    private var dialogView: View? = null

    /**
     * Records the show-fewer tracking event before dismissing; the state-loss variant lets the
     * dismissal proceed even after state has been saved.
     */
    private fun closeDialog() {
        vestigoStaysDetailPageTracker.trackShowFewerAmenitiesClicked()
        dismissAllowingStateLoss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window exists only once the dialog has been created, so the animation style is
        // applied here; it is skipped silently if the dialog or window is null.
        dialog?.window?.attributes?.windowAnimations = R.style.StandardDialogAnimation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null if the fragment was created without the bundle from createDialog; it is still
        // passed to setup.
        val arguments = arguments?.getParcelable<StaysDetailsAmenitiesDialogArguments>(ARG_ARGUMENTS)
        viewModel = ViewModelProvider(this).get(StaysDetailsAmenitiesViewModel::class.java).apply {
            setup(arguments)
        }
    }

    /**
     * Runs after onCreate, so viewModel is already initialized when it is assigned to the binding;
     * a missing activity raises IllegalStateException through error.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = activity?.let { it ->
        val builder = AlertDialog.Builder(it, R.style.StaysDetailsFullscreenAlertDialog)
        binding = StreamingsearchStaysDetailsAmenitiesDialogBinding.inflate(requireActivity().layoutInflater, null, false).apply {
            viewModel = this@StaysDetailsAmenitiesDialog.viewModel
        }
        binding.root.also { dialogView = it }.let { builder.setView(it) }

        builder.create()
    } ?: error("Activity should never be null here")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns the view built in onCreateDialog, so onViewCreated runs with it and finds
        // binding already initialized.
        return dialogView
    }

    override fun onDestroyView() {
        // Drops the reference so the fragment does not hold a destroyed view.
        dialogView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the view lifecycle so binding updates and the close observer stop when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.onCloseClicked.observe(viewLifecycleOwner) { closeDialog() }
    }

}
