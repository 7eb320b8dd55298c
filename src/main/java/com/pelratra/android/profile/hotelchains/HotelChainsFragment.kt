/*
 * A screen with three wrapping hotel chain lists (preferred, suggested, avoided), driven by
 * HotelChainsViewModel through data binding. onCreateView inflates the binding, and
 * onActivityCreated, which runs after it, sets the binding's lifecycle owner and view model,
 * starts the first fetch, gives each list a layout manager and subscribes the error dialogs.
 * Activity results go on to the view model, and error events from it open dialogs.
 */
package com.pelratra.android.profile.hotelchains

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelratra.android.AppStyleables
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.dialogs.ExpectedErrorDialog
import com.pelratra.android.dialogs.UnexpectedErrorDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class HotelChainsFragment : BaseFragment() {

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: ViewDataBinding
    private val viewModel: HotelChainsViewModel by viewModel()

    /**
     * A new manager per call, since one RecyclerView layout manager cannot serve two lists.
     */
    private fun createLayoutManager(): FlexboxLayoutManager {
        val layoutManager = FlexboxLayoutManager(context)
        // Row direction with wrapping, so chips fill a line and continue on the next.
        layoutManager.flexDirection = 0
        layoutManager.flexWrap = 1
        return layoutManager
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Lets the bound LiveData refresh the views and stop when the view is destroyed.
        binding.lifecycleOwner = getViewLifecycleOwner()
        binding.setVariable(BR.viewModel, viewModel)

        // Skipped when restoring, since the view model outlives the fragment's recreation and
        // keeps its data.
        if (savedInstanceState == null) {
            viewModel.fetchHotelChains()
        }

        (view?.findViewById<View>(AppStyleables.Ids.rvPreferredHotelChains) as RecyclerView)
            .layoutManager = createLayoutManager()
        (view?.findViewById<View>(AppStyleables.Ids.rvSuggestedHotelChains) as RecyclerView)
            .layoutManager = createLayoutManager()
        (view?.findViewById<View>(AppStyleables.Ids.rvAvoidedHotelChains) as RecyclerView)
            .layoutManager = createLayoutManager()

        // Bound to the view lifecycle, so observers drop with the view and are not stacked on
        // recreation.
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner, unexpectedErrorDialogObserver)
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner, noInternetDialogObserver)
        viewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner, showExpectedErrorDialogObserver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.hotel_chains_fragment, container, false)
        return binding.root
    }

    private val noInternetDialogObserver = Observer<Unit> {
        showNoInternetDialog(true)
    }

    private val unexpectedErrorDialogObserver = Observer<Unit> {
        // The host activity must be a BaseDrawerActivity, or the cast throws; closing this dialog
        // finishes the activity.
        val builder = UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(requireActivity() as BaseDrawerActivity)
        builder.setFinishActivityOnClose(true).showWithPendingAction()
    }

    /**
     * The integer from the view model goes unchanged to the dialog as its message.
     */
    private val showExpectedErrorDialogObserver = Observer<Int> {
        val message = it
        ExpectedErrorDialog.withMessage(message)
            .show(
                requireActivity().supportFragmentManager,
                "ExpectedErrorDialog.TAG"
            )
    }
}
