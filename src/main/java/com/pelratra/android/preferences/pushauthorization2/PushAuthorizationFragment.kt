/*
 * Shows a non-cancelable dialog whose layout is bound to PushAuthorizationViewModel, with the
 * title and subtitle passed in as fragment arguments. show builds the argument bundle and adds the
 * fragment. onCreateDialog inflates the binding, reads those arguments and gives the view model
 * close callbacks that dismiss the dialog. On dismissal the host activity is notified first, and
 * then the view model decides whether to track the dismissal.
 */
package com.pelratra.android.preferences.pushauthorization2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class PushAuthorizationFragment : DialogFragment() {

    private val viewModel: PushAuthorizationViewModel by viewModel()

    private lateinit var binding: ViewDataBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.push_authorization_fragment,
            null,
            false
        )

        // show always puts both keys, so creating the fragment any other way without them throws
        // here.
        val title = requireArguments().getString(KEY_TITLE)!!
        val subTitle = requireArguments().getString(KEY_SUBTITLE)!!

        viewModel.init(
            title,
            subTitle,
            acceptCallback = { dismissAllowingStateLoss() },
            rejectCallback = { dismissAllowingStateLoss() }
        )

        binding.setVariable(BR.model, viewModel)
        // Not cancelable, so a back press or an outside touch does not close it.
        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setCancelable(false)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        (activity as BaseDrawerActivity).onNoUserPromptsShown()
        super.onDismiss(dialog)
        // The view model skips tracking when a button press already caused this dismissal.
        viewModel.onDismissed()
    }

    companion object {

        private const val TAG = "com.pelratra.android.preferences.pushauthorization.PushAuthorizationFragment"
        private const val KEY_TITLE = "com.pelratra.android.preferences.pushauthorization.KEY_TITLE"
        private const val KEY_SUBTITLE = "com.pelratra.android.preferences.pushauthorization.KEY_SUBTITLE"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, title: String, subtitle: String) {
            val fragment = PushAuthorizationFragment()
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putString(KEY_SUBTITLE, subtitle)
            fragment.arguments = args
            fragment.show(fragmentManager, TAG)
        }
    }
}
