/*
 * Shows a data-bound info dialog whose content comes from a parcelable view model that newInstance
 * places in the fragment arguments. onCreateView inflates the layout, restores the view model,
 * resolves its icon, wires its button to dismiss the dialog, and then binds it.
 */
package com.pelratra.android.common.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.InfoDialogFragmentBinding

class InfoDialogFragment : DialogFragment() {

    private lateinit var binding: InfoDialogFragmentBinding
    private lateinit var viewModel: InfoDialogFragmentViewModel

    private fun loadViewModel() {
        // Without arguments, a model with empty texts and no icon is used. The click callback is
        // not parcelled, so it is set again on every view creation; if context is null, the icon
        // stays unresolved and the button does nothing.
        viewModel = arguments?.getParcelable(VIEW_MODEL) ?: InfoDialogFragmentViewModel("", "", "")
        context?.let {
            viewModel.init(it)
            viewModel.onButtonClicked = { dismiss() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info_dialog, container, false)
        // This must run before setViewModel, which reads the lateinit field.
        loadViewModel()
        binding.setViewModel(viewModel)
        return binding.root
    }

    companion object {
        @JvmField
        val TAG = "com.pelratra.android.common.widgets.InfoDialogFragment"
        private const val VIEW_MODEL = "VIEW_MODEL"

        @JvmStatic
        fun newInstance(viewModel: InfoDialogFragmentViewModel): InfoDialogFragment {
            return InfoDialogFragment().apply {
                arguments = Bundle().apply { putParcelable(VIEW_MODEL, viewModel) }
            }
        }
    }
}
