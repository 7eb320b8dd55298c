/*
 * Screen listing the user's saved places, bound to PlacesViewModel, which loads and deletes them.
 * The fragment wires view-model commands to error dialogs, hides the add button while the empty
 * state shows, and passes activity results back to the view model. Swiping a row asks for
 * confirmation: deleting goes through the view model, while cancelling redraws the list to restore
 * the swiped row.
 */
package com.pelratra.android.profile.places

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.binding.BindingViewHolder as AdapterTags
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.dialogs.UnexpectedErrorDialog
import com.pelratra.android.profile.places.add.AddEditPlaceActivity
import kotlinx.android.synthetic.main.places_fragment.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A [Fragment] that displays a list of places.
 *
 */
class PlacesFragment : BaseFragment() {
    private val viewModel: PlacesViewModel by viewModel()

    private lateinit var binding: ViewDataBinding
    private var addPlacesMenuButton: MenuItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.places_fragment, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Needed so that LiveData used in the layout bindings updates with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(86, viewModel)
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner, unexpectedErrorDialogObserver)
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner, noInternetDialogObserver)
        // The menu may not exist yet when this fires, so the button reference is null-checked.
        viewModel.emptyStateViewVisible.observe(viewLifecycleOwner) {
            addPlacesMenuButton?.isVisible = !it
        }

        // Fetches only on a fresh start; after recreation, the view model, which Koin keeps across
        // configuration changes, still holds the loaded places.
        savedInstanceState ?: viewModel.fetchPlaces()

        val swipeToDeleteCallback = PlaceSwipeToDeleteCallback(requireContext())

        ItemTouchHelper(swipeToDeleteCallback).attachToRecyclerView(placesList)

        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_border_default)
        if (divider != null) {
            placesList.addItemDecoration(PlacesDividerDecoration(divider))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from the add screen started in onOptionsItemSelected reach the view model here,
        // with their codes unchanged.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.actionbar_places_front_door_menu, menu)
        // Kept so that the empty-state observer can toggle the add button's visibility.
        addPlacesMenuButton = menu.findItem(R.id.addPlaces)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.addPlaces) {
            startActivityForResult(
                Intent(requireActivity(), AddEditPlaceActivity::class.java),
                getIntResource(R.integer.REQUEST_ADD_PLACE)
            )
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Helper class for creating a swipe to delete action on the list of places
     */
    private inner class PlaceSwipeToDeleteCallback(context: Context) : com.pelratra.android.appbase.ui.component.SwipeToDeleteCallback(context) {

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The bound PlaceAdapterItem is read from the row view's model tag rather than from
            // the adapter position.
            showPlaceDeleteConfirmationDialog(viewHolder.itemView.getTag(AdapterTags.MODEL_TAG) as PlaceAdapterItem)
        }

        override fun isMovementAllowed(viewHolder: RecyclerView.ViewHolder): Boolean {
            return true
        }
    }

    /**
     * Helper to show dialog for deleting places
     *
     * @param viewModel The place view model
     */
    private fun showPlaceDeleteConfirmationDialog(viewModel: PlaceAdapterItem) {
        // The parameter shadows the fragment's viewModel, hence this.viewModel for the delete
        // call. The dialog is not cancelable, so the user must pick a button; Cancel calls
        // notifyDataSetChanged so the swiped row is drawn back in place.
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.PLACES_DELETE_DIALOG_TITLE)
            .setPositiveButton(R.string.DELETE) { _, _ -> this.viewModel.deletePlace(viewModel.place) }
            .setNegativeButton(R.string.CANCEL) { _, _ -> placesList.adapter?.notifyDataSetChanged() }
            .setCancelable(false).show()
    }

    private val noInternetDialogObserver = Observer<Unit> {
        showNoInternetDialog(true)
    }

    private val unexpectedErrorDialogObserver = Observer<Unit> {
        // Assumes the host activity is a BaseDrawerActivity; the dialog is set to finish that
        // activity when it closes.
        UnexpectedErrorDialog.UnexpectedErrorDialogBuilder((requireActivity() as BaseDrawerActivity))
            .setFinishActivityOnClose(true)
            .showWithPendingAction()
    }

    companion object {
        const val TAG = "PlacesFragment.TAG"
    }
}
