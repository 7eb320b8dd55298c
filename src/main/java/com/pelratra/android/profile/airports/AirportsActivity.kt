/*
 * Binds the airports layout straight to a view model that Koin supplies, so the layout reads its
 * data from the view model and the activity holds none itself. After binding, the activity
 * observes three one-off commands from the view model and turns each into a dialog. The view model
 * decides when an error occurs; the activity only chooses how it is shown.
 */
package com.pelratra.android.profile.airports

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.databinding.AirportsFragmentBinding
import com.pelratra.android.dialogs.ExpectedErrorDialog
import com.pelratra.android.dialogs.UnexpectedErrorDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home airport and the other preferred airports of the account. The airport pickers are
 * opened through this activity, and their results go to the view model.
 */
class AirportsActivity : BaseDrawerActivity() {

    private val viewModel: AirportsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AirportsFragmentBinding.inflate(layoutInflater)
        // The lifecycle owner lets LiveData bound in the layout update the views while this
        // activity is active; without it, bound LiveData values would not reach the views.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)

        // An unexpected error shows a dialog that finishes the activity when it is closed.
        viewModel.showUnexpectedErrorDialogCommand.observe(this, Observer {
            UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(this).setFinishActivityOnClose(true).showWithPendingAction()
        })
        viewModel.showNoInternetDialogCommand.observe(this, Observer { showNoInternetDialog(true) })
        // The message of an expected error comes from the view model and goes straight into the
        // dialog.
        viewModel.showExpectedErrorDialogCommand.observe(this, Observer { message ->
            ExpectedErrorDialog.withMessage(message).show(supportFragmentManager, "ExpectedErrorDialog.TAG")
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }
}
