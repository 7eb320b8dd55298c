/*
 * Shows one filtered list of feature settings and lets the user change them. onCreateView inflates
 * the binding and reads the tab type from the arguments; onActivityCreated then gets the view
 * model from the subclass, binds it and attaches the adapter. It then observes exactly one of four
 * view-model lists, chosen by that tab type, so onCreateView must run first or the lateinit fields
 * are unset. Each list emission is wrapped in FeatureItemViewModel rows that share
 * onClickCallback. Non-boolean rows in ClientPropertiesTabFragment go through an input dialog,
 * with the pending item held in listItemToUpdate until a dialog button clears it.
 */
package com.pelratra.android.features.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.uicomponents.dialog.DialogCallback
import com.pelratra.android.common.uicomponents.dialog.InputDialogBuilder
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.core.SettingItem
import com.pelratra.android.core.ValueType
import com.pelratra.android.databinding.BaseFeaturesTabFragmentBinding
import com.pelratra.android.features.client.fragments.ClientPropertiesTabFragment
import com.pelratra.android.preferences.social.base.BaseSocialRepository

abstract class BaseFeaturesTabFragment : BaseFragment(), DialogCallback {

    companion object {
        /**
         * Argument key under which the tab's FeaturesTabType is stored as a Serializable.
         */
        const val KEY_FRAGMENT_TYPE = "KEY_FRAGMENT_TYPE"
    }

    private val adapter = ItemAdapter<AdapterItem>()

    private lateinit var binding: BaseFeaturesTabFragmentBinding
    private lateinit var viewModel: BaseFeaturesViewModel<out BaseSocialRepository>
    private lateinit var fragmentType: FeaturesTabType

    /**
     * Non-null only while an input dialog is open for this item; both dialog buttons reset it to
     * null.
     */
    private var listItemToUpdate: SettingItem? = null

    // Non-boolean client properties are edited through an input dialog; everything else is handled by the view model
    private val onClickCallback: (SettingItem) -> Unit = {
        if (this is ClientPropertiesTabFragment && it.value !is Boolean) {
            listItemToUpdate = it

            // The dialog is prefilled with the current value, or blank when it is null; empty
            // submission is allowed only for STRING items and digit-only input only for INT items.
            InputDialogBuilder(this, 0)
                    .content(it.value?.toString() ?: "")
                    .allowEmptySubmit(it.valueType == ValueType.STRING)
                    .onlyNumbers(it.valueType == ValueType.INT)
                    .showWithPendingAction()
        } else {
            viewModel.onFeatureClicked(it)
        }
    }

    abstract fun createViewModel(): BaseFeaturesViewModel<out BaseSocialRepository>

    private fun subscribeOnActiveFeaturesListUpdates() {
        // The four subscribe methods differ only in the list they observe, and a given fragment
        // calls just one of them.
        viewModel.activeFeaturesList.observe(this, Observer {
            // A null emission is skipped, so the adapter keeps the rows it already had; a non-null
            // list replaces all rows.
            if (it != null) {
                val adapterItems = it.map { FeatureItemViewModel(it, onClickCallback) }
                adapter.updateItems(adapterItems)
            }
        })
    }

    private fun subscribeOnAllFeaturesListUpdates() {
        viewModel.intermediateFeaturesList.observe(this, Observer {
            if (it != null) {
                val adapterItems = it.map { FeatureItemViewModel(it, onClickCallback) }
                adapter.updateItems(adapterItems)
            }
        })
    }

    private fun subscribeOnBrokenFeaturesListUpdates() {
        viewModel.brokenFeaturesList.observe(this, Observer {
            if (it != null) {
                val adapterItems = it.map { FeatureItemViewModel(it, onClickCallback) }
                adapter.updateItems(adapterItems)
            }
        })
    }

    private fun subscribeOnInactiveFeaturesListUpdates() {
        viewModel.inactiveFeaturesList.observe(this, Observer {
            if (it != null) {
                val adapterItems = it.map { FeatureItemViewModel(it, onClickCallback) }
                adapter.updateItems(adapterItems)
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must come before setVariable and the subscriptions, which all read viewModel.
        viewModel = createViewModel()

        binding.lifecycleOwner = this
        // This variable id is the same number FeatureItemViewModel passes to its BindingGenerator.
        binding.setVariable(86, viewModel)
        binding.featuresList.adapter = adapter

        // Exhaustive over the four enum values, so a new FeaturesTabType needs a branch here.
        when (fragmentType) {
            FeaturesTabType.ALL -> subscribeOnAllFeaturesListUpdates()
            FeaturesTabType.ONLY_ACTIVE -> subscribeOnActiveFeaturesListUpdates()
            FeaturesTabType.ONLY_INACTIVE -> subscribeOnInactiveFeaturesListUpdates()
            FeaturesTabType.ONLY_BROKEN -> subscribeOnBrokenFeaturesListUpdates()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.base_features_tab_fragment, container, false)

        // requireArguments throws if no arguments were set, and the cast throws if the key is
        // missing or holds another type.
        fragmentType = requireArguments().getSerializable(KEY_FRAGMENT_TYPE) as FeaturesTabType

        return binding.root
    }

    override fun onNegativeDialogButtonClicked(dialogId: Int) {
        listItemToUpdate = null
    }

    /**
     * For INT items, a result that is empty, non-numeric or beyond Int range is ignored.
     * Any other type is stored as the raw string.
     */
    override fun onPositiveDialogButtonClicked(dialogId: Int, result: String) {
        listItemToUpdate?.let {
            it.value = when (it.valueType) {
                // For example, "42" stores 42, while "4x" or an overflowing number yields null and
                // leaves the item and view model untouched.
                ValueType.INT -> result.toIntOrNull() ?: return@let
                else -> result
            }

            // Uses the same view-model path as a plain toggle, now carrying the edited value.
            viewModel.onFeatureClicked(it)
        }


        // Runs even when an INT result was rejected, so a bad entry ends the edit rather than
        // waiting for a retry.
        listItemToUpdate = null
    }

}
