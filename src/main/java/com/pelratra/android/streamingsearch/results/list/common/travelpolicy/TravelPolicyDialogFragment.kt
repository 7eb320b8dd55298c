/*
 * Shows a dialog that lists travel policy lines under a subtitle. The companion show method puts
 * both into the fragment arguments. The Koin view model reads them back as constructor parameters.
 * onCreateDialog binds the inflated layout to that view model and makes its close callback dismiss
 * the dialog.
 */
package com.pelratra.android.streamingsearch.results.list.common.travelpolicy

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.uicomponents.BaseAlertDialog
import com.pelratra.android.databinding.TravelPolicyDialogBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class TravelPolicyDialogFragment : DialogFragment() {

    companion object {
        private const val KEY_SUBTITLE = "TravelPolicyDialogFragment.KEY_SUBTITLE"
        private const val KEY_POLICY_ITEMS = "TravelPolicyDialogFragment.KEY_POLICY_ITEMS"
        private const val TAG = "TravelPolicyDialogFragment.TAG"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, subtitle: String, policyItems: List<String>) {
            TravelPolicyDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_SUBTITLE, subtitle)
                    // Arguments only take an ArrayList, so the list is copied into one. Keeping
                    // the data in arguments lets it survive fragment re-creation.
                    putStringArrayList(KEY_POLICY_ITEMS, ArrayList(policyItems))
                }
            }.show(fragmentManager, TAG)
        }
    }

    /**
     * Created lazily on first access in onCreateDialog. The parameter lambda only runs when Koin
     * builds a new view model, so a retained view model keeps its first values.
     */
    private val viewModel by viewModel<TravelPolicyViewModel> { parametersOf(getSubtitle(), getItems()) }

    private fun getSubtitle() = arguments?.getString(KEY_SUBTITLE)

    private fun getItems() = arguments?.getStringArrayList(KEY_POLICY_ITEMS)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DataBindingUtil.inflate<TravelPolicyDialogBinding>(LayoutInflater.from(context),
                R.layout.travel_policy_dialog, null, false)
        binding.viewModel = viewModel
        // This is set on every dialog creation, so a retained view model dismisses the current
        // fragment and not an earlier one.
        viewModel.closeCallback = { dismiss() }

        return BaseAlertDialog.TitleFormattingDialogBuilder(requireContext())
                .setView(binding.root)
                .create()
    }

}
