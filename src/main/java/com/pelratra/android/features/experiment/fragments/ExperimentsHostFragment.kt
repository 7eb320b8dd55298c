/*
 * Hosts three experiment tabs: all, active and inactive, with no broken tab, unlike the client
 * properties host. Menu actions let the user assign experiments typed into a dialog or unassign
 * all of them. Both actions go to the ExperimentsViewModel, which the tabs share through the
 * activity scope.
 */
package com.pelratra.android.features.experiment.fragments

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import com.pelratra.android.experiments2.ExperimentsRepository
import com.pelratra.android.checkfelix.R
import com.pelratra.android.features.base.BaseFeaturesFragment
import com.pelratra.android.features.base.FeaturesTabType
import com.pelratra.android.features.experiment.viewmodels.ExperimentsViewModel

class ExperimentsHostFragment : BaseFeaturesFragment() {

    override fun createChildFragments(): List<ExperimentsTabFragment> {
        return listOf(
            ExperimentsTabFragment.newInstance(FeaturesTabType.ALL),
            ExperimentsTabFragment.newInstance(FeaturesTabType.ONLY_ACTIVE),
            ExperimentsTabFragment.newInstance(FeaturesTabType.ONLY_INACTIVE)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.actionbar_experiments, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionbar_new -> {
                promptForExperiment()
                return true
            }
            R.id.actionbar_clean -> {
                (viewModel as ExperimentsViewModel).unassignAll()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Passes the dialog text unchanged to assignXPs when OK is pressed; the dialog has no negative
     * button, and no dialog is shown if the fragment has no context.
     */
    private fun promptForExperiment() {
        val editText = EditText(context)
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.ENTER_EXPERIMENT_TO_ASSIGN)
                .setView(editText)
                .setPositiveButton(R.string.OK) { _, _ ->
                    (viewModel as ExperimentsViewModel).assignXPs(editText.text.toString())
                }.show()
        }
    }

    override fun createViewModel(): ExperimentsViewModel {
        // Only the host sets the repository; the tabs fetch the same activity-scoped instance, and
        // each call here replaces any earlier ExperimentsRepository.
        val experimentsViewModel = ViewModelProviders.of(requireActivity()).get(ExperimentsViewModel::class.java)
        experimentsViewModel.repository = ExperimentsRepository()
        return experimentsViewModel
    }
}
