/*
 * Lists the account's travelers, bound to an activity-scoped AccountTravelersViewModel, and lets
 * the user add or delete them. onCreateView inflates the layout through data binding, and
 * onViewCreated wires swipe-to-delete and dividers onto rvTravelers. onActivityCreated binds the
 * view model and observes its dialog commands and empty-state flag. A swipe redraws the row and
 * asks for confirmation before the view model deletes anything. The add menu item is hidden while
 * the empty state shows, and its click goes to the view model, as do activity results.
 */
package com.pelratra.android.profile.travelers

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.binding.BindingViewHolder
import com.pelratra.android.appbase.ui.component.SwipeToDeleteCallback
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.dialogs.ExpectedErrorDialog
import com.pelratra.android.dialogs.UnexpectedErrorDialog
import com.pelratra.android.profile.places.PlacesDividerDecoration
import com.pelratra.android.profile.travelers.item.TravelerItem
import com.pelratra.android.trips.models.AccountTraveler
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

class TravelersFragment : BaseFragment() {

  /**
   * Held as the generic ViewDataBinding, so variables are set by id rather than through typed
   * setters.
   */
  private lateinit var binding: ViewDataBinding

  private val viewModel: AccountTravelersViewModel by lazy(LazyThreadSafetyMode.NONE) {
    getActivityViewModel<AccountTravelersViewModel>()
  }

  /**
   * Set in onCreateOptionsMenu and kept so the empty-state observer can show or hide it.
   */
  private var addTravelerMenuButton: MenuItem? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val itemTouchHelper = ItemTouchHelper(SwipeCallback(requireContext()))
    itemTouchHelper.attachToRecyclerView(view?.findViewById(com.pelratra.android.R.id.rvTravelers))

    val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_border_default)
    // If the drawable cannot be loaded, no divider is added.
    if (drawable != null) {
      view?.findViewById<RecyclerView>(com.pelratra.android.R.id.rvTravelers)!!
        .addItemDecoration(PlacesDividerDecoration(drawable))
    }
  }

  inner class SwipeCallback(context: Context) : SwipeToDeleteCallback(context) {
    /**
     * Every row may be moved or swiped; no row is excluded.
     */
    override fun isMovementAllowed(viewHolder: RecyclerView.ViewHolder): Boolean {
      return true
    }

    /**
     * A swipe never deletes directly; it asks for confirmation first. The row's model tag must be
     * a TravelerItem, or the cast throws.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
      val traveler: AccountTraveler =
        (viewHolder.itemView.getTag(BindingViewHolder.MODEL_TAG) as TravelerItem).traveler
      // Redrawing all rows puts the swiped row back while the confirmation dialog is open, so the
      // list looks unchanged until the view model acts.
      view?.findViewById<RecyclerView>(com.pelratra.android.R.id.rvTravelers)?.adapter?.notifyDataSetChanged()
      showDeleteCardConfirmationDialog(traveler)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.travelers_fragment, container, false)
    return binding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    binding.lifecycleOwner = viewLifecycleOwner
    // setVariable returns false and binds nothing if this id is not one of the layout's variables.
    binding.setVariable(86, viewModel)

    viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
      // The cast requires a BaseDrawerActivity host; closing this dialog finishes the activity.
      UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(requireActivity() as BaseDrawerActivity)
        .setFinishActivityOnClose(true)
        .showWithPendingAction()
    }

    viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) {
      showNoInternetDialog(true)
    }

    viewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner) {
      ExpectedErrorDialog.withMessage(it)
        .show(requireActivity().supportFragmentManager, "ExpectedErrorDialog.TAG")
    }

    // Before the menu is created the button is null; the menu applies the current value when created.
    viewModel.emptyStateViewsVisible.observe(viewLifecycleOwner) {
      addTravelerMenuButton?.setVisible(!it)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Forwards every result unfiltered; the view model decides which request codes it handles.
    viewModel.onActivityResult(requestCode, resultCode, data)
  }

  /**
   * The dialog cannot be dismissed without a choice. Delete hands the traveler to the view model,
   * while Cancel redraws the list again.
   */
  private fun showDeleteCardConfirmationDialog(traveler: AccountTraveler) {
    doIfOnline {
      AlertDialog.Builder(this.requireActivity())
        .setTitle(R.string.ACCOUNT_TRAVELERS_DELETE_TRAVELER_TITLE)
        .setMessage(R.string.ACCOUNT_TRAVELERS_DELETE_TRAVELER_DELETE)
        .setPositiveButton(R.string.DELETE) { _, _ ->
          viewModel.onDeleteTravelerConfirmed(traveler)
        }
        .setNegativeButton(R.string.CANCEL) { _, _ ->
          view?.findViewById<RecyclerView>(com.pelratra.android.R.id.rvTravelers)!!.adapter?.notifyDataSetChanged()
        }
        .setCancelable(false)
        .show()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.actionbar_account_traveler_menu, menu)
    // The item id comes from com.google.ar.sceneform.R, and onOptionsItemSelected matches the same
    // id, so the two must stay in step.
    addTravelerMenuButton = menu.findItem(com.google.ar.sceneform.R.id.add)
    // Applies a value the observer may have delivered before the menu existed; while the value is
    // null, the button keeps its menu default.
    viewModel.emptyStateViewsVisible.value?.let { addTravelerMenuButton?.setVisible(!it) }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      com.google.ar.sceneform.R.id.add -> {
        // requireView throws if the fragment has no view at the time of the click.
        viewModel.addTravelerClick(requireView())
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  companion object {
    const val HTTP_CACHE_DAYS = 30
    const val HTTP_CACHE_BYTES = 20 * 1024
  }
}
