/*
 * Shows the saved payment cards in a data-bound RecyclerView and passes user actions to
 * PaymentMethodsViewModel, which owns the card list and the network calls. onCreateView inflates
 * the binding, onViewCreated adds swipe-to-delete and a divider to rvPaymentMethods, and
 * onActivityCreated binds the view model and subscribes to its dialog commands and empty-state
 * flag. The toolbar add item opens the add-card screen, a swipe asks for delete confirmation, and
 * activity results go to the view model so it can reload.
 */
package com.pelratra.android.profile.payments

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
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.binding.BindingViewHolder
import com.pelratra.android.appbase.ui.component.SwipeToDeleteCallback
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.dialogs.ExpectedErrorDialog
import com.pelratra.android.dialogs.UnexpectedErrorDialog
import com.pelratra.android.profile.models.AccountPaymentsCreditCard
import com.pelratra.android.profile.payments.card.CreditCardItem
import com.pelratra.android.profile.payments.edit.AccountPaymentsAddEditCardActivity
import com.pelratra.android.profile.places.PlacesDividerDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentMethodsFragment : BaseFragment() {

    private val viewModel: PaymentMethodsViewModel by viewModel()

    /**
     * Kept so the empty-state observer can toggle the add item; null until onCreateOptionsMenu
     * runs, hence the safe calls.
     */
    private var addTravelerMenuButton: MenuItem? = null

    /**
     * Assigned in onCreateView and first read in onActivityCreated, which runs after the view
     * exists.
     */
    private lateinit var binding: ViewDataBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Uses the view lifecycle so bound LiveData stops driving the layout once the view is
        // destroyed, even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        // data binding variable id of the view model
        binding.setVariable(86, viewModel)
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(requireActivity() as BaseActivity)
                .setFinishActivityOnClose(true)
                .showWithPendingAction()
        }
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) { showNoInternetDialog(true) }
        viewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            ExpectedErrorDialog.withMessage(it)
                .show(requireActivity().supportFragmentManager, "ExpectedErrorDialog.TAG")
        }
        // Hides the add item while the empty state shows. This can fire before the menu exists, in
        // which case the null item is skipped and onCreateOptionsMenu applies the value.
        viewModel.emptyStateViewsVisible.observe(viewLifecycleOwner) { addTravelerMenuButton?.setVisible(!it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The view model reloads only for the request code it checks and RESULT_OK; any other
        // result is ignored there.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.actionbar_payment_methods, menu)
        addTravelerMenuButton = menu.findItem(R.id.add)
        // Reapplies the current empty-state value, since the observer may have fired while the
        // item was still null.
        viewModel.emptyStateViewsVisible.value?.let { addTravelerMenuButton?.setVisible(!it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.payment_methods_fragment, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.add) {
            AccountPaymentsAddEditCardActivity.launchAddMode(activity as BaseActivity)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemTouchHelper = ItemTouchHelper(object : SwipeToDeleteCallback(requireContext()) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The bound row stores its CreditCardItem under MODEL_TAG; the cast throws if a
                // row without that model is swiped.
                val item = viewHolder.itemView.getTag(BindingViewHolder.MODEL_TAG) as CreditCardItem
                // Nothing is removed locally here; the row stays in the list until deleteCard
                // succeeds and the view model publishes the filtered list.
                requireView().findViewById<RecyclerView>(R.id.rvPaymentMethods).adapter?.notifyDataSetChanged()
                showDeleteCardConfirmationDialog(item.creditCard)
            }

            override fun isMovementAllowed(viewHolder: RecyclerView.ViewHolder): Boolean {
                return true
            }
        })
        itemTouchHelper.attachToRecyclerView(requireView().findViewById(R.id.rvPaymentMethods))
        // The divider is added only if the drawable resolves.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider_border_default)
            ?.let { requireView().findViewById<RecyclerView>(R.id.rvPaymentMethods).addItemDecoration(PlacesDividerDecoration(it)) }
    }

    /**
     * The swiped row is redrawn before this is called, so it comes back even when offline. Cancel
     * redraws the adapter again, while Delete leaves the redraw to the list update. The dialog is not
     * cancelable, so one of these buttons always runs. It is only built when doIfOnline runs the
     * block.
     */
    private fun showDeleteCardConfirmationDialog(creditCard: AccountPaymentsCreditCard) {
        doIfOnline {
            AlertDialog.Builder(requireActivity())
                .setTitle(R.string.PAYMENT_METHODS_DELETE_CARD_DIALOG_TITLE)
                .setMessage(R.string.PAYMENT_METHODS_DELETE_CARD_DIALOG_BODY)
                .setPositiveButton(R.string.DELETE) { _, _ -> viewModel.deleteCard(creditCard) }
                .setNegativeButton(R.string.CANCEL) { _, _ -> requireView().findViewById<RecyclerView>(R.id.rvPaymentMethods).adapter?.notifyDataSetChanged() }
                .setCancelable(false)
                .show()
        }
    }
}
