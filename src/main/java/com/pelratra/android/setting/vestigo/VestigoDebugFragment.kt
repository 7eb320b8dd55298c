/*
 * Shows a debug log of Vestigo events, backed by VestigoEventLogViewModel, with a production view
 * model bound to the same layout. onCreateView takes both view models from the activity's
 * ViewModelProvider, so they outlive this fragment, and onActivityCreated binds them. The menu
 * switches between list actions (refresh, clear, filter) and selection actions (share, select all)
 * according to selectAllState. Every change to selectAllState invalidates the menu, so
 * onPrepareOptionsMenu reads it again. Resuming reloads the events.
 */
package com.pelratra.android.setting.vestigo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.ViewModelProvider
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.databinding.DebugVestigoFragmentBinding

class VestigoDebugFragment : BaseFragment() {

    private lateinit var binding: DebugVestigoFragmentBinding
    private lateinit var viewModel: VestigoEventLogViewModel
    private lateinit var productionViewModel: VestigoDebugProductionViewModel
    private var selectAllCheckBox: AppCompatCheckBox? = null

    /**
     * Sends the view model's shareable content as text/plain through the system chooser; nothing
     * happens while detached from an activity.
     */
    private fun shareSelectedItems() {
        activity?.let {
            val textToShare = viewModel.getShareableContent()
            it.startActivity(
                Intent.createChooser(
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, textToShare)
                        type = CONTENT_TYPE_JSON
                    },
                    null
                )
            )
        }
    }

    /**
     * Builds the options from every event type name in enum order and adds a final clear entry.
     */
    private fun showFilterPopup() {
        activity?.let { activity ->
            val options: List<CharSequence> =
                VestigoEventType.values().map { it.name }.toMutableList().apply {
                    add(activity.getString(R.string.DEBUG_VESTIGO_EVENT_TYPE_CLEAR))
                }
            AlertDialog.Builder(activity).apply {
                setItems(options.toTypedArray()) { dialog, which ->
                    viewModel.eventTypeSelection.value =
                        if (which <= VestigoEventType.values().lastIndex) {
                            VestigoEventType.values()[which].name
                        } else {
                            null
                        }
                    dialog.dismiss()
                }
                setTitle(R.string.DEBUG_VESTIGO_EVENT_TYPE_TITLE)
            }.show()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Needs onCreateView to have assigned both view models, which happens only while attached
        // to an activity.
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@VestigoDebugFragment.viewModel
            productionViewModel = this@VestigoDebugFragment.productionViewModel
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.actionbar_vestigo_debug, menu)
        (menu.findItem(R.id.actionbarVestigoDebugSelectAll).actionView as AppCompatCheckBox).let {
            // Clicking the checkbox action view toggles selection in the view model;
            // onPrepareOptionsMenu later sets its checked state from selectAllState.
            it.setOnClickListener {
                viewModel.selectOrDeselectAll()
            }
            selectAllCheckBox = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DebugVestigoFragmentBinding.inflate(inflater)
        activity?.let { activity ->
            viewModel = ViewModelProvider(activity).get(VestigoEventLogViewModel::class.java).apply {
                // Each selection change invalidates the options menu, which reruns
                // onPrepareOptionsMenu.
                selectAllState.observe(this@VestigoDebugFragment.viewLifecycleOwner) {
                    this@VestigoDebugFragment.activity?.invalidateOptionsMenu()
                }
            }
            productionViewModel = ViewModelProvider(activity).get(VestigoDebugProductionViewModel::class.java)
        }
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // true.apply runs the action and still returns true, marking the item handled.
        R.id.actionbarVestigoDebugClear -> true.apply { viewModel.clear() }
        R.id.actionbarVestigoDebugFilter -> true.apply { showFilterPopup() }
        R.id.actionbarVestigoDebugRefresh -> true.apply { viewModel.refresh() }
        R.id.actionbarVestigoDebugShare -> true.apply { shareSelectedItems() }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The pair is (has selected items, all selected). Before any value is posted it defaults
        // to nothing selected, so list actions show and selection actions hide.
        val (hasSelectedItems, selectAll) = viewModel.selectAllState.value ?: Pair(false, false)
        menu.findItem(R.id.actionbarVestigoDebugRefresh).isVisible = !hasSelectedItems
        menu.findItem(R.id.actionbarVestigoDebugClear).isVisible = !hasSelectedItems
        menu.findItem(R.id.actionbarVestigoDebugFilter).isVisible = !hasSelectedItems
        menu.findItem(R.id.actionbarVestigoDebugShare).isVisible = hasSelectedItems
        menu.findItem(R.id.actionbarVestigoDebugSelectAll).apply {
            isVisible = hasSelectedItems
            (actionView as AppCompatCheckBox).isChecked = selectAll
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads events each time the screen returns to the foreground.
        viewModel.refresh()
    }

    companion object {
        private const val CONTENT_TYPE_JSON = "text/plain"
    }

}
