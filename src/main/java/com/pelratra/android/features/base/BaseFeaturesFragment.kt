/*
 * Hosts a tab bar and view pager whose pages and view model come from subclasses. onCreateView
 * inflates the binding first, and onActivityCreated then reads it to attach the view model, start
 * loading, build the pager adapter and subscribe to the dialog flags, so that order must hold.
 * Each dialog flag is set back to false once it is handled.
 */
package com.pelratra.android.features.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.BaseFeaturesHostBinding
import com.pelratra.android.dialogs.UnexpectedErrorDialog
import com.pelratra.android.preferences.social.base.BaseSocialRepository

/**
 * Fragment responsible for displaying a view pager containing a tabs Fragments.
 */
abstract class BaseFeaturesFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, while viewModel and adapter are assigned in onActivityCreated, and
     * reading any of them before then throws.
     */
    lateinit var binding: BaseFeaturesHostBinding
    lateinit var viewModel: BaseFeaturesViewModel<out BaseSocialRepository>
    lateinit var adapter: FeaturesTabsAdapter

    abstract fun createViewModel(): BaseFeaturesViewModel<out BaseSocialRepository>

    abstract fun createChildFragments(): List<BaseFeaturesTabFragment>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = createViewModel()
        binding.lifecycleOwner = this
        // data binding variable id of the view model
        binding.setVariable(86, viewModel)

        viewModel.loadFeatures()

        // Uses childFragmentManager so the tab fragments belong to this fragment rather than to
        // the activity.
        adapter = FeaturesTabsAdapter(requireActivity().applicationContext, childFragmentManager, createChildFragments())
        setupViews()
        subscribeOnViewModelEventsUpdates()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.base_features_host_fragment, container, false)
        return binding.root
    }

    private fun setupViews() {
        binding.pagerFeatures.adapter = adapter
        // Must follow setting the adapter, because the tabs are filled from the pager's adapter.
        binding.tabsFeatures.setupWithViewPager(binding.pagerFeatures)
    }

    /**
     * Invoked when the view model has changed in some way that effects the View layer.
     */
    private fun subscribeOnViewModelEventsUpdates() {
        // Setting the flag back to false after showing the dialog means a redelivered value does
        // not open a second dialog, and closing this dialog finishes the activity.
        viewModel.showUnexpectedErrorDialog.observe(this, Observer { value -> if (value == true) { UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(requireActivity() as BaseDrawerActivity).setFinishActivityOnClose(true).showWithPendingAction(); viewModel.showUnexpectedErrorDialog.value = false } })
        viewModel.showNoInternetDialog.observe(this, Observer { if (it == true) { showNoInternetDialog(); viewModel.showNoInternetDialog.value = false } })
    }
}
