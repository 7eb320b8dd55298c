/*
 * Shows the real-name form bound to a view model shared with the host activity and reacts to its
 * LiveData flags. An error flag re-enables the save button and opens a dialog. The success flag
 * returns the typed names to the caller and closes the screen.
 */
package com.pelratra.android.profile.account.realname

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelratra.android.AppStyleables
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.ChangeNameFragmentBinding

class ChangeRealNameFragment : BaseFragment() {

    private lateinit var binding: ChangeNameFragmentBinding
    private lateinit var viewModel: ChangeRealNameViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.change_name_fragment, null, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so the instance outlives this fragment's view and survives
        // configuration changes.
        viewModel = ViewModelProviders.of(requireActivity()).get(ChangeRealNameViewModel::class.java)
        binding.lifecycleOwner = this
        // binding variable id of the view model
        binding.setVariable(86, viewModel)

        subscribeOnViewModelEventsUpdates()
    }

    private fun subscribeOnViewModelEventsUpdates() {
        viewModel.showExpectedErrorDialog.observe(this, Observer { showExpectedErrorDialog ->
            if (showExpectedErrorDialog?.first == true) {
                // Reset before showing so the stored value, replayed to a new observer, does not
                // reopen the dialog.
                viewModel.showExpectedErrorDialog.value = false to 0
                (view?.findViewById<View>(AppStyleables.Ids.save) as Button).isEnabled = true
                // The second value is the message resource the view model chose for the matched
                // error code.
                showErrorDialog(showExpectedErrorDialog!!.second)
            }
        })

        viewModel.showUnexpectedErrorDialog.observe(this, Observer { showUnexpectedErrorDialog ->
            if (showUnexpectedErrorDialog == true) {
                // Same reset-before-show rule as the expected-error flag.
                viewModel.showUnexpectedErrorDialog.value = false
                (view?.findViewById<View>(AppStyleables.Ids.save) as Button).isEnabled = true
                showErrorDialog(R.string.UNEXPECTED_ERROR_BODY)
            }
        })

        viewModel.updateRealNameSuccess.observe(this, Observer { isUpdated ->
            if (isUpdated == true) {
                // The flag is not reset, because the activity finishes at once.
                setResultAndFinish()
            }
        })
    }

    private fun setResultAndFinish() {
        activity?.run {
            val intent = Intent()

            // The names are read from the input fields on screen, not from the view model.
            intent.putExtra(
                ChangeRealNameActivity.EXTRA_FIRST_NAME,
                (view?.findViewById<View>(AppStyleables.Ids.firstNameInput) as KayakTextInputLayout).getText().toString()
            )
            intent.putExtra(
                ChangeRealNameActivity.EXTRA_LAST_NAME,
                (view?.findViewById<View>(AppStyleables.Ids.lastNameInput) as KayakTextInputLayout).getText().toString()
            )

            // RESULT_OK plus both extras lets the caller read the new names without asking the
            // repository.
            setResult(
                Activity.RESULT_OK,
                intent
            )
            finish()
        }
    }

    private fun showErrorDialog(stringId: Int) {
        // A detached fragment shows nothing; the OK button only dismisses the dialog.
        activity?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.NAME_CHANGE_ERROR_TITLE)
                .setMessage(stringId)
                .setPositiveButton(R.string.OK, null)
                .show()
        }
    }

}
