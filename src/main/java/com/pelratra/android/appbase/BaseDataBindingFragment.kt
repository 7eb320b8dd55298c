/*
 * Base fragment that inflates a data-binding layout and wires it to a view model supplied by the
 * subclass. onCreateView inflates layoutId into binding, and onActivityCreated, which runs later,
 * sets the view lifecycle owner, binds the view model and observes its error dialog commands.
 * Subclasses provide only layoutId and viewModel.
 */
package com.pelratra.android.appbase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.dialogs.UnexpectedErrorDialog

abstract class BaseDataBindingFragment<VM : BaseViewModel, B : ViewDataBinding> : BaseFragment() {

    protected lateinit var binding: B

    /**
     * The host activity must be a BaseDrawerActivity, or the cast throws; closing the dialog
     * finishes the activity.
     */
    private val unexpectedErrorDialogObserver = Observer<Unit> {
        UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(requireActivity() as BaseDrawerActivity)
                .setFinishActivityOnClose(true)
                .showWithPendingAction()
    }

    private val noInternetDialogObserver = Observer<Unit> {
        showNoInternetDialog(true)
    }

    protected abstract val layoutId: Int

    protected abstract val viewModel: VM

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // binding is assigned in onCreateView, so this must run after it; the view lifecycle owner
        // stops updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // The view model is exposed to the layout under the generated viewModel variable id.
        binding.setVariable(BindingIds.viewModel, viewModel)
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner, unexpectedErrorDialogObserver)
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner, noInternetDialogObserver)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }
}
