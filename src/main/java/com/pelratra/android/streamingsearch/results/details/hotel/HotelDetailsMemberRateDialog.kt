/*
 * Shows a member-rate dialog whose title and description come from a parcelable argument passed in
 * through createDialog. onCreate hands that argument to a fragment-scoped view model.
 * onCreateDialog inflates the binding and keeps its root. onCreateView returns that root, so the
 * fragment gets a view lifecycle. Then onViewCreated observes the view model's close and
 * go-to-site events. The binding field is only set in onCreateDialog, so it must run before
 * onViewCreated uses it.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.pelratra.android.databinding.HotelDetailsMemberRateDialogBinding

class HotelDetailsMemberRateDialog : DialogFragment() {

    private lateinit var binding: HotelDetailsMemberRateDialogBinding
    private var dialogView: View? = null
    private lateinit var viewModel: HotelDetailsMemberRateDialogViewModel

    /**
     * The payload is forwarded only when the arguments exist and the clicked view belongs to
     * HotelResultDetailsActivity. The dialog is dismissed in every case, allowing state loss so it
     * does not throw after the state has been saved.
     */
    private fun onGoToSiteClicked(view: View) {
        arguments?.getParcelable<HotelDetailsMemberRateDialogArguments>(ARG_ARGUMENTS)?.let {
            (view.context as? HotelResultDetailsActivity)?.onProviderClick(it.payload)
        }
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments =
            arguments?.getParcelable<HotelDetailsMemberRateDialogArguments>(ARG_ARGUMENTS)

        // The view model is scoped to this fragment and survives configuration changes, so setup
        // runs again on each recreation with the same arguments.
        viewModel = ViewModelProviders.of(this)[HotelDetailsMemberRateDialogViewModel::class.java].also {
            it.setup(arguments)
        }
    }

    /**
     * The binding is inflated with no parent because an AlertDialog supplies its own container.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        activity?.let { activity ->
            AlertDialog.Builder(activity).apply {
                binding = HotelDetailsMemberRateDialogBinding.inflate(requireActivity().layoutInflater, null, false)
                binding.viewModel = viewModel
                dialogView = binding.root
                setView(binding.root)
            }.create()
        } ?: throw IllegalStateException("Activity should never be null here")

    /**
     * Returning the dialog's root gives the fragment a view, so onViewCreated runs and
     * viewLifecycleOwner is available for observing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        dialogView

    /**
     * The reference is cleared so the fragment does not hold the inflated view past its view
     * lifecycle.
     */
    override fun onDestroyView() {
        dialogView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.onCloseClicked.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        viewModel.onGoToSiteClicked.observe(viewLifecycleOwner) { onGoToSiteClicked(it) }
    }

    companion object {

        private const val ARG_ARGUMENTS = "HotelDetailsMemberRateDialog.ARG_ARGUMENTS"

        /**
         * The arguments travel in a Bundle, so they are restored with the fragment after
         * recreation.
         */
        @JvmStatic
        fun createDialog(
            args: HotelDetailsMemberRateDialogArguments
        ): DialogFragment =
            HotelDetailsMemberRateDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ARGUMENTS, args)
                }
            }
    }
}
