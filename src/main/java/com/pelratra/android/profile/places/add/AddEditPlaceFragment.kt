/*
 * Shows the add or edit place form inside AddEditPlaceActivity and shares its view model, fetched
 * from the activity with the same mode qualifier. Once the activity is created it binds the view
 * model, observes its commands to show the no-internet, unexpected-error or expected-error dialog
 * or to finish with RESULT_OK, and fills the form from the intent extras on first creation only.
 */
package com.pelratra.android.profile.places.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.dialogs.ExpectedErrorDialog
import com.pelratra.android.dialogs.UnexpectedErrorDialog
import org.koin.core.qualifier.named
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

class AddEditPlaceFragment : BaseFragment() {

    companion object {
        const val TAG = "AddEditPlaceFragment.TAG"
    }

    private lateinit var binding: ViewDataBinding

    private val viewModel: AddEditPlaceViewModel by lazy { getActivityViewModel<AddEditPlaceViewModel>(named(pageType)) }
    /**
     * Same rule as the activity, so both resolve the same qualifier and therefore the same
     * activity-scoped instance.
     */
    private val pageType: String by lazy { if (requireActivity().intent.hasExtra(AddEditPlaceActivity.KEY_PLACE)) "edit" else "add" }

    private val noInternetDialogObserver = Observer<Unit> { showNoInternetDialog(true) }
    private val unexpectedErrorDialogObserver = Observer<Unit> {
        // The unexpected-error dialog finishes the activity when closed, so the user leaves the
        // form.
        UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(requireActivity() as BaseDrawerActivity)
            .setFinishActivityOnClose(true)
            .showWithPendingAction()
    }
    private val showExpectedErrorDialogObserver = Observer<Int> {
        ExpectedErrorDialog.withMessage(it)
            .show(requireActivity().supportFragmentManager, "ExpectedErrorDialog.TAG")
    }
    /**
     * RESULT_OK is what PlacesViewModel's onActivityResult checks before refetching the list.
     */
    private val finishActivityWithResultOkObserver = Observer<Unit> {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are tied to the view lifecycle, so their callbacks stop once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(86, viewModel)
        with(viewModel) {
            showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner, unexpectedErrorDialogObserver)
            showNoInternetDialogCommand.observe(viewLifecycleOwner, noInternetDialogObserver)
            showExpectedErrorDialogCommand.observe(viewLifecycleOwner, showExpectedErrorDialogObserver)
            finishActivityWithResultOkCommand.observe(viewLifecycleOwner, finishActivityWithResultOkObserver)
        }
        // On recreation the retained view model keeps its state, so the extras are applied only on
        // first creation.
        if (savedInstanceState == null) viewModel.updateUI(requireActivity().intent.extras)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated before onActivityCreated runs, which relies on this lateinit binding already
        // being set.
        binding = DataBindingUtil.inflate(inflater, R.layout.add_edit_place_fragment, container, false)
        return binding.root
    }
}
